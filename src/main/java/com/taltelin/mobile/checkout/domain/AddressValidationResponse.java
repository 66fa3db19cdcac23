/*
 * Holds the result of an address check: the normalized address fields, whether the address was
 * validated or corrected, a confidence string and optional coordinates. Gson fills it from JSON
 * under the @SerializedName keys. The Parcelable constructor and writeToParcel must use the same
 * field order, and they carry the nullable coordinates as boxed values.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * Address Validation Response
 */
public class AddressValidationResponse implements Parcelable {
	/**
	 * Boxed Double so a missing latitude can stay null; the same holds for longitude.
	 */
	@Expose
	@SerializedName ("latitude")
	private Double mLatitude;

	@Expose
	@SerializedName ("longitude")
	private Double mLongitude;

	@Expose
	@SerializedName ("streetAddress")
	private String mStreetAddress;

	@Expose
	@SerializedName ("county")
	private String mCounty;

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
	 * Primitive boolean, so a JSON reply without "validated" leaves it false; "corrected" works
	 * the same way.
	 */
	@Expose
	@SerializedName ("validated")
	private boolean mValidated;

	@Expose
	@SerializedName ("corrected")
	private boolean mCorrected;

	@Expose
	@SerializedName ("confidence")
	private String mConfidence;

	@SuppressWarnings("unused")
	private AddressValidationResponse() {
	}

	/**
	 * Does not take coordinates, so latitude and longitude stay null on objects built here.
	 */
	public AddressValidationResponse(String streetAddress,
										  String county,
									 	  String city,
										  String state,
										  String postalCode,
										  boolean validated,
										  boolean corrected,
										  String confidence) {
		mStreetAddress = streetAddress;
		mCounty = county;
		mCity = city;
		mState = state;
		mPostalCode = postalCode;
		mValidated = validated;
		mCorrected = corrected;
		mConfidence = confidence;
	}

	/**
	 * Must mirror writeToParcel: five strings, then the validated and corrected bytes, then
	 * confidence, then latitude and longitude as nullable values. Any nonzero byte reads back as true.
	 */
	protected AddressValidationResponse(Parcel in) {
		mStreetAddress = in.readString();
		mCounty = in.readString();
		mCity = in.readString();
		mState = in.readString();
		mPostalCode = in.readString();
		mValidated = in.readByte() != 0;
		mCorrected = in.readByte() != 0;
		mConfidence = in.readString();
		mLatitude = (Double) in.readValue(Double.class.getClassLoader());
		mLongitude = (Double) in.readValue(Double.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mStreetAddress);
		dest.writeString(mCounty);
		dest.writeString(mCity);
		dest.writeString(mState);
		dest.writeString(mPostalCode);
		// Parcel has no boolean writer here, so each flag is written as one byte: 1 for true and 0
		// for false.
		dest.writeByte((byte) (mValidated ? 1 : 0));
		dest.writeByte((byte) (mCorrected ? 1 : 0));
		dest.writeString(mConfidence);
		// writeValue also records a type tag, which lets a null coordinate survive the round trip;
		// a primitive writeDouble could not carry null.
		dest.writeValue(mLatitude);
		dest.writeValue(mLongitude);
	}

	public static final Parcelable.Creator<AddressValidationResponse> CREATOR
			= new Parcelable.Creator<AddressValidationResponse>() {
		@Override
		public AddressValidationResponse createFromParcel(Parcel in) {
			return new AddressValidationResponse(in);
		}

		@Override
		public AddressValidationResponse[] newArray(int size) {
			return new AddressValidationResponse[size];
		}
	};

	public String getStreetAddress() {
		return mStreetAddress;
	}

	public String getCounty() {
		return mCounty;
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

	public boolean isValidated() {
		return mValidated;
	}

	public boolean isCorrected() {
		return mCorrected;
	}

	public String getConfidence() {
		return mConfidence;
	}

	/**
	 * Returns a fixed-size list of two items, latitude then longitude. Either item may be null,
	 * and the list cannot grow or shrink.
	 */
	public List<Double> getLatLon() {
		return Arrays.asList(mLatitude, mLongitude);
	}
}
