package com.elvetro.sdk;

/**
 * <p>
 * Represents the status of the user associated with this site i.e The user state corresponding to
 * the trip enabled to the corresponding site
 * </p>
 */
public enum CSUserStatus {
    /**
     * Each status carries the lowercase hyphenated text held in its status field.
     */
    ARRIVED("arrived"),
    IN_TRANSIT("in-transit"),
    APPROACHING("approaching"),
    INITIATED_ARRIVED("initiated-arrived"),
    UNKNOWN("unknown");

    /**
     * Text form of the status; keep each value unchanged wherever it is matched as a string.
     */
    public final String status;

    private CSUserStatus(String status) {
        this.status = status;
    }
}
