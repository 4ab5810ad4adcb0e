// Stand-in for the UMP component graph: one per process, holding the cached providers.
package consent;

import android.content.Context;

import app.consentinfo.ConsentInformation;

public final class ConsentComponents {
    private static ConsentComponents instance;

    public final CachedProvider consentInfoProvider;
    public final CachedProvider formLoaderProvider;

    private ConsentComponents() {
        ConsentFormLoader formLoader = new ConsentFormLoader();
        consentInfoProvider = new CachedProvider(new ConsentInformation(formLoader));
        formLoaderProvider = new CachedProvider(formLoader);
    }

    /**
     * The context is ignored, though UMP builds its graph from the app context.
     */
    public static synchronized ConsentComponents get(Context context) {
        if (instance == null) {
            instance = new ConsentComponents();
        }
        return instance;
    }
}
