/*
 * Holds a named flag that resolves to an explicit override, a loaded value or a default. A
 * non-null override always wins. With no FlagContext instance, the default is returned. On the
 * main thread, the last cached value is returned, or the default if that is null. On other
 * threads, resolve first reloads cachedValue for every flag in FlagRegistry.flags under
 * STATIC_LOCK and then loads its own value directly.
 */
package app.analytics;

import java.util.List;

public final class LazyFlag {

    /**
     * Volatile so that main-thread reads see values written by the worker-thread refresh.
     */
    public volatile Object cachedValue = null;

    public final Object defaultValue;

    public final FlagLoader loader;
    public final Object lock = new Object();
    public final String name;

    public static final Object STATIC_LOCK = new Object();

    public LazyFlag(String name, Object defaultValue, FlagLoader loader) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.loader = loader;
    }

    public final Object resolve(Object override) {
        synchronized (this.lock) {
        }
        if (override == null) {
            if (FlagContext.instance == null) {
                return this.defaultValue;
            }
            synchronized (STATIC_LOCK) {
                if (ThreadUtil.isMainThread()) {
                    return this.cachedValue == null ? this.defaultValue : this.cachedValue;
                }
            }
            try {
                // Refresh the cached value of every registered flag.
                List<LazyFlag> flags = (List<LazyFlag>) FlagRegistry.flags;
                for (LazyFlag flag : flags) {
                    // Checked on each iteration, so the refresh aborts with an exception if it is
                    // ever reached on the main thread.
                    if (ThreadUtil.isMainThread()) {
                        throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                    }
                    // A flag whose loader is null or throws IllegalStateException gets its cache
                    // reset to null, which makes later main-thread reads fall back to that flag's
                    // default.
                    Object value = null;

                    try {
                        FlagLoader flagLoader = flag.loader;
                        if (flagLoader != null) {
                            value = flagLoader.load();
                        }
                    } catch (IllegalStateException ignored) {
                    }
                    Object staticLock = STATIC_LOCK;
                    synchronized (staticLock) {
                        flag.cachedValue = value;
                    }
                }
            } catch (SecurityException ignored) {
            }
            if (this.loader == null) {
                return this.defaultValue;
            }
            try {
                // Loads afresh instead of reading cachedValue. Either loader exception yields the
                // default.
                return this.loader.load();
            } catch (SecurityException ignored) {
                return this.defaultValue;
            } catch (IllegalStateException ignored) {
                return this.defaultValue;
            }
        }
        return override;
    }
}
