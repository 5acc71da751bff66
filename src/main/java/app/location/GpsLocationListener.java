/*
 * Receives Android location fixes and writes the latitude and longitude as strings into the
 * "GWPreferences" shared preferences. While that store's "candidateLocationSet" flag is false, it
 * also sends them to the GraphQL server through a SaveCandidateLocationMutation. The static
 * receiver must hold a VerifiedActivityCallback before any update arrives, because
 * onLocationChanged casts it to reach the activity that supplies strings, preferences and the
 * token interceptor. Each qualifying update builds a fresh Apollo client and enqueues the call,
 * and a CandidateLocationCallback handles the result. The other listener methods do nothing.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloMutationCall;
import com.apollographql.apollo.api.internal.Utils;
import app.graphql.SaveCandidateLocationMutation;
import app.otp.CandidateLocationCallback;
import app.otp.TokenInterceptor;
import app.otp.VerifiedActivityCallback;

import com.sytania.app.R;
import com.sytania.app.UI.MobileNumberVerified;

import okhttp3.OkHttpClient;

/** 
 * Class that receives location updates from Android's GPS service. 
 *
 */

public class GpsLocationListener implements LocationListener {

    // ------------------------------------------------------------------------
    // Static state
    // ------------------------------------------------------------------------
    
    public static LocationReceiver receiver;

    
    // ------------------------------------------------------------------------
    // LocationListener interface 
    // ------------------------------------------------------------------------

    /**
     * Activated on a location change.
     * @param location location object sent by Android GPS service
     */
    @Override
    public void onLocationChanged(Location location) {

        Log.i("GW: ", "lat : "+location.getLatitude() + " longitude: " + location.getLongitude());

        // Concatenating with "" formats the double through Double.toString, so 12.9716 becomes
        // "12.9716"; the server receives strings, not numbers.
        String latitude = "" + location.getLatitude();
        String longitude = "" + location.getLongitude();

        // The cast depends on receiver having been assigned a VerifiedActivityCallback; its
        // activity field drives every step below.
        VerifiedActivityCallback callback = (VerifiedActivityCallback) receiver;
        Log.d(callback.activity.getString(R.string.log_tag), "location received");
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the reads further down already see these two values.
        callback.activity.getApplicationContext().getSharedPreferences("GWPreferences", Context.MODE_PRIVATE).edit().putString("latitude", latitude).apply();
        callback.activity.getApplicationContext().getSharedPreferences("GWPreferences", Context.MODE_PRIVATE).edit().putString("longitude", longitude).apply();

        // Send the stored location to the server unless it was already set for the candidate
        if (!callback.activity.getApplicationContext().getSharedPreferences("GWPreferences", Context.MODE_PRIVATE)
                .getBoolean("candidateLocationSet", false)) {
            MobileNumberVerified activity = callback.activity;

            // A new client and HTTP stack are built on each qualifying update; TokenInterceptor,
            // constructed with the activity, sits on this client's request chain.
            ApolloClient.Builder builder = ApolloClient.builder();
            builder.serverUrl(activity.getString(R.string.graphql_server_url));
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.addInterceptor(new TokenInterceptor(activity));
            OkHttpClient httpClient = httpBuilder.build();
            builder.okHttpClient(httpClient);
            ApolloClient client = builder.build();

            // candidateId falls back to 0 when none has been stored.
            int candidateId = activity.getApplicationContext().getSharedPreferences("GWPreferences", Context.MODE_PRIVATE).getInt("candidateId", 0);
            String storedLatitude = activity.getApplicationContext().getSharedPreferences("GWPreferences", Context.MODE_PRIVATE)
                    .getString("latitude", "");
            String storedLongitude = activity.getApplicationContext().getSharedPreferences("GWPreferences", Context.MODE_PRIVATE)
                    .getString("longitude", "");
            Utils.checkNotNull(storedLatitude, "lat == null");
            Utils.checkNotNull(storedLongitude, "longitude == null");

            ApolloMutationCall call = client.mutate(new SaveCandidateLocationMutation(candidateId, storedLatitude, storedLongitude));
            CandidateLocationCallback locationCallback = new CandidateLocationCallback(activity);
            // enqueue runs the mutation asynchronously; the outcome goes to
            // CandidateLocationCallback, not back into this listener.
            call.enqueue(locationCallback);
        }

    }

    /**
     * Activated on the provider status change.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }
    
    /**
     * Activated on status change of the GPS location provider.
     * @param provider provider name
     */
    @Override
    public void onProviderEnabled(String provider) { }

    /**
     * Activated on status change of the GPS location provider.
     * @param provider provider name
     */
    @Override
    public void onProviderDisabled(String provider) { }

}
