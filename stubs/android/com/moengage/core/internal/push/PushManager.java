// Stand-in for the MoEngage SDK: the push services the app has. Only FCM is present here; the
// Mi and PushKit modules are not part of the app, so their handlers stay null.
package com.moengage.core.internal.push;

import com.moengage.core.internal.push.fcm.FcmHandler;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public final FcmHandler fcmHandler = new FcmHandler();
    public final Object miPushHandler = null;
    public final Object pushKitHandler = null;

    public static PushManager getInstance() {
        return instance;
    }
}
