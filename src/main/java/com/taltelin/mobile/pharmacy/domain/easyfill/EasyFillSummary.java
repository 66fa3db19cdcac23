/*
 * Immutable holder for the success flag, reason and estimated pickup time, read from JSON under
 * capitalized keys. It can also be copied into and rebuilt from an Android Bundle through the
 * three ARG_ keys, which readFromBundle and writeToBundle must keep in step.
 */
package com.taltelin.mobile.pharmacy.domain.easyfill;

import android.os.Bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Contains the information needed to generate our estimated 
 * pickup time notification 
 * 
 * 
 */
public class EasyFillSummary {

    public static final String ARG_SUCCESS = "PharmacySummary_success";
    public static final String ARG_REASON = "PharmacySummary_reason";
    public static final String ARG_ESTIMATED_PICKUP_TIME = "PharmacySummary_pickuptime";

    @SerializedName("Success")
    @Expose
    public final boolean success;

    @SerializedName("Reason")
    @Expose
    public final String reason;

    @SerializedName("EstimatedPickupDateTime")
    @Expose
    public final String estimatedPickupTime;

    public static EasyFillSummary readFromBundle(Bundle arg) {

        // A missing success key reads as false and missing string keys read as null, so an empty
        // Bundle yields a failed summary with no reason or time.
        boolean success = arg.getBoolean(ARG_SUCCESS);
        String reason = arg.getString(ARG_REASON);
        String time = arg.getString(ARG_ESTIMATED_PICKUP_TIME);

        return new EasyFillSummary(success, reason, time);
    }

    public EasyFillSummary(boolean success, String reason, String time) {
        this.success = success;
        this.reason = reason;
        this.estimatedPickupTime = time;

    }

    /**
     * Uses the same keys readFromBundle reads, so a write followed by a read restores all three
     * values.
     */
    public void writeToBundle(Bundle arg) {
        arg.putBoolean(ARG_SUCCESS, this.success);
        arg.putString(ARG_REASON, this.reason);
        arg.putString(ARG_ESTIMATED_PICKUP_TIME, this.estimatedPickupTime);
    }
}
