package app.sdk.core.internal.model;

/** What changed in the stored feature / opt-out state since it was last applied. */
public final class ConfigUpdate {
    public final boolean featureChanged;
    public final boolean pushOptedOut;

    /**
     * Immutable snapshot. Both flags are fixed when it is built.
     */
    public ConfigUpdate(boolean featureChanged, boolean pushOptedOut) {
        this.featureChanged = featureChanged;
        this.pushOptedOut = pushOptedOut;
    }
}
