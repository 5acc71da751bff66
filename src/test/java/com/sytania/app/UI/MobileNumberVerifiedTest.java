/*
 * Tests the screen shown after a mobile number is verified. The local back end is started once per
 * class, and GPS is reported as enabled unless a test turns it off. Each test seeds GWPreferences
 * with just the mobile number and opens the activity with or without fine location permission. It
 * then checks the permission request, whether a GpsLocationListener is registered for GPS, the
 * GPS-off dialog, the delayed move to WebViewActivity, and how a location fix is stored on the
 * device and sent once to the back end. logIn and post call the GraphQL endpoint directly to set
 * up a logged-in candidate. LocationServiceSecure answers provider-enabled queries from the shadow
 * LocationManager.
 */
package com.sytania.app.UI;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.graphql.CandidateLoginMutation;
import app.graphql.SendOtpViaSmsMutation;
import app.location.GpsLocationListener;
import app.utils.AppUtils;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.appsflyer.AppsFlyerLib;
import com.moe.pushlibrary.MoEHelper;
import com.sytania.app.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import okio.Okio;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MobileNumberVerifiedTest.LocationServiceSecure.class)
public class MobileNumberVerifiedTest {
    static final String MOBILE = "9000012345";
    Application app;
    ShadowLocationManager gps;

    @BeforeClass
    public static void backEnd() {
        BackendServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // clear() first removes any token, flag or coordinates left in the store, so each test
        // starts with only the number the screen displays.
        prefs().edit().clear().putString("mobileNumber", MOBILE).commit();
        gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // GPS starts on; tests that need it off call gpsOn(false) before opening the screen.
        gpsOn(true);
    }

