package app.sdk.core.internal.sync.batch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.sdk.core.internal.executor.TaskExecutor;

/** The sync alarm's receiver: batches the cached data on the task executor. */
public final class DataSyncReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is used because the receiver's own context is only valid during
        // onReceive, and the task runs later.
        TaskExecutor.getInstance().execute(new DataBatchingTask(context.getApplicationContext(), true, null, -1));
    }
}
