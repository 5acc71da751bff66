/*
 * Reports to analytics that the SMS read permission was granted, passing the OTP screen as the
 * Android context the tracker needs.
 */
package app.otp;

import com.sytania.app.UI.OTPVerification;

import app.push.AnalyticsTracker;

public class SmsPermissionTask implements Runnable{
    public final OTPVerification host;

    public SmsPermissionTask(final OTPVerification host) {
        this.host = host;
    }

    @Override
    public void run() {
        AnalyticsTracker.getInstance().trackEvent(
                "SMS Read Permission", "Granted", "SMS_permission_ans", host);
    }
}
