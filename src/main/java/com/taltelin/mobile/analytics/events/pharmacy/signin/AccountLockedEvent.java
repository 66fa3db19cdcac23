package com.taltelin.mobile.analytics.events.pharmacy.signin;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Locked security questions event
 */
public class AccountLockedEvent extends PharmacyEvent {

    /**
     * Always set by the private constructor, reached only through the static builders.
     */
    private String mEvent = null;

    /**
     * Locked security questions event constructor
     */
    private AccountLockedEvent(String evnt, String accountLockedType) {
        this.mEvent = evnt;
        // The locked type is stored only for "e89"; "e97" passes null and stores no context data.
        if (mEvent.equals("e89")) {
            putContextData("rxSecurityLockedType", accountLockedType);
        }
    }

    /**
     * Page load event for business rules banner locked response
     * @return AccountLockedEvent
     */
    public static AccountLockedEvent buildBannerLockedPageLoadEvent() {
    	// Banner and EPRN locks share action "e89" and differ only in rxSecurityLockedType.
    	AccountLockedEvent event = new AccountLockedEvent("e89", 
    			"banner locked");
        return event;
    }

    /**
     * Build page load event for expected primary customer response
     * @return AccountLockedEvent
     */
    public static AccountLockedEvent buildEPRNLockedPageLoadEvent() {
    	AccountLockedEvent event = new AccountLockedEvent("e89", 
    			"eprn locked");
        return event;
    }

    /**
     * Build continue as guest event for business rules banner locked response
     * @return AccountLockedEvent
     */
    public static AccountLockedEvent buildContinueAsGuestEvent() {
    	// A null type is fine because the "e89" check above skips storing it.
    	AccountLockedEvent event = new AccountLockedEvent("e97", null);
        return event;
    }
    
    @Override
    public String getAction() {
        return mEvent;
    }

    @Override
    public String getChannel() {
        return "pharmacy authentication";
    }
}
