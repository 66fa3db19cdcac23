package com.taltelin.mobile.analytics.events.pharmacy.common;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * This class represents the transfer prescription count event.
 * One constructor takes the added counts, the other the filled counts
 * together with the store code.
 */
public class PharmacyPrescriptionsCountEvent extends PharmacyEvent {

    /**
     * Set once by whichever constructor ran: "e40" for added counts, "e39" for filled counts.
     */
    private final String mEvent;

    /**
     * @param transferRxNumberAdded        transfer prescription Added
     * @param transferRxNumberRefillNowAdded transfer prescription with refill Added
     */
    public PharmacyPrescriptionsCountEvent(int transferRxNumberAdded, int transferRxNumberRefillNowAdded) {
        // Added counts carry no store code, unlike the filled-count constructor below.
        mEvent = "e40";
        putContextData("transferRxNumberAdded", transferRxNumberAdded);
        putContextData("transferRxNumberRefillNowAdded", transferRxNumberRefillNowAdded);

    }

    /**
     * @param transferRxNumberFilled        transfer prescription filled
     * @param transferRxNumberRefillNowFilled transfer prescription with refill filled
     * @param storeCode       store id number
     */
    public PharmacyPrescriptionsCountEvent(int transferRxNumberFilled, int transferRxNumberRefillNowFilled, String storeCode) {
        // The store code travels only with filled counts.
        mEvent = "e39";
        putContextData("transferRxNumberFilled", transferRxNumberFilled);
        putContextData("transferRxNumberRefillNowFilled", transferRxNumberRefillNowFilled);
        // The key is "StoreCode" with a capital S, matching the key in
        // PharmacyNewReviewSubmitEvent.
        putContextData("StoreCode", storeCode);
    }


    @Override
    public String getAction() {
        return mEvent;
    }

    /**
     * The channel is fixed whichever constructor was used.
     */
    @Override
    public String getChannel() {
        return "transfer prescription";
    }

}
