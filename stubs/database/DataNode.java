// Stand-in for the Realtime Database's DatabaseReference: a location in the one JSON tree.
package database;

import core.Component;

public final class DataNode {
    public final DataRoot root;
    public final Component path;

    public DataNode(DataRoot root, Component path) {
        this.root = root;
        this.path = path;
    }

    // path may hold several segments ("a/b").
    public DataNode child(String path) {
        return new DataNode(root, this.path.child(path));
    }

    // null deletes; the tree is saved and listeners at, above or below this path are told.
    public void setValue(Object value) {
        // Returns nothing, whereas the SDK's setValue returns a Task to wait on.
        root.write(path, value);
    }

    // The listener gets the current value, then every change, on the main thread.
    public void addListener(DataListener listener) {
        root.subscribe(path, listener);
    }
}
