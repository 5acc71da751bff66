/*
 * Handles the result of the resend-OTP mutation for the OTP screen. When the response carries
 * data, a value cut from the data's text form is shown to the user through AppUtils.showMessage.
 * When there is no data, or the call fails, the outcome is only logged.
 */
package app.otp;

import android.util.Log;

import com.sytania.app.R;
import com.sytania.app.UI.OTPVerification;

import app.graphql.ResendOtpMutation;
import app.utils.AppUtils;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

public class ResendOtpCallback extends ApolloCall.Callback<ResendOtpMutation.ResendOtpData> {
    public final OTPVerification activity;

    public ResendOtpCallback(final OTPVerification activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final ApolloException e) {
        Log.d(activity.getString(R.string.log_tag), "Resend OTP error: " + e);
    }

    @Override
    public void onResponse(final Response<ResendOtpMutation.ResendOtpData> response) {
        Log.d(activity.getString(R.string.log_tag), "Resend OTP response: " + response.getData());

        // Missing data is the only case treated as a refusal; GraphQL errors are not checked
        // separately.
        if (response.getData() != null) {
            // The text comes from the data object's toString, so the cut depends on that format;
            // with no '=', indexOf gives -1 and the cut starts at index 0.
            String data = response.getData().toString();
            // Value between the first '=' and the first '}' of the response text
            String otp = data.substring(data.indexOf("=") + 1, data.indexOf("}"));

            AppUtils.showMessage(activity, otp);
        }else
            Log.d(activity.getString(R.string.log_tag), "Too many attempts on OTP");
    }
}
