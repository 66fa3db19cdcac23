package com.taltelin.mobile.pharmacy.domain.prescriptionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is a model class representing a prescription ID for prescription history
 *
 */
public class PrescriptionId implements Parcelable {

    /**
     * Represents a prescription ID
     */
    @Expose
    @SerializedName("rxNumber")
    private String rxNumber;

    /**
     * Represents a prescription ID record
     */
    @Expose
    @SerializedName("rxRecordNumber")
    private String rxRecordNumber;

    /**
     * @param rxNumber       a pharmacy rx number
     * @param rxRecordNumber an rx record number
     */
    public PrescriptionId(String rxNumber, String rxRecordNumber) {
        this.rxNumber = rxNumber;
        this.rxRecordNumber = rxRecordNumber;
    }

    /**
     * Reads both numbers in the order writeToParcel writes them; swapping either side swaps the
     * values.
     */
    protected PrescriptionId(Parcel in) {
        rxNumber = in.readString();
        rxRecordNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The number is written first, then the record number, matching the Parcel constructor.
        dest.writeString(rxNumber);
        dest.writeString(rxRecordNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets DispensedProduct-style readers and the platform rebuild instances from a Parcel.
     */
    public static final Creator<PrescriptionId> CREATOR = new Creator<PrescriptionId>() {
        @Override
        public PrescriptionId createFromParcel(Parcel in) {
            return new PrescriptionId(in);
        }

        @Override
        public PrescriptionId[] newArray(int size) {
            return new PrescriptionId[size];
        }
    };

    /**
     * @return the rxNumber
     */
    public String getRxNumber() {
        return rxNumber;
    }

    /**
     * @param rxNumber the rxNumber to set
     */
    public void setRxNumber(String rxNumber) {
        this.rxNumber = rxNumber;
    }

    /**
     * @return the rxRecordNumber
     */
    public String getRxRecordNumber() {
        return rxRecordNumber;
    }

    /**
     * @param rxRecordNumber the rxRecordNumber to set
     */
    public void setRxRecordNumber(String rxRecordNumber) {
        this.rxRecordNumber = rxRecordNumber;
    }
}
