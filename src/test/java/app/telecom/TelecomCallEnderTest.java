/*
 * Tests that TelecomCallEnder returns TelecomManager.endCall's answer and false when that call
 * throws SecurityException. It also tests that PermissionChecker.hasPermissions is true only when
 * every listed permission is granted. EndCallResult shadows Robolectric's TelecomManager so that
 * endCall answers from a static switch the test sets.
 */
package app.telecom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telecom.TelecomManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

import app.permission.PermissionChecker;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TelecomCallEnderTest.EndCallResult.class)
public class TelecomCallEnderTest {

    /** The telecom service's answer: true, false, or null for a refusal (SecurityException). */
    @Implements(TelecomManager.class)
    public static class EndCallResult extends ShadowTelecomManager {
        /**
         * Set by the test before each call: true or false is returned as given, and null makes
         * endCall throw.
         */
        static Boolean result;

        @Implementation
        @Override
        public boolean endCall() {
            if (result == null) throw new SecurityException("ANSWER_PHONE_CALLS");
            return result;
        }
    }

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void endCallReturnsTheTelecomResultAndFalseWhenRefused() {
        // One instance serves all three answers, so the shadow's field is read again on every
        // call.
        TelecomCallEnder callEnder = new TelecomCallEnder(context);
        EndCallResult.result = true;
        assertTrue(callEnder.endCall());
        EndCallResult.result = false;
        assertFalse(callEnder.endCall());
        EndCallResult.result = null;
        // The refusal is returned as false, so the exception does not reach the caller.
        assertFalse(callEnder.endCall());
    }

    @Test
    public void permissionsAreHeldOnlyWhenAllAreGranted() {
        PermissionChecker checker = new PermissionChecker(context);
        shadowOf(context).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        assertTrue(checker.hasPermissions(Manifest.permission.ANSWER_PHONE_CALLS));
        // With only ANSWER_PHONE_CALLS granted, asking for two permissions fails; once
        // READ_PHONE_STATE is also granted, the same check passes.
        assertFalse(checker.hasPermissions(Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE));
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(checker.hasPermissions(Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE));
    }
}
