/*
 * Task that reports one analytics event with the strings SMS Read permission, Denied and
 * SMS_permission_ans, for the OTP screen, whenever it runs.
 */
package app.otp;

import app.push.AnalyticsTracker;

import com.sytania.app.UI.OTPVerification;

public class SmsPermissionDeniedReporter implements Runnable {
    public final OTPVerification activity;

    public SmsPermissionDeniedReporter(OTPVerification activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnalyticsTracker.getInstance().trackEvent("SMS Read permission", "Denied", "SMS_permission_ans", activity);
    }
}
