package app.core.internal.model;

/** Why a campaign sync runs. */
public enum SyncReason {
    /**
     * The only reason so far: a sync started when the app opens.
     */
    APP_OPEN
}
