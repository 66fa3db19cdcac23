package com.taltelin.mobile.store.model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.store.contract.ShoppingContextContract;

import java.util.Date;

/**
 * A ShoppingContext is a simple bean holding coarse information about the store
 * location for which specials can be loaded. The primary bit of information is the division
 * code followed by the store number.
 * <p/>
 * The ShoppingContext can be stored in and read from intents and bundles. ShoppingContexts can be
 * compared to determine which one was most recently updated.
 */
public class ShoppingContext implements Parcelable, Comparable<ShoppingContext> {
	/**
	 * Shared key for both intents and bundles, so a context written by either persist method reads
	 * back with the matching read method.
	 */
	public static final String EXTRA_SHOPPING_CONTEXT = "SHOPPING_CONTEXT";

	public static void removeFromIntent(Intent intent) {
		intent.removeExtra(EXTRA_SHOPPING_CONTEXT);
	}

	public static ShoppingContext readFromIntent(@NonNull final Intent intent) {
		// Returns null when the intent has no such extra.
		return intent.getParcelableExtra(EXTRA_SHOPPING_CONTEXT);
	}

	public static ShoppingContext readFromBundle(final Bundle bundle) {
		return bundle.getParcelable(EXTRA_SHOPPING_CONTEXT);
	}

	@Expose
	private ShoppingLocation location;
	@Expose
	private String shipmentType;
	@Expose
	private Date lastModifiedDate;

	public ShoppingContext() {
		this.location = new ShoppingLocation();
		// A default context has an empty shipment type and no date, which compareTo treats as
		// equal to any other context.
		this.shipmentType = "";
		this.lastModifiedDate = null;
	}

	public static ShoppingContext from(ShoppingContextContract contract) {
		return new ShoppingContext(contract);
	}

	public static ShoppingContext from(ShoppingContext toClone) {
		// Deep copy: location, date and shipment type are new objects, so changing the clone
		// leaves the original unchanged.
		ShoppingLocation newLocation = ShoppingLocation.from(toClone.getLocation());
		Date newLastModified =
			toClone.getLastModifiedDate() != null ?
				new Date(toClone.getLastModifiedDate().getTime()) :
				null;
		String shipmentType =
			toClone.getShipmentType() != null ? new String(toClone.getShipmentType()) : null;
		return new ShoppingContext(newLocation, shipmentType, newLastModified);
	}

	/**
	 * Basic constructor
	 *
	 * @param date
	 *     is the date to set
	 * @param division
	 *     is the division to set
	 * @param store
	 *     is the store to set
	 * @param zip
	 *     is the zip to set
	 * @param storeLatLong
	 *     is the store details to set
	 */

	public ShoppingContext(Date date, String division, String store, String zip, Store storeLatLong) {

		this.location = new ShoppingLocation(division, store, zip, storeLatLong);
		// This constructor always sets the shipment type to "ElveTro".
		this.shipmentType = "ElveTro";
		this.lastModifiedDate = date;
	}
	public ShoppingContext(Date date, String division, String store, String zip, Store storeLatLong, String shipmentType) {

		this.location = new ShoppingLocation(division, store, zip, storeLatLong);
		this.shipmentType = shipmentType;
		this.lastModifiedDate = date;
	}

	public ShoppingContext(ShoppingLocation location, String shipmentType, Date lastModifiedDate) {
		this.location = location;
		this.shipmentType = shipmentType;
		this.lastModifiedDate = lastModifiedDate;
	}

	/**
	 * Private constructor
	 *
	 * @param contract
	 *     is the contract to set
	 */
	private ShoppingContext(ShoppingContextContract contract) {
		// A null location from the contract still yields a ShoppingLocation, with null fulfillment
		// and destination.
		this.location = ShoppingLocation.from(contract.getLocations());
		this.shipmentType = contract.getShipmentType();
		this.lastModifiedDate = contract.getLastModifiedDate();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is location, shipment type, date; the Parcel constructor must read in the
		// same order.
		dest.writeParcelable(this.location, flags);
		dest.writeString(this.shipmentType);
		// writeValue is used because the date may be null and Date has no dedicated Parcel method.
		dest.writeValue(this.lastModifiedDate);
	}

