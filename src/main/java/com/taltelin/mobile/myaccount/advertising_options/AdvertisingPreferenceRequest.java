/*
 * Holds an immutable pair of a division number and a personalized-advertising opt-in flag, both
 * marked with Gson's @Expose so they can be serialized into a request body.
 */
package com.taltelin.mobile.myaccount.advertising_options;

import com.google.gson.annotations.Expose;

/**
 * Tells the server to update the customer's opt-in
 * preference for personalized advertising.
 */
public class AdvertisingPreferenceRequest {

    /**
     * String of digits that represent the division number of the user preference
     */
    @Expose
    private final String divisionNumber;

    /**
     * Boolean that represents whether the user has opted-in for
     * personalized advertising
     */
    @Expose
    private final boolean relevantAdsOptIn;

    /**
     * Creates a new request carrying a new PBAP preference
     * @param divisionNumber String of digits representing the user's preference
     * @param relevantAdsOptIn Boolean indicating whether the user
     *                         has opted-in for personalized advertising
     */
    public AdvertisingPreferenceRequest(String divisionNumber,
                                        boolean relevantAdsOptIn) {
        this.divisionNumber = divisionNumber;
        this.relevantAdsOptIn = relevantAdsOptIn;
    }

    /**
     * Returns the flag exactly as passed to the constructor; the division number has no accessor
     * here.
     */
    public boolean isOptedIn() {
        return relevantAdsOptIn;
    }
}
