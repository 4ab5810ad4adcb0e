/*
 * Applies a long value to a Measurement in one of two ways chosen by mode. Mode 0 stores it as the
 * session timeout preference and logs it. Any other mode passes it to updateSession and then asks
 * the service for data.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
    public final Measurement host;
    public final long timeout;
    public final int mode;

    public SessionTimeoutTask(Measurement measurement, long timeout, int mode) {
        this.mode = mode;
        this.timeout = timeout;
        this.host = measurement;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long time = this.timeout;
        Measurement measurement = this.host;
        switch (mode) {
            case 0:
                measurement.preferences().sessionTimeout.set(time);
                Logger logger = measurement.logger();
                logger.verbose.logValue(Long.valueOf(time), "Session timeout duration set");
                break;
            default:
                measurement.updateSession(true, time);
                // The AtomicReference is created here and not kept, so the requested result is not
                // read by this task.
                measurement.service().requestData(new AtomicReference<>());
                break;
        }
    }
}
