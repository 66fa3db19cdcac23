/*
 * Records review submission as action "e95" on the "new prescription" channel.
 */
package com.taltelin.mobile.analytics.events.pharmacy.newprescription;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * This class represents a review and submitted event.
 *
 *
 */
public class PharmacyNewReviewSubmitEvent extends PharmacyEvent {

    /**
     * The store code goes under the key "StoreCode", the same key the filled-count prescription
     * event uses.
     */
    public PharmacyNewReviewSubmitEvent(String StoreCode) {
        putContextData("StoreCode", StoreCode);
    }

    @Override
    public String getAction() {
        return "e95";
    }

    @Override
    public String getChannel() {
        return "new prescription";
    }

}
