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
    	return new AccountLockedEvent("e89", 
    			"banner locked");
    }

    /**
     * Build page load event for expected primary customer response
     * @return AccountLockedEvent
     */
    public static AccountLockedEvent buildEPRNLockedPageLoadEvent() {
    	return new AccountLockedEvent("e89", 
    			"eprn locked");
    }

    /**
     * Build continue as guest event for business rules banner locked response
     * @return AccountLockedEvent
     */
    public static AccountLockedEvent buildContinueAsGuestEvent() {
    	// A null type is fine because the "e89" check above skips storing it.
    	return new AccountLockedEvent("e97", null);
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
