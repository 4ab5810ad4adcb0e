// Stand-in for the database's CacheNode (R8 put it in this package): a node and whether it is complete and filtered.
package com.google.android.gms.internal.ads;

import tree.NodeState;
import tree.TreeNode;

public final class Jc {
    public final TreeNode node;
    // fully initialized
    public final boolean a;
    public final boolean filtered;

    public Jc(TreeNode node, boolean fullyInitialized, boolean filtered) {
        this.node = node;
        this.a = fullyInitialized;
        this.filtered = filtered;
    }

    public NodeState a() {
        return node.state;
    }
}