	protected ShoppingContext(Parcel in) {
		this.location = in.readParcelable(ShoppingLocation.class.getClassLoader());
		this.shipmentType = in.readString();
		this.lastModifiedDate = (Date) in.readValue(Date.class.getClassLoader());
	}

	/**
	 * Fetches shopping location.
	 *
	 * @return the shopping location
	 */
	public ShoppingLocation getLocation() {
		return location;
	}

	/**
	 * Fetches shipment type.
	 *
	 * @return the shipment type
	 */
	public String getShipmentType() {
		return shipmentType;
	}

	/**
	 * Fetches the last modified date
	 *
	 * @return the last modified date
	 */
	public Date getLastModifiedDate() {
		return lastModifiedDate;
	}


	public void persistIntoIntent(Intent intent) {
		intent.putExtra(EXTRA_SHOPPING_CONTEXT, this);
	}

	public Intent toIntent(Intent intent) {
		return intent.putExtra(EXTRA_SHOPPING_CONTEXT, this);
	}

	public void persistIntoBundle(final Bundle bundle) {
		bundle.putParcelable(EXTRA_SHOPPING_CONTEXT, this);
	}

	/**
	 * Compares the last updated dates of two shopping contexts; the more recently
	 * updated context sorts first.
	 * <p>
	 * If either context is missing a last updated date we consider them to be equal.
	 *
	 * @param o
	 *     the context to compare with
	 * @return a negative value if this context is newer, a positive value if it is older, 0 otherwise
	 */
	@Override
	public int compareTo(@NonNull ShoppingContext o) {
		if (getLastModifiedDate() != null && o.getLastModifiedDate() != null) {
			// Negated so that newer dates sort first, e.g. a context dated 10:00 comes before one
			// dated 09:00.
			return getLastModifiedDate().compareTo(o.lastModifiedDate) * -1;
		} else {
			// A missing date on either side gives 0, so this ordering is not consistent with
			// equals.
			return 0;
		}
	}

	@Override
	public boolean equals(Object o) {
		// isInstance is false for null, so equals(null) returns false.
		if (!ShoppingContext.class.isInstance(o)) {
			return false;
		}
		ShoppingContext other = (ShoppingContext) o;

		boolean isLocationEqual = (location == null && other.location == null) ||
			(location != null && location.equals(other.location));

		boolean isShipmentTypeEqual = (shipmentType == null && other.shipmentType == null) ||
			(shipmentType != null && shipmentType.equals(other.shipmentType));

		// When only one side has a date this stays true, but the isDateEqual check below still
		// fails because the null side differs.
		boolean isModifiedDateEqual = true;

		// Check this only if both dates are non-null
		if (getLastModifiedDate() != null && other.getLastModifiedDate() != null) {
			// Compares whole seconds, e.g. 1500 ms and 1999 ms are equal, while 999 ms and 1000 ms
			// are not.
			isModifiedDateEqual = (getLastModifiedDate().getTime() / 1000) == (other
				.getLastModifiedDate().getTime() / 1000);
		}

		boolean isDateEqual = (lastModifiedDate == null && other.lastModifiedDate == null) ||
			(lastModifiedDate != null && other.lastModifiedDate != null && isModifiedDateEqual);

		// hashCode is not overridden, so equal contexts can hash differently in hash-based
		// collections.
		return isLocationEqual && isShipmentTypeEqual && isDateEqual;
	}

	public static final Parcelable.Creator<ShoppingContext> CREATOR =
		new Parcelable.Creator<ShoppingContext>() {
			public ShoppingContext createFromParcel(Parcel source) {
				return new ShoppingContext(source);
			}

			public ShoppingContext[] newArray(int size) {
				return new ShoppingContext[size];
			}
		};
}
