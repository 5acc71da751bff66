/*
 * Builds one CoreComponent on the first request and returns that same instance on every later
 * call.
 */
package app.compliance;

import android.content.Context;

import com.app.core.compliance.component.CoreComponent;

public final class Singletons {
    public static CoreComponent instance;

    public static CoreComponent getCoreComponent(Context context) {
        if (instance == null) instance = new CoreComponent(context);
        return instance;
    }
}
