package com.taltelin.mobile.home.clicklist.model;

import android.support.annotation.NonNull;

/**
 * Class which holds the details of the pick up time slots associated with the click list
 */
public class PickupTimeSlotDetail {
    /**
     * Pick up time slot message
     */
    private String timeSlotMessage;

    /**
     * Accessibility message
     */
    private String timeSlotAccessibilityMessage;

    /**
     * Store address
     */
    private String storeAddress;

    /**
     * Flag to indicate the time slot has been reserved for this list
     */
    private boolean timeSlotAvailable;

    /**
     * Flag to indicate the store is within the geo fencing
     */
    private boolean storeAvailable;

    /**
     * Constructs the pick up time slot details
     * @param storeAvailable flag to indicate if the store is with in the geo fenced region or not
     * @param timeSlotAvailable flag to indicate if the time slot has been reserved for the click list
     */
    private PickupTimeSlotDetail(final boolean storeAvailable,
                                 final boolean timeSlotAvailable) {
        // Used for the pickup-without-message and no-store cases; the three strings start empty so
        // the @NonNull getters never return null.
        this.storeAvailable = storeAvailable;
        this.timeSlotAvailable = timeSlotAvailable;
        this.timeSlotMessage = "";
        this.timeSlotAccessibilityMessage = "";
        this.storeAddress = "";
    }

    /**
     * Constructs the pick up time slot message
     *
     * @param storeAvailable flag to indicate if a store has been selected
     * @param timeSlotAvailable flag to indicate if the time slot has been set for pick up
     * @param timeSlotMessage the time slot message
     * @param timeSlotAccessibilityMessage the accessibility message
     */
    private PickupTimeSlotDetail(final boolean storeAvailable,
                                 final boolean timeSlotAvailable,
                                 @NonNull final String timeSlotMessage,
                                 @NonNull final String timeSlotAccessibilityMessage) {
        // Store address is left empty here; only the address constructor sets it.
        this.storeAvailable = storeAvailable;
        this.timeSlotAvailable = timeSlotAvailable;
        this.timeSlotMessage = timeSlotMessage;
        this.timeSlotAccessibilityMessage = timeSlotAccessibilityMessage;
        this.storeAddress = "";
    }

    /**
     * Construct with the given store address
     * @param storeAddress the store address to be displayed
     */
    private PickupTimeSlotDetail(@NonNull final String storeAddress) {
        // The no-slot case is store available but slot not available, with the address filled in
        // after the flags.
        this(true, false);
        this.storeAddress = storeAddress;
    }

    /**
     * Creates the pick up time slot
     * @param timeSlotMessage the time slot message
     * @param timeSlotAccessibilityMessage the accessibility message
     * @return the pick up time slot
     */
    public static PickupTimeSlotDetail buildForPickup(@NonNull final String timeSlotMessage,
                                               @NonNull final String timeSlotAccessibilityMessage) {
        // Both flags true: a store is selected and a slot is set, with messages to show.
        return new PickupTimeSlotDetail(true, true, timeSlotMessage, timeSlotAccessibilityMessage);
    }

    /**
     * Creates the pick up time slot
     * @return the pick up time slot with no message
     */
    public static PickupTimeSlotDetail buildForPickup() {
        // Same flags as the message variant, but all text is empty.
        return new PickupTimeSlotDetail(true, true);
    }

    /**
     * Creates the pick up time slot details with store not within geo fenced
     * @return the pick up time slot
     */
    public static PickupTimeSlotDetail buildForNoStoreNearBy() {
        // Both flags false and all text empty; a caller can tell this apart from the no-slot case
        // only by storeAvailable.
        return new PickupTimeSlotDetail(false, false);
    }

    /**
     *  Creates pick up time slot for no available slot
     * @param storeAddress the store address to be displayed
     * @return the details
     */
    public static PickupTimeSlotDetail buildForNoAvailableSlot(@NonNull final String storeAddress) {
        // Gives storeAvailable true, timeSlotAvailable false and a non-empty address where one is
        // passed.
        return new PickupTimeSlotDetail(storeAddress);
    }

    /**
     * Retrieves the pick up time slot message
     * @return the time slot message
     */
    @NonNull
    public String getTimeSlotMessage() {
        // Empty for every builder except the message variant of buildForPickup.
        return timeSlotMessage;
    }

    /**
     *  Retrieves the accessibility message
     * @return the message
     */
    @NonNull
    public String getTimeSlotAccessibilityMessage() {
        return timeSlotAccessibilityMessage;
    }

    /**
     * Retrieves the flag indicating if time slot has been selected
     * @return true: if time slot has been selected
     */
    public boolean isTimeSlotAvailable() {
        return timeSlotAvailable;
    }

    /**
     * Retrieves the flag indicating if a store is available in geo fenced
     * @return true: store available
     */
    public boolean isStoreAvailable() {
        return storeAvailable;
    }

    /**
     *  Retrieves the store address
     * @return the store address
     */
    @NonNull
    public String getStoreAddress() {
        // Non-empty only when built through buildForNoAvailableSlot.
        return storeAddress;
    }
}
