/*
 * Takes the result of an FCM registration-token fetch; on success it passes the token to MoEngage
 * and to AppsFlyer uninstall tracking, then saves it as "FCMToken" in the private "GWPreferences"
 * file, and on failure it only logs.
 */
package app.push

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.moengage.firebase.MoEFireBaseHelper
import com.sytania.app.R

class FcmTokenListener(private val context: Context) : OnCompleteListener<String> {
    override fun onComplete(task : Task<String>){

        // Reading result on a failed task would throw, so this returns first.
        if (!task.isSuccessful) {
            Log.e(context.getString(R.string.log_tag), "Fetching FCM registration token failed", task.exception)

            return
        }

        val token = task.result
        MoEFireBaseHelper.getInstance().passPushToken(context,token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(context,token)
        context.getSharedPreferences("GWPreferences", Context.MODE_PRIVATE).edit().apply {
            putString("FCMToken", token)
            apply()
        }
    }
}
