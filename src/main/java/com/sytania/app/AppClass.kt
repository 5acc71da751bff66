/*
 * Sets up the app's SDKs at process start: Firebase, then MoEngage, then AppsFlyer. Between
 * MoEngage and AppsFlyer it reports a fresh install or an update to MoEngage once. The flags for
 * that report live in the same private "GWPreferences" file where FcmTokenListener stores the push
 * token.
 */
package com.sytania.app

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.MoEngage
import app.config.FcmConfig
import app.config.NotificationConfig
import com.moengage.core.model.AppStatus

class AppClass : Application(){

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)

        val moEngageConfig : MoEngage = MoEngage.Builder(this, "YOUR_MOENGAGE_APP_ID")
            .configureNotificationMetaData(
                NotificationConfig(
                    R.drawable.gw_icon, R.drawable.gw_icon,
                    R.color.border_green,"sound", true,true,true
                )
            )
            .configureFcm(FcmConfig(false))
            .build()
        // MoEngage is initialised before the status report below goes through MoEHelper.
        MoEngage.initialise(moEngageConfig)

        // Reports install or update to MoEngage once, while the install flag is not yet set
        if (!getSharedPreferences("GWPreferences", MODE_PRIVATE).getBoolean("has_sent_install", false)){
            // On a first run neither flag is set, so INSTALL is sent; UPDATE is sent only if
            // "existing" is already true.
            val installType =
                if (getSharedPreferences("GWPreferences", MODE_PRIVATE).getBoolean("existing", false)){
                    AppStatus.UPDATE
                }else{
                    AppStatus.INSTALL
                }
            MoEHelper.getInstance(applicationContext).setAppStatus(installType)

            // Both flags are set after the report, so later launches skip this block.
            getSharedPreferences("GWPreferences", MODE_PRIVATE).edit().putBoolean("has_sent_install",true).apply()
            getSharedPreferences("GWPreferences", MODE_PRIVATE).edit().putBoolean("existing",true).apply()
        }

        // This listener receives AppsFlyer's conversion and attribution callbacks.
        val conversionDataListener = object :AppsFlyerConversionListener{
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {

            }

            override fun onConversionDataFail(errorMessage: String?) {

            }

            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {

            }

            override fun onAttributionFailure(errorMessage: String?) {

            }
        }

        val appsFlyerId = getString(R.string.apps_flyer_id)
        // init has to come before start, which begins tracking for this application.
        AppsFlyerLib.getInstance().init(appsFlyerId,conversionDataListener,this)
        AppsFlyerLib.getInstance().start(this)
    }
}
