/*
 * Loads the remote config from disk, sets up logging and feature settings from it, then copies
 * cached sent screen names into the in-memory registry. The steps run in order because
 * configureLogging reads the config loaded first. An exception skips the remaining steps, is
 * logged, and taskResult is still returned.
 */
package app.compliance

import android.content.Context
import app.sdk.core.SdkConfig
import app.compliance.sdk.core.logger.LogManager
import app.compliance.sdk.core.logger.Logger
import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig
import app.sdk.core.internal.storage.ComplianceHolder
import app.sdk.core.internal.storage.ScreenNameRegistry
import app.compliance.sdk.core.task.Task
import app.compliance.sdk.core.task.TaskResult

internal class LoadConfigurationTask(context: Context) : Task(context) {

    override fun getTaskName(): String = "LOAD_CONFIGURATION_FROM_DISK"

    override fun isEnabled(): Boolean = true

    private val tag = "Core_LoadConfigurationFromDisk"

    override fun execute(): TaskResult {

        try {

            Logger.info(tag + " execute() : Executing Task.")

            // Must run before configureLogging, which reads the config loaded here.
            loadRemoteConfig()

            //setup loggers
            configureLogging()

            restoreSentScreenNames()

            Logger.info(tag + " execute() : Completed Execution.")

        } catch (e: Exception) {
            Logger.error(tag + " execute() : ", e)
        }

        return taskResult
    }

    /**
     * Loads the remote config from disk.
     */
    private fun loadRemoteConfig() {
        SdkRemoteConfig.loadConfig(context)
        Logger.info(tag + " loadRemoteConfig() : " + SdkRemoteConfig.getRemoteConfig())
    }

    private fun restoreSentScreenNames() {
        val cacheNames =
            ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).localRepository.sentScreenNames
        // A null list means nothing is cached, so the registry is left untouched.
        if (cacheNames != null) {
            ScreenNameRegistry.getInstance().screenNames
                .addAll(cacheNames)
        }
    }

    private fun configureLogging() {
        val remoteConfig = SdkRemoteConfig.getRemoteConfig()
        if (remoteConfig.isLogEnabled) {
            val logManager = LogManager.getInstance()
            logManager.setup(context, remoteConfig)
        }
        // When compliant, optOutEnabled is forced on and maxRetries set to 5, overwriting whatever
        // the loaded config held.
        if (ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).isCompliant) {
            val features = SdkConfig.getConfig().features
            features.optOutEnabled = true
            features.maxRetries = 5
        }
    }
}
