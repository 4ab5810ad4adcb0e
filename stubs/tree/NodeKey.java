// Stand-in for the database's NamedNode: a child name with its node.
package tree;

public final class NodeKey {
    public final NodeEdge edge;
    public final NodeState state;

    public NodeKey(NodeEdge edge, NodeState state) {
        this.edge = edge;
        this.state = state;
    }
}
