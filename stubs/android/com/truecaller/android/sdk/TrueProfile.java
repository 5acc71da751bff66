// Stand-in for the Truecaller SDK: the profile the Truecaller app shares, read from the extras
// of its result intent (keys named like the fields).
package com.truecaller.android.sdk;

import android.os.Bundle;

public class TrueProfile {
    /**
     * Fewer fields than the real TrueProfile.
     */
    public final String phoneNumber;
    public final String payload;
    public final String signature;
    public final String signatureAlgorithm;

    public TrueProfile(Bundle extras) {
        phoneNumber = extras.getString("phoneNumber");
        payload = extras.getString("payload");
        signature = extras.getString("signature");
        signatureAlgorithm = extras.getString("signatureAlgorithm");
    }
}
