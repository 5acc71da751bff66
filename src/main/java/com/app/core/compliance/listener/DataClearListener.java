/*
 * Callback with no arguments asking its implementer to clear data.
 */
package com.app.core.compliance.listener;

public interface DataClearListener {
    void clearData();
}
