// Stand-in for the Truecaller SDK: the profile comes from the installed Truecaller app, which
// is started for result and answers with the profile (or an "errorType") in its result extras.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class AppProfileHandler extends ProfileHandler {
    public static final String TRUECALLER_PACKAGE = "com.truecaller";
    public static final String ACTION_SHARE_PROFILE = "com.truecaller.android.sdk.SHARE_PROFILE";
    public static final int REQUEST_CODE = 100;

    public final SdkOptions sdkOptions;

    public AppProfileHandler(Context context, String partnerKey, ITrueCallback callback, SdkOptions sdkOptions) {
        super(context, partnerKey, callback);
        this.sdkOptions = sdkOptions;
    }

    public AppProfileHandler(Context context, String partnerKey, ITrueCallback callback) {
        this(context, partnerKey, callback, new SdkOptions(0, 0, null));
    }

    public static boolean isTruecallerInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(TRUECALLER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void getUserProfile(Activity activity) {
        Intent intent = new Intent(ACTION_SHARE_PROFILE).setPackage(TRUECALLER_PACKAGE)
                .putExtra("partnerKey", partnerKey)
                .putExtra("sdkFlag", sdkOptions.sdkFlag)
                .putExtra("consentTitleOption", sdkOptions.consentTitleOption);
        if (sdkOptions.customDataBundle != null) {
            intent.putExtras(sdkOptions.customDataBundle);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResultObtained(Activity activity, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("phoneNumber")) {
            callback.onSuccessProfileShared(new TrueProfile(data.getExtras()));
        } else {
            int errorType = data == null ? TrueError.ERROR_TYPE_USER_DENIED
                    : data.getIntExtra("errorType", TrueError.ERROR_TYPE_USER_DENIED);
            callback.onFailureProfileShared(new TrueError(errorType));
        }
    }
}
