/*
 * Callback with no arguments, run after logout has finished.
 */
package app.sdk.core.listeners;

public interface LogoutListener {
    void onLogoutComplete();
}
