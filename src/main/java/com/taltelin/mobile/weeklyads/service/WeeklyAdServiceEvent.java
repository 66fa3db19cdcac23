package com.taltelin.mobile.weeklyads.service;

import com.taltelin.mobile.service.ServiceEvent;

/**
 * Event class for Weekly Ad Events.
 * 
 * 
 */
public class WeeklyAdServiceEvent extends ServiceEvent {
    /**
     * These represent the different types of events the Weekly Ad Service
     * fires.
     */
    public enum WeeklyAdServiceType {
        /** None type. */
        None,

        /** Weekly Ad Type. */
        WeeklyAd,

        /** Weekly Ad Items Type. */
        WeeklyAdItems
    }

    /**
     * Tells listeners whether the event concerns ads, ad items, or neither; None is used for the
     * unknown-action error in WeeklyAdService.
     */
    private WeeklyAdServiceType mWeeklyAdServiceType;

    /**
     * Constructor for base class.
     * 
     * @param responseType
     *            The response type of the event.
     * @param type
     *            The weekly ad service event type.
     */
    public WeeklyAdServiceEvent(ServiceResponseType responseType, WeeklyAdServiceType type) {
        // The response type goes to the base class; this class adds only the service type.
        super(responseType);
        // Stored as given, so a null type reaches getWeeklyAdServiceType unchanged.
        mWeeklyAdServiceType = type;
    }

    /**
     * @return the weekly ad service event type.
     */
    public WeeklyAdServiceType getWeeklyAdServiceType() {
        return mWeeklyAdServiceType;
    }



}
