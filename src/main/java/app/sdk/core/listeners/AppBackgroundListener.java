/*
 * Callback given a Context when the app closes to the background.
 */
package app.sdk.core.listeners;

import android.content.Context;

public interface AppBackgroundListener {
    void onAppBackground(Context context);
}
