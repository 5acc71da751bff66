/*
 * Push-amp module hooks: show a trigger for an event, and logout.
 */
package app.sdk.core.internal.pushamp;

import android.content.Context;

import app.compliance.sdk.core.model.Event;

public interface PushAmpHandler {
    void showTrigger(Context context, Event event);

    void onLogout(Context context);
}
