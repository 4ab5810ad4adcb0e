// Stand-in for Remote Config's ConfigContainer: one set of config values with its fetch time and rollouts.
package configstore;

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

    public static Builder newBuilder() {
        return new Builder();
    }

    // Stand-in for ConfigContainer.Builder.
    public static final class Builder {
        private JSONObject configs = new JSONObject();

        public Builder replaceConfigsWith(JSONObject configs) {
            this.configs = configs;
            return this;
        }

        // Copies the configs, so later changes to them do not reach the container.
        public RolloutsMetadata build() throws JSONException {
            return new RolloutsMetadata(new JSONObject(configs.toString()), 0L, new JSONArray(), 0L);
        }
    }

    /**
     * These keys are not the ones Remote Config's container writes, and that container also keeps
     * experiment and personalization data, which is absent here.
     */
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
