// Stand-in for the database's default (priority) index; here it orders by key like every index.
package tree;

public final class NodeKind extends NodeIndex {
    public static final NodeIndex DEFAULT = new NodeKind();

    private NodeKind() {
    }
}
