package app.rtt.push

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.moengage.core.Properties
import app.compliance.sdk.core.logger.Logger
import com.sdk.core.internal.utils.TextResources
import app.pushamp.manager.PushAmpManager
import app.rtt.push.model.Campaign
import app.rtt.push.repository.CampaignManager

import com.moe.pushlibrary.MoEHelper
import com.moengage.rtt.internal.RttReceiver

import java.util.Calendar
import java.util.TimeZone

import org.json.JSONObject

private const val TAG = "RTT_1.1.00_PushProcessor"

class PushProcessor {
    fun processOfflineNotification(context: Context, campaign: Campaign) {
        try {
            // A positive delay defers display through an alarm; otherwise the offline checks run
            // now.
            if (campaign.config.delay > 0) {
                scheduleNotification(context, campaign, true)
            } else showOfflineNotification(context, campaign)
        } catch (e: Exception) {
            Logger.error(TAG + " processOfflineNotification() : ", e)
        }
    }

    fun showNotification(context: Context, campaign: Campaign, isOffline: Boolean = false) {
        Logger.debug(TAG + " showNotification() : " + campaign)
        if (campaign.payload == null) {
            Logger.debug("$TAG showNotification() : Campaign payload is null or empty")
            return
        }

        //schedule alarm for notification delay
        if (campaign.config.delay > 0) {
            // A delayed campaign is marked shown when its alarm fires, not now.
            scheduleNotification(context, campaign, false)
            return
        }
        (markShown(context, campaign))
    }

    /*
     * This function will only show offline notification if the campaign payload is available and not empty,
     * the campaign allows offline display and the current time is outside the do-not-disturb window.
     */
    fun showOfflineNotification(
        context: Context,
        campaign: Campaign
    ) {
        Logger.debug("$TAG showOfflineNotification() : Will try to show notification offline. $campaign")
        if (campaign.payload == null) return

        //If not a campaign that should be shown offline
        var bValidOffline = false


        //Calendar instance in GMT
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val timeRule =
            getCampaignManager(context).getRepository().getDndTime()
        // Hour and minute are read in GMT, so the stored window is compared as GMT time.
        val currHour = calendar[Calendar.HOUR_OF_DAY]
        val currMin = calendar[Calendar.MINUTE]

        //If payload is empty it can't be shown offline.
        if (campaign.payload!!.length() != 0 && campaign.config.isOffline) {
            val fromTime = timeRule.startTime
            val toTime = timeRule.endTime
            // A window of -1, 0000 to 0000, or equal start and end means no do-not-disturb, so
            // offline display is allowed.
            if (fromTime == -1L || toTime == -1L || fromTime == 0L && toTime == 0L || toTime == fromTime) {
                bValidOffline = true
            } else {
                //times are stored as HHmm
                var fromHour = 0
                var fromMin = 0
                var toHour = 0
                var toMin = 0
                if (fromTime != 0L) {
                    // HHmm as a number, e.g. 2230 gives hour 22 and minute 30.
                    val fromHhmm = fromTime.toInt()
                    fromHour = fromHhmm / 100
                    fromMin = fromHhmm % 100
                }
                if (toTime != 0L) {
                    val toHhmm = toTime.toInt()
                    toHour = toHhmm / 100
                    toMin = toHhmm % 100
                }
                // A start hour after the end hour means the window crosses midnight, e.g. 2200 to
                // 0600.
                if (fromHour > toHour) {
                    //From time is prev and To time is post midnight.
                    bValidOffline = if (fromHour < currHour || (toHour > currHour) ||
                        (fromHour == currHour) && currMin >= fromMin ||
                        toHour == currHour && currMin <= toMin
                    ) false else true
                } else if (fromHour < toHour) {
                    // Same-day window, e.g. 0900 to 1700: any time inside it, boundary minutes
                    // included, blocks offline display.
                    bValidOffline =
                        if (currHour > fromHour && currHour < toHour ||
                            (fromHour == currHour) && currMin >= fromMin ||
                            (toHour == currHour) && currMin <= toMin
                        ) false else true
                } else {
                    //Hours are same in From and To time. check for min sensitivity.
                    bValidOffline =
                        if (fromHour == toHour && currHour == fromHour) if (currMin >= fromMin && currMin <= toMin) false else true else true
                }
            }
        }
        if (!bValidOffline) return

        //Mark the payload as shown offline.
        if (campaign.payload!!.put("shownOffline", true) != null) {
            val originalCampaignId = campaign.payload!!.optString("gcm_campaign_id", null)
            if (originalCampaignId != null) {
                // The shown copy gets a new campaign id made from the original, "DTSDK" and the
                // current millis, while the tracked event keeps the original id.
                campaign.payload!!.put("gcm_campaign_id", originalCampaignId + "DTSDK" + System.currentTimeMillis())
                val properties = Properties()
                properties.addAttribute("gcm_campaign_id", originalCampaignId)
                properties.setNonInteractive()
                MoEHelper.getInstance(context).trackEvent("NOTIFICATION_OFFLINE_MOE", properties)
                markShown(context, campaign)
            }
        }
    }

