// Stand-in for Google Analytics for Firebase's measurement core: session settings, logger, service, identity, consent.
package app.analytics;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class Measurement {
    private final Preferences preferences = new Preferences();
    private final Logger logger = new Logger();
    private final Service service = new Service();
    private final Identity identity = new Identity();
    public long sessionStart;
    public Bundle consent;

    public static final class Preferences {
        public final AtomicLong sessionTimeout = new AtomicLong(1800000L);
    }

    public static final class Service {
        // No measurement service on this host: the reference stays empty.
        public void requestData(AtomicReference reference) {
        }
    }

    public static final class Identity {
        public String googleAppId;

        public String getGoogleAppId() {
            return googleAppId;
        }
    }

    public Preferences preferences() {
        return preferences;
    }

    public Logger logger() {
        return logger;
    }

    public Service service() {
        return service;
    }

    public Identity identity() {
        return identity;
    }

    public void updateSession(boolean start, long timeMillis) {
        sessionStart = timeMillis;
    }

    public void applyConsent(Bundle bundle, int source, long timeMillis) {
        consent = bundle;
    }
}
