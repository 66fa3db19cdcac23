/*
 * Holds the immutable details of an order in progress: its status, its master and sub order ids,
 * and an optional payment URL. The constructor rejects a null master order id or a null status
 * with a checked ValidationException.
 */
package com.taltelin.mobile.checkout.domain;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * This is a holder that contains immutable information about an in progress ClickList Manager
 * order
 */
public class ClickListOrder {

	/**
	 * Order lifecycle stages, listed in declaration order.
	 */
	public enum Status {CREATED, AUTHORIZED, SUBMITTED}

	@Expose
	@NonNull
	final Status status;

	@Expose
	@NonNull
	final String masterOrderId;

	@Expose
	final String subOrderId;

	@Expose
	@Nullable
	final String paymentUrl;

	/**
	 * The master order id is checked before the status, so if both are null the message names
	 * "order number". The sub order id and the payment URL may be null.
	 */
	public ClickListOrder(Status status,
						  String masterOrderId,
						  String subOrderId,
						  @Nullable String paymentUrl)
			throws ValidationException {
		validateField(masterOrderId, "order number");
		validateField(status, "order status");
		this.status = status;
		this.masterOrderId = masterOrderId;
		this.subOrderId = subOrderId;
		this.paymentUrl = paymentUrl;
	}

	public
	@NonNull
	String getMasterOrderId() {
		return masterOrderId;
	}

	public
	@NonNull
	Status getStatus() {
		return status;
	}

	public String getSubOrderId() {
		return subOrderId;
	}

	public
	@NonNull
	String getPaymentUrl() {
		return paymentUrl;
	}

	/**
	 * Throws with a message such as "order status cannot be null"; any non-null value passes,
	 * including an empty string.
	 */
	private void validateField(Object param, String fieldName) throws ValidationException {
		if (null == param) {
			throw new ValidationException(fieldName + " cannot be null");
		}
	}

	/**
	 * A checked exception, so callers of the constructor must catch it or declare it.
	 */
	public static class ValidationException extends Exception {
		public ValidationException(String message) {
			super(message);
		}
	}
}
