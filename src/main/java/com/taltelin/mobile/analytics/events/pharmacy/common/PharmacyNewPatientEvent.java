package com.taltelin.mobile.analytics.events.pharmacy.common;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * This class represents the new patient button tapped event.
 *
 *
 */
public class PharmacyNewPatientEvent extends PharmacyEvent {

    private final String mFeature;

    /**
     * @param feature The feature/channel for this instance
     */
    public PharmacyNewPatientEvent(String feature) {
        this.mFeature = feature;
    }

    /**
     * The channel comes from the caller, so the same event is reused across features.
     */
    @Override
    public String getChannel() {
        return mFeature;
    }

    /**
     * The action code is fixed regardless of the feature passed in.
     */
    @Override
    public String getAction() {
        return "e43";
    }

}
