package app.otp;

import android.content.Intent;
import android.util.Log;

import b.f.b.u.p;

import com.sytania.app.R;
import com.sytania.app.UI.GWLoadingScreen;
import com.sytania.app.UI.WebViewActivity;

import app.graphql.ValidateTokenMutation;

/**
 * On a non-null validate-token result, opens the web view and finishes the loading screen; on a
 * null result or an error it only logs, and the screen stays where it is.
 */
public class ValidateTokenCallback extends b.a.a.b_2.a<ValidateTokenMutation.ValidateTokenData> {

    public final GWLoadingScreen screen;

    public ValidateTokenCallback(GWLoadingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(b.a.a.a.r<ValidateTokenMutation.ValidateTokenData> response) {
        if(response.b_4 != null) {
            Log.d(screen.getString(R.string.log_tag), "Candidate login: " + response.b_4);
            // The activity switch is posted instead of being run directly from the callback.
            p.p0(new Runnable() {
                public void run() {
                    Intent verified = new Intent(screen, WebViewActivity.class);
                    screen.startActivity(verified);
                    screen.finish();
                }
            });
        } else {
            Log.e(screen.getString(R.string.log_tag), "Validate Token response null");
        }
    }

    @Override
    public void a(b.a.a.j.b_2 e) {
        Log.e(screen.getString(R.string.log_tag), "Validate Token Error", e);
    }
}
