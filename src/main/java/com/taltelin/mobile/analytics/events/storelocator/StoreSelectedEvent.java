package com.taltelin.mobile.analytics.events.storelocator;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.storeLocator.StoreLocatorUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.StringUtil;

/**
 * Store selection analytics event for preferred, delivery, shipping and pickup changes
 * 
 */
public class StoreSelectedEvent extends AnalyticsEvent {

	private final String eventName;
    private final String eventCategory;
    private final String componentName;
    private final String usageContext;
    private final String itemIndex;

    /**
     * Used to construct an Analytics event on store selection
     * 
     * @param store
     *            - TaltelinStore that was selected
     * @param changeType
     *            - Type of store changed
     * @param index
     *            - the item's index
     * @param componentName
     *            - the component name. ex. "store details" if on store details or "storelocator" if on map
     * @param basketId
     *            - basket id, sent encoded when not blank
     */
    public StoreSelectedEvent(TaltelinContext taltelinContext, final TaltelinStore store, final ChangeType changeType, final int index, final String componentName, String basketId) {
        // changeType must not be null, since it is turned into a string below. A null store only
        // leaves out storeNumber, and it is still passed on to the factory.
        eventCategory = "store locator";
        eventName = "select-store";
        this.componentName = componentName;
        // Reported one-based, so index 0 becomes "1".
        itemIndex = Integer.toString(index + 1);
        usageContext = "update preferred store";
        putContextData("app.event.primaryCategory", eventCategory);
        putContextData("app.event.eventInfo.eventName", eventName);
        if (store != null) {
            // Division number and store number are joined with +. If both are numbers, this adds
            // them rather than concatenating.
            putContextData("storeNumber", store.getDivisionNumber() + store.getStoreNumber());
        }
        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);
        putContextData("itemIndex", itemIndex);
        putContextData("storeChangeType", changeType.toString());
            
        // The usage event always gets a basket id. It is empty when none was given, and then no
        // "basketID" context key is recorded.
        String encodedBasketId = "";
    	if (!StringUtil.isNullOrBlank(basketId)) {
    		encodedBasketId= CartAnalyticsUtils.encodeBasketId(basketId);
            putContextData("basketID", encodedBasketId);
        }
    	
    	StoreLocatorUsageAnalyticsEventFactory.buildChangeStoreEvent(store, changeType, index, componentName, encodedBasketId)
    	        .send(taltelinContext);
        
    }

    @Override
    public String getAction() {
    	// The "create account" component keeps the superclass action; all others use "update preferred store".
        if(componentName != null && componentName.equals("create account")){
        	return super.getAction();
        } else {
        	return "update preferred store";
        }
    }
    @Override
    public String getState() {
		// componentName must not be null here, unlike in getAction(), which checks for null first.
		if (componentName.equals("create account")) { // only the account creation flow records a page view here
			return getPageNameFromComponent(componentName);
		} else {
			return null;
		}
    }
    
	/**
	 * Maps a component to the page it reports. Details and map both map to the details page, and
	 * unknown names are returned unchanged.
	 */
	public static String getPageNameFromComponent(String componentName) {
		switch(componentName){
			case "store details":
			case "storelocator":
				return "app:stores:detail";
			case "create account":
				return "app:account:create:step2";
			case "clicklist storelocator":
				return "app:stores:clicklist-search";
			default:
				return componentName;
		}
	}



	/**
     * Enum class for Change Type Callback
     * 
     */
    public static enum ChangeType {
        /**
         * The lowercase strings are what gets reported as storeChangeType, so renaming them
         * changes the analytics data.
         */
        Pickup("pickup"), Delivery("delivery"), Shipping("shipping"), Preferred("preferred");
        String changeTypeString;

        private ChangeType(String changeTypeString) {
            this.changeTypeString = changeTypeString;
        }

        /**
         * Note: This method SHOULD NEVER RETURN null
         * 
         * @return string version of ChangeType
         */
        @Override
        public final String toString() {
            return this.changeTypeString;
        }
    }
}
