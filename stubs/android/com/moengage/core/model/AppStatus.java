// Stand-in for the MoEngage SDK: whether this start is a fresh install or an update.
package com.moengage.core.model;

public enum AppStatus {
    INSTALL,
    UPDATE
}
