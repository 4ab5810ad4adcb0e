// Stand-in for the database's CacheNode a node and whether it is complete and filtered.
package tree;

public final class CacheNode {
    public final TreeNode node;
    public final boolean fullyInitialized;
    public final boolean filtered;

    public CacheNode(TreeNode node, boolean fullyInitialized, boolean filtered) {
        this.node = node;
        this.fullyInitialized = fullyInitialized;
        this.filtered = filtered;
    }

    public NodeState getNode() {
        return node.state;
    }
}
