package app.truecaller;

import android.content.Context;

import app.truecaller.b_2;
import b.j.a.a.c.d_2;
import b.j.a.a.c.e_2;
import b.j.a.a.c.f_2;
import b.j.a.a.c.h_2;

import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TruecallerSdkScope;

public class TruecallerManager {
    public e_2 loginHandler;
    public static TruecallerManager instance;

    /**
     * Picks the login flow by whether the Truecaller app is installed; otherwise the alternate
     * handler is used only when flag 32 is set in the options.
     */
    public TruecallerManager(TruecallerSdkScope truecallerSdkConfig) {
        boolean isAppInstalled = b_2.c(truecallerSdkConfig.context);
        d_2 sdkOptions = new d_2(truecallerSdkConfig.sdkFlag, truecallerSdkConfig.consentTitleOption, truecallerSdkConfig.customDataBundle);
        if (isAppInstalled) {
            this.loginHandler = new f_2(truecallerSdkConfig.context, truecallerSdkConfig.partnerKey, truecallerSdkConfig.callback, sdkOptions);
        } else if (sdkOptions.a(32)) {
            this.loginHandler = new h_2(truecallerSdkConfig.context, truecallerSdkConfig.partnerKey, truecallerSdkConfig.callback, false);
        }
    }

    @Deprecated
    public TruecallerManager(Context context, ITrueCallback trueClient, String apiKey) {
        if (b_2.c(context)) {
            loginHandler = new f_2(context, apiKey, trueClient);
        } else {
            loginHandler = new h_2(context, apiKey, trueClient, false);
        }
    }
}
