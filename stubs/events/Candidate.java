// Stand-in for the database's Change: an event type with the node, child and previous child it concerns.
package events;

import tree.NodeEdge;
import tree.TreeNode;

public final class Candidate {
    public final int type;
    public final TreeNode node;
    public final NodeEdge edge;
    public final String previous;

    public Candidate(int type, TreeNode node, NodeEdge edge, String previous) {
        this.type = type;
        this.node = node;
        this.edge = edge;
        this.previous = previous;
    }
}
