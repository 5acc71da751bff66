package app.otp;

import android.content.Intent;
import android.util.Log;

import b.f.b.u.p;

import com.sytania.app.R;
import com.sytania.app.UI.MobileNumberVerified;
import com.sytania.app.UI.MobileVerification;

import app.graphql.CandidateLoginMutation;

/**
 * On success, hands the login payload to p.m, then closes the progress dialog and opens the
 * verified screen. On failure it closes the dialog and shows a message.
 */
public class CandidateLoginCallback extends b.a.a.b_2.a<CandidateLoginMutation.Data> {
    public final MobileVerification activity;

    public CandidateLoginCallback(MobileVerification context) {
        this.activity = context;
    }

    @Override
    public void b(b.a.a.a.r<CandidateLoginMutation.Data> response) {
        // Any error list counts as failure and only the first message is logged; the progress
        // dialog stays open on this path.
        if(response.c != null) {
            String message = response.c.get(0).a_4;
            Log.d(activity.getString(R.string.log_tag), "Candidate Login error: " + message);
        }
        else {
            Log.d(activity.getString(R.string.log_tag), "Processing data received by Candidate Login");
            // The success path assumes the data and its field are non-null.
            p.m(response.b_4.b_4, activity);
            Log.d(activity.getString(R.string.log_tag), "Candidate Login msg receive and parsed");
            p.p0(new Runnable() {
                public void run() {
                    activity.progressDialog.dismiss();
                    Intent verifiedIntent = new Intent(activity, MobileNumberVerified.class);
                    activity.startActivity(verifiedIntent);
                }
            });
        }
    }

    @Override
    public void a(b.a.a.j.b_2 e) {
        Log.e(activity.getString(R.string.log_tag), "Candidate Login failed");
        // Dialog dismissal is posted, while p.A is called directly after it.
        p.p0(new Runnable() {
            public void run() {
                activity.progressDialog.dismiss();
            }
        });

        p.A(activity, "Login to JobBridge failed.");
    }


}
