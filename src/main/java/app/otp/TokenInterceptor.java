/*
 * OkHttp interceptor that adds an authorization header to every request passing through it. The
 * value comes from the token entry in the private GWPreferences store. It is read again on each
 * request, so a token saved later applies from the next call on.
 */
package app.otp;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytania.app.UI.MobileNumberVerified;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class TokenInterceptor implements Interceptor {

    public final MobileNumberVerified activity;

    public TokenInterceptor(MobileNumberVerified activity) {
        this.activity = activity;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Context context = activity.getApplicationContext();

        String key = "authorization";

        SharedPreferences sharedPref = context.getSharedPreferences(
                "GWPreferences", Context.MODE_PRIVATE);
        String token = sharedPref.getString("token", "");
        // addHeader does not replace an authorization header already present. With no saved token,
        // the header goes out with an empty value.
        return chain.proceed(chain.request().newBuilder().addHeader(key, token).build());
    }
}
