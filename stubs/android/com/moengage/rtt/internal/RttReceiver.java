// Stand-in for the MoEngage RTT module's receiver: the app's alarms name it; it has no RTT
// server to sync with, so it only logs what it receives.
package com.moengage.rtt.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RttReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("RttReceiver", "received " + intent.getAction());
    }
}
