/*
 * Holds one prescription's refill result (name, number, last fill date, amount and a status flag)
 * as a mutable object that Android can flatten to a Parcel and rebuild through CREATOR. A Parcel
 * carries no field names, so writeToParcel and the Parcel constructor must handle the fields in
 * the same order.
 */
package com.taltelin.mobile.pharmacy.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class PrescriptionRefillResult implements Parcelable{

	private String prescriptionName;
	private String prescriptionNumber;
	private String lastFilldate;
	private Double amount;
	private boolean status;


	public PrescriptionRefillResult(String prescriptionName, String prescriptionNumber,String lastFilldate, Double amount,boolean status) {
		this.prescriptionName = prescriptionName;
		this.prescriptionNumber = prescriptionNumber;
		this.lastFilldate = lastFilldate;
		this.amount = amount;
		this.status = status;
	}

	public String getPrescriptionName() {
		return prescriptionName;
	}

	public void setPrescriptionName(String prescriptionName) {
		this.prescriptionName = prescriptionName;
	}

	public String getPrescriptionNumber() {
		return prescriptionNumber;
	}

	public void setPrescriptionNumber(String prescriptionNumber) {
		this.prescriptionNumber = prescriptionNumber;
	}

	public String getLastFilldate() {
		return lastFilldate;
	}


	public void setLastFilldate(String lastFilldate) {
		this.lastFilldate = lastFilldate;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}
	
	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(prescriptionName);
		dest.writeString(prescriptionNumber);
		dest.writeString(lastFilldate);
		// writeValue is used instead of writeDouble because amount is a boxed Double that may be
		// null, and readValue restores that null.
		dest.writeValue(amount);
		// The flag is stored as one byte, 1 for true and 0 for false. The reader treats any
		// nonzero byte as true.
		dest.writeByte((byte) (status ? 0x01 : 0x00));

	}

	/**
	 * Reads in exactly the order writeToParcel writes. Changing one order without the other shifts
	 * every later field.
	 */
	protected PrescriptionRefillResult(Parcel in) {
		prescriptionName = in.readString();
		prescriptionNumber = in.readString();
		lastFilldate = in.readString();
		amount = (Double)in.readValue(Double.class.getClassLoader());
		status = in.readByte() != 0x00;
	}

	public static final Parcelable.Creator<PrescriptionRefillResult> CREATOR = new Parcelable.Creator<PrescriptionRefillResult>() {
		@Override
		public PrescriptionRefillResult createFromParcel(Parcel in) {
			return new PrescriptionRefillResult(in);
		}

		@Override
		public PrescriptionRefillResult[] newArray(int size) {
			return new PrescriptionRefillResult[size];
		}
	};

}
