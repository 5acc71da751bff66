package app.sdk.core.compliance.storage.repository.remote;

/** The SDK's network client; this app's SDK code sends nothing to a vendor server. */
public final class ApiClient {
}
