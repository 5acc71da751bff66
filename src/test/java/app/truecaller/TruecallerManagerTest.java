/*
 * Builds a TruecallerManager from an SDK scope with the given option bits and checks which login
 * handler it picks. Options 32 | 1, which is 33, must give a VerificationHandler. Options 0 must
 * leave loginHandler null.
 */
package app.truecaller;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.truecaller.android.sdk.TruecallerSdkScope;
import com.truecaller.android.sdk.VerificationHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TruecallerManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private TruecallerManager manager(int options) {
        return new TruecallerManager(new TruecallerSdkScope.Builder(context, null).sdkOptions(options).build());
    }

    @Test
    public void withoutTheAppOnlyOption32GivesTheVerificationFlow() {
        assertTrue(manager(32 | 1).loginHandler instanceof VerificationHandler);
        assertNull(manager(0).loginHandler);
    }
}
