/*
 * Records the review-ready step as action "e45" on the "new prescription" channel, with no context
 * data attached.
 */
package com.taltelin.mobile.analytics.events.pharmacy.newprescription;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * This class represents a Review ready event.
 *
 *
 */
public class PharmacyNewReviewEvent extends PharmacyEvent {

    @Override
    public String getAction() {
        return "e45";
    }

    @Override
    public String getChannel() {
        return "new prescription";
    }

}
