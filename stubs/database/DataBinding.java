// Stand-in for the Realtime Database's DataSnapshot: a reference with the node read there.
package database;

import tree.TreeNode;

public final class DataBinding {
    public final DataNode ref;
    public final TreeNode node;

    public DataBinding(DataNode ref, TreeNode node) {
        this.ref = ref;
        this.node = node;
    }
}
