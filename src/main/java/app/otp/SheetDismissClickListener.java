/*
 * Click handler for the language sheet's close button; it dismisses the sheet without saving or
 * applying any language.
 */
package app.otp;

import android.view.View;

public class SheetDismissClickListener implements View.OnClickListener {
    public final LanguageBottomSheet sheet;

    public SheetDismissClickListener(LanguageBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
