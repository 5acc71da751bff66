// Stand-in for the MoEngage SDK: fetches the FCM token and passes it on to MoEngage.
package com.moengage.core.internal.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.moengage.firebase.MoEFireBaseHelper;

public class FcmHandler {
    public void registerForPushToken(Context context) {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(
                token -> MoEFireBaseHelper.getInstance().passPushToken(context, token));
    }
}
