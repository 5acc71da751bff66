/*
 * Dialog button listener that copies the coupon code it was built with onto the system clipboard
 * as plain text labelled coupon code, then dismisses the dialog.
 */
package app.sdk.core.internal.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

/** "Copy Code": puts the coupon code on the clipboard. */
public final class CopyCodeListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String couponCode;

    public CopyCodeListener(Activity activity, String couponCode) {
        this.activity = activity;
        this.couponCode = couponCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clipboard service is taken from the activity, so the activity must still exist when
        // the button is clicked.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("coupon code", couponCode));
        dialog.dismiss();
    }
}
