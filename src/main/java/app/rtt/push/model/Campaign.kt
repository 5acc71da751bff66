package app.rtt.push.model

import org.json.JSONObject

/** A real-time-trigger campaign kept on the device: display config, payload, show statistics and expiry (millis). */
data class Campaign(
    val campaignId: String,
    val config: Config,
    var payload: JSONObject?,
    val stats: Stats,
    val expiry: Long
) {
    /** delay: millis before display; isOffline: may be shown without a network round trip. */
    data class Config(val delay: Long, val isOffline: Boolean)

    /**
     * Mutable; changes reach the store only when CampaignRepository.updateCampaign writes the
     * campaign back.
     */
    data class Stats(var lastShownTime: Long, var shownCount: Long)
}
