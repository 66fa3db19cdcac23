package com.taltelin.mobile.analytics.events.pharmacy.refills;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * This class represents the refills submit event
 * 
 *
 */
public class RefillsSubmitEvent extends PharmacyEvent {

    /**
     * @param rxNoSubmitted quanity of drugs
     * @param rxPayAmount total amount money to pay for all drugs
     */
    public RefillsSubmitEvent(int rxNoSubmitted, String rxPayAmount) {
        // Converted to a String before storing, unlike the int counts that other events pass in
        // directly.
        putContextData("rxNumberOfRxSubmitted", String.valueOf(rxNoSubmitted));
        // The amount is passed through as already formatted by the caller.
        putContextData("rxTotalPayAmount", rxPayAmount);
    }

    @Override
    public String getAction() {
        return "e73";
    }

    @Override
    public String getChannel() {
        return "refills";
    }

}
