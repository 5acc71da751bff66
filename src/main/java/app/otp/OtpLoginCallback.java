/*
 * Handles the result of the candidate login mutation sent from the OTP verification screen and
 * turns it into changes on that screen. If the call itself fails, the failure is logged and a
 * message is shown. A response carrying GraphQL errors gives all four OTP boxes a red border and
 * shows the wrong-OTP text. An error-free response gives them green borders, starts the activity's
 * LoginDataTask with the response, then unlocks the continue button and clicks it. Every view
 * change is posted to the UI thread, since Apollo delivers these callbacks on its own threads.
 */
package app.otp;

import android.util.Log;
import android.view.View;

import com.sytania.app.R;
import com.sytania.app.UI.OTPVerification;

import app.graphql.CandidateLoginMutation;
import app.utils.AppUtils;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

public class OtpLoginCallback extends ApolloCall.Callback<CandidateLoginMutation.Data> {
    /**
     * The screen whose views and inner LoginDataTask this callback updates; it is held for as long
     * as the callback lives.
     */
    public final OTPVerification activity;

    public OtpLoginCallback(final OTPVerification activity) {
        this.activity = activity;
    }
    /**
     * Apollo calls this only for network or parsing failures; GraphQL errors inside a received
     * response arrive in onResponse instead.
     */
    @Override
    public void onFailure(final ApolloException e) {
        Log.d(activity.getString(R.string.log_tag), "Candidate Login Error: " + e);
        AppUtils.showMessage(activity, "Login to JobBridge failed.");
    }

    @Override
    public void onResponse(final Response<CandidateLoginMutation.Data> response) {

        Log.d(activity.getString(R.string.log_tag), "candidate Login response: " + response.getData());

        // Any non-null error list counts as a failed login, whatever its message; the wrong-OTP
        // check below only adds a log line and does not change the outcome.
        if (response.getErrors() != null) {
            if(response.getErrors().get(0).getMessage().contains("OTP entered is wrong."))
                Log.d(activity.getString(R.string.log_tag), "Wrong OTP msg received");

            AppUtils.postToUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.otpLayout1.setBackgroundResource(R.drawable.rounded_corner_red_border);
                    activity.otpLayout2.setBackgroundResource(R.drawable.rounded_corner_red_border);
                    activity.otpLayout3.setBackgroundResource(R.drawable.rounded_corner_red_border);
                    activity.otpLayout4.setBackgroundResource(R.drawable.rounded_corner_red_border);
                    activity.errorMsg.setText(activity.getResources().getString(R.string.error_otp));
                }
            });

        }else {
            Log.d(activity.getString(R.string.log_tag), "OTP matches.");
            AppUtils.postToUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.otpLayout1.setBackgroundResource(R.drawable.rounded_corner_green_border);
                    activity.otpLayout2.setBackgroundResource(R.drawable.rounded_corner_green_border);
                    activity.otpLayout3.setBackgroundResource(R.drawable.rounded_corner_green_border);
                    activity.otpLayout4.setBackgroundResource(R.drawable.rounded_corner_green_border);
                }
            });

            // The whole response goes to the activity's LoginDataTask before the continue button
            // is unlocked, so that work is already started when the posted click below runs.
            activity.new LoginDataTask().execute(response);
            AppUtils.postToUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.continueMask.setVisibility(View.GONE);
                    activity.continueButton.setEnabled(true);
                    activity.errorMsg.setText("");
                    // callOnClick runs the continue button's click listener as if the user had
                    // tapped it, so a correct OTP moves the user on without another tap.
                    activity.continueButton.callOnClick();
                }
            });
        }
    }
}
