/*
 * Exercises the landing screen from the moment it opens. It checks the analytics events sent on
 * open, the flipping partner icons, and that the language stored in GWPreferences is applied to
 * five of its texts. It then covers the language bottom sheet: opening it, each of the three
 * choices, and closing it without a choice. Finally it checks the login button and the back key.
 * textsIn resolves the same five strings in any locale, so they can be compared index for index
 * with shownTexts.
 */
package com.sytania.app.UI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.ViewFlipper;

import app.otp.LanguageBottomSheet;

import com.appsflyer.AppsFlyerLib;
import com.moe.pushlibrary.MoEHelper;
import com.sytania.app.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("GWPreferences", Context.MODE_PRIVATE);
    private LandingActivity landing;

    @Before
    public void open() {
        landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Copies the app configuration and swaps only the locale, so strings resolve as they would for
     * that language; for example "hi" picks the Hindi resources. The array order must match
     * shownTexts.
     */
    private String[] textsIn(String language) {
        Configuration configuration = new Configuration(app.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        Context localized = app.createConfigurationContext(configuration);
        return new String[]{localized.getString(R.string.change_lang_btn_txt), localized.getString(R.string.change_lang_intro),
                localized.getString(R.string.login_signup_btn_txt), localized.getString(R.string.lang_selected),
                localized.getString(R.string.in_companies_string)};
    }

    private String[] shownTexts() {
        return new String[]{landing.changeLangButton.getText().toString(), landing.askLangText.getText().toString(),
                landing.loginRegisterButton.getText().toString(), landing.localeDisplay.getText().toString(),
                landing.inCompaniesText.getText().toString()};
    }

    /**
     * Clicks the change-language button and returns the sheet the activity keeps in
     * languageDialog; the idle lets the dialog fragment show before isShowing is checked.
     */
    private LanguageBottomSheet openSheet() {
        landing.changeLangButton.performClick();
        idle();
        LanguageBottomSheet sheet = (LanguageBottomSheet) landing.languageDialog;
        assertTrue(sheet.getDialog().isShowing());
        return sheet;
    }

    /**
     * Exactly one of the three marks may be VISIBLE, and every other mark must be GONE; INVISIBLE
     * does not count as hidden here.
     */
    private static void assertMarked(LanguageBottomSheet sheet, View check) {
        for (View each : new View[]{sheet.hindiCheck, sheet.hinglishCheck, sheet.englishCheck}) {
            assertEquals(each == check ? View.VISIBLE : View.GONE, each.getVisibility());
        }
    }

    @Test
    public void landingTracksItsEventFlipsPartnersAndAppliesTheSavedLanguage() throws Exception {
        // get(0) assumes the landing event is the first one tracked since the application started.
        MoEHelper.TrackedEvent event = MoEHelper.getInstance(app).getEvents().get(0);
        assertEquals("Landing_page", event.name);
        JSONObject attributes = event.properties.getPayload();
        assertEquals("Landing screen in native app opened", attributes.getString("USP_screen_landing"));
        assertEquals(prefs.getString("language", null), attributes.getString("App Lang"));
        assertEquals("USP_screen_landing", AppsFlyerLib.getInstance().getEvents().get(0).name);
        assertTrue(((ViewFlipper) landing.findViewById(R.id.partner_icons_layout)).isFlipping());
        String saved = prefs.getString("language", null);
        // The stored language string must already be the locale of the activity's resources when
        // setup returns.
        assertEquals(new Locale(saved), landing.getResources().getConfiguration().locale);
        assertArrayEquals(textsIn(saved), shownTexts());
    }

    @Test
    public void sheetMarksTheCurrentLanguage() {
        LanguageBottomSheet sheet = openSheet();
        // Expects the Hinglish mark because the language held at start is hi-en, the same value
        // the close test finds unchanged.
        assertMarked(sheet, sheet.hinglishCheck);
    }

    @Test
    public void choosingEachLanguageStoresMarksReloadsTextsAndCloses() {
        // Each pass reopens the sheet because the previous choice closed it; the order hi, en,
        // hi-en ends back on the starting language.
        for (String language : new String[]{"hi", "en", "hi-en"}) {
            LanguageBottomSheet sheet = openSheet();
            View row = language.equals("hi") ? sheet.hindiLayout : language.equals("en") ? sheet.englishLayout : sheet.hinglishLayout;
            View check = language.equals("hi") ? sheet.hindiCheck : language.equals("en") ? sheet.englishCheck : sheet.hinglishCheck;
            row.performClick();
            idle();
            assertEquals(language, prefs.getString("language", null));
            assertMarked(sheet, check);
            assertArrayEquals(textsIn(language), shownTexts());
            // isAdded false means the sheet fragment was dismissed after the choice.
            assertFalse(sheet.isAdded());
        }
        // Ensures the comparisons above can tell languages apart; if Hindi and English gave the
        // same button text, they would pass for the wrong language.
        assertFalse(textsIn("hi")[0].equals(textsIn("en")[0]));
    }

    @Test
    public void closeButtonAndOutsideTapCloseTheSheetUnchanged() {
        String[] before = shownTexts();
        LanguageBottomSheet sheet = openSheet();
        sheet.closeButton.performClick();
        idle();
        assertFalse(sheet.isAdded());
        sheet = openSheet();
        // Clicking the Material touch_outside view around the sheet is how an outside tap reaches
        // the dialog.
        sheet.getDialog().findViewById(com.google.android.material.R.id.touch_outside).performClick();
        idle();
        assertFalse(sheet.isAdded());
        assertEquals("hi-en", prefs.getString("language", null));
        // Neither way of closing may change the stored language or any shown text.
        assertArrayEquals(before, shownTexts());
    }

    @Test
    public void loginRegisterOpensMobileVerificationAndBackGoesHome() {
        landing.loginRegisterButton.performClick();
        assertEquals(MobileVerification.class.getName(),
                shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        // Back from landing is expected to start the launcher's home intent; the verification
        // screen's intent was already taken from the queue above.
        landing.onBackPressed();
        Intent home = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
