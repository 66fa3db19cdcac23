/*
 * Builds analytics events for adding and deleting shopping lists on the manage-lists screen. Each
 * nested event fills its own context data and, in the same constructor, builds and sends a
 * parallel usage event through ShoppingListUsageAnalytics. Nothing runs after construction except
 * the overridden action and state getters that the base class may read.
 */
package com.taltelin.mobile.analytics.events.shoppinglist.listoflists;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.shoppingList.ShoppingListUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

public class ListOfShoppingListsEvents {

	/**
	 * Sending happens inside the constructor, so creating an instance is enough to report a list
	 * addition; the list name is recorded as the tool value.
	 */
	public static class AfterSuccessfulAddListEvent extends
			AnalyticsEvent {
	    public AfterSuccessfulAddListEvent(TaltelinContext taltelinContext, boolean isClicklist, String listName, boolean isInStoreMode) {
	        String componentName = "manage lists";
	        String usageContext = "add new list";
	        String eventName = "add-new-list";
	        putContextData("app.event.primaryCategory", "list");
	        putContextData("app.event.eventInfo.eventName", eventName);
	        putContextData("componentName", componentName);
	        putContextData("usageContext", usageContext);
	        putContextData("inStoreMode", isInStoreMode);
	        putContextData("listToolValue", listName);
	        // Arguments are positional. The in-store flag reaches the builder twice: raw as
	        // context data above, and mapped to a code through getInStoreMode in the last slot.
	        ShoppingListUsageAnalytics.buildUsageAnalyticsEvent(
	        		"list",
	        		eventName, 
	        		componentName,
	        		usageContext,
	        		getAction(),
	        		null,
	        		null,
	        		null,
	        		null,
	        		0,
	        		1,
	        		isClicklist,
	        		"app:shopping:list:manage-lists",
	        		"",
	        		listName,
	        		getInStoreMode(isInStoreMode))
	        		.send(taltelinContext);
	    }

	    /**
	     * Maps the flag to one of two fixed codes: true gives 8, false gives 9.
	     */
	    public int getInStoreMode(boolean isInStoreMode) {
			if(isInStoreMode) {
				return 8;
			}
			return 9;

		}

		@Override
	    public String getAction() {
	        return "add new list";
	    }

	    @Override
	    public String getState() {
	        return "app:shopping:list:manage-lists";
	    }
	}
	public static class AfterSuccessfulDeleteListEvent extends AnalyticsEvent {

	    /**
	     * The index is a zero-based position supplied by the caller.
	     */
	    public AfterSuccessfulDeleteListEvent(TaltelinContext taltelinContext, int index, boolean isInStoreMode) {

	        String componentName = "my lists";
	        String usageContext = "delete list";
	        String eventCategory = "list";
	        String eventName = "delete-list";

	        putContextData("app.event.primaryCategory", eventCategory);
	        putContextData("app.event.eventInfo.eventName", eventName);
	        putContextData("componentName", componentName);
	        putContextData("usageContext", usageContext);
	        // Converts to a one-based string, so index 0 is reported as "1" and index 4 as "5".
	        String itemIndex = Integer.toString(index + 1);
	        putContextData("itemIndex", itemIndex);
	        // Unlike the add event, this passes a fixed final code of 9 and a null list name.
	        ShoppingListUsageAnalytics.buildUsageAnalyticsEvent(
	        		eventCategory,
	        		eventName, 
	        		componentName,
	        		usageContext,
	        		getAction(),
	        		null,
	        		null,
	        		null,
	        		null,
	        		0,
	        		1,
	        		isInStoreMode,
	        		"app:shopping:list:manage-lists",
	        		"",
	        		null,
	        		9)
	        		.send(taltelinContext);
	    }
	    @Override
	    public String getAction() {
	        return "delete list";
	    }
	    @Override
	    public String getState() {
	        return "app:shopping:list:manage-lists";
	    }
	}
}
