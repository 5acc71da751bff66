/*
 * Process-wide holder of one settable LogoutHandler; the field stays null until something assigns
 * it.
 */
package app.sdk.core.internal.handler;

public final class LogoutHandlerRegistry {
    private static final LogoutHandlerRegistry instance = new LogoutHandlerRegistry();
    public LogoutHandler handler;

    public static LogoutHandlerRegistry getInstance() {
        return instance;
    }
}
