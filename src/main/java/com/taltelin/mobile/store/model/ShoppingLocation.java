/*
 * Pairs a fulfillment and a destination ShoppingLocationDetails so they can pass through Gson,
 * Parcel and the contract layer. An instance is built empty, from a ShoppingLocationContract, as a
 * copy of another instance, or from division, store and zip values that give both sides equal but
 * separate details. writeToParcel writes fulfillment then destination, and the Parcel constructor
 * reads them back in that order.
 */
package com.taltelin.mobile.store.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.store.contract.ShoppingLocationContract;
import com.taltelin.mobile.store.contract.ShoppingLocationDetailsContract;

/**
 * Holds the fulfillment and destination locations.
 */
public class ShoppingLocation implements Parcelable {
	@Expose
	private ShoppingLocationDetails destination;

	@Expose
	private ShoppingLocationDetails fulfillment;

	public ShoppingLocation() {
		this.destination = new ShoppingLocationDetails();
		this.fulfillment = new ShoppingLocationDetails();
	}

	public static ShoppingLocation from(final ShoppingLocationContract contract) {
		return new ShoppingLocation(contract);
	}

	/**
	 * The location argument must be non-null, since its fields are read directly.
	 * ShoppingLocationDetails.from gives each side a new details object and turns a null side into
	 * an empty one, while the Store inside is shared rather than copied.
	 */
	public static ShoppingLocation from(final ShoppingLocation location) {
		final ShoppingLocationDetails destination =
			ShoppingLocationDetails.from(location.destination);
		final ShoppingLocationDetails fulfillment =
			ShoppingLocationDetails.from(location.fulfillment);
		// The constructor takes fulfillment first and destination second, which is the reverse of
		// the order the locals above are built in.
		return new ShoppingLocation(fulfillment, destination);
	}

	/**
	 * Basic constructor
	 * 
	 * @param division
	 *            is the division to set
	 * @param store
	 *            is the store to set
	 * @param zip
	 *            is the zip code to set
	 * @param store1
	 *            is the store details to set
	 */
	public ShoppingLocation(String division, String store, String zip, Store store1) {
		// Both sides get their own instance built from the same arguments, so a later setStore on
		// one side leaves the other side unchanged.
		this.fulfillment = new ShoppingLocationDetails(division, store, zip, store1);
		this.destination = new ShoppingLocationDetails(division, store, zip, store1);
	}

	/**
	 * Constructor
	 * 
	 * @param fulfillment
	 *            is the fulfillment to set
	 * @param destination
	 *            is the destination to set
	 */
	public ShoppingLocation(final ShoppingLocationDetails fulfillment,
		final ShoppingLocationDetails destination) {
		this.fulfillment = fulfillment;
		this.destination = destination;
	}

	/**
	 * Private constructor
	 * 
	 * @param contract
	 *            is the contract to set
	 */
	private ShoppingLocation(ShoppingLocationContract contract) {
		super();

		// A null contract leaves both sides null, unlike the no-argument constructor, which
		// creates empty details.
		if (contract != null) {
			this.fulfillment = mapShoppingLocationDetails(contract.getFulfillment());
			// The contract's getPickup returns its destination, so pickup maps onto this
			// destination.
			this.destination = mapShoppingLocationDetails(contract.getPickup());
		}
	}

	/**
	 * Fetches the fulfillment location
	 * 
	 * @return the fulfillment location
	 */
	public ShoppingLocationDetails getFulfillment() {
		return fulfillment;
	}

	/**
	 * Fetches the destination location
	 * 
	 * @return the destination location
	 */
	public ShoppingLocationDetails getDestination() {
		return destination;
	}

	/**
	 * Replaces a missing side with empty details, so a location built from a non-null contract
	 * never holds a null side.
	 */
	private ShoppingLocationDetails mapShoppingLocationDetails(ShoppingLocationDetailsContract value) {
		return (value == null) ? new ShoppingLocationDetails() :
			ShoppingLocationDetails.from(value);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.fulfillment, flags);
		dest.writeParcelable(this.destination, flags);
	}

	protected ShoppingLocation(Parcel in) {
		this.fulfillment = in.readParcelable(ShoppingLocationDetails.class.getClassLoader());
		this.destination = in.readParcelable(ShoppingLocationDetails.class.getClassLoader());
	}

	public static final Parcelable.Creator<ShoppingLocation> CREATOR =
		new Parcelable.Creator<ShoppingLocation>() {
			public ShoppingLocation createFromParcel(Parcel source) {
				return new ShoppingLocation(source);
			}

			public ShoppingLocation[] newArray(int size) {
				return new ShoppingLocation[size];
			}
		};

	@VisibleForTesting
	void setDestination(ShoppingLocationDetails destination) {
		this.destination = destination;
	}

	@VisibleForTesting
	void setFullfilment(ShoppingLocationDetails fulfillment) {
		this.fulfillment = fulfillment;
	}

	/**
	 * isInstance is false for null, so equals(null) returns false. Two sides count as equal when
	 * both are null, and otherwise the comparison goes to ShoppingLocationDetails.equals, which
	 * ignores the Store.
	 */
	@Override
	public boolean equals(Object o) {
		if (!ShoppingLocation.class.isInstance(o)) {
			return false;
		}

		ShoppingLocation other = (ShoppingLocation) o;

		boolean isFullfillmentEqual = (getFulfillment() == null && other.getFulfillment() == null) ||
			(getFulfillment() != null && getFulfillment().equals(other.getFulfillment()));

		boolean isDestinationEqual = (getDestination() == null && other.getDestination() == null) ||
			(getDestination() != null && getDestination().equals(other.getDestination()));

		return isFullfillmentEqual && isDestinationEqual;
	}
}
