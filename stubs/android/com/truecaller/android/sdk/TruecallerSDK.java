// Stand-in for the Truecaller SDK: usable when a login flow fits the device (TruecallerManager
// picks it: the Truecaller app installed, or the verification option set).
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

import app.truecaller.TruecallerManager;

public class TruecallerSDK {
    private static TruecallerSDK instance;
    private final TruecallerManager manager;

    private TruecallerSDK(TruecallerSdkScope scope) {
        manager = new TruecallerManager(scope);
    }

    public static synchronized void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static synchronized TruecallerSDK getInstance() {
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    public boolean isUsable() {
        return manager.loginHandler != null;
    }

    public void getUserProfile(Activity activity) {
        manager.loginHandler.getUserProfile(activity);
    }

    public void onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
        manager.loginHandler.onActivityResultObtained(activity, resultCode, data);
    }
}