    fun scheduleNotification(context: Context, campaign: Campaign, isOffline: Boolean) {
        try {
            Logger.debug("$TAG scheduleNotification() : Scheduling Notification $campaign")

            if (campaign.payload == null) return

            val properties =
                Properties()
            properties.addAttribute("campaign_id", campaign.campaignId)
            properties.setNonInteractive()
            MoEHelper.getInstance(context).trackEvent("DT_CAMPAIGN_SCHEDULED", properties)
            //setup intent and pending intent to be fired.
            val intent = Intent(context, RttReceiver::class.java)

            intent.action = "MOE_ACTION_SHOW_NOTIFICATION"
            intent.putExtra("MOE_CAMPAIGN_ID", campaign.campaignId)
            intent.putExtra(
                "MOE_NOTIFICATION_PAYLOAD",
                campaign.payload.toString()
            )
            intent.putExtra("isOffline", isOffline)
            // The request code comes from the current millis, so each schedule gets its own
            // PendingIntent instead of replacing an earlier one.
            val pendingIntent = PendingIntent.getBroadcast(
                context, System.currentTimeMillis().toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            //Setup alarmManager to fire at defined time.
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // The delay is added to wall-clock time, so it is in milliseconds.
            alarmManager[AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + campaign.config.delay] =
                pendingIntent
        } catch (e: Exception) {
            Logger.error(TAG + " scheduleNotification() : ", e)
        }

    }

    /**
     * Hands the payload to push handling, then records the show time both globally and on the
     * campaign and persists the campaign. Nothing happens if the payload cannot be turned into a
     * bundle.
     */
    fun markShown(
        context: Context,
        campaign: Campaign
    ) {
        //hand the payload over to push handling as a bundle
        val attributes: Bundle? = TextResources.jsonToBundle(campaign.payload)
        if (attributes != null) {
            PushAmpManager.getInstance().handlePushPayload(context, attributes)
            val manager = getCampaignManager(context)

            //Store the last shown time.
            val currentTime = System.currentTimeMillis()
            manager.getRepository().storeLastShowTime(currentTime)

            //Increment notification count
            campaign.stats.lastShownTime = currentTime
            // The count is persisted by the updateCampaign call that follows.
            campaign.stats.shownCount += 1
            manager.getRepository().updateCampaign(campaign)
        }
    }

    private fun getCampaignManager(context: Context): CampaignManager {
        return CampaignManagerHolder.get(context)
    }

    fun handleCampaignPayload(
        context: Context,
        campaignId: String,
        payloadString: String,
        isOffline: Boolean
    ) {

        //This should only happen if gcm_campaign_id or campaign payload is missing.
        if (TextResources.isEmpty(campaignId) || TextResources.isEmpty(payloadString)) return

        val campaignManager = getCampaignManager(context)

        //check if the campaign id exists in local store
        val localCampaign = campaignManager.getRepository().getCampaignById(campaignId) ?: return

        //expired campaigns are ignored
        if (localCampaign.expiry < System.currentTimeMillis()) return

        //Set the payload in local campaign and show notification(if condition allows for the given campaign w.r.t flags)
        localCampaign.payload = JSONObject(payloadString)
        // Offline display has its own checks and marks the campaign shown itself when they pass.
        if (isOffline) showOfflineNotification(context, localCampaign)
        else markShown(context, localCampaign)
    }

}
