/*
 * Robolectric tests for the loading screen shown at launch, checking which screen it opens based
 * on the login stored in GWPreferences. Tests that need a real login sign in against BackendServer
 * over plain HTTP GraphQL, store token and cookie, then launch the activity. Back-end answers
 * arrive on another thread, so those tests poll with await while running the main looper. The
 * others move the paused looper clock by fixed amounts and check that nothing was started early or
 * at all.
 */
package com.sytania.app.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.appsflyer.AppsFlyerLib;
import com.moengage.firebase.MoEFireBaseHelper;
import com.sytania.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Same preferences file the app reads, so a login can be seeded before launch.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("GWPreferences", Context.MODE_PRIVATE);

    private GWLoadingScreen launch() {
        GWLoadingScreen splash = Robolectric.buildActivity(GWLoadingScreen.class).setup().get();
        // Runs tasks that are already due, leaving delayed ones such as the two-second hand-off
        // for the tests to reach.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** Stores a login the way the app keeps it after candidateLoginWithOtp. */
    private void storeLogin(String token) {
        // Token and cookie are written together, the cookie as token=<token>.
        prefs.edit().putString("token", token).putString("cookie", "token=" + token).commit();
    }

    /** Logs in against the back end as a user would (OTP by SMS) and returns the token it issued. */
    private String issuedToken(String mobile) throws Exception {
        // This class has no @Before, so the back end is started here.
        BackendServer.start();
        // The first call returns a uniqueId; the second sends it with the number and the back
        // end's last OTP for that number, and yields the issued token.
        String uniqueId = graphql("mutation { sendOtpViaSms }", new JSONObject().put("mobile", mobile))
                .getString("sendOtpViaSms");
        return graphql("mutation { candidateLoginWithOtp }", new JSONObject().put("mobile", mobile)
                .put("otp", BackendServer.lastOtp(mobile)).put("uniqueId", uniqueId))
                .getJSONObject("candidateLoginWithOtp").getString("token");
    }

    private JSONObject graphql(String query, JSONObject variables) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(app.getString(R.string.graphql_server_url)).openConnection();
        // setDoOutput makes HttpURLConnection send the JSON body below as a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("query", query).put("variables", variables).toString().getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole response as one token; a reply without a
        // data object throws and fails the test.
        return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
    }

    /** Apollo answers on its own thread: wait for the condition, running the main looper meanwhile. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Ten-second limit, checked every 20 ms with a main looper run in between so callbacks
        // posted from another thread get handled.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is read once more after the loop, so success found right at the deadline
        // still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void freshStartForcesDayThemeStoresFcmTokenAndOpensLandingAfterTwoSeconds() {
        // Starting from follow-system shows that the splash itself switches the app to day mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        GWLoadingScreen splash = launch();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        String fcmToken = prefs.getString("FCMToken", "");
        assertFalse(fcmToken.isEmpty());
        assertEquals(fcmToken, MoEFireBaseHelper.getInstance().getPushToken());
        assertEquals(fcmToken, AppsFlyerLib.getInstance().getUninstallToken());

        // At 1.9 s nothing has started; another 100 ms reaches 2 s, when the landing screen opens
        // and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void validStoredTokenOpensTheWebView() throws Exception {
        storeLogin(issuedToken("9876500001"));
        GWLoadingScreen splash = launch();
        // The token check goes to the back end, so the start of the next screen is awaited rather
        // than checked after a single idle.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(WebViewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void invalidStoredTokenKeepsTheSplash() throws Exception {
        BackendServer.start();
        storeLogin("not-a-token");
        GWLoadingScreen splash = launch();
        // This log line marks the back end's reply as handled; three more seconds then show no
        // screen starts, not even landing after two seconds.
        await(() -> ShadowLog.getLogs().stream().anyMatch(log -> "Validate Token response null".equals(log.msg)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void storedTokenWithoutNetworkOnlyShowsTheMessage() {
        // No back end is started: without a network the toast shows during launch and no screen
        // follows within three seconds.
        storeLogin("any-token");
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        GWLoadingScreen splash = launch();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
