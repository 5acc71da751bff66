/*
 * Reacts to a successful Play Core update check. Only when an update is available does it build
 * immediate-update options without asset pack deletion and ask whether that update type is
 * allowed. If it is allowed and the reported priority is high enough, it shows a dialog that
 * cannot be dismissed, whose only button opens the app's store page through
 * PlayStoreClickListener. In every other case nothing happens, and the update itself is never
 * started from here.
 */
package app.push;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.sytania.app.R;

import androidx.appcompat.app.AlertDialog;

public final class AppUpdatePrompt implements OnSuccessListener<AppUpdateInfo> {
    /**
     * Used both to read the dialog strings and to build the dialog, so it has to be a context that
     * can host a dialog, such as an Activity.
     */
    public final Context context;

    public AppUpdatePrompt(final Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        final int availability = info.updateAvailability();
        if (availability == UpdateAvailability.UPDATE_AVAILABLE) {
            // Immediate is the only update type the dialog is offered for; a flexible update alone
            // does not lead to a prompt.
            Integer updateType = AppUpdateType.IMMEDIATE;
            Boolean allowAssetPackDeletion = Boolean.FALSE;
            // Collects the names of update options that are not set
            String missing = "";
            if (updateType == null) {
                missing = "".concat(" appUpdateType");
            }
            if (allowAssetPackDeletion == null) {
                missing = String.valueOf(missing).concat(" allowAssetPackDeletion");
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException((missing.length() != 0) ? "Missing required properties:".concat(missing)
                        : new String("Missing required properties:"));
            }
            final AppUpdateOptions update = AppUpdateOptions.newBuilder(updateType).setAllowAssetPackDeletion(false).build();
            // Reports whether Play can run an update with these options right now; if it cannot,
            // the dialog is skipped even though an update exists.
            final boolean hasUpdateIntent = info.isUpdateTypeAllowed(update);
            // The dialog needs both an intent and a value of at least 4 from updatePriority(); otherwise
            // nothing is shown.
            if (hasUpdateIntent && info.updatePriority() >= 4) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final String updateAvailable = context.getString(R.string.updateavailable);
                builder.setTitle(updateAvailable);
                final String updateMSG = context.getString(R.string.updateMSG);
                builder.setMessage(updateMSG);
                // Back presses and taps outside do not close the dialog; its single update button
                // is the only way out.
                builder.setCancelable(false);
                final PlayStoreClickListener listener = new PlayStoreClickListener(context);
                builder.setPositiveButton(R.string.updateTXT, listener);
                builder.create().show();
            }
        }
    }
}
