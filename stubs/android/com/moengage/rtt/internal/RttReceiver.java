// Stand-in for the MoEngage RTT module's receiver: the app's alarms name it. A delayed campaign's
// MOE_ACTION_SHOW_NOTIFICATION is handed to the app's PushProcessor, which shows it; it has no RTT
// server to sync with, so any other action is only logged.
package com.moengage.rtt.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.rtt.push.PushProcessor;

public class RttReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("RttReceiver", "received " + intent.getAction());
        if ("MOE_ACTION_SHOW_NOTIFICATION".equals(intent.getAction())) {
            new PushProcessor().handleCampaignPayload(context, intent.getStringExtra("MOE_CAMPAIGN_ID"),
                    intent.getStringExtra("MOE_NOTIFICATION_PAYLOAD"), intent.getBooleanExtra("isOffline", false));
        }
    }
}
