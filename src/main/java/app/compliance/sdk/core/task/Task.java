package app.compliance.sdk.core.task;

import android.content.Context;

/** A unit of SDK work run by the TaskExecutor; it runs only when enabled. */
public abstract class Task implements Runnable {
    protected final Context context;
    /**
     * Starts as a success until a subclass sets it.
     */
    protected TaskResult taskResult = new TaskResult(true);

    public Task(Context context) {
        this.context = context;
    }

    public abstract String getTaskName();

    public boolean isEnabled() {
        return true;
    }

    public abstract TaskResult execute();

    @Override
    public void run() {
        // A disabled task does nothing. The result of execute is dropped here.
        if (isEnabled()) execute();
    }
}
