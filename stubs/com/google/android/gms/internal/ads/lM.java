// Stand-in for Remote Config's ConfigContainer.Builder.
package com.google.android.gms.internal.ads;

import configstore.RolloutsMetadata;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class lM {
    public JSONObject b = new JSONObject();

    // Copies the configs, so later changes to b do not reach the container.
    public RolloutsMetadata a() throws JSONException {
        return new RolloutsMetadata(new JSONObject(b.toString()), 0L, new JSONArray(), 0L);
    }
}
