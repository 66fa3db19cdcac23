package com.taltelin.mobile.analytics.events.pharmacy.common;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * This class represents back button tapped event.
 *
 *
 */
public class PharmacyBackEvent extends PharmacyEvent {

    private final String mFeature;

    /**
     * Constructor
     *
     * @param feature The feature/channel for this instance
     */
    public PharmacyBackEvent(String feature) {
        this.mFeature = feature;
    }

    /**
     * The channel is whatever feature the caller passes, so one back event class serves every
     * pharmacy screen.
     */
    @Override
    public String getChannel() {
        return mFeature;
    }

    /**
     * The action code is fixed; only the channel varies between instances.
     */
    @Override
    public String getAction() {
        return "e49";
    }

}
