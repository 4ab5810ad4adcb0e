// Stand-in for Remote Config's fetch-if-expired step: reads a flat JSON object from a local source.
package app.configcore;

import com.google.android.gms.tasks.Task;

import configstore.RolloutsMetadata;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FetchOperation implements Task.Continuation {
    // Names the source file; default <filesDir>/remote_config.json.
    public static final String SOURCE_PROPERTY = "remoteconfig.source";

    public final RemoteConfigCore core;
    public final long minimumFetchIntervalSeconds;
    public final HashMap headers;

    public FetchOperation(RemoteConfigCore core, long minimumFetchIntervalSeconds, HashMap headers) {
        this.core = core;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
        this.headers = headers;
    }

    // A cached container within the interval is reused; a missing or bad source fails the task.
    @Override
    public Task then(Task cachedTask) throws Exception {
        RolloutsMetadata cached = cachedTask.isSuccessful() ? (RolloutsMetadata) cachedTask.getResult() : null;
        long now = System.currentTimeMillis();
        if (cached != null && now - cached.fetchTime < minimumFetchIntervalSeconds * 1000L) {
            return Task.forResult(cached);
        }
        String path = System.getProperty(SOURCE_PROPERTY, new File(core.context.getFilesDir(), "remote_config.json").getPath());
        JSONObject source = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        JSONObject configs = new JSONObject();
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            configs.put(key, String.valueOf(source.get(key)));
        }
        return core.httpClient.put(new RolloutsMetadata(configs, now, new JSONArray(), 0L));
    }
}
