package com.taltelin.mobile.analytics.events.pharmacy.signin;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Sign in. Not enrolled. Enroll now analytics event
 */
public class PharmacySignInEnrollNowEvent extends PharmacyEvent {

    /**
     * Event constructor
     * 
     * @param exitLink Nav to Pharmacy home or refill get ready
     */
    public PharmacySignInEnrollNowEvent(String exitLink) {
        putContextData("exitLink", exitLink);
    }
    
    /**
     * The exit link is the only context data and records where navigation went next.
     */
    @Override
    public String getAction() {
        return "e75";
    }

    @Override
    public String getChannel() {
        return "pharmacy authentication";
    }
}
