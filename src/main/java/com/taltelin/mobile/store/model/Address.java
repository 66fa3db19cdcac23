package com.taltelin.mobile.store.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A postal address: of a store, or the user's home or delivery address. Subclasses such as
 * PharmacyAddressContract add their own JSON names for the street and ZIP code, so those two keep
 * one name each here.
 */
public class Address implements Parcelable {

	/**
	 * What the address is used for.
	 */
	public enum Type {
		HOME,
		DELIVERY
	}

	@Expose
	@SerializedName(value = "streetAddress", alternate = "addressLine1")
	protected String streetAddress;

	@Expose
	@SerializedName(value = "addressLine2", alternate = "AddressLine2")
	protected String addressLine2;

	@Expose
	@SerializedName(value = "county", alternate = "County")
	protected String county;

	@Expose
	@SerializedName(value = "city", alternate = "City")
	protected String city;

	@Expose
	@SerializedName(value = "state", alternate = "State")
	protected String state;

	@Expose
	@SerializedName("postalCode")
	public String postalCode;

	@Expose
	@SerializedName(value = "countryCode", alternate = "CountryCode")
	protected String countryCode;

	@Expose
	protected Type addressType;

	@Expose
	protected Date dateAddressUpdated;

	/** The address book's id of a saved address; null for one not saved yet. */
	@Expose
	protected String addressId;

	public Address() {
	}

	public Address(String streetAddress, String addressLine2, String county, String city, String state,
			String postalCode, String countryCode, Type addressType, Date dateAddressUpdated) {
		this.streetAddress = streetAddress;
		this.addressLine2 = addressLine2;
		this.county = county;
		this.city = city;
		this.state = state;
		this.postalCode = postalCode;
		this.countryCode = countryCode;
		this.addressType = addressType;
		this.dateAddressUpdated = dateAddressUpdated;
	}

	public String getStreetAddress() {
		return streetAddress;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public String getCounty() {
		return county;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public Type getAddressType() {
		return addressType;
	}

	public Date getDateAddressUpdated() {
		return dateAddressUpdated;
	}

	public void setStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setAddressType(Type addressType) {
		this.addressType = addressType;
	}

	public void setDateAddressUpdated(Date dateAddressUpdated) {
		this.dateAddressUpdated = dateAddressUpdated;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	/**
	 * Whether the street, city, state and postal code are all filled; the second line, county and
	 * country are optional.
	 */
	public boolean isEverythingPopulated() {
		return !TextUtils.isEmpty(streetAddress) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(state)
				&& !TextUtils.isEmpty(postalCode);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Address)) {
			return false;
		}
		Address other = (Address) o;
		return TextUtils.equals(getStreetAddress(), other.getStreetAddress())
				&& TextUtils.equals(getAddressLine2(), other.getAddressLine2())
				&& TextUtils.equals(getCity(), other.getCity())
				&& TextUtils.equals(getState(), other.getState())
				&& TextUtils.equals(getPostalCode(), other.getPostalCode());
	}

	@Override
	public int hashCode() {
		String street = getStreetAddress();
		String postal = getPostalCode();
		return (street == null ? 0 : street.hashCode()) * 31 + (postal == null ? 0 : postal.hashCode());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getStreetAddress());
		dest.writeString(getAddressLine2());
		dest.writeString(getCounty());
		dest.writeString(getCity());
		dest.writeString(getState());
		dest.writeString(getPostalCode());
		dest.writeString(getCountryCode());
		dest.writeString(addressType == null ? null : addressType.name());
		dest.writeLong(dateAddressUpdated == null ? -1 : dateAddressUpdated.getTime());
		dest.writeString(addressId);
	}

	protected Address(Parcel in) {
		this.streetAddress = in.readString();
		this.addressLine2 = in.readString();
		this.county = in.readString();
		this.city = in.readString();
		this.state = in.readString();
		this.postalCode = in.readString();
		this.countryCode = in.readString();
		String type = in.readString();
		this.addressType = type == null ? null : Type.valueOf(type);
		long updated = in.readLong();
		this.dateAddressUpdated = updated == -1 ? null : new Date(updated);
		this.addressId = in.readString();
	}

	public static final Creator<Address> CREATOR = new Creator<Address>() {
		@Override
		public Address createFromParcel(Parcel source) {
			return new Address(source);
		}

		@Override
		public Address[] newArray(int size) {
			return new Address[size];
		}
	};

	/**
	 * Builds an address field by field.
	 */
	public static class Builder {
		private String streetAddress;
		private String addressLine2;
		private String county;
		private String city;
		private String state;
		private String postalCode;
		private String countryCode;
		private Type addressType;
		private Date dateAddressUpdated;

		public Builder setStreetAddress(String streetAddress) {
			this.streetAddress = streetAddress;
			return this;
		}

		public Builder setAddressLine2(String addressLine2) {
			this.addressLine2 = addressLine2;
			return this;
		}

		public Builder setCounty(String county) {
			this.county = county;
			return this;
		}

		public Builder setCity(String city) {
			this.city = city;
			return this;
		}

		public Builder setState(String state) {
			this.state = state;
			return this;
		}

		public Builder setPostalCode(String postalCode) {
			this.postalCode = postalCode;
			return this;
		}

		public Builder setCountryCode(String countryCode) {
			this.countryCode = countryCode;
			return this;
		}

		public Builder setAddressType(Type addressType) {
			this.addressType = addressType;
			return this;
		}

		public Builder setDateAddressUpdated(Date dateAddressUpdated) {
			this.dateAddressUpdated = dateAddressUpdated;
			return this;
		}

		public String getStreetAddress() {
			return streetAddress;
		}

		public String getAddressLine2() {
			return addressLine2;
		}

		public String getCity() {
			return city;
		}

		public String getState() {
			return state;
		}

		public String getPostalCode() {
			return postalCode;
		}

		public Address build() {
			return new Address(streetAddress, addressLine2, county, city, state, postalCode, countryCode,
					addressType, dateAddressUpdated);
		}
	}
}
