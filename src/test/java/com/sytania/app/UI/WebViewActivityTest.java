/*
 * Robolectric tests for the screen that hosts the candidate web app in a WebView. Two shadows
 * support them: one records every script the page is given, and one turns a picker result into
 * file URIs. Before building the activity, each test seeds GWPreferences with a login, cookie and
 * language. It then drives the page by calling the WebView's client callbacks by hand. The tests
 * cover the loaded URL and cookie, localStorage seeding, progress display, the file chooser round
 * trip, the back key, the landing-page hand-off and the no-network case.
 */
package com.sytania.app.UI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sytania.app.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WebViewActivityTest.ScriptRecordingWebView.class, WebViewActivityTest.PickerResult.class})
public class WebViewActivityTest {
    // Stored login JSON; the page is expected to receive it quoted as a JavaScript string literal.
    static final String LOGIN = "{\"id\":3,\"token\":\"tok3\"}";
    Application app;
    WebViewActivity screen;
    WebView web;
    String server;

    /** Keeps every script the page is given, not only the last one. */
    @Implements(WebView.class)
    public static class ScriptRecordingWebView extends ShadowWebView {
        /**
         * Static, so tests read it without reaching the shadow instance; it outlives each test,
         * hence the clear in setUp.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Still calls the base shadow so its own handling of the script stays in place.
            super.evaluateJavascript(script, callback);
        }
    }

    /** The WebView provider's reading of a picker result (Robolectric has no provider). */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class PickerResult {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // An OK result with data gives a one-element array holding the data URI, which may
            // itself be null; anything else gives null.
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[]{data.getData()} : null;
        }
    }

    @Before
    public void setUp() {
        // Cleared first so scripts from an earlier test's WebView are not counted.
        ScriptRecordingWebView.scripts.clear();
        app = RuntimeEnvironment.getApplication();
        server = app.getString(R.string.candidate_server_url);
        // clear drops whatever a previous test left before login, cookie and hi-en are stored;
        // tests wanting another language overwrite it before open.
        prefs().edit().clear().putString("mutationObj", LOGIN).putString("cookie", "token=tok3")
                .putString("language", "hi-en").commit();
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("GWPreferences", Context.MODE_PRIVATE);
    }

    void open() {
        screen = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null when the activity never builds its WebView, as in the no-network test.
        web = screen.webView;
    }

    void pageStarted(String url) {
        // Calls the activity's WebViewClient directly as if the page had begun loading, with no
        // favicon.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }

    @Test
    public void loadsTheCandidateAppWithTheCookieAndSeedsItsStorage() {
        open();
        assertEquals(server, shadowOf(web).getLastLoadedUrl());
        // The cookie is set for the GraphQL server's URL, not for the page URL.
        assertEquals("token=tok3", CookieManager.getInstance().getCookie(app.getString(R.string.graphql_server_url)));

        pageStarted(server);
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        // Three scripts in this order: login JSON, language, android version; the stored hi-en is
        // expected to arrive as he.
        assertEquals(List.of("window.localStorage.setItem('userAuth'," + JSONObject.quote(LOGIN) + ");",
                "window.localStorage.setItem('i18nextLng','he');",
                "window.localStorage.setItem('androidVersion','31');"), ScriptRecordingWebView.scripts);
        // Progress values go straight to the bar, and finishing the page hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, screen.progressBar.getProgress());
        shadowOf(web).getWebViewClient().onPageFinished(web, server);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    @Test
    public void storageIsSeededOnceAndOnlyForTheServersPages() {
        prefs().edit().putString("language", "en").commit();
        open();
        // A page off the candidate server gets no scripts.
        pageStarted("http://example.com/");
        assertTrue(ScriptRecordingWebView.scripts.isEmpty());
        pageStarted(server + "candidate/jobs");
        pageStarted(server);
        // Two server pages still give only three scripts, so seeding happens once per screen;
        // index 1 is the language, now en.
        assertEquals(3, ScriptRecordingWebView.scripts.size());
        assertEquals("window.localStorage.setItem('i18nextLng','en');", ScriptRecordingWebView.scripts.get(1));
    }

    @Test
    public void fileChooserGoesToAPickerAndItsResultBack() {
        open();
        // A one-cell array lets the lambda, which may capture only effectively final locals, keep
        // what the callback receives.
        Uri[][] chosen = new Uri[1][];
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return picker; }
        });
        // The chooser's intent is started for a result with request code 100, the code the result
        // is sent back with below.
        assertEquals(100, shadowOf(screen).getNextStartedActivityForResult().requestCode);

        Uri file = Uri.parse("content://files/cv.pdf");
        // PickerResult turns this OK result into a one-URI array, the callback receives it, and
        // the screen's stored callback is then null.
        screen.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen[0]);
        assertNull(screen.filePathCallback);
    }

    @Test
    public void backWalksTheHistoryThenGoesHome() {
        open();
        shadowOf(web).setCanGoBack(true);
        // While the page has history, back is consumed and steps back exactly one page.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        shadowOf(web).setCanGoBack(false);
        // With no history left, back starts a HOME-category intent and leaves this activity
        // running.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theLandingPageClearsTheDataAndOpensLanding() {
        open();
        web.loadUrl(server + "candidate/landing-page");
        // At 10% progress on the landing-page URL the stored preferences are already wiped.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 10);
        assertTrue(prefs().getAll().isEmpty());
        // language is written back between the two calls; after 60% it is still there and exactly
        // one landing screen has been started.
        prefs().edit().putString("language", "en").commit();
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);

        assertEquals("en", prefs().getString("language", ""));
        assertEquals(LandingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkOnlyTheMessageShows() {
        // The network is removed before the activity is built, so the screen never creates its
        // WebView.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();

        assertNull(web);
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // A full back press, down then up, finishes the screen in this state.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
