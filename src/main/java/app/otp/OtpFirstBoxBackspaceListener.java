/*
 * Key listener for the OTP boxes. A delete-key press moves focus to the first digit box, then
 * queues highlightOtpFields through AppUtils.postToUiThread to restyle the boxes.
 */
package app.otp;

import android.view.KeyEvent;
import android.view.View;

import com.sytania.app.UI.OTPVerification;

import app.utils.AppUtils;

public class OtpFirstBoxBackspaceListener implements View.OnKeyListener {
    public final OTPVerification verification;

    public OtpFirstBoxBackspaceListener(OTPVerification verification) {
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
            // This early return gives the same false as the end of the method, so the delete press
            // is still passed on to the box.
            return false;
        }
        return false;
    }
}
