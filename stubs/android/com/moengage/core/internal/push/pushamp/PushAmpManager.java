// Stand-in for the MoEngage push-amplification module: it keeps nothing per user, so a logout
// is only counted.
package com.moengage.core.internal.push.pushamp;

import android.content.Context;

public class PushAmpManager {
    private static final PushAmpManager instance = new PushAmpManager();
    private int logoutCount;

    public static PushAmpManager getInstance() {
        return instance;
    }

    public synchronized void onLogout(Context context) {
        logoutCount++;
    }

    public synchronized int getLogoutCount() {
        return logoutCount;
    }
}
