/*
 * Identifies a weekly-ad store by its division and store numbers, and carries when its data was
 * last updated and whether a load is running. Instances cannot be changed, and two instances are
 * equal when their division and store match.
 */
package com.taltelin.mobile.weeklyads.entity;

public class WeeklyAdStore {
    private final String divisionNumber;
    private final String storeNumber;
    private final long lastUpdate;
    private final boolean loadingInProgress;

    public WeeklyAdStore(String divisionNumber, String storeNumber, long
            lastUpdate, boolean loadingInProgress) {
        this.divisionNumber = divisionNumber;
        this.storeNumber = storeNumber;
        this.lastUpdate = lastUpdate;
        this.loadingInProgress = loadingInProgress;
    }

    public String getDivision() {
        return divisionNumber;
    }

    public String getStore() {
        return storeNumber;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public boolean isLoading() {
        return loadingInProgress;
    }

    /**
     * lastUpdate and loadingInProgress are ignored, so the same store at different load states
     * counts as one key in sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        WeeklyAdStore that = (WeeklyAdStore) o;

        // Both numbers must be non-null, since equals and hashCode dereference them directly.
        if (!divisionNumber.equals(that.divisionNumber)) {
            return false;
        }
        return storeNumber.equals(that.storeNumber);
    }

    @Override
    public int hashCode() {
        int result = divisionNumber.hashCode();
        result = 31 * result + storeNumber.hashCode();
        return result;
    }
}
