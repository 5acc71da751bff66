/*
 * Screen shown after the number is verified. It displays the number with a success animation, logs
 * analytics events, then gets fine location permission under request code 103, makes sure GPS is
 * on through an alert and a settings result, starts GPS updates and moves to WebViewActivity.
 * Control goes from onCreate to either startLocationUpdates or the permission prompt, whose answer
 * in onRequestPermissionsResult leads to startLocationUpdates or straight to navigateToWebView.
 * GPS-off handling returns through gpsSettingsLauncher's callback, and every path that reaches
 * navigateToWebView opens the web view after 3000 ms when a network is up.
 */
package com.sytania.app.UI;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.location.GpsLocationListener;
import app.otp.GpsOffClickListener;
import app.otp.LocationPermissionGrantedReporter;
import app.otp.LocationPermissionRequestReporter;
import app.otp.LocationSettingsClickListener;
import app.otp.VerifiedActivityCallback;
import app.push.AnalyticsTracker;
import app.utils.AppUtils;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.sytania.app.R;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

public class MobileNumberVerified extends AppCompatActivity  {
    public static final int DEFAULT_VALUE = 0;
    public TextView mobileNumberText ;
    public ImageView congratsIcon;
    /**
     * Set in onCreate before any path that calls requestLocationUpdates on it.
     */
    public LocationManager locationManager = null;
    public LocationListener locationListener = null;
    /**
     * Refreshed from isGpsOn on each startLocationUpdates call.
     */
    public boolean gpsEnabled = false;
    public ActivityResultLauncher<Intent> gpsSettingsLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_number_verified);
        mobileNumberText = findViewById(R.id.mobile_num_display);
        congratsIcon = findViewById(R.id.congratulations_icon);
        // Boxed as Integer so Glide's load(Integer) treats it as a resource id.
        Integer iconResource = R.raw.success;
        Glide.with(this).load(iconResource).into(congratsIcon);


        // Registered in onCreate because registering after the activity has started throws
        // IllegalStateException.
        gpsSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // On return from the settings screen, GPS being on restarts updates; otherwise the
                // flow moves on without location.
                if(isGpsOn())
                {
                    startLocationUpdates();
                }else{
                    Log.d(getString(R.string.log_tag),"GPS Off");
                    navigateToWebView();
                }
            }
        });

        // The event is sent 4000 ms after creation, on the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnalyticsTracker.getInstance().trackEvent("", "", "Mobile_verifition_complete", MobileNumberVerified.this);
            }
        },4000);

        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().logEvent(MobileNumberVerified.this, "Mobile_verifition_complete", eventValue);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        String receivedMsisdn = AppUtils.getMobileNumber(this);
        // The stored number is shown after a fixed "+91 " prefix.
        mobileNumberText.setText("+91 "+receivedMsisdn);
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_DENIED){
            // The report is scheduled for 5000 ms before the permission prompt opens; the user's
            // answer arrives later in onRequestPermissionsResult.
            new Handler().postDelayed(new LocationPermissionRequestReporter(this),5000);
            // 103 must match the code checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 103);

        }
        else{
            Log.d(getString(R.string.log_tag),"location permission granted");
            new Handler().postDelayed(new LocationPermissionGrantedReporter(this),5000);
            startLocationUpdates();
        }

    }

    public final Boolean isGpsOn(){
        // Reads only the GPS provider's setting, not network location.
        if(Settings.Secure.isLocationProviderEnabled(getBaseContext().getContentResolver(), LocationManager.GPS_PROVIDER)){
            Log.d(getString(R.string.log_tag),"GPS On");
            // Each true result replaces the static receiver with a new VerifiedActivityCallback on
            // this activity, before startLocationUpdates creates a GpsLocationListener.
            GpsLocationListener.receiver = new VerifiedActivityCallback(this);
            return true;
        }

        else
            return false;
    }

    public void startLocationUpdates(){
        gpsEnabled = isGpsOn();
        if(gpsEnabled) {
            // A new listener is made on each call with GPS on.
            locationListener = new GpsLocationListener();
            /*Check permission for ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION*/
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED) {
                // Asks for updates at most every 5000 ms and after at least 10 m of movement. If
                // neither fine nor coarse permission is granted, this block is skipped and no
                // navigation happens here.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                5000,
                10, locationListener);

                // Navigation starts right after registering, without waiting for a first fix.
                navigateToWebView();
            }
        }else{
            // Non-cancelable, so the user must pick one of the two buttons, each handled by a
            // listener given this activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String message = getString(R.string.alert_msg_GPS);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setTitle("");
            LocationSettingsClickListener settingsListener = new LocationSettingsClickListener(this);
            builder.setPositiveButton("OK", settingsListener);
            GpsOffClickListener gpsOffListener = new GpsOffClickListener(this);
            builder.setNegativeButton("No,Thanks", gpsOffListener);
            AlertDialog alert = builder.create();
            alert.show();

        }
    }
    public void navigateToWebView(){
        // Without a network only a message is shown and the screen stays.
        if(!AppUtils.isNetworkAvailable(this)){
            AppUtils.showMessage(this,getString(R.string.no_internet));
        }else{
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent webViewStart = new Intent(MobileNumberVerified.this, WebViewActivity.class);
                // CLEAR_TOP drops any activities above an existing WebViewActivity in the task
                // before it is brought forward.
                webViewStart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(webViewStart);
                finish();
            }
        },3000);
        }
    }
    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request made in onCreate is handled.
        if (requestCode == 103) {
            // An empty grantResults means the request was interrupted; it is treated like a
            // denial, and only index 0 is read because one permission was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d(getString(R.string.log_tag),"location permission granted");
                // Both answer events are sent 6000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsTracker.getInstance().trackEvent("Location Permission", "Granted","Location_permission_ans", MobileNumberVerified.this);
                    }
                },6000);
                startLocationUpdates();
            } else {
                Log.d(getString(R.string.log_tag),"location permission denied");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsTracker.getInstance().trackEvent("Location Permission", "Denied","Location_permission_ans", MobileNumberVerified.this);
                    }
                },6000);
                // On denial the flow goes on to the web view without location updates.
                navigateToWebView();
            }
        }
    }
}
