/*
 * Gson-mapped error body for a failed order creation, adding one detail item to the common error
 * fields.
 */
package com.taltelin.mobile.checkout.create_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.util.app.BaseErrorResponse;
import com.taltelin.mobile.util.app.DetailItem;

/**
 * Error body returned when creating an order fails.
 */
public class CreateOrderErrorResponse extends BaseErrorResponse {

	/**
	 * Accepts either "detail" or "details" when reading; writing always uses "detail". If neither
	 * key is present, detail stays null.
	 */
	@SerializedName(value = "detail", alternate={"details"})
	@Expose
	private DetailItem detail;

	/**
	 * The detail may be null, which unpackException treats as an unknown problem.
	 */
	public CreateOrderErrorResponse(DetailItem detail,
	                                String errorTypeUri,
							        String title,
	                                int status,
	                                String instance) {
        super(errorTypeUri, title, status, instance);
        this.detail = detail;

    }

    public DetailItem getDetail() {
        return detail;
    }

}
