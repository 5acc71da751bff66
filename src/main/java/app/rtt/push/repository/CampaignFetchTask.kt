package app.rtt.push.repository

import android.content.Context
import app.compliance.sdk.core.logger.Logger
import app.compliance.sdk.core.task.Task
import app.compliance.sdk.core.task.TaskResult
import app.core.internal.model.SyncReason
import app.rtt.push.CampaignManagerHolder

/** The RTT sync. No campaign server is contacted from the device, so a sync drops the expired campaigns. */
class CampaignFetchTask(context: Context, private val reason: SyncReason) : Task(context) {
    override fun getTaskName() = "RTT_CAMPAIGN_FETCH"

    override fun execute(): TaskResult {
        Logger.debug("RTT_1.1.00_CampaignFetchTask execute() : reason: $reason")
        // A campaign is removed only once its expiry is strictly before the current wall-clock
        // millis.
        CampaignManagerHolder.get(context).getRepository().deleteExpiredCampaigns(System.currentTimeMillis())
        // Always reports success; a stored entry that fails to parse throws here instead.
        return TaskResult(true)
    }
}
