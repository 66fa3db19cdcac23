package com.taltelin.mobile.preferredstore.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is the object that gets communicated between client and server to update and retrieve
 * preferred store for a user.
 */
public class PreferredStore {

    public final String bannerName;
    @Expose
    @SerializedName("DivisionNumber")
    public final String divisionNumber;
    @Expose
    @SerializedName("StoreNumber")
    public final String storeNumber;
    @Expose
    @SerializedName("CommunityRewardsEnabled")
    public final boolean communityRewardsEnabled;

    /**
     * Public constructor.
     */
    public PreferredStore(final String bannerKey, final String divisionNumber,
                          final String storeNumber, final boolean communityRewardsEnabled) {
        // The constructor parameter is the store's banner key, stored here under the name
        // bannerName.
        this.bannerName = bannerKey;
        this.divisionNumber = divisionNumber;
        this.storeNumber = storeNumber;
        this.communityRewardsEnabled = communityRewardsEnabled;
    }
}
