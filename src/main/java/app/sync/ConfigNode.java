package app.sync;

import common.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A node in a tree that holds a value and named child nodes.
 */
public final class ConfigNode {

    public Object value;
    /**
     * This is a raw map, but dump casts every value to ConfigNode, so only ConfigNode values may
     * be stored.
     */
    public final HashMap children = new HashMap();

    // Dumps the entire tree and returns its content.
    public final String dump(String prefix) {
        String s = prefix + "<value>: " + this.value + "\n";
        HashMap children = this.children;
        if (children.isEmpty()) {
            // A leaf ends with prefix plus "<empty>" and no trailing newline.
            return StringUtils.concat(s, prefix, "<empty>");
        }
        for (Map.Entry entry : (Set<Map.Entry>) children.entrySet()) {
            // Each child level is indented one more tab. Children follow HashMap order, which is
            // not fixed.
            s = s + prefix + entry.getKey() + ":\n" + ((ConfigNode) entry.getValue()).dump(prefix + "\t") + "\n";
        }
        return s;
    }
}
