package com.taltelin.mobile.registration.account_info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the account step of registration collects: the email address, password and names.
 */
public class AccountInfo implements Parcelable {
	private String emailAddress;
	private String password;
	private String firstName;
	private String lastName;

	public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
		@Override
		public AccountInfo createFromParcel(Parcel in) {
			return new AccountInfo(in);
		}

		@Override
		public AccountInfo[] newArray(int size) {
			return new AccountInfo[size];
		}
	};

	protected AccountInfo(Parcel in) {
		this.emailAddress = in.readString();
		this.password = in.readString();
		this.firstName = in.readString();
		this.lastName = in.readString();
	}

	public AccountInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.emailAddress);
		dest.writeString(this.password);
		dest.writeString(this.firstName);
		dest.writeString(this.lastName);
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
}
