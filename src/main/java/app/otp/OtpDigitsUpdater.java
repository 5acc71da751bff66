package app.otp;

import com.sytania.app.UI.OTPVerification;

/**
 * Spreads a four-character OTP across the four digit boxes, one character per box; anything past
 * the third character goes into the last box.
 */
public class OtpDigitsUpdater implements Runnable {
    public final String digits;
    public final OTPVerification outer;

    public OtpDigitsUpdater(OTPVerification outer, String digits) {
        this.outer = outer;
        this.digits = digits;
    }

    @Override
    public void run() {
        // Strings shorter than three characters throw StringIndexOutOfBoundsException before every
        // box is filled.
        outer.otpDigit1.setText(digits.substring(0, 1));
        outer.otpDigit2.setText(digits.substring(1, 2));
        outer.otpDigit3.setText(digits.substring(2, 3));
        outer.otpDigit4.setText(digits.substring(3));
    }
}
