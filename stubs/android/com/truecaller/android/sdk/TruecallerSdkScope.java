// Stand-in for the Truecaller SDK: what a profile request needs. The partner key comes from the
// app manifest's meta-data "com.truecaller.android.sdk.PartnerKey"; the consent-screen options
// are kept in customDataBundle, which is handed to the Truecaller app.
package com.truecaller.android.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class TruecallerSdkScope {
    public static final String PARTNER_KEY = "com.truecaller.android.sdk.PartnerKey";

    public final Context context;
    public final ITrueCallback callback;
    public final String partnerKey;
    public final int sdkFlag;
    public final int consentTitleOption;
    public final Bundle customDataBundle;

    private TruecallerSdkScope(Builder builder) {
        context = builder.context;
        callback = builder.callback;
        partnerKey = readPartnerKey(builder.context);
        sdkFlag = builder.sdkFlag;
        consentTitleOption = builder.consentTitleOption;
        customDataBundle = builder.options;
    }

    private static String readPartnerKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(PARTNER_KEY);
            // android:value="@string/..." arrives as the string's resource id
            return value instanceof Integer ? context.getString((Integer) value) : (String) value;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static class Builder {
        private final Context context;
        private final ITrueCallback callback;
        private final Bundle options = new Bundle();
        private int sdkFlag;
        private int consentTitleOption;

        public Builder(Context context, ITrueCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        private Builder option(String name, int value) {
            options.putInt(name, value);
            return this;
        }

        public Builder consentMode(int mode) { return option("consentMode", mode); }

        public Builder buttonColor(int color) { return option("buttonColor", color); }

        public Builder buttonTextColor(int color) { return option("buttonTextColor", color); }

        public Builder loginTextPrefix(int prefix) { return option("loginTextPrefix", prefix); }

        public Builder loginTextSuffix(int suffix) { return option("loginTextSuffix", suffix); }

        public Builder ctaTextPrefix(int prefix) { return option("ctaTextPrefix", prefix); }

        public Builder buttonShapeOptions(int shape) { return option("buttonShapeOptions", shape); }

        public Builder footerType(int type) { return option("footerType", type); }

        public Builder consentTitleOption(int option) {
            consentTitleOption = option;
            return this;
        }

        public Builder sdkOptions(int flags) {
            sdkFlag = flags;
            return this;
        }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(this);
        }
    }
}
