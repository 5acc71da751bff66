package app.otp;

import app.location.LocationReceiver;

import com.sytania.app.UI.MobileNumberVerified;

/**
 * LocationReceiver tied to the verified-number screen; it declares no methods of its own, only
 * keeping the activity reference.
 */
public class VerifiedActivityCallback implements LocationReceiver {
    public final MobileNumberVerified activity;

    public VerifiedActivityCallback(MobileNumberVerified activity) {
        this.activity = activity;
    }
}
