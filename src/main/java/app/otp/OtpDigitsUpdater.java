/*
 * Runnable that spreads a code across the four digit boxes of the OTP screen, one character per
 * box.
 */
package app.otp;

import com.sytania.app.UI.OTPVerification;

public class OtpDigitsUpdater implements Runnable {
    public final String digits;
    public final OTPVerification activity;

    public OtpDigitsUpdater(OTPVerification activity, String digits) {
        this.activity = activity;
        this.digits = digits;
    }

    @Override
    public void run() {
        activity.otpDigit1.setText(digits.substring(0, 1));
        activity.otpDigit2.setText(digits.substring(1, 2));
        activity.otpDigit3.setText(digits.substring(2, 3));
        // The fourth box takes everything from index 3, so "48215" gives 4, 8, 2 and "15". Fewer
        // than four characters makes substring throw.
        activity.otpDigit4.setText(digits.substring(3));
    }
}
