package app.compliance.sdk.core.logger;

import android.content.Context;

import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig;

public final class LogManager {
    private static final LogManager instance = new LogManager();

    public static LogManager getInstance() {
        return instance;
    }

    /** Turns on the finer log levels as the remote config asks. */
    public void setup(Context context, SdkRemoteConfig remoteConfig) {
        // Only the finer levels depend on this flag. Warnings and errors are always logged.
        Logger.verboseEnabled = remoteConfig.isLogEnabled;
    }
}
