/*
 * Holds a user's address as six strings that are set once in the constructor and read through
 * getters. Only getStreetAddress and getAddressLine2 replace null with an empty string; the other
 * getters return the stored value as is.
 */
package com.taltelin.mobile.checkout.domain;

import android.support.annotation.NonNull;

/**
 * Class that holds data regarding user's address
 */
public class Address {

	private String streetAddress;
	private String city;
	private String postalCode;
	private String county;
	private String addressLine2;
	private String state;

	public Address(String streetAddress, String city, String postalCode, String county,
			String addressLine2, String state) {
		this.streetAddress = streetAddress;
		this.city = city;
		this.postalCode = postalCode;
		this.county = county;
		this.addressLine2 = addressLine2;
		this.state = state;
	}

	/**
	 * Returns an empty string when no street address was given, so callers can use the result
	 * without a null check.
	 */
	public
	@NonNull
	String getStreetAddress() {
		return streetAddress != null ? streetAddress : "";
	}

	public String getCity() {
		return city;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getCounty() {
		return county;
	}

	/**
	 * Returns an empty string in place of a null second address line.
	 */
	public
	@NonNull
	String getAddressLine2() {
		return addressLine2 != null ? addressLine2 : "";
	}

	public String getState() {
		return state;
	}

	@Override
	public String toString() {
		return "Address{" +
				"streetAddress = '" + streetAddress + '\'' +
				"," +
				"city = '" + city + '\'' +
				"," +
				"postalCode = '" + postalCode + '\'' +
				"," +
				"county = '" + county + '\'' +
				"," +
				"addressLine2 = '" + addressLine2 + '\'' +
				"," +
				"state = '" + state + '\'' +
				"}";
	}

	/**
	 * @return a single line representation of the address.
	 */
	public String getSingleLineAddress(){
		// Formats the raw fields, not the getters, and leaves out county and the second line; for
		// example "12 Main St", "Springfield", "IL", "62701" gives "12 Main St Springfield, IL
		// 62701".
		return String.format("%s %s, %s %s", streetAddress, city, state, postalCode);
	}

}
