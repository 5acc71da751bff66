package app.otp;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytania.app.UI.GWLoadingScreen;

import f.o.b.e_2;
import g.a0;
import g.b0;
import g.g0;
import g.j0;
import g.k0;
import g.z;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Interceptor that adds a "cookie" header with the value stored under "cookie" in GWPreferences,
 * or an empty string when none is stored.
 */
public final class CookieInterceptor implements b0 {

    public final GWLoadingScreen loadingScreen;

    public CookieInterceptor(GWLoadingScreen loadingScreen) {
        this.loadingScreen = loadingScreen;
    }

    @Override
    public k0 a(b0.a chain) {
        Context context = loadingScreen;

        // The chain is cast to this concrete type to read its current request; any other chain
        // type would throw ClassCastException.
        g.p0.h.g_2 realChain = (g.p0.h.g_2) chain;
        g0 originalRequest = realChain.f_3;
        e_2.f(originalRequest, "request");
        new LinkedHashMap();
        a0 url = originalRequest.b_4;
        String method = originalRequest.c;
        j0 body = originalRequest.e;
        // Tags are copied so that the rebuilt request does not share a mutable map with the
        // original one.
        Map tags = originalRequest.f_3.isEmpty() ? new LinkedHashMap() : f.k.e_2.t(originalRequest.f_3);
        z.a headersBuilder = originalRequest.d.e();
        String key = "cookie";

        SharedPreferences sharedPref = context.getSharedPreferences(
                "GWPreferences", Context.MODE_PRIVATE);
        String cookie = sharedPref.getString("cookie", "");
        e_2.f(key, "name");
        e_2.f(cookie, "value");
        // Adds the header rather than replacing it, so an existing cookie header on the request is
        // kept alongside this one.
        headersBuilder.a(key, cookie);
        if (url != null) {
            z headers = headersBuilder.c();
            // reads the helper's shared empty array, loading its statics before the tags are copied
            byte[] emptyByteArray = g.p0.c_2.a;
            e_2.f(tags, "$this$toImmutableMap");
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = f.k.i_2.j_2;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
                e_2.b(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            return realChain.b(new g0(url, method, headers, body, immutableTags));
        }
        // Reached only when the original request carries no URL.
        throw new IllegalStateException("url == null".toString());
    }
}
