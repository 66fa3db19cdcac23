/*
 * Analytics event for the Easyfill confirmation screen, reported as action "e71" on the "easyfill"
 * channel with no context data.
 */
package com.taltelin.mobile.analytics.events.pharmacy.easyfill;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Easyfill confirmation screen page analytics event
 * 
 */
public class PharmacyEasyfillConfirmationEvent extends
        PharmacyEvent {

    @Override
    public String getAction() {
        return "e71";
    }

    @Override
    public String getChannel() {
        return "easyfill";
    }

}
