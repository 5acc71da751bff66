/*
 * Holds the log level and whether logging stays on in release builds, and prints both as a
 * parenthesised string.
 */
package app.config;

/**
 * The configuration related to logging
 */
public class LogConfig {

    /**
     * Defaults to 3 until a caller assigns this public field.
     */
    public int level = 3;

    public boolean enabledForReleaseBuild = false;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(level=");
        builder.append(this.level);
        builder.append(", isEnabledForReleaseBuild=");
        builder.append(this.enabledForReleaseBuild);
        builder.append(')');
        return builder.toString();
    }
}
