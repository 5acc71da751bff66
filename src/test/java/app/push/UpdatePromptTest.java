/*
 * Robolectric tests check that the app shows a fixed update dialog on the Landing screen after the
 * splash and on the web view when Play Core reports an available update with priority 4 or 5, and
 * shows no dialog when no update is offered or the priority is 3. FakeStore shadows
 * AppUpdateManagerFactory.create so that app code receives the FakeAppUpdateManager kept in a
 * static field. For that reason offer must run before any screen is built.
 * assertPromptOpensStoreFrom is shared by both positive tests: it checks the message, that back
 * does not dismiss the dialog, and that the button starts a market view intent from the given
 * screen.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.sytania.app.R;
import com.sytania.app.UI.GWLoadingScreen;
import com.sytania.app.UI.LandingActivity;
import com.sytania.app.UI.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * instrumentedPackages makes Robolectric instrument Play Core's appupdate classes, which it needs
 * before the FakeStore shadow can replace AppUpdateManagerFactory.create.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpdatePromptTest.FakeStore.class, instrumentedPackages = "com.google.android.play.core.appupdate")
public class UpdatePromptTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The Play Store's update service, played by Play Core's own fake manager. */
    @Implements(AppUpdateManagerFactory.class)
    public static class FakeStore {
        /**
         * The field is static because the shadowed create is static. offer replaces it, and it
         * keeps the last manager stored until offer runs again.
         */
        static FakeAppUpdateManager manager;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            // Whatever context is passed, create returns the single manager that offer stored
            // last, so the app and the test drive the same fake.
            return manager;
        }
    }

    /**
     * Each call builds a fresh fake, so state from an earlier offer never carries over.
     */
    private static void offer(boolean available, int priority) {
        FakeStore.manager = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        if (available) FakeStore.manager.setUpdateAvailable(2);
        // The priority is set even when no update is available, so in the no-update case
        // availability alone decides the outcome.
        FakeStore.manager.setUpdatePriority(priority);
    }

    /** Launches the app on a fresh install and returns the Landing screen that the splash moves on to. */
    private LandingActivity landingAfterSplash() {
        GWLoadingScreen splash = Robolectric.buildActivity(GWLoadingScreen.class).setup().get();
        // This advances the paused main looper by two seconds so the splash's posted, delayed work
        // runs, and by then the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        // Landing is built from the exact intent the splash started, so any extras the splash put
        // on it reach the screen.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // This runs what Landing posted to the main looper during setup, so any prompt it raises
        // is showing before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return landing;
    }

    /** The fixed dialog shows on the screen, survives back, and its button opens the store from that screen. */
    private void assertPromptOpensStoreFrom(Activity screen) {
        // The cast requires the app to show an androidx AlertDialog. getLatestDialog returns the
        // most recently shown one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.updateMSG), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.onBackPressed();
        // The dialog must still show after back, which means it cannot be cancelled that way.
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is read from the screen passed in, so the store must be started from that
        // activity and not from another context.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // Pressing the button also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void availableUpdateIsPromptedOnLandingAfterTheSplashHasMovedOn() {
        offer(true, 5);
        assertPromptOpensStoreFrom(landingAfterSplash());
    }

    @Test
    public void availableUpdateIsPromptedOnTheWebView() {
        offer(true, 4);
        // The web view is built directly, with no splash in front of it, and idling afterwards
        // lets its update check show the dialog.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertPromptOpensStoreFrom(web);
    }

    @Test
    public void noDialogWithoutUpdateOrWithLowPriority() {
        offer(false, 5);
        landingAfterSplash();
        assertNull(ShadowDialog.getLatestDialog());
        // The second offer replaces the manager: an update is now available but its priority is 3.
        // A null latest dialog after both launches means neither launch showed anything.
        offer(true, 3);
        landingAfterSplash();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
