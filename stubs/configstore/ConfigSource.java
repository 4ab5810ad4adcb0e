// Stand-in for Remote Config's ConfigCacheClient: holds one container, optionally persisted to a file.
package configstore;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public final class ConfigSource {
    private final File file;
    private boolean loaded;
    private RolloutsMetadata current;

    // file may be null: the container then lives in memory only.
    public ConfigSource(File file) {
        this.file = file;
    }

    public synchronized RolloutsMetadata get() {
        if (!loaded) {
            loaded = true;
            if (file != null && file.exists()) {
                try {
                    current = RolloutsMetadata.fromJson(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    Log.w("FirebaseRemoteConfig", "Unreadable config file " + file, e);
                }
            }
        }
        return current;
    }

    // Stores synchronously and returns a task that is already complete.
    public synchronized Task put(RolloutsMetadata metadata) {
        loaded = true;
        current = metadata;
        if (file != null) {
            try {
                File tmp = new File(file.getPath() + ".tmp");
                try (FileOutputStream out = new FileOutputStream(tmp)) {
                    out.write(metadata.toJson().toString().getBytes(StandardCharsets.UTF_8));
                }
                if (!tmp.renameTo(file)) {
                    throw new java.io.IOException("rename failed: " + file);
                }
            } catch (Exception e) {
                return Task.forException(e);
            }
        }
        return Task.forResult(metadata);
    }

    /**
     * Reads on the calling thread, while the real client reads its storage on a background
     * executor.
     */
    public Task load() {
        return Task.forResult(get());
    }
}
