/*
 * Holds one splash message entry, made of id, title, message, image and feature strings. Gson
 * fills it from the JSON keys named on each field, or the five-argument constructor fills it
 * directly. It travels between Android components as a Parcelable, and the Parcel constructor
 * rebuilds it in the same field order that writeToParcel writes.
 */
package com.taltelin.mobile.splash.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SplashItem implements Parcelable {

	@Expose
	@SerializedName("id")
	private String mId;

	@Expose
	@SerializedName("title")
	private String mTitle;

	@Expose
	@SerializedName("message")
	private String mMessage;

	@Expose
	@SerializedName("image")
	private String mImage;

	@Expose
	@SerializedName("feature")
	private String mFeature;

	/**
	 * Reads the five strings in exactly the order writeToParcel writes them, so reordering either
	 * side would swap fields after unparcelling.
	 */
	public SplashItem(Parcel source) {
		mId = source.readString();
		mTitle = source.readString();
		mMessage = source.readString();
		mImage = source.readString();
		mFeature = source.readString();
	}

	public SplashItem(String id, String title, String message, String image,
			String feature) {
		mId = id;
		mTitle = title;
		mMessage = message;
		mImage = image;
		mFeature = feature;
	}

	public String getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getImage() {
		return mImage;
	}
	
	public String getFeature(){
		return mFeature;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any of these fields may be null, because Parcel.writeString accepts null and readString
		// gives it back.
		dest.writeString(mId);
		dest.writeString(mTitle);
		dest.writeString(mMessage);
		dest.writeString(mImage);
		dest.writeString(mFeature);
	}

	public static final Creator<SplashItem> CREATOR = new Creator<SplashItem>() {

		@Override
		public SplashItem createFromParcel(Parcel source) {
			return new SplashItem(source);
		}

		@Override
		public SplashItem[] newArray(int size) {
			return new SplashItem[size];
		}
	};

}
