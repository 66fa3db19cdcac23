/*
 * Describes one prescription inside an add-prescription request: the add action, whether to fill
 * immediately, the medication name, a contact name and phone, and a prescription number,
 * serialized by Gson under the keys shown. Parcelable support lets a list of these travel inside
 * AddPrescriptionRequest. The Parcel constructor reads the fields in the same order writeToParcel
 * writes them.
 */
package com.taltelin.mobile.pharmacy.addprescription.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddPrescriptionRequestRx implements Parcelable {

	/**
	 * Two fixed strings for addAction; the class never checks addAction against them.
	 */
	public final static String ACTION_ADD_NEW = "NEW";
	public final static String ACTION_ADD_TRANSFER = "TRANSFER";
	
	
	@Expose
	@SerializedName("addAction")
	public String addAction;
	
	@Expose
	@SerializedName("fillImmediately")
	public boolean fillImmediately;
	
	@Expose
	@SerializedName("medName")
	public String medName;
	
	@Expose
	@SerializedName("contactName")
	public String contactName;
	
	@Expose
	@SerializedName("contactPhone")
	public String contactPhone;
	
	@Expose
	@SerializedName("prescriptionNumber")
	public String prescriptionNumber;
	
	
	public AddPrescriptionRequestRx() {
		
	}
	
	
	protected AddPrescriptionRequestRx(Parcel in) {
	    
		addAction = in.readString();
	    // One byte per boolean, 1 or 0, matching the writeByte in writeToParcel.
	    fillImmediately = in.readByte() != 0;
	    medName = in.readString();
	    contactName = in.readString();
	    // prescriptionNumber comes before contactPhone here and in writeToParcel. Both sides must
	    // stay in step, or the two strings silently swap.
	    prescriptionNumber = in.readString();
	    contactPhone = in.readString();
	    
	}
	
	

	@Override
	public int describeContents() {
		return 0;
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	    
		dest.writeString(addAction);
	    dest.writeByte((byte) (fillImmediately ? 1 : 0));
	    dest.writeString(medName);
	    dest.writeString(contactName);
	    dest.writeString(prescriptionNumber);
	    dest.writeString(contactPhone);
	}

	public static final Parcelable.Creator<AddPrescriptionRequestRx> CREATOR = new Parcelable.Creator<AddPrescriptionRequestRx>() {
	    public AddPrescriptionRequestRx createFromParcel(Parcel source) {
	        return new AddPrescriptionRequestRx(source);
	    }

	    public AddPrescriptionRequestRx[] newArray(int size) {
	        return new AddPrescriptionRequestRx[size];
	    }
	};

	
	
	
}
