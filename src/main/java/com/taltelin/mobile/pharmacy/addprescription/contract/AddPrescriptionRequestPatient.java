/*
 * Carries the patient's name, contact details, date of birth, gender and postal address within an
 * add-prescription request, each as a plain string that Gson writes under the key shown. The class
 * is Parcelable. writeToParcel stores the thirteen strings in one fixed order that is not the
 * declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.taltelin.mobile.pharmacy.addprescription.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddPrescriptionRequestPatient implements Parcelable {

	@Expose
	@SerializedName("firstName")
	public String firstName;
	
	@Expose
	@SerializedName("middleName")
	public String middleName;
	
	@Expose
	@SerializedName("lastName")
	public String lastName;
	
	@Expose
	@SerializedName("email")
	public String email;
	
	/**
	 * The date of birth is a plain string; this class neither parses nor checks its format.
	 */
	@Expose
	@SerializedName("dob")
	public String dob;
	
	@Expose
	@SerializedName("gender")
	public String gender;
	
	@Expose
	@SerializedName("address1")
	public String address1;
	
	@Expose
	@SerializedName("address2")
	public String address2;
	
	@Expose
	@SerializedName("city")
	public String city;
	
	@Expose
	@SerializedName("state")
	public String state;
	
	@Expose
	@SerializedName("zip")
	public String zip;
	
	@Expose
	@SerializedName("homeNumber")
	public String homeNumber;
	
	@Expose
	@SerializedName("mobileNumber")
	public String mobileNumber;
	
	
	public AddPrescriptionRequestPatient() {
		
	}
	
	/**
	 * The order starts with zip and must match writeToParcel string for string. Since every field
	 * is a String, a mismatch raises no error; it just moves values into the wrong fields, for
	 * example a city into address1.
	 */
	protected AddPrescriptionRequestPatient(Parcel in) {
	    
		zip = in.readString();
		lastName = in.readString();
		gender = in.readString();
		address2 = in.readString();
		city = in.readString();
		address1 = in.readString();
		mobileNumber = in.readString();
		firstName = in.readString();
		dob = in.readString();
		middleName = in.readString();
		state = in.readString();
		homeNumber = in.readString();
		email = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	    
		// Any of these strings may be null: writeString records the null and readString returns it
		// as null.
		dest.writeString(zip);
	    dest.writeString(lastName);
	    dest.writeString(gender);
	    dest.writeString(address2);
	    dest.writeString(city);
	    dest.writeString(address1);
	    dest.writeString(mobileNumber);
	    dest.writeString(firstName);
	    dest.writeString(dob);
	    dest.writeString(middleName);
	    dest.writeString(state);
	    dest.writeString(homeNumber);
	    dest.writeString(email);
	}

	/**
	 * Used by Parcel.readParcelable in AddPrescriptionRequest to rebuild the nested patient.
	 */
	public static final Parcelable.Creator<AddPrescriptionRequestPatient> CREATOR = new Parcelable.Creator<AddPrescriptionRequestPatient>() {
	    public AddPrescriptionRequestPatient createFromParcel(Parcel source) {
	        return new AddPrescriptionRequestPatient(source);
	    }

	    public AddPrescriptionRequestPatient[] newArray(int size) {
	        return new AddPrescriptionRequestPatient[size];
	    }
	};

	
}
