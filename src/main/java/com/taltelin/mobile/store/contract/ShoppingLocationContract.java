package com.taltelin.mobile.store.contract;

import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;

/**
 * Contract to hold the fulfillment and destination locations.
 */
public class ShoppingLocationContract {

	@Expose
	private ShoppingLocationDetailsContract fulfillment;

	@Expose
	private ShoppingLocationDetailsContract destination;

	/**
	 * This returns the {@link ShoppingLocationDetailsContract} for the fulfillment location
	 * 
	 * @return The fulfillment {@link ShoppingLocationDetailsContract}
	 */
	public ShoppingLocationDetailsContract getFulfillment() {
		return fulfillment;
	}

	/**
	 * This returns the {@link ShoppingLocationDetailsContract} for the destination location
	 * 
	 * @return The destination {@link ShoppingLocationDetailsContract}
	 */
	public ShoppingLocationDetailsContract getPickup() {
		// Returns the JSON field named destination under the name pickup.
		return destination;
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
	public ShoppingLocationContract(String division, String store, String zip) {
		// Fulfillment and destination get separate but identical detail objects, so changing one
		// later does not touch the other.
		this.fulfillment = new ShoppingLocationDetailsContract(division,
				store, zip);
		this.destination = new ShoppingLocationDetailsContract(division, store,
				zip);
	}

}
