package com.taltelin.mobile.analytics.events.pharmacy.refills;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * This class represents the auto refill changed event
 * 
 *
 */
public class AutoRefillsNumberChangedEvent extends PharmacyEvent {

    /**
     * @param prescription original prescription number
     * @param value new refill value
     */
    public AutoRefillsNumberChangedEvent(int prescription, int value) {
        // Sent as "prescription-value", so prescription 123 with value 2 gives "123-2".
        putContextData("rxAutoRefillValues", prescription+"-"+value);
    }

    /**
     * Only the channel is overridden here; the action comes from the superclass.
     */
    @Override
    public String getChannel() {
        return "auto refill";
    }
}
