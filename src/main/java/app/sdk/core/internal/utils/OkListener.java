/*
 * Dialog button listener that only dismisses its dialog.
 */
package app.sdk.core.internal.utils;

import android.content.DialogInterface;

public final class OkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