    void gpsOn(boolean on) {
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * On SDK 35 Settings.Secure.isLocationProviderEnabled asks the location service over binder, which Robolectric
     * does not serve: answer it from the (shadow) LocationManager, as the service would.
     */
    @Implements(value = Settings.Secure.class, isInAndroidSdk = false)
    public static class LocationServiceSecure extends ShadowSettings.ShadowSecure {
        /**
         * Looks the LocationManager up on every call instead of using the resolver, so the answer
         * always follows the last gpsOn call.
         */
        @Implementation
        protected static boolean isLocationProviderEnabled(ContentResolver resolver, String provider) {
            return ((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                    .isProviderEnabled(provider);
        }
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("GWPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Permission is granted before the activity is built because the screen asks for it during
     * setup; open(false) leaves it missing, so the screen requests it.
     */
    MobileNumberVerified open(boolean granted) {
        if (granted) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        MobileNumberVerified screen = Robolectric.buildActivity(MobileNumberVerified.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Advances the main looper clock, which runs any delayed posts that fall due within that time.
     */
    void after(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The screen that follows, once the given seconds have passed. */
    String nextScreen(MobileNumberVerified screen, int seconds) {
        after(seconds);
        Intent next;
        // Skips started intents that name no component and returns null when none named a class.
        do {
            next = shadowOf(screen).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * True only when one of the GPS provider's listeners is a GpsLocationListener; other listener
     * types are ignored.
     */
    boolean listening() {
        return gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).stream()
                .anyMatch(l -> l instanceof GpsLocationListener);
    }

    /** Signs in through the back end the way the OTP screen does, and keeps the login as the app does. */
    int logIn() throws Exception {
        // The SMS mutation returns a unique id, which the login mutation must send back together
        // with the OTP the back end recorded for this number.
        String uniqueId = ((SendOtpViaSmsMutation.SendOtpViaSmsData) post(new SendOtpViaSmsMutation(MOBILE))).sendOtpViaSms;
        CandidateLoginMutation.Data data = (CandidateLoginMutation.Data) post(new CandidateLoginMutation(MOBILE,
                BackendServer.lastOtp(MOBILE), uniqueId, Input.fromNullable(true), Input.absent(),
                Input.fromNullable(false), Input.absent(), Input.absent()));
        // The login is stored with the app's own helper, so the screen opened next finds it as it
        // would after a real sign-in.
        AppUtils.saveLoginData(data.candidateLoginWithOtp, app);
        return data.candidateLoginWithOtp.id;
    }

    /**
     * Posts the operation's request body as JSON to the local endpoint on port 8765, then parses
     * the reply with the same operation and returns its data; an HTTP error status makes
     * getInputStream throw.
     */
    static Object post(Operation operation) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/graphql").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(operation.composeRequestBody().toByteArray());
        }
        return operation.parse(Okio.buffer(Okio.source(c.getInputStream()))).getData();
    }

    @Test
    public void showsTheVerifiedNumberAndMovesOnToTheWebView() {
        MobileNumberVerified screen = open(true);

        // The number is shown with the +91 prefix and a space, for example "+91 9000012345".
        assertEquals("+91 " + MOBILE, ((TextView) screen.findViewById(R.id.mobile_num_display)).getText().toString());
        // Glide keeps its request on the view under its custom target tag; the check depends on
        // the request's string form containing model= followed by the raw resource id.
        Object request = screen.congratsIcon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(request), String.valueOf(request).contains("model=" + R.raw.success));
        assertTrue(AppsFlyerLib.getInstance().getEvents().stream().anyMatch(e -> e.name.equals("Mobile_verifition_complete")));
        // Back is ignored here, so the activity stays open and keeps listening.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertTrue(listening());
        // The WebView screen must start within three seconds; the MoEngage event is checked only
        // after one more second of looper time.
        assertEquals(WebViewActivity.class.getName(), nextScreen(screen, 3));
        after(1);
        assertTrue(MoEHelper.getInstance(app).getEvents().stream().anyMatch(e -> e.name.equals("Mobile_verifition_complete")));
    }

    @Test
    public void askedForLocationWhenNotGranted() {
        MobileNumberVerified screen = open(false);

        // 103 is the request code the result tests below pass back to onRequestPermissionsResult.
        assertEquals(103, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertFalse(listening());
    }

    @Test
    public void grantingStartsLocationUpdates() {
        MobileNumberVerified screen = open(false);
        // The shadow grant is set before the result arrives, just as the system already holds the
        // permission when onRequestPermissionsResult is called.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        screen.onRequestPermissionsResult(103, new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(listening());
    }

    @Test
    public void denyingOpensTheWebViewAfterThreeSeconds() {
        MobileNumberVerified screen = open(false);
        screen.onRequestPermissionsResult(103, new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});

        assertFalse(listening());
        // The looper clock adds up across calls: nothing has started after 2 seconds, and one more
        // second, 3 in total, brings the WebView screen.
        assertNull(nextScreen(screen, 2));
        assertEquals(WebViewActivity.class.getName(), nextScreen(screen, 1));
    }

    @Test
    public void aFixIsStoredAndSentOnceToTheBackEnd() throws Exception {
        int candidateId = logIn();
        MobileNumberVerified screen = open(true);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The coordinates 28.61 and 77.2 are expected back as the strings "28.61" and "77.2" in
        // preferences, and as "28.61,77.2" on the back end.
        fix.setLatitude(28.61);
        fix.setLongitude(77.2);
        fix.setTime(System.currentTimeMillis());
        gps.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("28.61", prefs().getString("latitude", null));
        assertEquals("77.2", prefs().getString("longitude", null));
        // The upload finishes off the main thread, so the test polls for up to 30 seconds, idling
        // the looper each time so main-thread callbacks can run.
        long deadline = System.currentTimeMillis() + 30000;
        while (!prefs().getBoolean("candidateLocationSet", false) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(prefs().getBoolean("candidateLocationSet", false));
        assertEquals("28.61,77.2", BackendServer.locationOf(candidateId));

        // once set, later fixes are kept on the device only
        fix.setLatitude(12.97);
        // A new, unregistered listener is used, so skipping the upload must come from the stored
        // candidateLocationSet flag, not from listener state.
        new GpsLocationListener().onLocationChanged(fix);
        // The fixed wait gives any upload that did start time to reach the back end before the
        // stored location is compared.
        Thread.sleep(500);
        assertEquals("12.97", prefs().getString("latitude", null));
        assertEquals("28.61,77.2", BackendServer.locationOf(candidateId));
    }

    @Test
    public void aFixWithoutAValidTokenLeavesTheFlagUnset() throws Exception {
        // A token the back end cannot accept, with candidate id 1, lets the fix be saved locally
        // while the upload fails, so the flag must stay false.
        prefs().edit().putString("token", "not-a-token").putInt("candidateId", 1).commit();
        MobileNumberVerified screen = open(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(1.5);
        fix.setLongitude(2.5);
        new GpsLocationListener().onLocationChanged(fix);
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1.5", prefs().getString("latitude", null));
        assertFalse(prefs().getBoolean("candidateLocationSet", false));
    }

    /**
     * Holds the activity opened by gpsOffDialog for the two dialog tests.
     */
    MobileNumberVerified screen;

    /**
     * Opens the screen with GPS off and permission granted; it must show an AlertDialog with the
     * GPS message at once, which is taken as the latest dialog shown.
     */
    AlertDialog gpsOffDialog() {
        gpsOn(false);
        screen = open(true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.alert_msg_GPS),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void gpsOffNoThanksOpensTheWebView() {
        AlertDialog dialog = gpsOffDialog();
        // No thanks on the dialog starts no updates, but the WebView screen still follows after
        // three seconds.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertFalse(listening());
        assertEquals(WebViewActivity.class.getName(), nextScreen(screen, 3));
    }

    @Test
    public void gpsOffOkOpensSettingsAndStartsUpdatesWhenGpsIsThenOn() {
        AlertDialog dialog = gpsOffDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // OK must start the location settings screen for a result; delivering that result once GPS
        // is on makes the screen register its listener.
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        gpsOn(true);
        // The result code is 0, which shows the screen does not need RESULT_OK to start updates.
        shadowOf(screen).receiveResult(settings, 0, null);
        assertTrue(listening());
    }

    @Test
    public void withoutNetworkOnlyTheMessageShows() {
        // A null active network is how the shadow ConnectivityManager reports no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MobileNumberVerified screen = open(true);

        // Even five seconds after opening, no screen starts; only the no-internet toast is shown.
        assertNull(nextScreen(screen, 5));
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
