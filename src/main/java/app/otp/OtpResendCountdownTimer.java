/*
 * Countdown that drives the resend-code timer on the OTP screen by writing straight into that
 * screen's fields. While it ticks, isResending is true and the seconds label shows the screen's
 * resendCountdown. When it ends, the flag clears, the resend text is reset and coloured green, and
 * the label is emptied.
 */
package app.otp;

import android.os.CountDownTimer;

import com.sytania.app.R;
import com.sytania.app.UI.OTPVerification;

public class OtpResendCountdownTimer extends CountDownTimer {
    public final OTPVerification verification;

    public OtpResendCountdownTimer(OTPVerification verification, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.verification = verification;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        verification.isResending = true;
        // Values up to 9 get a leading zero, so 7 shows " 07 secs" and 12 shows " 12 secs". The
        // count then drops by one per tick, apart from millisUntilFinished.
        verification.resendTimerText.setText(" " +
                (verification.resendCountdown <= 9 ? "0" + verification.resendCountdown
                        : String.valueOf(verification.resendCountdown)) + " secs");
        verification.resendCountdown--;
    }

    @Override
    public void onFinish() {
        verification.isResending = false;
        verification.resendOtp.setText(R.string.resend_code_txt);
        verification.resendOtp.setTextColor(verification.getResources()
                .getColor(R.color.border_green));
        verification.resendTimerText.setText("");
    }
}
