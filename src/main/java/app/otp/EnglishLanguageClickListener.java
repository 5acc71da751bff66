/*
 * Click handler for the English row of the language sheet: it logs the choice, marks the row
 * selected through highlightLocale, then applyLocale saves and applies it.
 */
package app.otp;

import android.util.Log;
import android.view.View;

import com.sytania.app.R;

public class EnglishLanguageClickListener implements View.OnClickListener {
    public final LanguageBottomSheet sheet;

    public EnglishLanguageClickListener(LanguageBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        Log.i(sheet.getString(R.string.log_tag), "english lang set");
        sheet.highlightLocale(sheet.getString(R.string.english_locale));
        sheet.applyLocale(sheet.getString(R.string.english_locale));
    }
}
