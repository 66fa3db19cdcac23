package com.taltelin.mobile.store.model;

/**
 * The user's preferred store as usage analytics report it: its division and store numbers.
 */
public class PreferredStoreUsageAnalytics {

    private final String divisionNumber;

    private final String storeNumber;

    public PreferredStoreUsageAnalytics(String divisionNumber, String storeNumber) {
        this.divisionNumber = divisionNumber;
        this.storeNumber = storeNumber;
    }

    public String getDivisionNumber() {
        return divisionNumber;
    }

    public String getStoreNumber() {
        return storeNumber;
    }
}
