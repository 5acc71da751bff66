/*
 * OkHttp interceptor that adds a cookie header to every request passing through it. The value is
 * read again from the cookie entry of the private GWPreferences store for each request.
 */
package app.otp;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytania.app.UI.GWLoadingScreen;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class CookieInterceptor implements Interceptor {

    public final GWLoadingScreen loadingScreen;

    public CookieInterceptor(GWLoadingScreen loadingScreen) {
        this.loadingScreen = loadingScreen;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String key = "cookie";

        SharedPreferences sharedPref = loadingScreen.getSharedPreferences(
                "GWPreferences", Context.MODE_PRIVATE);
        String cookie = sharedPref.getString("cookie", "");
        // With no stored cookie the header is still added, with an empty value; addHeader adds a
        // header and does not replace one already set.
        return chain.proceed(chain.request().newBuilder().addHeader(key, cookie).build());
    }
}
