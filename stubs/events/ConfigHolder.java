// Stand-in for the database's QuerySpec: a path with its query parameters (only the index).
package events;

import core.Component;

import tree.NodeIndex;

public final class ConfigHolder {
    public final Component component;
    public final Params params;

    public ConfigHolder(Component component, NodeIndex index) {
        this.component = component;
        this.params = new Params(index);
    }

    public static final class Params {
        public final NodeIndex index;

        public Params(NodeIndex index) {
            this.index = index;
        }
    }
}
