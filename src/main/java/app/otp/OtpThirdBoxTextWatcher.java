package app.otp;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sytania.app.UI.OTPVerification;

/**
 * Watches the third OTP box: records whether it holds text, moves focus on to the next box once it
 * does, and tries to submit after every change.
 */
public class OtpThirdBoxTextWatcher implements TextWatcher {
    public final OTPVerification verification;

    public OtpThirdBoxTextWatcher(OTPVerification verification) {
        this.verification = verification;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * submitOtp runs after every edit, including clearing the box, so the filled flag is always
     * set before it is called.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An emptied box clears the flag but keeps focus; focus only ever moves forward, to box 4.
        if(TextUtils.isEmpty(s.toString()))
            verification.digit3Filled = false;
        else {
            verification.digit3Filled = true;
            verification.otpDigit4.requestFocus();
        }

        verification.submitOtp();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
