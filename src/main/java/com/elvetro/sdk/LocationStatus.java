package com.elvetro.sdk;

/**
 * LocationStatus indicates the various permission states which deal with Location
 */
enum LocationStatus {
    /**
     * The numeric codes are not consecutive; 1 is unused, so use the status field rather than the
     * ordinal.
     */
    UNDETERMINED (0),
    LOCATION_DISABLED (2),
    LOCATION_ENABLED (3);

    public final int status;

    LocationStatus(int newStatus) { status = newStatus; }
}
