/*
 * Dialog button handler that opens the system location-source settings through the activity's
 * gpsSettingsLauncher rather than startActivity, then cancels the dialog.
 */
package app.otp;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.sytania.app.UI.MobileNumberVerified;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final MobileNumberVerified activity;

    public LocationSettingsClickListener(MobileNumberVerified activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent gpsOptionsIntent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Launching through the activity's launcher lets the activity handle the return from
        // settings.
        activity.gpsSettingsLauncher.launch(gpsOptionsIntent);
        dialog.cancel();
    }
}
