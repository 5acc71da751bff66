/*
 * Handles the reply to the send-OTP-by-SMS mutation for the mobile verification screen. When the
 * reply has data, a value is cut out of the data's toString text and stored with AppUtils.saveOtp.
 * A reply with no data, or a failed call, is only logged.
 */
package app.otp;

import android.util.Log;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import com.sytania.app.R;
import com.sytania.app.UI.MobileVerification;

import app.graphql.SendOtpViaSmsMutation;
import app.utils.AppUtils;

public class SendOtpCallback extends ApolloCall.Callback<SendOtpViaSmsMutation.SendOtpViaSmsData> {
    public final MobileVerification verification;

    public SendOtpCallback(MobileVerification verification) {
        this.verification = verification;
    }

    public void onResponse(Response<SendOtpViaSmsMutation.SendOtpViaSmsData> response) {
        Log.d(verification.getString(R.string.log_tag), "Send OTP Reply: " + (response.getData() != null ? "received" : "null"));
        if(response.getData() != null) {
            String responseString  = response.getData().toString();
            // The value is the text between the first "=" and the first "}", so a string shaped
            // like X{y=4821} yields 4821. Without a "}", the end index is -1 and substring throws.
            String otpValue = responseString.substring(responseString.indexOf("=") + 1, responseString.indexOf("}"));
            AppUtils.saveOtp(verification, otpValue);
        }
        else
            Log.d(verification.getString(R.string.log_tag), "Too many attempts on OTP");
    }

    public void onFailure(ApolloException e) {
        Log.e(verification.getString(R.string.log_tag), "Error in send OTP: ", e);
    }
}
