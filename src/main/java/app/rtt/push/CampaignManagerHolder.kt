package app.rtt.push

import android.content.Context
import app.rtt.push.repository.CampaignManager

/** The store lives in preferences, so a manager made per call shares it with every other. */
object CampaignManagerHolder {
    /**
     * A new manager for every call; only the application context is kept, never an activity.
     */
    @JvmStatic
    fun get(context: Context) = CampaignManager(context.applicationContext)
}
