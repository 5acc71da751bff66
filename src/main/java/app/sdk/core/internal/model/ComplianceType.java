/*
 * Kind of data clearing; GDPR drops events but keeps the session.
 */
package app.sdk.core.internal.model;

public enum ComplianceType {
    GDPR, OTHER
}
