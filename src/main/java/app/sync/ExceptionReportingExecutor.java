package app.sync;

import com.google.android.gms.internal.measurement.MeasurementThreadFactory;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Single-threaded executor that passes exceptions thrown by its tasks to an ExceptionHandler.
 */
public final class ExceptionReportingExecutor extends ScheduledThreadPoolExecutor {

    public final ExceptionHandler handler;
    
    public ExceptionReportingExecutor(ExceptionHandler exceptionHandler, MeasurementThreadFactory factory) {
        super(1, factory);
        this.handler = exceptionHandler;
    }
    
    @Override
    public final void afterExecute(Runnable runnable, Throwable thrown) {
        super.afterExecute(runnable, thrown);
        // A task passed to submit or schedule keeps its exception inside its Future, so thrown
        // arrives null. Calling get() on the finished Future brings that exception back out.
        if (thrown == null && runnable instanceof Future) {
            try {
                // Extract the exception held by the finished Future.
                Future<?> future = (Future<?>) runnable;
                // A repeating scheduled task is not done after each run. Without this check, get()
                // would block the only worker thread.
                if (future.isDone()) {
                    future.get();
                }
            } catch (CancellationException ignore) {
                // No exception was thrown except the Future was cancelled.
            } catch (ExecutionException exception) {
                // Report the task's own exception, not the ExecutionException that wraps it.
                thrown = exception.getCause();
            } catch (InterruptedException exception) {
                // Ignore/reset
                Thread.currentThread().interrupt();
            }
        }
        if (thrown != null) {
            handler.handleException(thrown);
        }
    }
}
