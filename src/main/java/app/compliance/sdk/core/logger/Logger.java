package app.compliance.sdk.core.logger;

import android.util.Log;

/**
 * The SDK's log: errors and warnings always go to logcat, the finer levels once LogManager has set
 * logging up.
 */
public final class Logger {
    private static final String TAG = "SdkCore";
    /**
     * volatile makes a change by LogManager visible to logging threads without locking.
     */
    public static volatile boolean verboseEnabled = false;

    public static void verbose(String message) {
        if (verboseEnabled) Log.v(TAG, message);
    }

    public static void debug(String message) {
        if (verboseEnabled) Log.d(TAG, message);
    }

    public static void info(String message) {
        if (verboseEnabled) Log.i(TAG, message);
    }

    public static void warn(String message) {
        // Warnings and errors ignore verboseEnabled.
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
