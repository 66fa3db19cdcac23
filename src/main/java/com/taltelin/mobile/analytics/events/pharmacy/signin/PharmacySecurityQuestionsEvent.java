/*
 * Security questions event, sent as action "e11" on the "pharmacy authentication" channel with the
 * remember-me choice as context data.
 */
package com.taltelin.mobile.analytics.events.pharmacy.signin;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Security questions analytics event
 */
public class PharmacySecurityQuestionsEvent extends PharmacyEvent {


    public PharmacySecurityQuestionsEvent(boolean rememberMeStatus) {
        // String.valueOf turns the flag into the text "true" or "false" before it is stored.
        putContextData("rxRememberMe", String.valueOf(rememberMeStatus));
    }

    @Override
    public String getAction() {
        return "e11";
    }

    @Override
    public String getChannel() {
        return "pharmacy authentication";
    }
}
