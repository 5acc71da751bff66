/*
 * Dialog button handler for when location stays off: it logs, sends the verified-number screen
 * straight on through navigateToWebView, then cancels the dialog.
 */
package app.otp;

import android.content.DialogInterface;
import android.util.Log;

import com.sytania.app.R;
import com.sytania.app.UI.MobileNumberVerified;

public class GpsOffClickListener implements DialogInterface.OnClickListener {
    public final MobileNumberVerified activity;

    public GpsOffClickListener(MobileNumberVerified activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(activity.getString(R.string.log_tag), "GPS Off");
        activity.navigateToWebView();
        dialog.cancel();
    }
}
