/*
 * Handles the reply to the mutation that saves the candidate's location, on behalf of the
 * verified-number screen. A reply with data stores candidateLocationSet = true in the private
 * GWPreferences store. A reply without data, or a failed call, is only written to the error log
 * and leaves that flag as it was.
 */
package app.otp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.sytania.app.R;
import com.sytania.app.UI.MobileNumberVerified;

import app.graphql.SaveCandidateLocationMutation;

public class CandidateLocationCallback extends ApolloCall.Callback<SaveCandidateLocationMutation.SaveCandidateLocationData> {

    public final MobileNumberVerified activity;

    public CandidateLocationCallback(MobileNumberVerified activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<SaveCandidateLocationMutation.SaveCandidateLocationData> response) {
        if(response.getData() != null) {
            Context context = activity.getApplicationContext();
            SharedPreferences sharedPref = context.getSharedPreferences(
                    "GWPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("candidateLocationSet", true);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, returning no result to check.
            editor.apply();

            Log.d(activity.getString(R.string.log_tag), "candidate location set");
        } else {
            Log.e(activity.getString(R.string.log_tag), "candidate location set response received null");
        }
    }

    @Override
    public void onFailure(ApolloException e) {
        Log.e(activity.getString(R.string.log_tag), "Failed to set candidate location");
    }
}
