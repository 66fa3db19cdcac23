/*
 * Holds one delivery address and moves it between the customer profile, view models, intents and
 * Gson JSON. Static builders create instances from a view model, from another address or from a
 * profile Address. The Parcelable path writes and reads the fields in one fixed order. equals and
 * hashCode compare only the five address text fields. Getters trim text, while setters, equality
 * and the formatters use the stored raw strings, so they can see whitespace that the getters hide.
 */
package com.taltelin.mobile.addressmanagement.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.addressmanagement.viewmodel.DeliveryAddressViewModel;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.util.app.AccessibilityUtil;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class DeliveryAddress implements Parcelable {

	/**
	 * Intent extra key for passing an address; AddressIntentService reads it for its get-all
	 * action.
	 */
	public static final String EXTRA_IN_MEMORY_ADDRESS = "InMemoryAddress";

	@Expose
	private String streetAddressLine1;

	@Expose
	private String streetAddressLine2;

	@Expose
	private String city;

	@Expose
	private String state;

	@Expose
	private String zipCode;

	/**
	 * Ignored by equals and hashCode and not copied by build; it survives only the Parcel round
	 * trip and Gson.
	 */
	@Expose
	private boolean valid;

	@Expose
	private boolean saveAddress;

	/**
	 * Has a getter but no setter, is not written to a Parcel and is not copied by either builder,
	 * so only Gson can fill it.
	 */
	@Expose
	@Deprecated
	private Long lastUsedTimestamp;

	@Expose
	private Date dateAddressUpdated;

	@Expose
	private boolean selected;

	/**
	 * Copied by both builders and parceled, but ignored by equals, so two addresses with different
	 * ids and the same text fields are equal.
	 */
	@Expose
	private String addressId;

	/**
	 * Android finds this static field by name to rebuild addresses from a Parcel; it delegates to
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<DeliveryAddress> CREATOR = new Parcelable.Creator<DeliveryAddress>() {
		@Override
		public DeliveryAddress createFromParcel(Parcel source) {
			return new DeliveryAddress(source);
		}

		@Override
		public DeliveryAddress[] newArray(int size) {
			return new DeliveryAddress[size];
		}
	};

	public DeliveryAddress() {
		// empty constructor
	}

	/**
	 * Used to build a delivery address from a view model
	 */
	public static DeliveryAddress buildFromViewModel(DeliveryAddressViewModel viewModel) {
		return viewModel.getDeliveryInfo();
	}

	/*
	 * Copies an existing delivery address (valid and selected flags are not copied)
	 */
	public static DeliveryAddress build(DeliveryAddress inMemoryAddress) {
		// The getters used here trim, so the copy holds trimmed text even if the source did not;
		// lastUsedTimestamp stays null.
		DeliveryAddress address = new DeliveryAddress();
		address.setStreetAddressLine1(inMemoryAddress.getStreetAddressLine1());
		address.setStreetAddressLine2(inMemoryAddress.getStreetAddressLine2());
		address.setCity(inMemoryAddress.getCity());
		address.setState(inMemoryAddress.getState());
		address.setZipCode(inMemoryAddress.getZipCode());
		address.setSaveAddress(inMemoryAddress.isSaveAddress());
		address.setDateAddressUpdated(inMemoryAddress.getDateAddressUpdated());
		address.setAddressId(inMemoryAddress.getAddressId());
		return address;
	}

	/*
	 * Builds an address from the customer profile address
	 */
	public static DeliveryAddress buildFromCustomerProfileAddress(Address address) {
		DeliveryAddress deliveryAddress = new DeliveryAddress();
		deliveryAddress.setStreetAddressLine1(address.getStreetAddress());
		deliveryAddress.setStreetAddressLine2(address.getAddressLine2());
		deliveryAddress.setCity(address.getCity());
		deliveryAddress.setState(address.getState());
		deliveryAddress.setZipCode(address.getPostalCode());
		deliveryAddress.setDateAddressUpdated(address.getDateAddressUpdated());
		deliveryAddress.setAddressId(address.getAddressId());
		// Profile addresses always come out with saveAddress true, while valid and selected keep
		// their default false.
		deliveryAddress.setSaveAddress(true);
		return deliveryAddress;
	}

	public String getStreetAddressLine1() {
		// Returns a trimmed copy and leaves the stored value untouched; null stays null. The other
		// text getters follow the same pattern.
		if (streetAddressLine1 != null) {
			return streetAddressLine1.trim();
		}
		return null;
	}

	public void setStreetAddressLine1(String streetAddressLine1) {
		this.streetAddressLine1 = streetAddressLine1;
	}

	public String getStreetAddressLine2() {
		if (streetAddressLine2 != null) {
			return streetAddressLine2.trim();
		}
		return null;
	}

	public void setStreetAddressLine2(String streetAddressLine2) {
		this.streetAddressLine2 = streetAddressLine2;
	}

	public String getCity() {
		if (city != null) {
			return city.trim();
		}
		return null;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		if (state != null) {
			return state.trim();
		}
		return null;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipCode() {
		if (zipCode != null) {
			return zipCode.trim();
		}
		return null;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public boolean isSaveAddress() {
		return saveAddress;
	}

	public void setSaveAddress(boolean saveAddress) {
		this.saveAddress = saveAddress;
	}

	public Date getDateAddressUpdated() {
		return dateAddressUpdated;
	}

	public Long getLastUsedTimestamp() {
		return lastUsedTimestamp;
	}

	public void setDateAddressUpdated(Date dateAddressUpdated) {
		this.dateAddressUpdated = dateAddressUpdated;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public DeliveryAddress(Parcel source) {
		// Reads must match writeToParcel in exact order and type, or every later field shifts.
		// Each boolean travels as one byte, and any nonzero value means true.
		streetAddressLine1 = source.readString();
		streetAddressLine2 = source.readString();
		city = source.readString();
		state = source.readString();
		zipCode = source.readString();
		saveAddress = source.readByte() != 0;
		valid = source.readByte() != 0;
		// Paired with writeValue, which can also carry null, so a missing date comes back as null.
		dateAddressUpdated = (Date) source.readValue(Date.class.getClassLoader());
		selected = source.readByte() != 0;
		addressId = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Raw, untrimmed strings are written, so an unparceled copy still differs from one made by
		// build when whitespace is present.
		dest.writeString(streetAddressLine1);
		dest.writeString(streetAddressLine2);
		dest.writeString(city);
		dest.writeString(state);
		dest.writeString(zipCode);
		dest.writeByte((byte) (saveAddress ? 1 : 0));
		dest.writeByte((byte) (valid ? 1 : 0));
		dest.writeValue(dateAddressUpdated);
		dest.writeByte((byte) (selected ? 1 : 0));
		dest.writeString(addressId);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same five raw fields that equals compares, which keeps the hashes of equal
		// objects equal; the flags, id and date are left out.
		result = prime * result + ((streetAddressLine1 == null) ? 0 : streetAddressLine1.hashCode());
		result = prime * result + ((streetAddressLine2 == null) ? 0 : streetAddressLine2.hashCode());
		result = prime * result + ((city == null) ? 0 : city.hashCode());
		result = prime * result + ((state == null) ? 0 : state.hashCode());
		result = prime * result + ((zipCode == null) ? 0 : zipCode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (!(obj instanceof DeliveryAddress)) return false;
		DeliveryAddress other = (DeliveryAddress) obj;
		// Compares stored strings case-sensitively without trimming, so " 1 Elm St" and "1 Elm St"
		// are unequal even though their getters return the same text.
		if (streetAddressLine1 == null) {
			if (other.streetAddressLine1 != null) return false;
		} else if (!streetAddressLine1.equals(other.streetAddressLine1)) return false;
		if (streetAddressLine2 == null) {
			if (other.streetAddressLine2 != null) return false;
		} else if (!streetAddressLine2.equals(other.streetAddressLine2)) return false;
		if (city == null) {
			if (other.city != null) return false;
		} else if (!city.equals(other.city)) return false;
		if (zipCode == null) {
			if (other.zipCode != null) return false;
		} else if (!zipCode.equals(other.zipCode)) return false;
		if (state == null) {
			if (other.state != null) return false;
		} else if (!state.equals(other.state)) return false;
		return true;
	}

	@Override
	public String toString() {
		// String concatenation and logging therefore yield the two-line address from
		// getFullAddress(true).
		return formatAddress();
	}

	/**
	 * Get full address, including the street address 2 line when present.
	 */
	public String formatAddress() {
		return getFullAddress(true);
	}

	/**
	 * Get full address, without the street address 2 line.
	 */
	public String formatAddressNoStreetTwo() {
		return getFullAddress(false);
	}
	
	public String getAccessibilityFormattedAddress(boolean includeStreetTwo) {
		StringBuilder addressBuilder = new StringBuilder();
		// Adds a space after every digit, so "42 Elm" becomes "4 2  Elm". It throws
		// NullPointerException when streetAddressLine1 is null, and a null city or state is
		// appended as the text "null".
		addressBuilder.append(this.streetAddressLine1.replaceAll("[0-9]{1}", "$0 "));
		if (includeStreetTwo && streetAddressLine2 != null)	{
			addressBuilder.append(" ");
			addressBuilder.append(streetAddressLine2.replaceAll("[0-9]{1}", "$0 "));
		}
		addressBuilder.append("\n")
				.append(this.city)
				.append(", ")
				.append(state)
				.append(" ")
				.append(AccessibilityUtil.formatNumber(zipCode));
		return addressBuilder.toString();
	}

	/**
	 * @param isTrimAddressLineTwo if true, street address 2 is appended when present. Otherwise only street address 1 is used.
	 */
	private String getFullAddress(boolean isTrimAddressLineTwo) {
		StringBuilder addressBuilder = new StringBuilder();
		addressBuilder.append(streetAddressLine1);
		if (isTrimAddressLineTwo)
		{
			if ((streetAddressLine2 != null))
			{
				addressBuilder.append(" ");
				addressBuilder.append(streetAddressLine2);
			}
		}
		addressBuilder.append("\n")
				.append(city)
				.append(", ")
				.append(state)
				.append(" ")
				.append(zipCode);
		return addressBuilder.toString();
	}

	/**
	 * Returns true if all required fields of the delivery address are populated
	 *
	 * @return True if all required fields of the delivery address are populated
	 */
	public boolean isEverythingPopulated() {
		return !StringUtils.isAnyEmpty(getStreetAddressLine1(), getCity(), getState(), getZipCode());
	}
}
