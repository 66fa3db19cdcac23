package com.taltelin.mobile.store.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The open hours of a store or department over a day or a range of days, e.g. "Mon-Fri" and
 * "8:00 AM - 9:00 PM".
 */
public class Hours implements Parcelable {

	@Expose
	@SerializedName(value = "dayRange", alternate = "Day")
	private String dayRange;

	@Expose
	@SerializedName(value = "openHours", alternate = "OpenHours")
	private String openHours;

	public Hours(String dayRange, String openHours) {
		this.dayRange = dayRange;
		this.openHours = openHours;
	}

	public String getDayRange() {
		return dayRange;
	}

	public String getOpenHours() {
		return openHours;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Hours)) {
			return false;
		}
		Hours other = (Hours) o;
		return (dayRange == null ? other.dayRange == null : dayRange.equals(other.dayRange))
				&& (openHours == null ? other.openHours == null : openHours.equals(other.openHours));
	}

	@Override
	public int hashCode() {
		return (dayRange == null ? 0 : dayRange.hashCode()) * 31 + (openHours == null ? 0 : openHours.hashCode());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(dayRange);
		dest.writeString(openHours);
	}

	protected Hours(Parcel in) {
		this.dayRange = in.readString();
		this.openHours = in.readString();
	}

	public static final Creator<Hours> CREATOR = new Creator<Hours>() {
		@Override
		public Hours createFromParcel(Parcel source) {
			return new Hours(source);
		}

		@Override
		public Hours[] newArray(int size) {
			return new Hours[size];
		}
	};
}
