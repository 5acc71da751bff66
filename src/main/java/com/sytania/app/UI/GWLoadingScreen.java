package com.sytania.app.UI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import app.graphql.ValidateTokenMutation;
import app.otp.CookieInterceptor;
import app.otp.ValidateTokenCallback;
import app.push.FcmTokenListener;

import b.a.a.a.w.o;
import b.a.a.e_2;
import b.f.a.b.k.h_2;
import b.f.a.b.k.i_2;
import b.f.b.g_2;
import b.f.b.u.o0;
import b.f.b.u.p;
import b.f.b.u.u;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sytania.app.R;

import d.b.a.j;
import d.b.a.l;

import g.e0;

import java.lang.ref.WeakReference;

public class GWLoadingScreen extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // switch every live delegate to the non-night theme
        int previousNightMode = l.j_2;
        if (l.j_2 != 1) {
            l.j_2 = 1;
            synchronized (l.l_2) {
                for (WeakReference<l> reference : l.k) {
                    l delegate = reference.get();
                    if (delegate != null) {
                        delegate.d();
                    }
                }
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gw_loading_screen);
        //get FCM token
        o0 tokenStore = FirebaseMessaging.b_4;
        FirebaseMessaging messaging;
        // The instance is fetched under the class lock.
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(g_2.b());
        }
        b.f.b.q.a.a instanceId = messaging.f;
        h_2 tokenTask;
        // With an instance id the token task comes from it; otherwise the lookup runs on the
        // messaging executor and its task is used.
        if (instanceId != null) {
            tokenTask = instanceId.a();
        } else {
            i_2 taskSource = new i_2<>();
            messaging.l.execute(new u(messaging, taskSource));
            tokenTask = taskSource.a;
        }
        tokenTask.b(new FcmTokenListener(this));
        SharedPreferences sharedPreferences = getSharedPreferences("GWPreferences",MODE_PRIVATE);
        // With no saved token the landing screen opens after a 2000 ms delay; otherwise the token
        // is checked with the server.
        if (sharedPreferences.getString("token","").isEmpty()){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent grdWorkStart = new Intent(GWLoadingScreen.this, LandingActivity.class);
                startActivity(grdWorkStart);
                finish();
            }
        },2000);
        }else{
            if(!p.b0(this)){
                p.A(this,getString(R.string.no_internet));
            }else {
                b.a.a.c_2.a clientBuilder = new b.a.a.c_2.a();
                clientBuilder.b(getString(R.string.graphql_server_url));
                e0.a httpBuilder = new e0.a();
                httpBuilder.a(new CookieInterceptor(this));
                e0 httpClient = new e0(httpBuilder);
                // The client must not be null before it is handed to the GraphQL builder.
                o.a(httpClient, "okHttpClient is null");
                o.a(httpClient, "factory == null");
                clientBuilder.a_4 = httpClient;
                b.a.a.c_2 client = clientBuilder.a();
                String operationId = ValidateTokenMutation.OPERATION_ID;
                e_2 call = client.a(new ValidateTokenMutation());
                ((b.a.a.n.f_2) call).c(new ValidateTokenCallback(this));
            }
        }


    }

}
