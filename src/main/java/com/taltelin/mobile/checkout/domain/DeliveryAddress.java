/*
 * Holds a delivery address as six strings set in the constructor. Unlike Address, its getters
 * return the stored values with no empty-string substitution.
 */
package com.taltelin.mobile.checkout.domain;

/**
 * Delivery Address POJO
 */
public class DeliveryAddress {
	private String streetAddress;
	private String city;
	private String postalCode;
	private String county;
	private String addressLine2;
	private String state;

	public DeliveryAddress(String streetAddress, String city, String postalCode, String county,
						   String addressLine2, String state) {
		this.streetAddress = streetAddress;
		this.city = city;
		this.postalCode = postalCode;
		this.county = county;
		this.addressLine2 = addressLine2;
		this.state = state;
	}

	/**
	 * May return null, because no default is applied here.
	 */
	public String getStreetAddress() {
		return streetAddress;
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

	public String getAddressLine2() {
		return addressLine2;
	}

	public String getState() {
		return state;
	}

	/**
	 * @return a single line representation of the address.
	 */
	public String getSingleLineAddress(){
		// Uses only street, city, state and postal code; for example "5 Oak Ave", "Dayton", "OH",
		// "45402" gives "5 Oak Ave Dayton, OH 45402".
		return String.format("%s %s, %s %s", streetAddress, city, state, postalCode);
	}

	@Override
	public String toString() {
		return "DeliveryAddress{" +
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
}
