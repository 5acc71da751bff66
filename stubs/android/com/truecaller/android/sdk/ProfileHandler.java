// Stand-in for the Truecaller SDK: one way of getting the user's profile.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public abstract class ProfileHandler {
    public final Context context;
    public final String partnerKey;
    public final ITrueCallback callback;

    protected ProfileHandler(Context context, String partnerKey, ITrueCallback callback) {
        this.context = context;
        this.partnerKey = partnerKey;
        this.callback = callback;
    }

    public abstract void getUserProfile(Activity activity);

    /** Only a flow that starts another activity gets a result; the default has none to read. */
    public void onActivityResultObtained(Activity activity, int resultCode, Intent data) {
    }
}
