package app.otp;

import android.content.Intent;
import android.util.Log;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import com.sytania.app.R;
import com.sytania.app.UI.MobileNumberVerified;
import com.sytania.app.UI.MobileVerification;

import app.graphql.CandidateLoginMutation;
import app.utils.AppUtils;

/**
 * On success, hands the login payload to AppUtils.saveLoginData, then closes the progress dialog and opens the
 * verified screen. On failure it closes the dialog and shows a message.
 */
public class CandidateLoginCallback extends ApolloCall.Callback<CandidateLoginMutation.Data> {
    public final MobileVerification activity;

    public CandidateLoginCallback(MobileVerification context) {
        this.activity = context;
    }

    @Override
    public void onResponse(Response<CandidateLoginMutation.Data> response) {
        // Any error list counts as failure: the progress dialog closes and the first message is
        // logged and shown.
        if(response.getErrors() != null) {
            String message = response.getErrors().get(0).getMessage();
            Log.d(activity.getString(R.string.log_tag), "Candidate Login error: " + message);
            AppUtils.postToUiThread(new Runnable() {
                public void run() {
                    activity.progressDialog.dismiss();
                }
            });
            AppUtils.showMessage(activity, message);
        }
        else {
            Log.d(activity.getString(R.string.log_tag), "Processing data received by Candidate Login");
            // The success path assumes the data and its field are non-null.
            AppUtils.saveLoginData(response.getData().candidateLoginWithOtp, activity);
            Log.d(activity.getString(R.string.log_tag), "Candidate Login msg receive and parsed");
            AppUtils.postToUiThread(new Runnable() {
                public void run() {
                    activity.progressDialog.dismiss();
                    Intent verifiedIntent = new Intent(activity, MobileNumberVerified.class);
                    activity.startActivity(verifiedIntent);
                }
            });
        }
    }

    @Override
    public void onFailure(ApolloException e) {
        Log.e(activity.getString(R.string.log_tag), "Candidate Login failed");
        // Dialog dismissal is posted, while AppUtils.showMessage is called directly after it.
        AppUtils.postToUiThread(new Runnable() {
            public void run() {
                activity.progressDialog.dismiss();
            }
        });

        AppUtils.showMessage(activity, "Login to JobBridge failed.");
    }


}
