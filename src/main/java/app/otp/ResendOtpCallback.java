package app.otp;

import android.util.Log;

import com.sytania.app.R;
import com.sytania.app.UI.OTPVerification;

import app.graphql.ResendOtpMutation;
import app.util.AppUtils;
import b.a.a.a.r;
import b.a.a.b_2.a;
import b.a.a.j.b_2;

public class ResendOtpCallback extends a<ResendOtpMutation.ResendOtpData> {
    public final OTPVerification activity;

    public ResendOtpCallback(final OTPVerification activity) {
        this.activity = activity;
    }

    @Override
    public void a(final b_2 e) {
        Log.d(activity.getString(R.string.log_tag), "Resend OTP error: " + e);
    }

    @Override
    public void b(final r<ResendOtpMutation.ResendOtpData> response) {
        Log.d(activity.getString(R.string.log_tag), "Resend OTP response: " + response.b_4);

        // A null data field is taken to mean the server refused another resend.
        if (response.b_4 != null) {
            String data = response.b_4.toString();
            // Value between the first '=' and the first '}' of the response text
            String otp = data.substring(data.indexOf("=") + 1, data.indexOf("}"));

            // Shows whatever text sits between those two characters, with no check that it is an
            // OTP.
            AppUtils.showMessage(activity, otp);
        }else
            Log.d(activity.getString(R.string.log_tag), "Too many attempts on OTP");
    }
}
