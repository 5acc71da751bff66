package app.otp;

import android.util.Log;
import android.view.View;

import com.sytania.app.R;
import com.sytania.app.UI.OTPVerification;

import app.graphql.CandidateLoginMutation;
import app.util.AppUtils;
import b.a.a.a.r;
import b.a.a.b_2.a;
import b.a.a.j.b_2;

/**
 * Callback for the candidate login mutation on the OTP screen; it updates the four OTP boxes and
 * error text of the activity it was built with.
 */
public class CandidateLoginCallback2 extends a<CandidateLoginMutation.Data> {
    public final OTPVerification activity;

    public CandidateLoginCallback2(final OTPVerification activity) {
        this.activity = activity;
    }
    @Override
    public void a(final b_2 e) {
        Log.d(activity.getString(R.string.log_tag), "Candidate Login Error: " + e);
    }

    @Override
    public void b(final r<CandidateLoginMutation.Data> response) {

        Log.d(activity.getString(R.string.log_tag), "candidate Login response: " + response.b_4);

        // A non-null error list means the OTP was rejected; only the first entry is read, so an
        // empty list here would throw.
        if (response.c != null) {
            if(response.c.get(0).a_4.contains("OTP entered is wrong."))
                Log.d(activity.getString(R.string.log_tag), "Wrong OTP msg received");

            // View changes are posted to the UI thread because this callback may run elsewhere;
            // the boxes turn red whatever the error text says.
            AppUtils.runOnUiThread(new Runnable() {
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
            AppUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.otpLayout1.setBackgroundResource(R.drawable.rounded_corner_green_border);
                    activity.otpLayout2.setBackgroundResource(R.drawable.rounded_corner_green_border);
                    activity.otpLayout3.setBackgroundResource(R.drawable.rounded_corner_green_border);
                    activity.otpLayout4.setBackgroundResource(R.drawable.rounded_corner_green_border);
                }
            });

            // The response is handed to the activity's task before the continue button is
            // re-enabled and clicked.
            activity.new LoginResultTask().execute(response);
            AppUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.continueMask.setVisibility(View.GONE);
                    activity.continueButton.setEnabled(true);
                    activity.errorMsg.setText("");
                    // Triggers the continue action directly, so a correct OTP moves on without the
                    // user tapping the button.
                    activity.continueButton.callOnClick();
                }
            });
        }
    }
}
