/*
 * Callback given a Context, which the dispatcher's logout calls.
 */
package app.sdk.core.internal.handler;

import android.content.Context;

public interface LogoutHandler {
    void onLogout(Context context);
}
