package com.taltelin.mobile.store.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A department or service of a store, e.g. its pharmacy (code "09"), with its own phone number
 * and hours.
 */
public class Department implements Parcelable {

	@Expose
	private String code;

	@Expose
	private String name;

	@Expose
	private String phoneNumber;

	@Expose
	private List<Hours> hours;

	@Expose
	private boolean open;

	@Expose
	private String openText;

	public Department(String code, String name, String phoneNumber, List<Hours> hours, boolean open,
			String openText) {
		this.code = code;
		this.name = name;
		this.phoneNumber = phoneNumber;
		this.hours = hours;
		this.open = open;
		this.openText = openText;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/**
	 * The text the store locator shows for this department's code (e.g. "Pharmacy" for "09"), or
	 * null for a department that is no store feature.
	 */
	public String getDisplayText() {
		StoreFeatures feature = code == null ? null : StoreFeatures.getStoreFeatureByCode(code);
		return feature == null ? null : feature.getDisplayText();
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public List<Hours> getHours() {
		return hours;
	}

	public boolean isOpen() {
		return open;
	}

	public String getOpenText() {
		return openText;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(name);
		dest.writeString(phoneNumber);
		dest.writeTypedList(hours);
		dest.writeByte((byte) (open ? 1 : 0));
		dest.writeString(openText);
	}

	protected Department(Parcel in) {
		this.code = in.readString();
		this.name = in.readString();
		this.phoneNumber = in.readString();
		this.hours = new ArrayList<>();
		in.readTypedList(this.hours, Hours.CREATOR);
		this.open = in.readByte() != 0;
		this.openText = in.readString();
	}

	public static final Creator<Department> CREATOR = new Creator<Department>() {
		@Override
		public Department createFromParcel(Parcel source) {
			return new Department(source);
		}

		@Override
		public Department[] newArray(int size) {
			return new Department[size];
		}
	};
}
