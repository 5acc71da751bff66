package app.rtt.push.repository

import android.content.Context

/** Entry to the RTT campaign store. */
class CampaignManager(context: Context) {
    /**
     * Each manager opens its own repository over the same preferences file.
     */
    private val repository = CampaignRepository(context)

    fun getRepository() = repository
}
