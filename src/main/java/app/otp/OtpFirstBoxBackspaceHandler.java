/*
 * Key listener for the OTP boxes. On a press of the delete key, it moves focus to the first digit
 * box and then hands highlightOtpFields to AppUtils.postToUiThread.
 */
package app.otp;

import android.view.KeyEvent;
import android.view.View;

import com.sytania.app.UI.OTPVerification;

import app.utils.AppUtils;

public class OtpFirstBoxBackspaceHandler implements View.OnKeyListener {
    public final OTPVerification verification;

    public OtpFirstBoxBackspaceHandler(OTPVerification verification) {
        this.verification = verification;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_DEL)
        {
            verification.otpDigit1.requestFocus();
            AppUtils.postToUiThread(new Runnable() {
                @Override
                public void run() {
                    verification.highlightOtpFields();
                }
            });

        }
        // Returning false for every key, delete included, leaves the event unconsumed, so the
        // focused box still handles it normally.
        return false;
    }
}
