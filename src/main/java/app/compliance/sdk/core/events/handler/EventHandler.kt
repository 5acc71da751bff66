package app.compliance.sdk.core.events.handler

import android.content.Context
import app.sdk.core.SdkConfig
import app.compliance.Dispatcher
import app.compliance.Singletons
import app.compliance.sdk.core.logger.Logger
import app.compliance.sdk.core.model.Event
import app.compliance.sdk.core.modules.ModuleRegistry
import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig
import app.sdk.core.internal.storage.ComplianceHolder
import app.session.AnalyticsHelper
import app.compliance.sdk.core.trigger.PushAmpRegistry
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.MoEngage

internal class EventHandler {

    /**
     * Called when an event is tracked.
     */
    fun onEventTracked(context: Context, event: Event) {

        // Modules see the event before any session handling and whether or not the SDK is enabled.
        ModuleRegistry.getInstance().run {
            if (isAvailable(context)) {
                getEventHandler().onEventTracked(context, event)
            }
        }

        val sessionHelper = AnalyticsHelper.getInstance(context)

        //region  Used to determine session alive. Updates last interaction time if any interactive event is tracked.
        run session@{
            try {

                Logger.info("Core_AnalyticsHelper onEventTracked() : Will update last interaction time if required. Event: " + event.getId())

                val sdkConfig = SdkConfig.getConfig()

                // The session step ends here for a disabled SDK, but the trigger check below still
                // runs.
                if (!ComplianceHolder.getAnalyticsCore(context, sdkConfig).state.enabled) {
                    //no further tracking shall be done for a disabled SDK
                    Logger.info("Core_AnalyticsHelper onEventTracked() : SDK disabled")
                    return@session
                }

                if (!event.isInteractive) {
                    //If event is non-interactive, we aren't interested.
                    Logger.info("Core_AnalyticsHelper onEventTracked() : No operation required. Tracked event is non-interactive")
                    return@session
                }

                if ("EVENT_ACTION_USER_ATTRIBUTE" == event.getName()) {
                    Logger.info("Core_AnalyticsHelper updateSession() : Need not update session info since user attribute is tracked.")
                    return@session
                }

                // Before the app open has been handled, a stale or missing session is replaced at
                // once. A missing session counts as last interaction time 0, which is treated as
                // stale against the current time.
                if (!sessionHelper.appOpenHandled) {

                    if (sessionHelper.timeUtils.isBefore(
                            sessionHelper.currentSession?.lastInteractionTime
                                ?: 0L, SdkRemoteConfig.getRemoteConfig().sessionTimeout, System.currentTimeMillis()
                        )
                    ) {
                        Logger.info("Core_AnalyticsHelper onEventTracked() : Source not processed yet. Will create new session")
                        sessionHelper.batchPreviousDataAndCreateNewSession(context, null)
                        return@session
                    }
                }

                // In the foreground the session is left alone and its last interaction time is not
                // refreshed.
                if (MoEngage.isAppInForeground()) {
                    // if app is in foreground there is no need to create session
                    Logger.info("Core_AnalyticsHelper updateSession() : App is in foreground no action required.")
                    return@session
                }

                val previousSession = sessionHelper.currentSession
                if (previousSession == null) {
                    Logger.info("Core_AnalyticsHelper onEventTracked() : No previous session. Will create a new session")
                    sessionHelper.batchPreviousDataAndCreateNewSession(context, null)

                } else if (sessionHelper.timeUtils.isBefore(
                        previousSession.lastInteractionTime, SdkRemoteConfig.getRemoteConfig().sessionTimeout,
                        System.currentTimeMillis()
                    )
                ) {
                    Logger.info("Core_AnalyticsHelper onEventTracked() : Session has expired.")
                    sessionHelper.batchPreviousDataAndCreateNewSession(context, null)

                } else {
                    // The session is still live, so only its last interaction time moves forward.
                    previousSession.lastInteractionTime = System.currentTimeMillis()
                }
            } catch (e: Exception) {
                // A failure in session handling is logged and does not stop the trigger check
                // below.
                Logger.error("Core_AnalyticsHelper onEventTracked() : Exception: ", e)
            }
        }
        //endregion

        //trigger for the tracked event
        val triggerEventHandler = PushAmpRegistry.getInstance().getPushAmpHandler(context)

        val eventName = event.getName()
        val attributes = event.getAttributes()

        // A trigger is shown only when the event has both a name and attributes and a handler is
        // registered.
        if (eventName != null && attributes != null && triggerEventHandler != null) {
            triggerEventHandler.showTrigger(context, event)
        }
    }


    /**
     * Entry point for tracking an event.
     *
     * @param context Android context required for accessing system resources.
     * @param event   [Event]
     */
    fun trackEvent(context: Context, event: Event) {
        try {

            Logger.info("Core_EventHandler trackEvent() : " + event)

            // Events without a name are dropped before any check, logging of state or caching.
            val name = event.getName() ?: // A valid event must have a name
                return

            val sdkConfig = SdkConfig.getConfig()
            if (!ComplianceHolder.getAnalyticsCore(context, sdkConfig).state.enabled) {
                //no further tracking shall be done for a disabled SDK
                Logger.info("Core_EventHandler trackEvent() : Sdk disabled")
                return
            }

            //Get Remote Config
            val remoteConfig = SdkRemoteConfig.getRemoteConfig()

            val gdprEnabled = ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).gdprState.isGdprEnabled

            //Filter non-whitelisted events if GDPR is enabled.
            if (gdprEnabled && !remoteConfig.gdprWhitelistEvents.contains(name)) {
                Logger.warn("Core_EventHandler trackEvent() Cannot track event " + event.getName())
                return
            }

            //for black listed returning
            if (!gdprEnabled && remoteConfig.blackListEvents.contains(name)) {
                Logger.warn("Core_EventHandler trackEvent() Cannot track event " + event.getName())
                return
            }

            // Update last interaction time and perform required calculations.
            onEventTracked(context, event)

            // Cache event
            val coreComponent = Singletons.getCoreComponent(context)
            coreComponent.cacheEvent(event)

            //Cache counter.
            coreComponent.incrementEventCount()

            // flush data for the configured events
            if (remoteConfig.batchEvents.contains(name)) {
                MoEHelper.getInstance(context).flushData()
            }

            Logger.info("Core_EventHandler trackEvent() : Cache counter: " + coreComponent.getEventCount())

            //If we've reached batch count, batch and sync data.
            if (coreComponent.getEventCount() == remoteConfig.batchCount) {
                Logger.info("Core_EventHandler" + " trackEvent() : Batch count reached will flush events")
                Dispatcher.getInstance(context).batchAndSyncData()
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so the caller never sees an exception.
            Logger.error("Core_EventHandler trackEvent() : ", e)
        }
    }

}
