/*
 * Checks that BinderConnection hands the binder it receives in onServiceConnected through
 * binderQueue to another thread. Also checks which token and status values TokenInfo counts as
 * valid.
 */
package app.ipc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BinderConnectionTest {

    @Test
    public void theConnectedBinderIsHandedOverTheQueue() throws Exception {
        BinderConnection connection = new BinderConnection(new Placeholder());
        Binder binder = new Binder();
        // The callback runs on a separate thread. The 5-second poll makes a missing hand-off fail
        // the test instead of hanging it.
        Thread binderThread = new Thread(() -> connection.onServiceConnected(new ComponentName("p", "p.S"), binder));
        binderThread.start();
        assertSame(binder, connection.binderQueue.poll(5, TimeUnit.SECONDS));
        binderThread.join();
    }

    @Test
    public void aTokenIsValidOnlyWhenPresentWithANonNegativeStatus() {
        // A null or blank token, or a status of -1, is invalid; a non-empty token with status 0 is
        // valid.
        assertFalse(new TokenInfo(null, 0).isValid());
        assertFalse(new TokenInfo(" ", 5).isValid());
        assertFalse(new TokenInfo("token", -1).isValid());
        assertTrue(new TokenInfo("token", 0).isValid());
    }
}
