/*
 * A user session with a fixed id and start time, plus a traffic source and last interaction time
 * that can change; ConfigRepository saves and loads it as JSON and leaves out a null source.
 */
package app.sdk.core.compliance.model;

public final class Session {
    public final String sessionId;
    public final String startTime;
    public TrafficSource source;
    public long lastInteractionTime;

    public Session(String sessionId, String startTime, TrafficSource source, long lastInteractionTime) {
        this.sessionId = sessionId;
        this.startTime = startTime;
        this.source = source;
        this.lastInteractionTime = lastInteractionTime;
    }

    @Override
    public String toString() {
        return "Session(sessionId=" + sessionId + ", startTime=" + startTime + ", source=" + source
                + ", lastInteractionTime=" + lastInteractionTime + ')';
    }
}
