/*
 * Clears stored analytics data when a data-clear request arrives through DataClearListener.
 * clearData reads the SDK config, reuses or creates the shared AnalyticsCore kept in
 * ComplianceHolder, and wipes its local repository. It then resets the session unless the region
 * is GDPR, and finally notifies the registered ClearDataCallback if there is one. The three fields
 * are set once in the constructor and read only by clearData.
 */
package app.compliance;

import android.content.Context;

import app.sdk.core.SdkConfig;
import com.app.core.compliance.callback.CallbackRegistry;
import com.app.core.compliance.callback.ClearDataCallback;
import app.sdk.core.internal.storage.ComplianceHolder;
import app.sdk.core.compliance.storage.repository.AnalyticsCore;
import app.sdk.core.compliance.storage.repository.local.ConfigRepository;
import app.sdk.core.compliance.storage.repository.remote.ApiClient;
import app.sdk.core.compliance.storage.repository.remote.DataSource;
import com.app.core.compliance.listener.DataClearListener;
import app.compliance.sdk.core.logger.Logger;
import app.sdk.core.internal.model.ComplianceType;
import app.session.AnalyticsHelper;

public final class ComplianceHelper implements DataClearListener {
    public final ComplianceTag logTag;
    public final Context context;
    public final ComplianceType region;

    @Override
    public final void clearData() {
        // getClass dereferences logTag, so a null logTag throws NullPointerException here, before
        // the try block can catch it.
        logTag.getClass();
        Logger.info("Core_ComplianceHelper clearData() : Clearing data");

        try {
            SdkConfig config = SdkConfig.getConfig();
            // lazily create the shared instance with double-checked locking
            AnalyticsCore analyticsCore = ComplianceHolder.analyticsCore;
            if (analyticsCore == null) {
                synchronized (ComplianceHolder.class) {
                    analyticsCore = ComplianceHolder.analyticsCore;
                    if (analyticsCore == null) {
                        analyticsCore = new AnalyticsCore(new DataSource(new ApiClient()),
                                new ConfigRepository(context, config), config);
                    }
                    // This write runs whether the instance was found or just built, so the holder
                    // ends up with the same instance used below.
                    ComplianceHolder.analyticsCore = analyticsCore;
                }
            }
            analyticsCore.localRepository.clearData();
            // Only GDPR skips the session reset; every other ComplianceType, and a null region,
            // resets it.
            if (this.region != ComplianceType.GDPR) {
                AnalyticsHelper.getInstance(this.context).resetSession();
            }

            CallbackRegistry registry = CallbackRegistry.getInstance();
            ClearDataCallback callback = registry.clearDataCallback;
            // The callback is optional, and when none is registered this step is skipped.
            if (callback != null) {
                callback.onClearData(context);
            }
        } catch (Exception exception) {
            logTag.getClass();

            Logger.error("Core_ComplianceHelper clearData() : ", exception);
        }

    }

    public ComplianceHelper(ComplianceTag logTag, Context context, ComplianceType region) {
        this.logTag = logTag;
        this.context = context;
        this.region = region;
    }
}
