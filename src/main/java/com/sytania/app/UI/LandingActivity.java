/*
 * First screen for a user without a saved session. onCreate asks Play Core for update info, logs
 * an opening event to two analytics services, sets the app language, starts the partner icon
 * flipper, and wires a language bottom sheet and a button leading to MobileVerification. setLocale
 * applies the chosen locale to the resources and then calls onConfigurationChanged directly, which
 * reloads the five texts in the new language without recreating the activity.
 */
package com.sytania.app.UI;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.otp.LanguageBottomSheet;
import app.push.AnalyticsTracker;
import app.push.AppUpdatePrompt;

import app.utils.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.appsflyer.AppsFlyerLib;
import com.sytania.app.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Locale;

public class LandingActivity extends AppCompatActivity {

    public TextView  changeLangButton,askLangText,loginRegisterButton,localeDisplay,inCompaniesText;
    public BottomSheetDialogFragment languageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        // AppUpdatePrompt runs only when the update info query succeeds.
        AppUpdateManagerFactory.create(this).getAppUpdateInfo().addOnSuccessListener(new AppUpdatePrompt(this));
        AnalyticsTracker.getInstance().trackEvent("USP_screen_landing", "Landing screen in native app opened", "Landing_page", this);
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().logEvent(this, "USP_screen_landing", eventValue);
        // Both AppUtils calls run before setLocale reads the language back through
        // AppUtils.getLanguage.
        AppUtils.initLanguage(this);
        AppUtils.setLanguage(this,getString(R.string.hindi_english_locale));
        changeLangButton=findViewById(R.id.btn_change_lang);
        askLangText=findViewById(R.id.ask_lang);
        localeDisplay=findViewById(R.id.locale_display);
        loginRegisterButton=findViewById(R.id.login_register_btn);
        inCompaniesText=findViewById(R.id.in_companies_mein);
        ViewFlipper viewFlipper=findViewById(R.id.partner_icons_layout);
        viewFlipper.startFlipping();
        // Must come after all five findViewById calls, since onConfigurationChanged, reached
        // through setLocale, sets text on those views and would fail on a null field.
        setLocale(AppUtils.getLanguage(this));
        // One sheet instance is built here and shown again on each tap.
        languageDialog=new LanguageBottomSheet();
        changeLangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTag is null before the sheet is first shown, so the first show uses no tag.
                languageDialog.show(getSupportFragmentManager(), languageDialog.getTag());
            }
        });
        loginRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mobileVerificationActivity = new Intent(LandingActivity.this,MobileVerification.class);
                startActivity(mobileVerificationActivity);
               }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-reads each string resource so the views show text in the locale now set on the
        // resources.
        changeLangButton.setText(R.string.change_lang_btn_txt);
        askLangText.setText(R.string.change_lang_intro);
        loginRegisterButton.setText(R.string.login_signup_btn_txt);
        localeDisplay.setText(R.string.lang_selected);
        inCompaniesText.setText(R.string.in_companies_string);
        super.onConfigurationChanged(newConfig);
        }

    public void setLocale(String language){
        Locale locale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Replacing the locale on the live Configuration and passing it to updateConfiguration
        // changes every later string lookup through these resources.
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
        // Called by hand because updateConfiguration does not deliver a callback to the activity.
        onConfigurationChanged(conf);
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the home screen instead of finishing, so this activity stays on the
        // back stack.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK lets the home activity start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
