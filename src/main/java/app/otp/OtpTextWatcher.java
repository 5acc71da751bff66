/*
 * Text watcher for the OTP entry: every change records in digit4Filled whether the box now holds
 * text, then calls submitOtp.
 */
package app.otp;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sytania.app.UI.OTPVerification;

public class OtpTextWatcher implements TextWatcher {
    public final OTPVerification verification;

    public OtpTextWatcher(OTPVerification verification) {
        this.verification = verification;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(TextUtils.isEmpty(s.toString()))
            verification.digit4Filled = false;
        else
            verification.digit4Filled = true;

        // submitOtp is called on every change, including one that empties the box, with
        // digit4Filled already updated.
        verification.submitOtp();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
