/*
 * Holds a read-only price adjustment with a regular price, a final price and a fulfillment string.
 */
package com.taltelin.mobile.checkout.domain;

/**
 * This is the Adjustment pojo.
 */
public class Adjustment {
	/**
	 * There is no constructor or setter, so the fields keep their default values unless they are
	 * set by reflection.
	 */
	private double regularPrice;
	private double finalPrice;
	private String fulfillment;

	public double getRegularPrice() {
		return regularPrice;
	}

	public double getFinalPrice() {
		return finalPrice;
	}

	public String getFulfillment() {
		return fulfillment;
	}

	@Override
	public String toString() {
		return "Adjustment{" +
				"regularPrice = '" + regularPrice + '\'' +
				"," +
				"finalPrice = '" + finalPrice + '\'' +
				"," +
				"fulfillment = '" + fulfillment + '\'' +
				"}";
	}
}
