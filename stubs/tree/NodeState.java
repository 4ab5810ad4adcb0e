// Stand-in for the database's Node: a read-only value (key-ordered map of children, a leaf, or null when empty).
package tree;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class NodeState {
    public static final NodeState EMPTY = new NodeState(null);

    private final Object value;

    public NodeState(Object value) {
        this.value = value;
    }

    public NodeState getChild(NodeEdge edge) {
        return value instanceof Map ? new NodeState(((Map) value).get(edge.name)) : EMPTY;
    }

    // A deep copy, so callers cannot change the snapshot.
    public Object getValue() {
        return copy(value);
    }

    public List<NodeKey> children() {
        List<NodeKey> list = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                list.add(new NodeKey(new NodeEdge((String) e.getKey()), new NodeState(e.getValue())));
            }
        }
        return list;
    }

    public static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>(NodeEdge.KEY_ORDER);
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            map.put((String) e.getKey(), copy(e.getValue()));
        }
        return map;
    }
}
