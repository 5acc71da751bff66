/*
 * Callback told, with a Context, that data was cleared.
 */
package com.app.core.compliance.callback;

import android.content.Context;

public interface ClearDataCallback {
    void onClearData(Context context);
}
