/*
 * Static helpers for the app: a connectivity check, posting toasts and runnables to the main
 * thread, hiding the progress bar, and reading and writing values in the private GWPreferences
 * file. Every preference accessor goes through the application context, so callers can pass any
 * Context. saveLoginData stores the token in three forms that later screens read: on its own,
 * inside a JSON login object, and as a cookie string.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import app.graphql.CandidateLoginMutation;
import app.push.ToastRunnable;

import com.sytania.app.R;

/**
 * The app's helpers: network check, messages, the UI thread, and the values kept in "GWPreferences".
 */
public class AppUtils {

    private static SharedPreferences prefs(Context context) {
        // Using the application context gives every caller the same file, whatever Context they
        // pass.
        return context.getApplicationContext().getSharedPreferences("GWPreferences", Context.MODE_PRIVATE);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline; the network must be
        // connected, not only connecting.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showMessage(Context context, String message) {
        // Posting to the main looper lets callers on any thread show a toast.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, message));
    }

    public static void postToUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static String getMobileNumber(Context context) {
        // Returns an empty string when no number has been saved.
        return prefs(context).getString("mobileNumber", "");
    }

    public static void setMobileNumber(Context context, String mobileNumber) {
        prefs(context).edit().putString("mobileNumber", mobileNumber).apply();
    }

    public static String getLanguage(Context context) {
        // Falls back to hi-en when no language is stored.
        return prefs(context).getString("language", "hi-en");
    }

    public static void setLanguage(Context context, String language) {
        prefs(context).edit().putString("language", language).apply();
    }

    /** Makes the stored language the default locale. */
    public static void initLanguage(Context context) {
        // Only the JVM default locale changes; the app's resource configuration is not updated
        // here.
        Locale.setDefault(new Locale(getLanguage(context)));
    }

    /** Keeps what the later screens read: token, candidate id, the web app's login object and the cookie. */
    public static void saveLoginData(CandidateLoginMutation.CandidateLoginWithOtp loginData, Context context) {
        JSONObject login = new JSONObject();
        try {
            // JSONObject.put throws only for a null key or a non-finite number, so the catch is
            // not expected to run. If it does, the method throws unchecked and saves nothing.
            login.put("id", loginData.id).put("token", loginData.token)
                    .put("refreshToken", loginData.refreshToken).put("role", loginData.role);
            // userInfo is optional; without it the login object has no userInfo key.
            if (loginData.userInfo != null) {
                login.put("userInfo", new JSONObject().put("id", loginData.userInfo.id)
                        .put("firstName", loginData.userInfo.firstName).put("lastName", loginData.userInfo.lastName)
                        .put("mobile", loginData.userInfo.mobile));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The cookie is the token prefixed with token=, so a token abc is stored as token=abc.
        prefs(context).edit()
                .putString("token", loginData.token)
                .putInt("candidateId", loginData.id)
                .putString("mutationObj", login.toString())
                .putString("cookie", "token=" + loginData.token)
                .apply();
    }

    public static void setWhatsAppConsent(Context context, boolean consent) {
        // Stored under watsAppConsent, and readers must use that same key.
        prefs(context).edit().putBoolean("watsAppConsent", consent).apply();
    }

    /** Keeps the id that sendOtpViaSms returned; the login sends it back as uniqueId. */
    public static void saveOtp(Context context, String uniqueId) {
        prefs(context).edit().putString("uniqueID", uniqueId).apply();
    }

    public static void hideLoader(Activity activity) {
        // Does nothing when the activity's layout has no progressBar view.
        View loader = activity.findViewById(R.id.progressBar);
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
    }
}
