package app.compliance;

import com.app.core.compliance.component.CoreComponent;

public final class Singletons {
    /**
     * Static mutable holder with no locking.
     */
    public static CoreComponent instance;
}
