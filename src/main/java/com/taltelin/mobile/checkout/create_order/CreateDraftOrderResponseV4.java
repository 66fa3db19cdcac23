package com.taltelin.mobile.checkout.create_order;

import com.google.gson.annotations.Expose;

/** Web response contract represented as a POJO with support for Gson. */
public class CreateDraftOrderResponseV4 {
	/**
	 * Only the order id is mapped; any other keys in the response are ignored.
	 */
	@Expose private String orderId;

	public String getOrderId() {
		return orderId;
	}
}
