// Stand-in for the Truecaller SDK: without a profile from the Truecaller app the number must be
// verified another way, which the app is told through onVerificationRequired.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Context;

public class VerificationHandler extends ProfileHandler {
    public final boolean appInstalled;

    public VerificationHandler(Context context, String partnerKey, ITrueCallback callback, boolean appInstalled) {
        super(context, partnerKey, callback);
        this.appInstalled = appInstalled;
    }

    @Override
    public void getUserProfile(Activity activity) {
        callback.onVerificationRequired(appInstalled ? null : new TrueError(TrueError.ERROR_TYPE_APP_NOT_INSTALLED));
    }
}
