/*
 * Holds a singleton remote config built from the JSON stored in preferences, with defaults for
 * each missing field. loadConfig replaces the volatile instance, so readers of getRemoteConfig see
 * either the old or the new complete object.
 */
package app.compliance.sdk.core.remoteconfig;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The remote config last stored on the device (preferences "sdk_remote_config", key "config", a
 * JSON object with the field names below); defaults until loadConfig has read it.
 */
public final class SdkRemoteConfig {
    public static final String PREFS = "sdk_remote_config";
    /**
     * Starts as the all-defaults config, so getRemoteConfig never returns null even before
     * loadConfig.
     */
    private static volatile SdkRemoteConfig remoteConfig = new SdkRemoteConfig(new JSONObject());

    public final boolean isEnabled;
    public final boolean isLogEnabled;
    public final boolean isInAppEnabled;
    public final boolean isRttEnabled;
    public final boolean periodicFlushEnabled;
    public final long flushIntervalSeconds;
    public final long sessionTimeout;
    public final long backgroundSyncInterval;
    public final int batchCount;
    public final Set<String> gdprWhitelistEvents;
    public final Set<String> blackListEvents;
    public final Set<String> batchEvents;
    public final Set<String> utmKeys;

    private SdkRemoteConfig(JSONObject json) {
        isEnabled = json.optBoolean("isEnabled", true);
        isLogEnabled = json.optBoolean("isLogEnabled", false);
        isInAppEnabled = json.optBoolean("isInAppEnabled", true);
        isRttEnabled = json.optBoolean("isRttEnabled", true);
        periodicFlushEnabled = json.optBoolean("periodicFlushEnabled", true);
        flushIntervalSeconds = json.optLong("flushIntervalSeconds", 60L);
        sessionTimeout = json.optLong("sessionTimeout", 1800000L);
        backgroundSyncInterval = json.optLong("backgroundSyncInterval", 3600000L);
        batchCount = json.optInt("batchCount", 30);
        gdprWhitelistEvents = set(json, "gdprWhitelistEvents");
        blackListEvents = set(json, "blackListEvents");
        batchEvents = set(json, "batchEvents");
        // Defaults apply only when "utmKeys" is absent; a present but empty array gives an empty
        // set.
        utmKeys = json.has("utmKeys") ? set(json, "utmKeys") : new HashSet<>(Arrays.asList("utm_source",
                "utm_medium", "utm_campaign", "utm_term", "utm_content", "source", "medium", "campaign"));
    }

    private static Set<String> set(JSONObject json, String key) {
        Set<String> values = new HashSet<>();
        JSONArray array = json.optJSONArray(key);
        // A missing or non-array value gives an empty set; non-string elements become their string
        // form.
        for (int i = 0; array != null && i < array.length(); i++) values.add(array.optString(i));
        return values;
    }

    public static SdkRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public static void loadConfig(Context context) {
        // Nothing stored yields the defaults.
        String stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("config", null);
        try {
            remoteConfig = new SdkRemoteConfig(stored == null ? new JSONObject() : new JSONObject(stored));
        } catch (Exception e) {
            // Stored text that is not a JSON object also falls back to every default.
            remoteConfig = new SdkRemoteConfig(new JSONObject());
        }
    }

    @Override
    public String toString() {
        return "SdkRemoteConfig(isEnabled=" + isEnabled + ", isLogEnabled=" + isLogEnabled + ", sessionTimeout="
                + sessionTimeout + ", batchCount=" + batchCount + ", batchEvents=" + batchEvents + ')';
    }
}
