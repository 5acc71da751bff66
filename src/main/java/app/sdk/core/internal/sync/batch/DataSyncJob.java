package app.sdk.core.internal.sync.batch;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.sdk.core.internal.executor.TaskExecutor;

/** The scheduled sync job: batches the cached data on the task executor. */
public final class DataSyncJob extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        TaskExecutor.getInstance().execute(new DataBatchingTask(getApplicationContext(), true,
                () -> jobFinished(params, false), -1));
        // true keeps the job open until onComplete calls jobFinished from the executor thread.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false means a stopped job is not rescheduled.
        return false;
    }
}
