package app.compliance.sdk.core.task;

/** The outcome of a task run. */
public final class TaskResult {
    /**
     * Fixed once the result is built.
     */
    public final boolean isSuccess;

    public TaskResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
