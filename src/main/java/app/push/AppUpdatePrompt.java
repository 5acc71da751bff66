package app.push;

import android.app.PendingIntent;
import android.content.Context;

import androidx.appcompat.app.AlertController;

import b.f.a.d.a.a.a;
import b.f.a.d.a.a.q;
import b.f.a.d.a.h.b_2;

import com.sytania.app.R;

import d.b.a.g_2;

/**
 * Checks the update info and, when an update can be started, shows a dialog that sends the user to
 * the store listing.
 */
public final class AppUpdatePrompt implements b_2 {
    public final Context context;

    public AppUpdatePrompt(final Context context) {
        this.context = context;
    }

    @Override
    public final void b(Object obj) {
        final Context context = this.context;
        final a info = (a) obj;
        final int n = info.n();
        // Only availability code 2 is handled; any other value leaves the method without showing
        // anything.
        if (n == 2) {
            // Both options are fixed non-null values, so the missing-properties check below never
            // throws here.
            Integer updateType = 1;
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
            // Update type 1 selects the second branch below.
            final q update = new q(updateType, false);
            PendingIntent updateIntent;
            // A ready-made intent from the info is used first; the fallback intent is used only
            // when the info accepts these options.
            if (update.b() == 0) {
                if (info.g() != null) {
                    updateIntent = info.g();
                } else if (info.j(update)) {
                    updateIntent = info.i();
                } else {
                    updateIntent = null;
                }
            } else if (update.b() == 1) {
                if (info.f() != null) {
                    updateIntent = info.f();
                } else if (info.j(update)) {
                    updateIntent = info.h();
                } else {
                    updateIntent = null;
                }
            } else {
                updateIntent = null;
            }
            final boolean hasUpdateIntent = updateIntent != null;
            // The dialog needs both an intent and a value of at least 4 from o(); otherwise
            // nothing is shown.
            if (hasUpdateIntent && info.o() >= 4) {
                final g_2.a builder = new g_2.a(context);
                final String updateAvailable = context.getString(R.string.updateavailable);
                final AlertController.AlertParams titleParams = builder.a;
                titleParams.mTitle = updateAvailable;
                final String updateMSG = context.getString(R.string.updateMSG);
                final AlertController.AlertParams messageParams = builder.a;
                messageParams.mMessage = updateMSG;
                // The dialog cannot be dismissed by back or an outside tap, so the update button
                // is the only way out.
                messageParams.mCancelable = false;
                final PlayStoreClickListener listener = new PlayStoreClickListener(context);
                builder.a.mPositiveButtonText = builder.a.mContext.getText(R.string.updateTXT);
                builder.a.mPositiveButtonListener = listener;
                builder.a().show();
            }
        }
    }
}
