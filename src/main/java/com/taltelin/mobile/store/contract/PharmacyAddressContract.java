package com.taltelin.mobile.store.contract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.store.model.Address;

/**
 * A pharmacy address is a variation of the standardized store address model for backwards
 * compatibility with the pharmacy service.
 */
public class PharmacyAddressContract extends Address {
	/**
	 * The zip code of the address.
	 */
	@SerializedName(value = "zipCode", alternate = "ZipCode")
	@Expose
	public String zipCode;

	/**
	 * Line 1 of the street address.
	 */
	@SerializedName(value = "address1", alternate = "AddressLine1")
	@Expose
	public String streetAddress;

	/**
	 * Converts a model to a contract.
	 *
	 * @param model
	 *            Address model.
	 * @return the contract model.
	 */
	public static PharmacyAddressContract fromModel(Address model) {
		// Blank or whitespace-only values become null, so Gson omits them when this contract is
		// serialized.
		return new PharmacyAddressContract(model);
	}

	/**
	 * Basic constructor
	 *
	 * @param model
	 *            is the model to initialize from.
	 */
	private PharmacyAddressContract(Address model) {
		// Only the fields declared here have their own JSON names; the rest use whatever names
		// Address gives them.
		this.streetAddress = convertEmptyToNull(model.getStreetAddress());
		this.addressLine2 = convertEmptyToNull(model.getAddressLine2());
		this.county = convertEmptyToNull(model.getCounty());
		this.city = convertEmptyToNull(model.getCity());
		this.state = convertEmptyToNull(model.getState());
		this.zipCode = convertEmptyToNull(model.getPostalCode());
		this.postalCode = convertEmptyToNull(model.getPostalCode());
		this.countryCode = convertEmptyToNull(model.getCountryCode());
	}

	/**
	 * Empty constructor for GSON reflection
	 */
	public PharmacyAddressContract() {
		// Empty by design
	}

	/**
	 * Address line 1. May not be null.
	 *
	 * @return the value
	 */
	@Override
	public String getStreetAddress() {
		return streetAddress;
	}

	/**
	 * @return the address line 2 of the address. May be null if there is no line 2.
	 */
	@Override
	public String getAddressLine2() {
		return addressLine2;
	}

	/**
	 * Fetches the county of the address. Counties by the system depend on the values chosen for other parts of the
	 * address, e.g. city and state, so correct values cannot be guaranteed unless creating objects from a service.
	 *
	 * @return the county of the address. May be null.
	 */
	@Override
	public String getCounty() {
		return county;
	}
	/**
	 * Fetch city. May not be null.
	 *
	 * @return the city.
	 */
	@Override
	public String getCity() {
		return city;
	}

	/**
	 * Fetch state. May not be null. State abbreviations are used, e.g. OH.
	 *
	 * @return the state.
	 */
	@Override
	public String getState() {
		return state;
	}

	/**
	 * Fetch postal code.
	 *
	 * @return postal code.
	 */
	@Override
	public String getPostalCode() {
		return zipCode != null ? zipCode : postalCode;
	}

	/**
	 * Fetches the country code of the address.
	 *
	 * @return the country code of the address.
	 */
	@Override
	public String getCountryCode() {
		return countryCode;

	}

	/**
	 * Fetches the passed in string and returns null if that string is empty.
	 *
	 * @param str
	 *            The string to convert
	 * @return null if the string is empty
	 */
	private String convertEmptyToNull(String str) {

		// A string of only spaces counts as empty, but a non-blank string is kept with its spaces,
		// e.g. " Main St " stays as is.
		if (str != null && !str.trim().isEmpty()) {
			return str;
		}
		return null;
	}
}
