package app.inapp.payload;

import com.sdk.inapp.internal.model.meta.Campaign;

import java.util.List;

/**
 * Result of a campaign meta sync; values of -1 mean the server gave no interval or delay.
 */
public class InAppMetaResponse {

    // Indicates whether the response is valid or not.
    public final boolean isSyncSuccess;

    // Stores the campaign meta info.
    public final List<Campaign> campaignMetaList;

    // Specifies the time interval after which meta
    // of campaigns must be fetched again from the server.
    public final long syncInterval;

    // This indicates the time period before which a new campaign can be shown to the user.
    public final long globalDelay;

    public InAppMetaResponse(boolean isSyncSuccess, List<Campaign> campaignMetaList, long syncInterval, long globalDelay) {
        this.isSyncSuccess = isSyncSuccess;
        this.campaignMetaList = campaignMetaList;
        this.syncInterval = syncInterval;
        this.globalDelay = globalDelay;
    }

    /**
     * Failure form: list is null and both timings are -1, which the repository's greater-than-zero
     * and non-negative checks skip.
     */
    public InAppMetaResponse(boolean isSyncSuccess) {
        this.isSyncSuccess = isSyncSuccess;
        this.campaignMetaList = null;
        this.syncInterval = -1;
        this.globalDelay = -1;
    }


    /**
     * hashCode is not overridden, so equal responses may hash differently.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || InAppMetaResponse.class != o.getClass()) return false;

        InAppMetaResponse that = (InAppMetaResponse) o;

        if (isSyncSuccess != that.isSyncSuccess) return false;
        if (this.syncInterval != that.syncInterval) return false;
        if (this.globalDelay != that.globalDelay) return false;
        // Null-safe list comparison; element equality relies on Campaign.equals.
        return campaignMetaList != null ?
                campaignMetaList.equals(that.campaignMetaList) : that.campaignMetaList == null;
    }

    @Override
    public String toString() {
        return "InAppMetaResponse{" +
                "\nisSyncSuccess= " + isSyncSuccess + "," +
                "\ncampaignMetaList= " + campaignMetaList + "," +
                "\nsyncInterval= " + syncInterval + "," +
                "\nglobalDelay= " + globalDelay +
                '}';
    }
}
