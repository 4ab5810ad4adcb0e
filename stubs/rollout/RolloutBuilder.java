// Stand-in for Remote Config's RolloutAssignment.Builder; build() gives an immutable map of the five values.
package rollout;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    // Bit 1: templateVersion was set.
    public int setFlags;

    public Object build() {
        // Unlike the AutoValue builder, null ids and values are let through here; only
        // templateVersion is checked.
        if ((setFlags & 1) == 0) {
            throw new IllegalStateException("Missing required properties: templateVersion");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rolloutId", rolloutId);
        m.put("variantId", variantId);
        m.put("parameterKey", parameterKey);
        m.put("parameterValue", parameterValue);
        m.put("templateVersion", templateVersion);
        return Collections.unmodifiableMap(m);
    }
}
