package app.otp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sytania.app.R;
import com.sytania.app.UI.MobileNumberVerified;

import app.graphql.SaveCandidateLocationMutation;

/**
 * Once the server accepts the location, sets "candidateLocationSet" so it is not sent again. A
 * null result or an error leaves the flag unset.
 */
public class CandidateLocationCallback extends b.a.a.b_2.a<SaveCandidateLocationMutation.SaveCandidateLocationData> {

    public final MobileNumberVerified activity;

    public CandidateLocationCallback(MobileNumberVerified activity) {
        this.activity = activity;
    }

    public void b(b.a.a.a.r<SaveCandidateLocationMutation.SaveCandidateLocationData> response) {
        if(response.b_4 != null) {
            Context context = activity.getApplicationContext();
            SharedPreferences sharedPref = context.getSharedPreferences(
                    "GWPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("candidateLocationSet", true);
            // The flag is written with apply, so it is saved in the background.
            editor.apply();

            Log.d(activity.getString(R.string.log_tag), "candidate location set");
        } else {
            Log.e(activity.getString(R.string.log_tag), "candidate location set response received null");
        }
    }

    public void a(b.a.a.j.b_2 e) {
        Log.e(activity.getString(R.string.log_tag), "Failed to set candidate location");
    }
}
