/*
 * Profile save event: action "e88" on the "patient profile" channel, with no context data and
 * PharmacyEvent's fixed analytics config.
 */
package com.taltelin.mobile.analytics.events.pharmacy.profile;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Profile save analytics event
 */
public class PharmacyProfileSaveEvent extends PharmacyEvent {

    @Override
    public String getAction() {
        return "e88";
    }

    @Override
    public String getChannel() {
        return "patient profile";
    }
}
