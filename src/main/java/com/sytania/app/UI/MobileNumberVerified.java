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

import androidx.appcompat.app.AlertController;

import app.location.GpsLocationListener;
import app.otp.GpsOffClickListener;
import app.otp.LocationPermissionGrantedReporter;
import app.otp.LocationPermissionRequestReporter;
import app.otp.LocationSettingsClickListener;
import app.otp.VerifiedActivityCallback;
import app.push.AnalyticsTracker;

import b.d.a.f_2;
import b.d.a.o.e_2;
import b.f.b.u.p;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.sytania.app.R;

import d.b.a.g_2;
import d.b.a.j;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

public class MobileNumberVerified extends j  {
    public static final int DEFAULT_VALUE = 0;
    public TextView mobileNumberText ;
    public ImageView congratsIcon;
    public LocationManager locationManager = null;
    public LocationListener locationListener = null;
    public boolean gpsEnabled = false;
    public d.a.e.c_2<Intent> gpsSettingsLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_number_verified);
        mobileNumberText = findViewById(R.id.mobile_num_display);
        congratsIcon = findViewById(R.id.congratulations_icon);
        b.d.a.g_2 requestManager = Glide.b(this).q.d(this);
        Integer iconResource = R.raw.success;
        f_2 requestBuilder = requestManager.l(Drawable.class);
        // The raw success resource is the image to load.
        requestBuilder.O = iconResource;
        // Sets a flag consumed by the image request.
        com.sytania.app.R = true;
        // sign the request with the app version and night mode so the cached icon follows them
        Context context = requestBuilder.J;
        int versionKey = b.d.a.p.a.b_4;
        ConcurrentMap<String, b.d.a.k.m> signatures = b.d.a.p.b_2.a;
        String packageName = context.getPackageName();
        b.d.a.k.m versionSignature = b.d.a.p.b_2.a.get(packageName);
        if (versionSignature == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature",
                        b.b.a.a.a.g("Cannot resolve info for").append(context.getPackageName()).toString(), e);
                packageInfo = null;
            }
            // Without package info a random id is used, so the cached icon is not reused across
            // runs.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            b.d.a.p.d_2 newSignature = new b.d.a.p.d_2(version);
            // putIfAbsent keeps one signature per package even if two threads race; the winner's
            // value is used.
            versionSignature = b.d.a.p.b_2.a.putIfAbsent(packageName, newSignature);
            if (versionSignature == null) {
                versionSignature = newSignature;
            }
        }
        // Only the night-mode bits of uiMode are kept, so a theme change forces a fresh icon.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        b.d.a.p.a signature = new b.d.a.p.a(nightMode, versionSignature);
        requestBuilder.b((e_2) new e_2().n(signature)).x(congratsIcon);


        gpsSettingsLauncher = registerForActivityResult(new d.a.e.f.c_2(), new d.a.e.b_2() {
            @Override
            public void a(Object result) {
                int defaultValue = MobileNumberVerified.DEFAULT_VALUE;
                if(isGpsOn())
                {
                    startLocationUpdates();
                }else{
                    Log.d(getString(R.string.log_tag),"GPS Off");
                    navigateToWebView();
                }
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnalyticsTracker.getInstance().trackEvent("", "", "Mobile_verifition_complete", MobileNumberVerified.this);
            }
        },4000);

        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().logEvent(MobileNumberVerified.this, "Mobile_verifition_complete", eventValue);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        String receivedMsisdn = p.P(this);
        mobileNumberText.setText("+91 "+receivedMsisdn);
        // Asks for fine location with request code 103, which onRequestPermissionsResult matches;
        // analytics report after 5000 ms.
        if(d.h.b.a.a(this,Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_DENIED){
            new Handler().postDelayed(new LocationPermissionRequestReporter(this),5000);
            d.h.a.a.d(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 103);

        }
        else{
            Log.d(getString(R.string.log_tag),"location permission granted");
            new Handler().postDelayed(new LocationPermissionGrantedReporter(this),5000);
            startLocationUpdates();
        }

    }

    /**
     * When GPS is on, location results are set to go back to this screen.
     */
    public final Boolean isGpsOn(){
        if(Settings.Secure.isLocationProviderEnabled(getBaseContext().getContentResolver(), LocationManager.GPS_PROVIDER)){
            Log.d(getString(R.string.log_tag),"GPS On");
            GpsLocationListener.receiver = new VerifiedActivityCallback(this);
            return true;
        }

        else
            return false;
    }

    public void startLocationUpdates(){
        gpsEnabled = isGpsOn();
        if(gpsEnabled) {
            locationListener = new GpsLocationListener();
            /*Check permission for ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION*/
            if(d.h.b.a.a(this, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED ||
                    d.h.b.a.a(this, Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED) {
                // Updates every 5000 ms or 10 m, and the web view opens straight away without
                // waiting for a fix.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                5000,
                10, locationListener);

                navigateToWebView();
            }
        }else{
            g_2.a builder = new g_2.a(this);
            String message = getString(R.string.alert_msg_GPS);
            AlertController.b_2 params = builder.a;
            params.f = message;
            params.k = false;
            params.d = "";
            LocationSettingsClickListener settingsListener = new LocationSettingsClickListener(this);
            params.g = "OK";
            params.h = settingsListener;
            GpsOffClickListener gpsOffListener = new GpsOffClickListener(this);
            params.i = "No,Thanks";
            params.j = gpsOffListener;
            g_2 alert = builder.a();
            alert.show();

        }
    }
    public void navigateToWebView(){
        // With no connection only a message is shown and the screen stays open.
        if(!p.b0(this)){
            p.A(this,getString(R.string.no_internet));
        }else{
        // Opens the web view after 3000 ms, clearing activities above it, then closes this screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent webViewStart = new Intent(MobileNumberVerified.this, WebViewActivity.class);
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
        if (requestCode == 103) {
            // An empty result array counts as denied; either way the flow ends at the web view.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d(getString(R.string.log_tag),"location permission granted");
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
                navigateToWebView();
            }
        }
    }
}
