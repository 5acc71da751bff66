// Stand-in for the Truecaller SDK: the option flags and consent-screen options of a scope.
package com.truecaller.android.sdk;

import android.os.Bundle;

public class SdkOptions {
    public final int sdkFlag;
    public final int consentTitleOption;
    public final Bundle customDataBundle;

    public SdkOptions(int sdkFlag, int consentTitleOption, Bundle customDataBundle) {
        this.sdkFlag = sdkFlag;
        this.consentTitleOption = consentTitleOption;
        this.customDataBundle = customDataBundle;
    }

    public boolean isSet(int option) {
        return (sdkFlag & option) != 0;
    }
}
