package com.taltelin.mobile.store.contract;

import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * The model for the response from the search stores call.
 */
public class StoreResultsContract {
	@Expose
	private List<StoreContract> results;

	/**
	 * Required for GSON.
	 */
	public StoreResultsContract() {
	}

	/**
	 * This constructor is for manually instantiating the {@link StoreResultsContract}.
	 * @param storeContracts The store contracts
	 */
	@VisibleForTesting
	public StoreResultsContract(final List<StoreContract> storeContracts) {
		this.results = storeContracts;
	}

	/** Fetches the store contracts
	 * @return the store contracts
	 */
	public List<StoreContract> getStoreContracts() {
		return results;
	}

	/**
	 * This will parse the store contracts into {@link TaltelinStore}s.
	 * @return A list of parsed Taltelin Stores
	 */
	public List<TaltelinStore> parseTaltelinStores() {
		List<TaltelinStore> returnStores = new ArrayList<>();
		// Throws NullPointerException when the response had no results field, because Gson leaves
		// the list null.
		for(final StoreContract contract : results) {
			// Each contract goes through the Store model first; TaltelinStore is only built from a
			// Store.
			final Store store = Store.from(contract);
			final TaltelinStore taltelinStore = TaltelinStore.from(store);
			returnStores.add(taltelinStore);
		}
		return returnStores;
	}

}
