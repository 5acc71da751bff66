// Stand-in for the Truecaller SDK: why no profile was shared.
package com.truecaller.android.sdk;

public class TrueError {
    /** The user declined or left the Truecaller screen without a choice. */
    public static final int ERROR_TYPE_USER_DENIED = 2;
    /** Verification is needed because the Truecaller app is not installed. */
    public static final int ERROR_TYPE_APP_NOT_INSTALLED = 3;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
