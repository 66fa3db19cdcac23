/*
 * Value holder for one product line in modify-order analytics events. The constructor sets all six
 * fields, and only getters follow, with no setters. Every field carries @Expose, so a Gson
 * instance that excludes fields without that annotation still writes all of them.
 */
package com.taltelin.mobile.analyticsmanager.modifyOrder;

import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

public class AnalyticsProduct {
	/**
	 * The UPC parameter is stored in upc and count in numberOfUnits, so Gson writes them under the
	 * field names. No argument is checked, so orderRevenue may be null.
	 */
	public AnalyticsProduct(String name, String UPC, int count, boolean specialInstructions, boolean allowSubstitutes, BigDecimal orderRevenue) {
		super();
		this.name = name;
		this.upc = UPC;
		this.numberOfUnits = count;
		this.specialInstructions = specialInstructions;
		this.allowSubstitutes = allowSubstitutes;
		this.orderRevenue = orderRevenue;
		
	}

	@Expose private String name;
	public String getName() {
		return name;
	}

	public String getUpc() {
		return upc;
	}

	public int getNumberOfUnits() {
		return numberOfUnits;
	}

	public boolean isSpecialInstructions() {
		return specialInstructions;
	}

	public boolean isAllowSubstitutes() {
		return allowSubstitutes;
	}

	public BigDecimal getOrderRevenue() {
		return orderRevenue;
	}

	@Expose private String upc;
	@Expose private int numberOfUnits;
	@Expose private boolean specialInstructions;
	@Expose private boolean allowSubstitutes;
	@Expose private BigDecimal orderRevenue;

}
