// Stand-in for the MoEngage Firebase module: keeps the push token the app passes on.
package com.moengage.firebase;

import android.content.Context;

public class MoEFireBaseHelper {
    private static final MoEFireBaseHelper instance = new MoEFireBaseHelper();
    private volatile String pushToken;

    public static MoEFireBaseHelper getInstance() {
        return instance;
    }

    public void passPushToken(Context context, String token) {
        pushToken = token;
    }

    public String getPushToken() {
        return pushToken;
    }
}
