package com.elvetro.sdk;

import com.elvetro.sdk.util.DateFormatUtils;
import com.elvetro.sdk.model.PickupWindow;

import org.joda.time.DateTime;

/**
 * Trip details for a site. No field here has a setter, so values are only filled from outside the
 * shown methods.
 */
public class CSTripInfo {
    private static final String TAG = "CSTripInfo";

    /**
     * Returns the destination id of this site.
     *
     * @return Destination id of this site.
     */
    public String getDestId() {
        return destId;
    }

    private String destId = null;
    private String trackToken = null;
    private String startTrackAt = null;

    /**
     * Returns the startdate of customer's trip.
     *
     * @return Startdate of customer's trip.
     */
    public String getStartDate() {
        // Returned as the stored string without parsing into a date.
        return startTrackAt;
    }

    /**
     * Returns the token of this site.
     *
     * @return Token of this site.
     */
    public String getTrackToken() {
        return trackToken;
    }

    /**
     * Gets ETA from date for the trip if app has enabled trip with ETA dates;
     * gets null if no dates were set or no trip is enabled.
     */
    public DateTime getETAFromDate() {
        // With no pickup window set, null is returned rather than a default date.
        if (pickupWindow == null) return null;
        return DateFormatUtils.toDateTime(pickupWindow.getStartTime());
    }

    /**
     * Gets ETA to date for the trip if app has enabled trip with ETA dates;
     * gets null if no dates were set or no trip is enabled.
     */
    public DateTime getETAToDate() {
        // Same null rule as getETAFromDate, using the window's end time.
        if (pickupWindow == null) return null;
        return DateFormatUtils.toDateTime(pickupWindow.getEndTime());
    }

    private PickupWindow pickupWindow = null;
}
