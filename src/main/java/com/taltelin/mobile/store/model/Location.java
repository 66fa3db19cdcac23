package com.taltelin.mobile.store.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A point on the map: latitude and longitude in degrees.
 */
public class Location implements Parcelable {

	@Expose
	@SerializedName(value = "latitude", alternate = "Latitude")
	private double latitude;

	@Expose
	@SerializedName(value = "longitude", alternate = "Longitude")
	private double longitude;

	public Location() {
	}

	public Location(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * A location from latitude and longitude in text, as the web services send them.
	 */
	public static Location fromLatLong(String latitude, String longitude) {
		return new Location(Double.parseDouble(latitude.trim()), Double.parseDouble(longitude.trim()));
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Location)) {
			return false;
		}
		Location other = (Location) o;
		return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
	}

	@Override
	public int hashCode() {
		return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
	}

	@Override
	public String toString() {
		return latitude + "," + longitude;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

	protected Location(Parcel in) {
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
	}

	public static final Creator<Location> CREATOR = new Creator<Location>() {
		@Override
		public Location createFromParcel(Parcel source) {
			return new Location(source);
		}

		@Override
		public Location[] newArray(int size) {
			return new Location[size];
		}
	};
}
