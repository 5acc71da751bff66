/*
 * Key listener for the OTP boxes. A delete-key press moves focus to the third digit box, then
 * hands highlightOtpFields to AppUtils.postToUiThread to restyle the boxes.
 */
package app.otp;

import android.view.KeyEvent;
import android.view.View;

import com.sytania.app.UI.OTPVerification;

import app.utils.AppUtils;

public class OtpThirdBoxBackspaceListener implements View.OnKeyListener {
    public final OTPVerification verification;

    public OtpThirdBoxBackspaceListener(OTPVerification verification) {
        this.verification = verification;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_DEL)
        {
            verification.otpDigit3.requestFocus();
            AppUtils.postToUiThread(new Runnable() {
                @Override
                public void run() {
                    verification.highlightOtpFields();
                }
            });
        }
        // Returning false for every key, delete included, leaves the event unconsumed, so the
        // focused box still removes its character.
        return false;
    }
}
