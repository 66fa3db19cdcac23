package com.taltelin.mobile.analytics.events.pharmacy.easyfill;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * A class responsible for logging the time changes in Easyfill
 * 
 */
public class EasyFillPromiseTimeChangeEvent extends PharmacyEvent {

    /**
     * Constructor creates the event with put data for old time and new time
     * @param originalDateTime The promise data returned with each fill
     * @param newTime The users changed promise time
     */
    public EasyFillPromiseTimeChangeEvent(String originalDateTime, String newTime) {
        // Both times are logged as given, with no parsing or formatting.
        putContextData("fillOriginalTime", originalDateTime);
        putContextData("easyFillNewTime", newTime);

    }

    /**
     * Fixed action on the easyfill channel; the data lies entirely in the two times.
     */
    @Override
    public String getAction() {
        return "e98";
    }

    @Override
    public String getChannel() {
        return "easyfill";
    }

}
