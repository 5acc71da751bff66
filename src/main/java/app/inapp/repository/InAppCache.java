package app.inapp.repository;

import com.sdk.inapp.internal.model.meta.Campaign;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The cache class holds the in-memory data required by in-app module.
 */
public final class InAppCache {

    // List of all campaigns
    public List<? extends Campaign> campaigns = Collections.emptyList();

    // List of pending campaigns
    public List<? extends Campaign> pendingCampaigns = Collections.emptyList();

    // Set of valid campaign IDs
    public Set<String> campaignIds = Collections.emptySet();

}
