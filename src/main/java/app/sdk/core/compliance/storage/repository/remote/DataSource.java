package app.sdk.core.compliance.storage.repository.remote;

/** The remote side of the analytics repository. */
public final class DataSource {

    /**
     * ComplianceHolder builds this with a new ApiClient for the one AnalyticsCore.
     */
    public DataSource(ApiClient apiClient) {
    }
}
