/*
 * Push module hooks, called on logout and on app close.
 */
package app.sdk.core.internal.module;

import android.content.Context;

public interface PushHandler {
    void onLogout(Context context);

    void onAppClose(Context context);
}
