package app.otp;

import android.util.Log;

import b.f.b.u.p;

import com.sytania.app.R;
import com.sytania.app.UI.MobileVerification;

import app.graphql.SendOtpViaSmsMutation;

/**
 * Takes the OTP from the text form of the response data and passes it on. A null result is logged
 * as too many attempts.
 */
public class SendOtpCallback extends b.a.a.b_2.a<SendOtpViaSmsMutation.SendOtpViaSmsData> {
    public final MobileVerification verification;

    public SendOtpCallback(MobileVerification verification) {
        this.verification = verification;
    }

    public void b(b.a.a.a.r<SendOtpViaSmsMutation.SendOtpViaSmsData> response) {
        Log.d(verification.getString(R.string.log_tag), "Send OTP Reply: " + (response.b_4 != null ? "received" : "null"));
        if(response.b_4 != null) {
            String responseString  = response.b_4.toString();
            // Takes the text between the first "=" and the first "}". For example,
            // "Data{otp=1234}" gives "1234". If either character is missing, substring throws.
            String otpValue = responseString.substring(responseString.indexOf("=") + 1, responseString.indexOf("}"));
            p.v0(verification, otpValue);
        }
        else
            Log.d(verification.getString(R.string.log_tag), "Too many attempts on OTP");
    }

    public void a(b.a.a.j.b_2 e) {
        Log.e(verification.getString(R.string.log_tag), "Error in send OTP: ", e);
    }
}
