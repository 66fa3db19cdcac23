/*
 * Holds the name and Location of one suggested similar address. from builds it from a
 * similar-addresses contract entry, turning its latitude and longitude into a Location through
 * Location.fromLatLong. It is restored from a Parcel in the same name-then-location order that
 * writeToParcel uses.
 */
package com.taltelin.mobile.store.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.store.contract.SimilarLocationsContract;

/**
 * SimilarAddress is a data model for recording a similar address suggestion.
 */
@SuppressWarnings("FieldCanBeLocal")
public class SimilarAddress implements Parcelable {

	private String name;
	private Location location;

	private SimilarAddress(final SimilarLocationsContract.SimilarAddressesContract contract) {
		this.name = contract.getName();
		this.location = Location.fromLatLong(contract.getLatitude(), contract.getLongitude());
	}

	/**
	 * Reads the name and then the location, matching writeToParcel. A null location is read back
	 * as null.
	 */
	protected SimilarAddress(final Parcel in) {
		this.name = in.readString();
		this.location = in.readParcelable(Location.class.getClassLoader());
	}

	/**
	 * This constructor, annotated for testing, sets a fixed name and leaves location null.
	 */
	@VisibleForTesting
	public SimilarAddress() {
		this.name = "Ohio";
	}

	/**
	 * This constructor, annotated for testing, sets only the name, so getLocation returns null.
	 */
	@VisibleForTesting
	public SimilarAddress(String name) {
		this.name = name;
	}

	public static SimilarAddress from(final SimilarLocationsContract.SimilarAddressesContract contract) {
		return new SimilarAddress(contract);
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(this.name);
		dest.writeParcelable(this.location, flags);
	}

	public static final Creator<SimilarAddress> CREATOR = new Creator<SimilarAddress>() {
		@Override
		public SimilarAddress createFromParcel(final Parcel source) {
			return new SimilarAddress(source);
		}

		@Override
		public SimilarAddress[] newArray(final int size) {
			return new SimilarAddress[size];
		}
	};
}
