/*
 * Carries the four address fields sent for validation. Gson writes them as JSON under the names in
 * @SerializedName, and the Parcelable methods write the same four strings to a Parcel and read
 * them back in one fixed order.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Address Validation Request
 */
public class AddressValidationRequest implements Parcelable {
	@Expose
	@SerializedName ("streetAddress")
	private String mStreetAddress;

	@Expose
	@SerializedName ("city")
	private String mCity;

	@Expose
	@SerializedName ("state")
	private String mState;

	@Expose
	@SerializedName ("postalCode")
	private String mPostalCode;

	/**
	 * Gives Gson a no-argument constructor when it builds an instance from JSON.
	 */
	@SuppressWarnings("unused")
	private AddressValidationRequest() {
	}

	public AddressValidationRequest(String streetAddress,
									String city,
									String state,
									String postalCode) {
		mStreetAddress = streetAddress;
		mCity = city;
		mState = state;
		mPostalCode = postalCode;
	}

	/**
	 * Reads the strings in the same order writeToParcel writes them: street, city, state, postal
	 * code. Reordering either side swaps values between fields.
	 */
	protected AddressValidationRequest(Parcel in) {
		mStreetAddress = in.readString();
		mCity = in.readString();
		mState = in.readString();
		mPostalCode = in.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because the object holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mStreetAddress);
		dest.writeString(mCity);
		dest.writeString(mState);
		dest.writeString(mPostalCode);
	}

	public String getStreetAddress() {
		return mStreetAddress;
	}

	public String getCity() {
		return mCity;
	}

	public String getState() {
		return mState;
	}

	public String getPostalCode() {
		return mPostalCode;
	}

	/**
	 * Android uses this to rebuild the request from a Parcel and to allocate typed arrays of it.
	 */
	public static final Parcelable.Creator<AddressValidationRequest> CREATOR
			= new Parcelable.Creator<AddressValidationRequest>() {
		@Override
		public AddressValidationRequest createFromParcel(Parcel in) {
			return new AddressValidationRequest(in);
		}

		@Override
		public AddressValidationRequest[] newArray(int size) {
			return new AddressValidationRequest[size];
		}
	};
}
