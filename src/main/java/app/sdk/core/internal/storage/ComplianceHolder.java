/*
 * Lazily builds and caches the process's single AnalyticsCore, wiring a DataSource over an
 * ApiClient together with a ConfigRepository for the given context and config. Code across the SDK
 * reaches the local repository through it.
 */
package app.sdk.core.internal.storage;

import android.content.Context;

import app.sdk.core.SdkConfig;
import app.sdk.core.compliance.storage.repository.AnalyticsCore;
import app.sdk.core.compliance.storage.repository.local.ConfigRepository;
import app.sdk.core.compliance.storage.repository.remote.ApiClient;
import app.sdk.core.compliance.storage.repository.remote.DataSource;

/** Holds the one AnalyticsCore of the process, made on first use. */
public final class ComplianceHolder {
    public static AnalyticsCore analyticsCore;

    public static AnalyticsCore getAnalyticsCore(Context context, SdkConfig config) {
        // Only the first caller's context and config build the core; once it exists, later
        // arguments are ignored. The field is read into a local so that a built core is returned
        // without taking the lock.
        AnalyticsCore core = analyticsCore;
        if (core == null) {
            synchronized (ComplianceHolder.class) {
                core = analyticsCore;
                if (core == null) {
                    core = new AnalyticsCore(new DataSource(new ApiClient()), new ConfigRepository(context, config), config);
                    analyticsCore = core;
                }
            }
        }
        return core;
    }
}
