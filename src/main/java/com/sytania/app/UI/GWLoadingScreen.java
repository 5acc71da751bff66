/*
 * Launch screen that forces the light theme, asks Firebase for the messaging token in the
 * background, and then chooses where to go from the "token" value saved in the "GWPreferences"
 * preferences. With no saved token it opens LandingActivity after 2000 ms; with one and a network
 * connection it sends a ValidateTokenMutation through Apollo, whose result is handled by
 * ValidateTokenCallback. Without a network it only shows a message and stays on this screen.
 */
package com.sytania.app.UI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import app.graphql.ValidateTokenMutation;
import app.otp.CookieInterceptor;
import app.otp.ValidateTokenCallback;
import app.push.FcmTokenListener;

import app.utils.AppUtils;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloMutationCall;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sytania.app.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import okhttp3.OkHttpClient;

import java.lang.ref.WeakReference;

public class GWLoadingScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // switch every live delegate to the non-night theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gw_loading_screen);
        //get FCM token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(this));
        SharedPreferences sharedPreferences = getSharedPreferences("GWPreferences",MODE_PRIVATE);
        // A missing key and an empty saved string both default to "", so both take the landing
        // path.
        if (sharedPreferences.getString("token","").isEmpty()){
        // The no-argument Handler posts to the current thread's looper, here the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent grdWorkStart = new Intent(GWLoadingScreen.this, LandingActivity.class);
                startActivity(grdWorkStart);
                // finish removes the splash so back from LandingActivity does not return here.
                finish();
            }
        },2000);
        }else{
            if(!AppUtils.isNetworkAvailable(this)){
                AppUtils.showMessage(this,getString(R.string.no_internet));
            }else {
                ApolloClient.Builder clientBuilder = ApolloClient.builder();
                clientBuilder.serverUrl(getString(R.string.graphql_server_url));
                OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
                // Every request made by this client passes through CookieInterceptor.
                httpBuilder.addInterceptor(new CookieInterceptor(this));
                OkHttpClient httpClient = httpBuilder.build();
                clientBuilder.okHttpClient(httpClient);
                ApolloClient client = clientBuilder.build();
                ApolloMutationCall<ValidateTokenMutation.ValidateTokenData> call = client.mutate(new ValidateTokenMutation());
                // enqueue returns at once; what happens next depends on ValidateTokenCallback.
                call.enqueue(new ValidateTokenCallback(this));
            }
        }


    }

}
