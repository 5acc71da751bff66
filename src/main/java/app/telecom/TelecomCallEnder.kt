/*
 * Ends the current call through the platform TelecomManager and reports any failure as false.
 */
package app.telecom

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telecom.TelecomManager

@TargetApi(Build.VERSION_CODES.P)
class TelecomCallEnder(context: Context) : CallEnder {

    private val telecomManager: TelecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

    override fun endCall(): Boolean {
        // Any exception, such as a denied call-ending permission, is swallowed.
        return try {
            telecomManager.endCall()
        } catch (ignored: Exception) {
            false
        }
    }
}
