/*
 * Task that reports one analytics event with the strings Location Permission, Granted and
 * Location_permission_ans, for the verified-number screen, each time it runs.
 */
package app.otp;

import app.push.AnalyticsTracker;

import com.sytania.app.UI.MobileNumberVerified;

public class LocationPermissionGrantedReporter implements Runnable {
    public final MobileNumberVerified activity;

    public LocationPermissionGrantedReporter(MobileNumberVerified activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnalyticsTracker.getInstance().trackEvent("Location Permission", "Granted", "Location_permission_ans", activity);

    }
}
