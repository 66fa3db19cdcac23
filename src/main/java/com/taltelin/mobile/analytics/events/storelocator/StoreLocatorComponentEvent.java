/*
 * Builds one of two coded store-locator events from an AnalyticsEventInfo. The constructor used
 * fixes the action code: a location search gives "e37" and a store gives "e93". Channel and
 * analytics config are read from the stored event info each time they are requested.
 */
package com.taltelin.mobile.analytics.events.storelocator;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.store.model.TaltelinStore;

public class StoreLocatorComponentEvent extends AnalyticsEvent {
	/**
	 * Set once per constructor and returned as the action.
	 */
	private final String mEvent;
    private final AnalyticsEventInfo mEventInfo;

    /**
     * E37 - location search event
     * 
     * @param eventInfo
     * @param locationSearched
     * @param config
     *            - not used
     */
    public StoreLocatorComponentEvent(AnalyticsEventInfo eventInfo, String locationSearched, int config) {
        // The event info must not be null, since its feature name is read on the next line and by
        // the getters.
        mEventInfo = eventInfo;
        mEvent = "e37";

        // The feature name is stored as context data here, and getChannel reads it again later.
        String channel = mEventInfo.getFeatureName();
        putContextData("storeSelectedChannel", channel);
        putContextData("storeSearchTerm", locationSearched);
    }

    /**
     * E93 - store event
     * 
     * @param eventInfo
     * @param store
     */
    public StoreLocatorComponentEvent(AnalyticsEventInfo eventInfo, TaltelinStore store) {

        mEventInfo = eventInfo;
        mEvent = "e93";

        String channel = mEventInfo.getFeatureName();
        putContextData("storeSelectedChannel", channel);
        // The store must not be null; its facility id is recorded under the key "StoreCode".
        putContextData("StoreCode", store.getFacilityId());
    }

    /**
     * Reads the feature name from the event info on every call instead of caching it.
     */
    @Override
    public String getChannel() {
        return mEventInfo.getFeatureName();
    }

    @Override
    public String getAction() {
        return mEvent;
    }

    /**
     * Passes the config straight from the event info, so the config integer given to the search
     * constructor has no effect here.
     */
    @Override
    public int getAnalyticsConfig() {
        return mEventInfo.getAnalyticsConfig();
    }
}
