/*
 * Sign-in event: action "e2" on the "pharmacy authentication" channel, with no context data
 * attached to it.
 */
package com.taltelin.mobile.analytics.events.pharmacy.signin;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Sign in
 */
public class PharmacySignInEvent extends PharmacyEvent {

    @Override
    public String getAction() {
        return "e2";
    }

    @Override
    public String getChannel() {
        return "pharmacy authentication";
    }
}
