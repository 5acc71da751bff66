/*
 * Checked exception that carries only a message string.
 */
package app.error;

public final class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
