/*
 * Service connection that hands the binder delivered by onServiceConnected to a waiting consumer
 * through a one-slot blocking queue, while disconnects and the owner argument are ignored.
 */
package app.ipc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderConnection implements ServiceConnection {
    public boolean connected = false;
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public BinderConnection(Placeholder owner) {}

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // The put call blocks while the single slot is still full, and any exception, such as
            // an interrupt, is swallowed.
            binderQueue.put(binder);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {}


}
