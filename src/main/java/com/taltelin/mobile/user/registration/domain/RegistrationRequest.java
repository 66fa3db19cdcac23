package com.taltelin.mobile.user.registration.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model object for the registration service interface.
 * 
 */
@Deprecated
public class RegistrationRequest implements Parcelable {

	@Expose
	@SerializedName("EmailAddress")
	private final String username;

	@Expose
	@SerializedName("Password")
	private final String password;

	@Expose
	@SerializedName("PreferredStoreDivisionNumber")
	private final String divisionNumber;

	@Expose
	@SerializedName("PreferredStoreNumber")
	private final String storeNumber;

	@Expose
	@SerializedName("EmailOptIn")
	private final boolean emailOptIn;

	@Expose
	@SerializedName("RelevantAdsOptIn")
	private final boolean advertisingOptIn;

	private static final String ADVERTISING_OPT_IN = "RelevantAdsOptIn";

	private static final String EMAIL_ADDRESS = "EmailAddress";

	private static final String EMAIL_OPT_IN = "EmailOptIn";

	private static final String PASSWORD = "Password";

	private static final String PREFERRED_STORE_DIVISION_NUMBER = "PreferredStoreDivisionNumber";

	private static final String PREFERRED_STORE_NUMBER = "PreferredStoreNumber";




    /**
     * Public constructor for registration request
     * @param username - the username
     * @param password - the password
     * @param divisionNumber - the division number
     * @param storeNumber - the store number
     * @param emailOptIn - the email opt in
     * @param advertisingOptIn - the advertising opt in
     */
	public RegistrationRequest(String username, String password, String divisionNumber,
			String storeNumber, boolean emailOptIn, boolean advertisingOptIn) {
		super();
		this.username = username;
		this.password = password;
		this.divisionNumber = divisionNumber;
		this.storeNumber = storeNumber;
		this.emailOptIn = emailOptIn;
		this.advertisingOptIn = advertisingOptIn;
	}


    /**
     * Get the username
     * @return the username
     */
	public String getUsername() {
		return username;
	}

    /**
     * Get the password
     * @return the password
     */
	public String getPassword() {
		return password;
	}

    /**
     * Get the division number
     * @return the division number
     */
	public String getDivisionNumber() {
		return divisionNumber;
	}

    /**
     * Get the store number
     * @return the store number
     */
	public String getStoreNumber() {
		return storeNumber;
	}

    /**
     * Get the email opt in pref
     * @return the email opt in pref
     */
	public boolean isEmailOptIn() {
		return emailOptIn;
	}

    /**
     * Get the advertising opt in pref
     * @return the advertising opt in pref
     */
	public boolean isAdvertisingOptedIn() {
		return advertisingOptIn;
	}


    /**
     * Constructor for making a registration request from a parcel
     * @param in - the parcel
     */
	protected RegistrationRequest(Parcel in) {
		// Parcel carries no field names, so this read order must match writeToParcel exactly;
		// reordering either side shifts every later value into the wrong field.
		username = in.readString();
		password = in.readString();
		divisionNumber = in.readString();
		storeNumber = in.readString();
		// Each boolean travels as a single byte, and any nonzero byte reads back as true.
		emailOptIn = in.readByte() != 0x00;
		advertisingOptIn = in.readByte() != 0x00;
	}

    @Override
	public int describeContents() {
		// No file descriptors are written, so no content flags apply.
		return 0;
	}

    @Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is the wire format read by the Parcel constructor; add new fields at the
		// same position on both sides.
		dest.writeString(username);
		dest.writeString(password);
		dest.writeString(divisionNumber);
		dest.writeString(storeNumber);
		dest.writeByte((byte) (emailOptIn ? 0x01 : 0x00));
		dest.writeByte((byte) (advertisingOptIn ? 0x01 : 0x00));
	}

    /**
     * Parcelable creator for registration request
     */
	public static final Parcelable.Creator<RegistrationRequest> CREATOR =
			new Parcelable.Creator<RegistrationRequest>() {
		@Override
		public RegistrationRequest createFromParcel(Parcel in) {
			return new RegistrationRequest(in);
		}

		@Override
		public RegistrationRequest[] newArray(int size) {
			// The array holds nulls until the platform fills it.
			return new RegistrationRequest[size];
		}
	};

}
