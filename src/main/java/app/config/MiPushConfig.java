/*
 * Holds the MiPush app ID, app key and registration flag, and prints all three from toString.
 * PushConfig builds one with empty strings and registration off.
 */
package app.config;

public final class MiPushConfig {
    //app ID
    public String appId;
    //app key
    public String appKey;
    //is registration enabled
    public boolean registrationEnabled;

    public MiPushConfig(String appId, String appKey, boolean registrationEnabled) {
        this.appId = appId;
        this.appKey = appKey;
        this.registrationEnabled = registrationEnabled;
    }

    @Override
    public String toString() {
        return "MiPushConfig(appId='" + this.appId + "', appKey='" + this.appKey + "', isRegistrationEnabled=" + this.registrationEnabled + ')';
    }
}
