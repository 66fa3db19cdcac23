/*
 * Sign-out event, reported as action "e3" on the "pharmacy authentication" channel, with no
 * context data attached.
 */
package com.taltelin.mobile.analytics.events.pharmacy.signin;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Sign out analytics event
 */
public class PharmacySignOutEvent extends PharmacyEvent {

    @Override
    public String getAction() {
        return "e3";
    }

    @Override
    public String getChannel() {
        return "pharmacy authentication";
    }
}
