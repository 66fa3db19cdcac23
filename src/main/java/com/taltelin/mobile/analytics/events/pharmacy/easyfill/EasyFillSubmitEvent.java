package com.taltelin.mobile.analytics.events.pharmacy.easyfill;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Class to build the EasyFill submit events
 * 
 *
 */
public class EasyFillSubmitEvent extends PharmacyEvent {

    /**
     * "e69" for a plain submit, "e96" when submission counts are attached.
     */
    private final String mEvent;

    /**
     * Constructor
     */
    public EasyFillSubmitEvent() {
        mEvent = "e69";
    }
    
    /**
     * Constructor for submit event with submission counts
     * 
     * @param submitAlerts Number of submission alerts displayed
     * @param numberSubmitted Number of easyfill submissions 
     */
    public EasyFillSubmitEvent(int submitAlerts, int numberSubmitted) {
        mEvent = "e96";
        // The arguments are in the order (alerts, submitted) but the keys are written submitted
        // first; check the order at call sites.
        putContextData("easyFillNumberSubmitted", numberSubmitted);
        putContextData("easyFillNumberSubmittedAlerts", submitAlerts);
    }
    

    @Override
    public String getAction() {
        return mEvent;
    }


	@Override
	public String getChannel() {
		return "easyfill";
	}

}
