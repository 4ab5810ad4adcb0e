// Stand-in for the database's Node: a read-only value (key-ordered map of children, a leaf, or null when empty).
package tree;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class NodeState {

    private final Object value;

    public NodeState(Object value) {
        this.value = value;
    }

    // The child key that sorts right before edge in key order, or null when edge comes first.
    public NodeEdge getPredecessorKey(NodeEdge edge) {
        // A missing edge still gets its nearest smaller key here, while the SDK's node throws for
        // a key it does not hold.
        NodeEdge previous = null;
        for (NodeKey child : children()) {
            if (child.edge.compareTo(edge) < 0 && (previous == null || child.edge.compareTo(previous) > 0)) {
                previous = child.edge;
            }
        }
        return previous;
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
