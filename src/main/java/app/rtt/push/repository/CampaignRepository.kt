/*
 * Persists RTT campaigns and display state in one preferences file. updateCampaign writes a
 * campaign as JSON without its id, which lives only in the key, and getCampaignById rebuilds the
 * campaign from that JSON. deleteExpiredCampaigns sweeps the campaign keys by expiry.
 */
package app.rtt.push.repository

import android.content.Context
import app.rtt.push.model.Campaign
import org.json.JSONObject

/**
 * deleteExpiredCampaigns treats only keys with this prefix as campaigns.
 */
private const val CAMPAIGN = "campaign_"

/**
 * The RTT store in preferences "rtt_store": each campaign as JSON under "campaign_<id>", the
 * do-not-disturb window ("dnd_start_time" / "dnd_end_time", HHmm in GMT, -1 when none) and the last
 * show time.
 */
class CampaignRepository(context: Context) {
    private val prefs = context.getSharedPreferences("rtt_store", Context.MODE_PRIVATE)

    fun getDndTime() = DndTime(prefs.getLong("dnd_start_time", -1L), prefs.getLong("dnd_end_time", -1L))

    fun storeLastShowTime(time: Long) = prefs.edit().putLong("last_show_time", time).apply()

    fun updateCampaign(campaign: Campaign) {
        // A null payload makes org.json drop the key, and getCampaignById reads that back through
        // has() as a null payload.
        val json = JSONObject().put("delay", campaign.config.delay).put("isOffline", campaign.config.isOffline)
            .put("payload", campaign.payload?.toString()).put("lastShownTime", campaign.stats.lastShownTime)
            .put("shownCount", campaign.stats.shownCount).put("expiry", campaign.expiry)
        prefs.edit().putString(CAMPAIGN + campaign.campaignId, json.toString()).apply()
    }

    fun getCampaignById(campaignId: String): Campaign? {
        // A missing key returns null; a stored value lacking a required field throws
        // JSONException.
        val json = JSONObject(prefs.getString(CAMPAIGN + campaignId, null) ?: return null)
        return Campaign(
            campaignId, Campaign.Config(json.getLong("delay"), json.getBoolean("isOffline")),
            if (json.has("payload")) JSONObject(json.getString("payload")) else null,
            Campaign.Stats(json.getLong("lastShownTime"), json.getLong("shownCount")), json.getLong("expiry")
        )
    }

    fun deleteExpiredCampaigns(now: Long) {
        val editor = prefs.edit()
        for ((key, value) in prefs.all) {
            // A campaign goes only when its expiry is strictly before now, so an expiry equal to
            // now survives; every value under a campaign key must be a String.
            if (key.startsWith(CAMPAIGN) && JSONObject(value as String).getLong("expiry") < now) editor.remove(key)
        }
        editor.apply()
    }
}

/** The do-not-disturb window, start and end as HHmm. */
class DndTime(val startTime: Long, val endTime: Long)
