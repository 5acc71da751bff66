package app.sdk.core.internal.sync.batch;

import android.content.Context;

import app.compliance.sdk.core.task.Task;
import app.compliance.sdk.core.task.TaskResult;
import app.sdk.core.SdkConfig;

/**
 * Batches the cached events (the batches then wait for a sync: this app's SDK code has no server to
 * send them to, so shouldSync has nothing more to do). onComplete, when given, is run at the end.
 */
public final class DataBatchingTask extends Task {
    private final Runnable onComplete;
    /**
     * Passed on to startBatching; the job and the receiver both give -1.
     */
    private final int batchingType;

    public DataBatchingTask(Context context, boolean shouldSync, Runnable onComplete, int batchingType) {
        super(context);
        this.onComplete = onComplete;
        this.batchingType = batchingType;
    }

    @Override
    public String getTaskName() {
        return "BATCH_DATA";
    }

    @Override
    public TaskResult execute() {
        BatchManager.getInstance().startBatching(context, SdkConfig.getConfig().dataLimit, batchingType);
        // Runs after batching on the executor thread. If batching throws, it is not run at all.
        if (onComplete != null) onComplete.run();
        return taskResult;
    }
}
