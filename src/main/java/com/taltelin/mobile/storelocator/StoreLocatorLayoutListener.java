package com.taltelin.mobile.storelocator;

import com.taltelin.mobile.components.StoreLocatorLayout;
import com.taltelin.mobile.store.model.TaltelinStore;

/**
 * Common interface to send messages to the Store Locator containing pane
 */
public interface StoreLocatorLayoutListener {
	/**
	 * Handles storeSelected
	 * 
	 * @param store
	 */
	void storeSelected(TaltelinStore store);

	/**
	 * Handles what to do if getting the current location failed
	 */
	void handleCurrentLocationFail(StoreLocatorLayout layout);
}
