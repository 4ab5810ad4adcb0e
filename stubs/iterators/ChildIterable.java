// Stand-in for DataSnapshot.getChildren(): one snapshot per child, in key order.
package iterators;

import database.DataBinding;

import java.util.Iterator;

import tree.NodeKey;
import tree.TreeNode;

public final class ChildIterable implements Iterable<DataBinding> {
    private final DataBinding parent;
    private final Iterator children;

    public ChildIterable(DataBinding parent, Iterator children) {
        this.parent = parent;
        this.children = children;
    }

    @Override
    public Iterator<DataBinding> iterator() {
        // All iterators share one source, so only one walk works, unlike Firebase's iterable.
        return new Iterator<DataBinding>() {
            @Override
            public boolean hasNext() {
                return children.hasNext();
            }

            @Override
            public DataBinding next() {
                NodeKey child = (NodeKey) children.next();
                return new DataBinding(parent.ref.child(child.edge.name), new TreeNode(child.state));
            }
        };
    }
}
