/*
 * Hosts the candidate web app in a WebView. onCreate checks the network, app updates and OS level,
 * then configures the view, attaches the stored cookie to the GraphQL server URL and loads
 * candidate_server_url. PageWebViewClient keeps all navigation inside the view. On the first page
 * start on the server's scheme, host and port, it writes the saved auth object and the language
 * into the page's localStorage. The chrome client drives the native progress bar, treats the
 * landing-page path as logout by clearing preferences and opening LandingActivity, and bridges
 * file uploads through request code 100, which onActivityResult answers.
 */
package com.sytania.app.UI;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.json.JSONObject;

import app.push.AppUpdatePrompt;
import app.utils.AppUtils;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.sytania.app.R;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    /**
     * Pending upload callback from the page. At most one is held, and it is cleared once answered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public WebView webView;
    public String serverUrl;
    /**
     * Set once localStorage has been seeded, so the injection runs once per activity instance even
     * though onPageStarted fires for every page.
     */
    public boolean pageInitialized = false;
    private class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView, and returning true keeps the system from
            // handing the URL to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            if (!pageInitialized && isServerPage(url)) {
                pageInitialized = true;
                SharedPreferences preferences = getSharedPreferences("GWPreferences", Context.MODE_PRIVATE);
                // mutationObj is empty when no login was saved. JSONObject.quote wraps and escapes
                // the value, so quotes or backslashes in the stored JSON still form one JavaScript
                // string literal.
                String userAuth = preferences.getString("mutationObj", "");
                String language = AppUtils.getLanguage(WebViewActivity.this);
                // The hindi_english_locale value is written to the page as "he"; other languages
                // pass through unchanged.
                if (language.contentEquals(getString(R.string.hindi_english_locale)))
                    language = "he";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // In KitKat+ you should use the evaluateJavascript method
                    webView.evaluateJavascript("window.localStorage.setItem('userAuth'," + JSONObject.quote(userAuth) + ");", null);
                    webView.evaluateJavascript("window.localStorage.setItem('i18nextLng','" + language + "');", null);
                    // Only the evaluateJavascript branch writes androidVersion.
                    webView.evaluateJavascript("window.localStorage.setItem('androidVersion','31');", null);
                } else {
                    webView.loadUrl("javascript:localStorage.setItem('userAuth'," + JSONObject.quote(userAuth) + ");");
                    webView.loadUrl("javascript:localStorage.setItem('i18nextLng','" + language + "');");
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(webView, url);
            // Once any page finishes, the bar is reset and hidden, and the shared loader is hidden
            // too.
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            Log.d(getString(R.string.log_tag), "Page with URL: " + url + " loaded");
            AppUtils.hideLoader(WebViewActivity.this);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            AppUtils.showMessage(WebViewActivity.this, description);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // When offline at start, the method returns before the WebView is set up, so webView stays
        // null; onKeyDown checks for that.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showMessage(WebViewActivity.this, getString(R.string.no_internet));
            return;
        }
        // The update check runs asynchronously, and AppUpdatePrompt gets the info only on success.
        AppUpdateManagerFactory.create(this).getAppUpdateInfo().addOnSuccessListener(new AppUpdatePrompt(this));

        // Execution past this point always has Lollipop or newer, so the later Lollipop checks in
        // onCreate and in the chrome client pass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Don't allow them to access WebView
            AppUtils.showMessage(WebViewActivity.this, "OS Version  < L. Cannot process further!!!");
            return;
        }

        webView = findViewById(R.id.webView);
        webView.setVisibility(View.VISIBLE);

        progressBar = findViewById(R.id.progressBar);
        serverUrl = getString(R.string.candidate_server_url);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Pages are fetched from the network rather than from the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Remote debugging of page content is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.acceptCookie();
        // The saved "cookie" preference is set for the GraphQL server URL so the page's requests
        // to that server send it. An empty string is set when none was saved.
        cookieManager.setCookie(getString(R.string.graphql_server_url), getSharedPreferences("GWPreferences", MODE_PRIVATE).getString("cookie", ""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        webView.loadUrl(serverUrl);

        webView.setWebViewClient(new PageWebViewClient());
        //below code is to handle progress of the webpage using native progress bar.
        webView.setWebChromeClient(new WebChromeClient() {
            // Activity.setProgress uses a 0 to 10000 scale, so a newProgress of 45 is sent as
            // 4500, while the ProgressBar takes the 0 to 100 value directly.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //makes the Activity loading progress visible
                setProgress(newProgress * 100);//percent
                progressBar.setProgress(newProgress);
                // This runs on every progress tick; clearApplicationData hides the WebView, so the
                // data is cleared and LandingActivity started only once.
                if (view.getUrl().contains("/candidate/landing-page") && view.getVisibility() == View.VISIBLE) {
                    Log.d(getString(R.string.log_tag), "Logout URL hit. Clearing app data");
                    clearApplicationData();
                }
            }

            //Below methods are to handle file selection from Android device to allow file upload
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Double check that we don't have any existing callbacks
                if (WebViewActivity.this.filePathCallback != null) {
                    // An earlier unanswered request is completed with null so the page is not left
                    // waiting for it.
                    WebViewActivity.this.filePathCallback.onReceiveValue(null);
                    WebViewActivity.this.filePathCallback = null;
                }
                WebViewActivity.this.filePathCallback = filePathCallback;

                Intent intent = null;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    intent = fileChooserParams.createIntent();
                }

                try {
                    // Request code 100 is the one onActivityResult matches.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    WebViewActivity.this.filePathCallback = null;
                    // Returning false after clearing the callback tells the WebView that no
                    // chooser was shown.
                    return false;
                }
                return true;
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Results for other requests, or with no pending callback, are ignored.
            if (requestCode != 100 || filePathCallback == null) {
                return;
            }
            // parseResult turns the result into a Uri array, or null when the user cancelled. The
            // callback is then cleared so a later chooser starts fresh.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView history. At the first page it sends the user to the home
        // screen instead of finishing this activity.
        // Without a WebView (offline at start) Back works as usual.
        if (webView != null && (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack())
                webView.goBack();
            else {
                // Opens the home screen as a new task, which leaves this activity in the back
                // stack.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Matches only on scheme, host and port, ignoring path and letter case. A page whose host
     * differs only in case matches. If only one side gives an explicit port, they do not match,
     * because getPort returns -1 when no port is given.
     */
    private boolean isServerPage(String url) {
        if (url == null || serverUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri server = Uri.parse(serverUrl);
        return server.getHost() != null && server.getHost().equalsIgnoreCase(page.getHost())
                && server.getScheme() != null && server.getScheme().equalsIgnoreCase(page.getScheme())
                && server.getPort() == page.getPort();
    }

    /**
     * commit writes synchronously, so GWPreferences is already empty when LandingActivity starts.
     * If any step throws, the exception is printed and the remaining steps are skipped.
     */
    private void clearApplicationData() {
        try {
            // clearing all saved preferences
            SharedPreferences sharedPreferences = getSharedPreferences("GWPreferences", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.commit();
            Log.i(getString(R.string.log_tag), "App Data cleared!!!");
            webView.setVisibility(View.INVISIBLE);
            startActivity(new Intent(this, LandingActivity.class));
            // Uses the slide-from-bottom animations for the switch to LandingActivity.
            this.overridePendingTransition(R.anim.slidein_bottom, R.anim.slideout_bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
