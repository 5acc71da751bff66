// Stand-in for Firebase Messaging: the registration token is made on the device (a random id on
// first use) and kept in its own SharedPreferences; getToken hands it out through a real Task.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
    }

    public Task<String> getToken() {
        SharedPreferences preferences = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        synchronized (FirebaseMessaging.class) {
            String token = preferences.getString("token", null);
            if (token == null) {
                // Made on the device, unlike real FCM, whose servers issue the token.
                token = UUID.randomUUID().toString();
                preferences.edit().putString("token", token).commit();
            }
            return Tasks.forResult(token);
        }
    }
}
