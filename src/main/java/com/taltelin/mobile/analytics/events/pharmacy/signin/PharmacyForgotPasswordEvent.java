/*
 * Forgot-password event, sent as action "e6" on the "pharmacy authentication" channel that the
 * other sign-in events also use.
 */
package com.taltelin.mobile.analytics.events.pharmacy.signin;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Forgot password analytics event
 */
public class PharmacyForgotPasswordEvent extends PharmacyEvent {

    @Override
    public String getAction() {
        return "e6";
    }

    @Override
    public String getChannel() {
        return "pharmacy authentication";
    }
}
