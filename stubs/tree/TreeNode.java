// Stand-in for the database's IndexedNode: a node with the index its children are listed by.
package tree;

import java.util.Collections;
import java.util.Iterator;

import store.ResultStore;

public final class TreeNode implements Iterable<NodeKey> {
    // Marks "the node's own key order is the index order"; no separate sorted set is built.
    public static final ResultStore FALLBACK = new ResultStore(Collections.emptyList(), NodeKind.DEFAULT);

    public final NodeState state;
    public final NodeIndex index;
    public ResultStore sorted;

    public TreeNode(NodeState state) {
        this(state, NodeKind.DEFAULT);
    }

    public TreeNode(NodeState state, NodeIndex index) {
        this.state = state;
        this.index = index;
    }

    public synchronized void ensureSorted() {
        if (sorted == null) {
            sorted = index.equals(NodeKind.DEFAULT) ? FALLBACK : new ResultStore(state.children(), index);
        }
    }

    // The direct children in index order.
    @Override
    public Iterator<NodeKey> iterator() {
        ensureSorted();
        return sorted == FALLBACK ? state.children().iterator() : sorted.entries.iterator();
    }
}
