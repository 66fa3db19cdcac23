package com.taltelin.mobile.productcatalog.domain;

import com.google.gson.annotations.Expose;

/**
 * Additional details that we receive from the api.
 */
public class AdditionalDetails extends ExtraDetail {
	/**
	 * Description - Product Description.
	 */
	@Expose
	String romanceDescription;

	/**
	 * @param status
	 *            Status whether request is successful or not.
	 */
	public AdditionalDetails(@ExtraDetailStatus final int status) {
		// Status is one of the ExtraDetailStatus values; nothing checks it here.
		super(status);

	}

	/**
	 * @return Product Description.
	 */
	public String getRomanceDescription() {
		return romanceDescription;
	}

	/**
	 * Always valid, even when romanceDescription is null.
	 */
	@Override
	public boolean isValid() {
		return true;
	}
}
