// Stand-in for FirebaseApp: the default app, its context and a component container.
package app.identity;

import android.content.Context;
import android.util.Base64;

import app.remoteconfig.RemoteConfigProvider;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class InstallationIdentity {
    public static final String DEFAULT_NAME = "[DEFAULT]";
    private static InstallationIdentity instance;

    public final Context context;
    // Components by their class.
    public final Map<Class<?>, Object> container = new HashMap<>();

    private InstallationIdentity(Context context) {
        this.context = context;
        container.put(RemoteConfigProvider.class, new RemoteConfigProvider(context));
    }

    public static synchronized InstallationIdentity initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new Application (a test runner makes one per test) gets a new default app.
        if (instance == null || instance.context != app) {
            instance = new InstallationIdentity(app);
        }
        return instance;
    }

    public static synchronized InstallationIdentity getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call initialize(Context) first.");
        }
        return instance;
    }

    // This stand-in has no delete(), so the app is always live.
    public void checkNotDeleted() {
    }

    // Name and package, each url-safe Base64, joined by '+'.
    public String getPersistenceKey() {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(DEFAULT_NAME.getBytes(StandardCharsets.UTF_8), flags) + "+"
                + Base64.encodeToString(context.getPackageName().getBytes(StandardCharsets.UTF_8), flags);
    }
}
