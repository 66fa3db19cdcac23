/*
 * Holds the division number, store number, zip code and an optional Store for one side of a
 * shopping location. An instance is built empty, from explicit values, as a shallow copy, or from
 * a contract, where a nested StoreContract is converted through Store.from. It is written to a
 * Parcel and read back in a fixed field order. equals and hashCode use only the three strings, so
 * two details that differ only in their Store are equal.
 */
package com.taltelin.mobile.store.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.store.contract.ShoppingLocationDetailsContract;

/**
 * A bean for holding details about the destination and fulfillment locations
 */
public class ShoppingLocationDetails implements Parcelable {
	@Expose
	private String divisionNumber;

	@Expose
	private String storeNumber;

	@Expose
	private String zipCode;

	@Expose
	private Store store;

	public ShoppingLocationDetails() {}

	public static ShoppingLocationDetails from(ShoppingLocationDetailsContract toCopy) {
		return new ShoppingLocationDetails(toCopy);
	}

	public static ShoppingLocationDetails from(ShoppingLocationDetails toCopy) {
		// A null source gives an empty details object rather than null. Otherwise the copy shares
		// the same Store reference.
		if (toCopy != null) {
			return new ShoppingLocationDetails(toCopy.getDivisionNumber(),
				toCopy.getStoreNumber(),
				toCopy.getZipCode(), toCopy.getStore());
		} else {
			return new ShoppingLocationDetails();
		}
	}
	/**
	 * Constructor
	 * 
	 * @param divisionNumber
	 *            is the divisionNumber to set
	 * @param storeNumber
	 *            is the storeNumber to set
	 * @param zipCode
	 *            is the zipCode to set
	 * @param store
	 *            is the store to set
	 */
	public ShoppingLocationDetails(String divisionNumber, String storeNumber,
		String zipCode, Store store) {
		this.divisionNumber = divisionNumber;
		this.storeNumber = storeNumber;
		this.zipCode = zipCode;
		this.store = store;
	}

	/**
	 * Private constructor
	 * 
	 * @param contract
	 *            is the contract to set
	 */
	private ShoppingLocationDetails(ShoppingLocationDetailsContract contract) {
		// The contract must be non-null, because from(contract) passes it straight here and its
		// getters are called without a check.
		this.divisionNumber = contract.getDivisionNumber();
		this.storeNumber = contract.getStoreNumber();
		this.zipCode = contract.getZipCode();
		// A missing StoreContract stays null instead of being passed to Store.from.
		this.store =
			(contract.getStore() != null) ? Store.from(contract.getStore()) : null;
	}

	/**
	 * Fetch the zip code
	 * 
	 * @return the zip code
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * Fetch the store number
	 * 
	 * @return the store number
	 */
	public String getStoreNumber() {
		return storeNumber;
	}

	/**
	 * Fetch the division number
	 * 
	 * @return the division number
	 */
	public String getDivisionNumber() {
		return divisionNumber;
	}

	/**
	 * fetch the store
	 * @return the store
	 */
	public Store getStore() {
		return store;
	}

	/**
	 * Only the store is mutable after construction. Changing it does not affect equals or
	 * hashCode.
	 */
	public void setStore(Store store) {
		this.store = store;
	}

	public String getDivisionStoreNumber() {
		// Joins the two numbers with no separator, so division "014" and store "00352" give
		// "01400352". If either number is null, the result is "", even when the other is set.
		if (divisionNumber != null && storeNumber != null) {
			return divisionNumber + storeNumber;
		} else {
			return "";
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.divisionNumber);
		dest.writeString(this.storeNumber);
		dest.writeString(this.zipCode);
		// The Store is written as a nested Parcelable. A null store is allowed and comes back as
		// null from readParcelable.
		dest.writeParcelable(this.store, flags);
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them, and the Store is last.
	 */
	protected ShoppingLocationDetails(Parcel in) {
		this.divisionNumber = in.readString();
		this.storeNumber = in.readString();
		this.zipCode = in.readString();
		this.store = in.readParcelable(Store.class.getClassLoader());
	}

	public static final Parcelable.Creator<ShoppingLocationDetails> CREATOR =
		new Parcelable.Creator<ShoppingLocationDetails>() {
			public ShoppingLocationDetails createFromParcel(Parcel source) {
				return new ShoppingLocationDetails(source);
			}

			public ShoppingLocationDetails[] newArray(int size) {
				return new ShoppingLocationDetails[size];
			}
		};

	@Override
	public boolean equals(Object o) {
		if (!ShoppingLocationDetails.class.isInstance(o)) {
			return false;
		}
		ShoppingLocationDetails other = (ShoppingLocationDetails) o;

		// Each field is compared null-safely: two nulls are equal, and a null never equals a
		// non-null value.
		boolean isDivisionNumberEqual =
			(getDivisionNumber() == null && other.getDivisionNumber() == null) ||
				(getDivisionNumber() != null && getDivisionNumber().equals(
					other.getDivisionNumber()));

		boolean isStoreNumberEqual = (getStoreNumber() == null && other.getStoreNumber() == null) ||
			(getStoreNumber() != null && getStoreNumber().equals(other.getStoreNumber()));

		boolean isZipCodeEqual = (getZipCode() == null && other.getZipCode() == null) ||
			(getZipCode() != null && getZipCode().equals(other.getZipCode()));

		return isDivisionNumberEqual && isStoreNumberEqual && isZipCodeEqual;
	}

	@Override
	public int hashCode() {
		// Combines the same three fields that equals compares, using the usual multiply-by-31
		// scheme with 0 for null. This keeps equal objects on equal hash codes.
		int result = (divisionNumber != null) ? divisionNumber.hashCode() : 0;
		result = 31 * result + ((storeNumber != null) ? storeNumber.hashCode() : 0);
		result = 31 * result + ((zipCode != null) ? zipCode.hashCode() : 0);
		return result;
	}

}
