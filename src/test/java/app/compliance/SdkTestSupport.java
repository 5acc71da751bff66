/*
 * Resets the SDK's process-wide state so each Robolectric test starts as if the app had just
 * launched. freshStart waits for pending executor work, nulls the holder and singleton fields,
 * empties the listener and handler registries, and puts config flags back to their defaults. It
 * then writes the given JSON as the stored remote config and reloads it. repository reaches the
 * local config repository through the same ComplianceHolder that freshStart cleared, so tests call
 * it only after freshStart.
 */
package app.compliance;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.compliance.sdk.core.logger.Logger;
import app.compliance.sdk.core.modules.ModuleRegistry;
import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig;
import app.compliance.sdk.core.trigger.PushAmpRegistry;
import app.sdk.core.SdkConfig;
import app.sdk.core.SdkListenerRegistry;
import app.sdk.core.compliance.storage.repository.local.ConfigRepository;
import app.sdk.core.internal.executor.TaskExecutor;
import app.sdk.core.internal.handler.LogoutHandlerRegistry;
import app.sdk.core.internal.storage.ComplianceHolder;
import app.sdk.core.internal.storage.ScreenNameRegistry;
import app.session.AnalyticsHelper;
import com.app.core.compliance.callback.CallbackRegistry;

/** Starts each SDK test from a fresh process state, as a new app start would. */
public final class SdkTestSupport {

    /**
     * Lets the app start's own SDK work finish, then clears the SDK's singletons and loads the given
     * remote config JSON from the device store.
     */
    public static Context freshStart(String remoteConfigJson) {
        Context context = RuntimeEnvironment.getApplication();
        // Wait before clearing; otherwise a task still in the queue could refill a field that was
        // just nulled.
        waitForTasks();
        ComplianceHolder.analyticsCore = null;
        AnalyticsHelper.instance = null;
        Dispatcher.instance = null;
        Singletons.instance = null;
        ScreenNameRegistry.getInstance().screenNames.clear();
        SdkListenerRegistry.getInstance().logoutListeners.clear();
        SdkListenerRegistry.getInstance().backgroundListeners.clear();
        LogoutHandlerRegistry.getInstance().handler = null;
        ModuleRegistry.getInstance().pushHandler = null;
        ModuleRegistry.getInstance().eventHandler = null;
        PushAmpRegistry.getInstance().pushAmpHandler = null;
        CallbackRegistry.getInstance().clearDataCallback = null;
        SdkConfig config = SdkConfig.getConfig();
        // The chained assignment sets all three opt-out flags to false.
        config.optOutConfig.optedOut = config.optOutConfig.inAppOptedOut = config.optOutConfig.pushEnabled = false;
        config.sessionConfig.forceSync = false;
        config.sessionConfig.syncCount = 0;
        config.features.optOutEnabled = false;
        config.features.maxRetries = 3;
        Logger.verboseEnabled = false;
        // commit() writes synchronously, so the loadConfig call below reads this JSON and not the
        // previous test's value.
        context.getSharedPreferences(SdkRemoteConfig.PREFS, Context.MODE_PRIVATE).edit()
                .putString("config", remoteConfigJson).commit();
        SdkRemoteConfig.loadConfig(context);
        return context;
    }

    public static ConfigRepository repository(Context context) {
        return ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).localRepository;
    }

    /** Waits until the task executor has run everything queued so far. */
    public static void waitForTasks() {
        try {
            // get() blocks until the empty task has run. A failure from the executor, or an
            // interruption, turns into a test failure.
            TaskExecutor.getInstance().submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
