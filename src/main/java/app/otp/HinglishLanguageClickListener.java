/*
 * Click handler for the Hinglish row of the language sheet: it logs, marks the row selected
 * through highlightLocale, then applyLocale saves and applies the hindi_english_locale string.
 */
package app.otp;

import android.util.Log;
import android.view.View;

import com.sytania.app.R;

public class HinglishLanguageClickListener implements View.OnClickListener {
    public final LanguageBottomSheet sheet;

    public HinglishLanguageClickListener(LanguageBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        Log.i(sheet.getString(R.string.log_tag), "Hinglish lang set");
        sheet.highlightLocale(sheet.getString(R.string.hindi_english_locale));
        sheet.applyLocale(sheet.getString(R.string.hindi_english_locale));
    }
}
