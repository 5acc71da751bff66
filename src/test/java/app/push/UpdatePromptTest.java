package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.sytania.app.R;
import com.sytania.app.UI.GWLoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    private final GWLoadingScreen splash = Robolectric.buildActivity(GWLoadingScreen.class).setup().get();

    /** Hands the fake manager's update info to the prompt, as the splash registers it. */
    private Dialog promptFor(FakeAppUpdateManager manager) {
        manager.getAppUpdateInfo().addOnSuccessListener(new AppUpdatePrompt(splash));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void availableUpdateShowsTheFixedDialogWhoseButtonOpensTheStore() {
        FakeAppUpdateManager manager = new FakeAppUpdateManager(splash);
        manager.setUpdateAvailable(2);
        manager.setUpdatePriority(5);
        AlertDialog dialog = (AlertDialog) promptFor(manager);
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.updateMSG), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noDialogWithoutUpdateOrWithLowPriority() {
        assertNull(promptFor(new FakeAppUpdateManager(splash)));
        FakeAppUpdateManager lowPriority = new FakeAppUpdateManager(splash);
        lowPriority.setUpdateAvailable(2);
        lowPriority.setUpdatePriority(3);
        assertNull(promptFor(lowPriority));
    }
}
