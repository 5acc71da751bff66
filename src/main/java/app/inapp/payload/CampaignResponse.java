/*
 * Immutable result of a campaign payload request: the server status code, a success flag, a retry
 * flag and, on success, the payload. Equality and hashing use all four fields.
 */
package app.inapp.payload;

import com.sdk.inapp.internal.model.CampaignPayload;

import java.util.Objects;

public class CampaignResponse {

    // Status code of response from the server.
    public final int statusCode;

    // Indicates whether the response is valid or not.
    public final boolean isSuccess;

    // Store the response to be passed.
    public final CampaignPayload campaign;

    public final boolean isRetryable; // this is to know whether we should retry or not.

    public CampaignResponse(int statusCode, boolean isSuccess) {
        this.statusCode = statusCode;
        this.isSuccess = isSuccess;
        this.campaign = null;
        this.isRetryable = false;
    }

    /**
     * Carries no payload. It is the only constructor that can mark a response retryable; the other
     * two always set it to false.
     */
    public CampaignResponse(int statusCode, boolean isSuccess, boolean isRetryable) {
        this.statusCode = statusCode;
        this.isSuccess = isSuccess;
        this.campaign = null;
        this.isRetryable = isRetryable;
    }

    public CampaignResponse(int statusCode, boolean isSuccess, CampaignPayload campaign) {
        this.statusCode = statusCode;
        this.isSuccess = isSuccess;
        this.campaign = campaign;
        this.isRetryable = false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class match, not instanceof, so an instance of a subclass never equals a
        // CampaignResponse.
        if (o == null || CampaignResponse.class != o.getClass()) return false;

        CampaignResponse that = (CampaignResponse) o;

        if (statusCode != that.statusCode) return false;
        if (isSuccess != that.isSuccess) return false;
        if (isRetryable != that.isRetryable) return false;

        // Compares payloads in a null-safe way, so two null payloads count as equal.
        return campaign != null ? campaign.equals(that.campaign) : that.campaign == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps the equals/hashCode
        // contract.
        return Objects.hash(statusCode, isSuccess, isRetryable, campaign);
    }

}
