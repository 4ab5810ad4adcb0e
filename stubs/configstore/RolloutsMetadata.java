// Stand-in for Remote Config's ConfigContainer: one set of config values with its fetch time and rollouts.
package configstore;

import com.google.android.gms.internal.ads.lM;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RolloutsMetadata {
    public final JSONObject configs;
    public final long fetchTime;
    public final JSONArray rollouts;
    public final long templateVersion;

    public RolloutsMetadata(JSONObject configs, long fetchTime, JSONArray rollouts, long templateVersion) {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.rollouts = rollouts;
        this.templateVersion = templateVersion;
    }

    public static lM newBuilder() {
        return new lM();
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("configs", configs).put("fetchTime", fetchTime)
                .put("rollouts", rollouts).put("templateVersion", templateVersion);
    }

    public static RolloutsMetadata fromJson(JSONObject json) throws JSONException {
        return new RolloutsMetadata(json.getJSONObject("configs"), json.optLong("fetchTime"),
                json.optJSONArray("rollouts") == null ? new JSONArray() : json.getJSONArray("rollouts"),
                json.optLong("templateVersion"));
    }
}
