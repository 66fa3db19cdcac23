/*
 * Holds the body of an add-prescription request: facility, order type, pickup time, patient, card
 * and patient numbers, shipping address, an easy-open-caps flag and a list of prescription
 * entries. The @Expose and @SerializedName annotations let Gson write each field under the JSON
 * key shown. It also implements Parcelable, so the whole request, including its nested
 * AddPrescriptionRequestPatient and AddPrescriptionRequestRx objects, can pass between Android
 * components. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.taltelin.mobile.pharmacy.addprescription.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddPrescriptionRequest implements Parcelable {

	/**
	 * Two fixed strings for the type field; nothing in this class checks type against them.
	 */
	public final static String ORDER_TYPE_MAILORDER = "MAIL_ORDER";
	public final static String ORDER_TYPE_RETAILORDER = "RETAIL";
	
	@Expose
	@SerializedName("facilityId")
	public String facilityId;
	
	@Expose
	@SerializedName("type")
	public String type;
	
	@Expose
	@SerializedName("pickupTime")
	public String pickupTime;
	
	@Expose
	@SerializedName("patient")
	public AddPrescriptionRequestPatient patient;

	@Expose
	@SerializedName("cardId")
	public String cardId;
	
	@Expose
	@SerializedName("patientNumber")
	public String patientNumber;
	
	@Expose
	@SerializedName("shippingAddressId")
	public String shippingAddressId;
	
	@Expose
	@SerializedName("easyOpenCaps")
	public boolean easyOpenCaps;
	
	@Expose
	@SerializedName("prescriptions")
	public List<AddPrescriptionRequestRx> prescriptions;

	
	public AddPrescriptionRequest() {
	}
	
	/**
	 * Reads in the same order writeToParcel writes. Adding, removing or reordering a field on one
	 * side only shifts every later value into the wrong field.
	 */
	protected AddPrescriptionRequest(Parcel in) {
	    pickupTime = in.readString();
	    facilityId = in.readString();
	    patient = in.readParcelable(AddPrescriptionRequestPatient.class.getClassLoader());
	    cardId = in.readString();
	    patientNumber = in.readString();
	    shippingAddressId = in.readString();
	    type = in.readString();
	    // readList appends into the list it is given, so a fresh list is made first. A
	    // prescriptions list that was null when written comes back as an empty list, not null.
	    prescriptions = new ArrayList<AddPrescriptionRequestRx>();
	    in.readList(prescriptions, AddPrescriptionRequestRx.class.getClassLoader());
	    // The boolean travels as one byte: 1 for true, 0 for false. Any nonzero byte reads as
	    // true.
	    easyOpenCaps = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
	    return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	    dest.writeString(pickupTime);
	    dest.writeString(facilityId);
	    dest.writeParcelable(patient, flags);
	    dest.writeString(cardId);
	    dest.writeString(patientNumber);
	    dest.writeString(shippingAddressId);
	    dest.writeString(type);
	    // writeList writes each entry with its class name, which is why the constructor passes
	    // AddPrescriptionRequestRx's class loader to readList.
	    dest.writeList(prescriptions);
	    dest.writeByte((byte) (easyOpenCaps ? 1 : 0));
	}

	/**
	 * Android looks up this static field by name to rebuild the request from a Parcel or to size
	 * arrays of it.
	 */
	public static final Parcelable.Creator<AddPrescriptionRequest> CREATOR = new Parcelable.Creator<AddPrescriptionRequest>() {
	    public AddPrescriptionRequest createFromParcel(Parcel source) {
	        return new AddPrescriptionRequest(source);
	    }

	    public AddPrescriptionRequest[] newArray(int size) {
	        return new AddPrescriptionRequest[size];
	    }
	};
	
}
