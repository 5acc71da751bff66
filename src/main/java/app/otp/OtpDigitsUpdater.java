package app.otp;

import com.sytania.app.UI.OTPVerification;

/**
 * Spreads a four-character OTP across the four digit boxes, one character per box; anything past
 * the third character goes into the last box.
 */
public class OtpDigitsUpdater implements Runnable {
    public final String digits;
    public final OTPVerification.SmsListener outer;

    public OtpDigitsUpdater(OTPVerification.SmsListener outer, String digits) {
        this.outer = outer;
        this.digits = digits;
    }

    @Override
    public void run() {
        // Strings shorter than three characters throw StringIndexOutOfBoundsException before every
        // box is filled.
        outer.this$0.otpDigit1.setText(digits.substring(0, 1));
        outer.this$0.otpDigit2.setText(digits.substring(1, 2));
        outer.this$0.otpDigit3.setText(digits.substring(2, 3));
        outer.this$0.otpDigit4.setText(digits.substring(3));
    }
}
