package com.taltelin.mobile.store.contract;

import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;

import java.util.Date;

/**
 * Contract model for holding the Shopping Context results
 */
public class ShoppingContextContract {

	@Expose
	private Date lastModifiedDate;

	@Expose
	private String zipCode;

	@Expose
	private ShoppingLocationContract location;

	@Expose
	private String shipmentType;

	/**
	 * Fetch last modified date
	 *
	 * @return the last modified date
	 */
	public Date getLastModifiedDate() {
		return lastModifiedDate;
	}

	/**
	 * Fetches the shopping locations
	 *
	 * @return the shopping locations
	 */
	public ShoppingLocationContract getLocations() {
		return location;
	}

	/**
	 * Fetch the shipment type
	 *
	 * @return the shipment type
	 */
	public String getShipmentType() {
		return shipmentType;
	}

	/**
	 * Get the context's zip code.
	 *
	 * @return the zip code
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * Basic constructor
	 * 
	 * @param date
	 *            is the date to set
	 * @param zip
	 *            is the zip to set
	 * @param division
	 *            is the division to set
	 * @param store
	 *            is the store to set
	 * @param shipmentType
	 *            is the shipmentType to set
	 */
	@VisibleForTesting
	public ShoppingContextContract(Date date, String zip, String division,
			String store, String shipmentType) {

		this.lastModifiedDate = date;
		this.zipCode = zip;
		// The same zip is stored both here and in each nested location detail.
		this.location = new ShoppingLocationContract(division, store, zip);
		this.shipmentType = shipmentType;
	}

}
