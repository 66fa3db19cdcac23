package com.taltelin.mobile.store.contract;

import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;

/**
 * This contract holds the information returned in the response to setting a shopping context.
 *
 * @see com.taltelin.mobile.store.model.ShoppingContext
 */
public class SetShoppingContextResponse {

	/**
	 * Both fields can be null if the response omits them, so isSuccessful may return null rather
	 * than false.
	 */
	@Expose
	private ShoppingContextContract shoppingContext;

	@Expose
	private Boolean successful;

	@VisibleForTesting
	public SetShoppingContextResponse(ShoppingContextContract shoppingContext, Boolean successful) {
		this.shoppingContext = shoppingContext;
		this.successful = successful;
	}

	/**
	 * If the call was successful
	 *
	 * @return the value
	 */
	public Boolean isSuccessful() {
		// Boxed Boolean; unboxing a missing value into a boolean throws NullPointerException.
		return successful;
	}

	/**
	 * Fetches the shopping context that was set
	 *
	 * @return the shopping context
	 */
	public ShoppingContextContract getShoppingContext() {
		return shoppingContext;
	}
}
