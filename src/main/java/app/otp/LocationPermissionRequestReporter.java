/*
 * Task that reports one Location_permission analytics event, with both leading strings empty, for
 * the verified-number screen, each time run is called.
 */
package app.otp;

import app.push.AnalyticsTracker;

import com.sytania.app.UI.MobileNumberVerified;

public class LocationPermissionRequestReporter implements Runnable {
    public final MobileNumberVerified activity;

    public LocationPermissionRequestReporter(MobileNumberVerified activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnalyticsTracker.getInstance().trackEvent("", "", "Location_permission", activity);
    }
}
