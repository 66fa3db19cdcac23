package com.taltelin.mobile.store;

import com.taltelin.mobile.store.model.TaltelinStore;

/**
 * Implement this interface when you want to display a store's details.
 */
public interface StoreDetailsHost {

	/**
	 * Displays the given store's information
	 * 
	 * @param store
	 *            the store to display
	 */
	void displayStoreDetails(TaltelinStore store);
}
