package com.taltelin.mobile.analytics.events.pharmacy.newprescription;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * This class represents "no prescriber checkbox tapped or pharmacy info Next
 * button tapped" event.
 *
 *
 */
public class PharmacyNewPrescriberEvent extends PharmacyEvent {

    /**
     * Supplied by the caller, so the prescriber event can report under any feature channel.
     */
    private final String mFeature;

    /**
     * @param feature The feature/channel for this instance
     */
    public PharmacyNewPrescriberEvent(String feature) {
        this.mFeature = feature;
    }

    @Override
    public String getChannel() {
        return mFeature;
    }

    /**
     * Fixed action shared by the no-prescriber checkbox and the pharmacy info Next button.
     */
    @Override
    public String getAction() {
        return "e44";
    }

}
