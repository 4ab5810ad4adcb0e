// Stand-in for the database's Index: how children are ordered (by key in this replacement).
package tree;

import java.util.Comparator;

public class NodeIndex implements Comparator<NodeKey> {
    @Override
    public int compare(NodeKey a, NodeKey b) {
        return a.edge.compareTo(b.edge);
    }
}
