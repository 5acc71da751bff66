/*
 * Handles the reply to the validate-token mutation for the loading screen. A reply with data is
 * logged, and the app moves on to the web view screen. A reply without data, or a failed call, is
 * only logged and leaves the user on the loading screen.
 */
package app.otp;

import android.content.Intent;
import android.util.Log;

import app.utils.AppUtils;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.sytania.app.R;
import com.sytania.app.UI.GWLoadingScreen;
import com.sytania.app.UI.WebViewActivity;

import app.graphql.ValidateTokenMutation;

public class ValidateTokenCallback extends ApolloCall.Callback<ValidateTokenMutation.ValidateTokenData> {

    public final GWLoadingScreen screen;

    public ValidateTokenCallback(GWLoadingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Response<ValidateTokenMutation.ValidateTokenData> response) {
        if(response.getData() != null) {
            Log.d(screen.getString(R.string.log_tag), "Candidate login: " + response.getData());
            // Starting the web view and finishing the loading screen are handed together to
            // AppUtils.postToUiThread. finish() removes the loading screen, so going back does not
            // return to it.
            AppUtils.postToUiThread(new Runnable() {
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
    public void onFailure(ApolloException e) {
        Log.e(screen.getString(R.string.log_tag), "Validate Token Error", e);
    }
}
