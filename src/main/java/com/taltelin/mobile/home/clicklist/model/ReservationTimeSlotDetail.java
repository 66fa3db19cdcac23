package com.taltelin.mobile.home.clicklist.model;

import android.support.annotation.NonNull;

import com.taltelin.mobile.cart.utils.HomePageUtil;
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation;
import com.taltelin.mobile.util.time.DateTimeUtil;

import java.text.ParseException;

/**
 * Click List reservation time slot model
 */
public class ReservationTimeSlotDetail {
    /**
     * When the reservation expires
     */
    private String expiresAt;

    /**
     * The time of pick up
     */
    private String pickupTime;

    /**
     * The accessibilty text
     */
    private String accessibilityText;

    /**
     * Constructs the reservation time slot detail
     * @param expiresAt the expires at text
     * @param pickupTime the pick up time
     * @param accessibilityText the accessibility text
     */
    public ReservationTimeSlotDetail(@NonNull final String expiresAt, @NonNull final String pickupTime, @NonNull final String accessibilityText) {
        this.expiresAt = expiresAt;
        this.pickupTime = pickupTime;
        this.accessibilityText = accessibilityText;
    }

    /**
     * Retrieves the expires at date and time
     * @return the date and time
     */
    @NonNull
    public String getExpiresAt() {
        return expiresAt;
    }

    /**
     * Retrieves the pick up time
     * @return the pick up time
     */
    @NonNull
    public String getPickupTime() {
        return pickupTime;
    }

    /**
     * Retrieves the accessibility text
     * @return the text
     */
    public String getAccessibilityText() {
        return accessibilityText;
    }

    /**
     * Prepares the reservation time slot detail with the given fulfillment confirmation
     * @param fulfillmentConfirmation the fulfillment confirmation
     * @param expiresAtPrefix the expires at prefix text
     * @param endOfDayText end of day text
     * @param storeId the store passed to the time formatting
     * @return the constructed reservation time slot detail
     * @throws ParseException if the date parse fails
     */
    public static ReservationTimeSlotDetail prepareWith(@NonNull final FulfillmentConfirmation fulfillmentConfirmation,
                                                        @NonNull final String expiresAtPrefix,
                                                        @NonNull final String endOfDayText,
                                                        @NonNull final String storeId) throws ParseException {
        //Expires at
        String expiresAt = computeExpiresAt(fulfillmentConfirmation.getExpirationDate(), expiresAtPrefix, endOfDayText);
        //Pick up time
        String pickupTime = HomePageUtil.formatTimeForDisplayWithStore(fulfillmentConfirmation, storeId);

        //Accessibility message
        String accessibilityText = HomePageUtil.formatTimeForAccessibilityWithStore(fulfillmentConfirmation, storeId);

        // The fields are set once here and have no setters, so the detail does not change after it
        // is built.
        return new ReservationTimeSlotDetail(expiresAt, pickupTime, accessibilityText);
    }

    /**
     * Computes the expires at
     * @param expirationDate the expiration date
     * @param expiresAtPrefix the prefix
     * @param endOfDayText end of day string
     * @return the expires at value
     */
    private static String computeExpiresAt(String expirationDate, String expiresAtPrefix, String endOfDayText) {
        // A null expiration date gives an empty string instead of a message, so no expiry text is
        // shown.
        String expiresAt = "";
        if (expirationDate != null) {
            //Compute the expires at message
            expiresAt = getExpiryTime(expirationDate, expiresAtPrefix, endOfDayText);
        }
        return expiresAt;
    }

    /**
     * Uses the time part after "T"; 23:59:59 yields the end of day text,
     * any other time the prefix followed by the time in 12 hour format
     */
    @NonNull
    private static String getExpiryTime(String expirationDate, String expiresAtPrefix, String endOfDayText) {
        String date = expirationDate;
        // Expects an ISO-like value such as "2019-05-04T23:59:59"; with no "T" the array has one
        // element and index 1 throws ArrayIndexOutOfBoundsException.
        final String[] dateAndTime = date.split("T");
        final String time = dateAndTime[1];
        // Only the exact text "23:59:59" counts as end of day; a value with fractions or an
        // offset, like "23:59:59Z", goes to the prefix branch.
        if (time.equals("23:59:59")) {
            return endOfDayText;
        } else {
            // Example: prefix "Expires at" and time "14:30:00" give "Expires at " followed by the
            // 12 hour format of 14:30:00 from DateTimeUtil.
            return new StringBuffer(expiresAtPrefix).append(" ").append(DateTimeUtil.getTimeIn12HoursFormat(time)).toString();
        }
    }
}
