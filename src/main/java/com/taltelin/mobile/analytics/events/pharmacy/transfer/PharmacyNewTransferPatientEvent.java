package com.taltelin.mobile.analytics.events.pharmacy.transfer;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Triggered when a user starts a new transfer to add a new patient.
 *
 */
public class PharmacyNewTransferPatientEvent extends PharmacyEvent {

    private final String mFeature;

    public PharmacyNewTransferPatientEvent(String feature) {
        mFeature = feature;
    }

    @Override
    public String getChannel() {
        // The channel is whatever feature string the caller passes, so this event has no fixed
        // channel of its own.
        return mFeature;
    }

    /**
     * e21 {@inheritDoc}
     */
    @Override
    public String getAction() {
        // Action code shared with nothing else in this package; changing it changes how the event
        // is counted.
        return "e21";
    }
}
