package com.taltelin.mobile.store.contract;

import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;

/**
 * A contract class for the model for gson to function with
 */

public class ShoppingLocationDetailsContract {
	/**
	 * Field names must match the JSON keys, since no SerializedName is given.
	 */
	@Expose
	private String divisionNumber;

	@Expose
	private String storeNumber;

	@Expose
	private String zipCode;

	@Expose
	private StoreContract store;

	/**
	 * Fetches the store number
	 * 
	 * @return the store number
	 */
	public String getStoreNumber() {
		return storeNumber;
	}

	/**
	 * Fetches the division number
	 * 
	 * @return the division number
	 */
	public String getDivisionNumber() {
		return divisionNumber;
	}

	/**
	 * Fetches the store contract
	 * 
	 * @return the store contract
	 */
	public StoreContract getStore() {
		return store;
	}

	/**
	 * Fetches the zip code
	 * 
	 * @return the zip code
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * The basic constructor
	 * 
	 * @param division
	 *            is the division
	 * @param store
	 *            is the store
	 * @param zip
	 *            is the zip code
	 */
	@VisibleForTesting
	public ShoppingLocationDetailsContract(String division, String store, String zip) {
		this.divisionNumber = division;
		this.storeNumber = store;
		this.zipCode = zip;
		// The nested store is only ever filled by Gson; instances built by hand never carry one.
		this.store = null;
	}
}
