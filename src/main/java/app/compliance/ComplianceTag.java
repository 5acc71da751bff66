/*
 * Empty type that ComplianceHelper receives and stores as its log tag.
 */
package app.compliance;

public final class ComplianceTag {
}
