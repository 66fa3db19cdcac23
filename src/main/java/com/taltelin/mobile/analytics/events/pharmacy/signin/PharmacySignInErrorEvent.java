package com.taltelin.mobile.analytics.events.pharmacy.signin;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Sign in error analytics event
 */
public class PharmacySignInErrorEvent extends PharmacyEvent {

    /**
     * Constructor
     * 
     * @param errorMessage Error message that occurred
     */
    public PharmacySignInErrorEvent(String errorMessage) {
        // The message is stored unchanged, with none of the 250-character cap used in
        // EasyFillEntryEvent.
        putContextData("errorMessage", errorMessage);
    }
    
    @Override
    public String getAction() {
        return "e74";
    }

    @Override
    public String getChannel() {
        return "pharmacy authentication";
    }
}
