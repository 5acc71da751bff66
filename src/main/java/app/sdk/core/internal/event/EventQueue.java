package app.sdk.core.internal.event;

/** Dispatcher's event queue; the code here puts nothing in it. */
public final class EventQueue {
}
