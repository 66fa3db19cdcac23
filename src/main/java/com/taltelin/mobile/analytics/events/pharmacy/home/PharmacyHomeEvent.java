package com.taltelin.mobile.analytics.events.pharmacy.home;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Home analytics event
 */
public class PharmacyHomeEvent extends PharmacyEvent {

    /**
    * Home analytics event constructor
    *
    * @param rxHomeContentType The type of content shown on pharmacy home
    */
    public PharmacyHomeEvent(String rxHomeContentType) {
        // The content type is passed through unchanged and is the only context data on this event.
        putContextData("rxHomeContentType", rxHomeContentType);
    }

    @Override
    public String getAction() {
        return "e64";
    }

    @Override
    public String getChannel() {
        return "pharmacy home";
    }
}
