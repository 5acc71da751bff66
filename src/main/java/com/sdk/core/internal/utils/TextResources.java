/*
 * Static helpers: fetch a bitmap over HTTP, hex-encode bytes, read the clock, copy a JSON object
 * into a Bundle of strings, test for blank text, and check whether a permission is granted.
 */
package com.sdk.core.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

/** Small helpers of the SDK. */
public final class TextResources {
    public static final char[] characters = "0123456789abcdef".toCharArray();

    public static Bitmap downloadImageBitmap(String url) {
        try {
            // Any exception, such as a bad URL, an HTTP error or the main-thread network check,
            // gives null, as does a body that decodeStream cannot decode.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        // Writes the high nibble, then the low one, masked so that negative bytes still index 0 to
        // 15. For example, byte 0xA5 gives a5, and an empty array gives an empty string.
        for (byte b : bytes) hex.append(characters[(b >> 4) & 0xF]).append(characters[b & 0xF]);
        return hex.toString();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static Bundle jsonToBundle(JSONObject json) {
        if (json == null) return null;
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every value becomes a string through optString, so 3 becomes 3 and a nested object
            // becomes its JSON text.
            bundle.putString(key, json.optString(key));
        }
        return bundle;
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty.
        return text == null || text.trim().isEmpty();
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
