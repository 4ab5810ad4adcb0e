package app.sync;

// Receives the exceptions raised by tasks of its executor.
public abstract class ExceptionHandler {

    /**
     * The executor constructor does not assign this field; it stays null until something sets it.
     */
    public ExceptionReportingExecutor executor;

    // This method will get called by the ExceptionReportingExecutor when Exceptions occurs.
    public abstract void handleException(Throwable exception);
}
