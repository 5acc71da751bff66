/*
 * Hands tracked events to the shared AnalyticsCore as payloads that are not yet stored. It also
 * keeps a running count that BatchManager sets back to zero after each batching.
 */
package com.app.core.compliance.component;

import android.content.Context;

import app.compliance.sdk.core.model.Event;
import app.sdk.core.SdkConfig;
import app.sdk.core.internal.model.EventPayload;
import app.sdk.core.internal.storage.ComplianceHolder;

/** Caches tracked events in the local repository and counts them until the next batching. */
public final class CoreComponent {
    public final Context context;
    public volatile int eventCount;

    public CoreComponent(Context context) {
        this.context = context;
    }

    public void cacheEvent(Event event) {
        ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig())
                .trackEvent(new EventPayload(-1L, event.getName(), event.getAttributes()));
    }

    /**
     * The lock makes the read-modify-write of ++ atomic between callers, and volatile lets
     * getEventCount see the latest value without locking.
     */
    public synchronized void incrementEventCount() {
        eventCount++;
    }

    public int getEventCount() {
        return eventCount;
    }
}
