/*
 * Chooses how users are verified through the caller-ID SDK. When that SDK's companion app is
 * installed, login goes through AppProfileHandler. Otherwise the newer constructor falls back to
 * VerificationHandler only if the SDK options have the flag tested with 32, while the deprecated
 * constructor always falls back. Callers read the chosen handler from loginHandler.
 */
package app.truecaller;

import android.content.Context;

import com.truecaller.android.sdk.AppProfileHandler;
import com.truecaller.android.sdk.ProfileHandler;
import com.truecaller.android.sdk.SdkOptions;
import com.truecaller.android.sdk.VerificationHandler;

import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TruecallerSdkScope;

public class TruecallerManager {
    /**
     * Stays null after the newer constructor when the app is not installed and that option is not
     * set, so callers must check it before use.
     */
    public ProfileHandler loginHandler;
    public static TruecallerManager instance;

    public TruecallerManager(TruecallerSdkScope truecallerSdkConfig) {
        boolean isAppInstalled = AppProfileHandler.isTruecallerInstalled(truecallerSdkConfig.context);
        // Built before the branch because both paths read it: the installed-app path passes it on,
        // and the fallback path tests a flag in it.
        SdkOptions sdkOptions = new SdkOptions(truecallerSdkConfig.sdkFlag, truecallerSdkConfig.consentTitleOption, truecallerSdkConfig.customDataBundle);
        if (isAppInstalled) {
            this.loginHandler = new AppProfileHandler(truecallerSdkConfig.context, truecallerSdkConfig.partnerKey, truecallerSdkConfig.callback, sdkOptions);
        } else if (sdkOptions.isSet(32)) {
            this.loginHandler = new VerificationHandler(truecallerSdkConfig.context, truecallerSdkConfig.partnerKey, truecallerSdkConfig.callback, false);
        }
    }

    @Deprecated
    public TruecallerManager(Context context, ITrueCallback callback, String partnerKey) {
        if (AppProfileHandler.isTruecallerInstalled(context)) {
            loginHandler = new AppProfileHandler(context, partnerKey, callback);
        } else {
            loginHandler = new VerificationHandler(context, partnerKey, callback, false);
        }
    }
}
