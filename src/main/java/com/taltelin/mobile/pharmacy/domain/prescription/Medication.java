/*
 * Describes one medication in a transfer: its name, its prescription number and a refill-now flag.
 * Gson binds these to the named JSON keys. In a Parcel they travel as two strings and one byte.
 * TransferPrescriptionTransaction holds a list of these objects.
 */
package com.taltelin.mobile.pharmacy.domain.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Medication implements Parcelable {

    @Expose
    @SerializedName("medicationName")
    private String medicationName;

    @Expose
    @SerializedName("rxNumber")
    private String rxNumber;

    /**
     * Both constructors assign this field, so the false initializer is overwritten on each path
     * shown here.
     */
    @Expose
    @SerializedName("refillNow")
    private boolean refillNow = false;

    public Medication(String medicationName, String rxNumber, boolean refillNow) {
        this.medicationName = medicationName;
        this.rxNumber = rxNumber;
        this.refillNow = refillNow;
    }

    public String getMedicationName() {
        return medicationName;
    }

    public void setMedicationName(String medicationName) {
        this.medicationName = medicationName;
    }

    public String getRxNumber() {
        return rxNumber;
    }

    public void setRxNumber(String rxNumber) {
        this.rxNumber = rxNumber;
    }

    public boolean isRefillNow() {
        return refillNow;
    }

    public void setRefillNow(boolean refillNow) {
        this.refillNow = refillNow;
    }

    /**
     * Reads in the order writeToParcel writes: the name, the rx number, then the flag byte, where
     * nonzero means true.
     */
    protected Medication(Parcel in) {
        this.medicationName = in.readString();
        this.rxNumber = in.readString();
        this.refillNow = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.medicationName);
        dest.writeString(this.rxNumber);
        // Encodes the flag as 1 for true and 0 for false, which the Parcel constructor decodes
        // with a nonzero test.
        dest.writeByte(this.refillNow ? (byte) 1 : (byte) 0);
    }

    public static final Creator<Medication> CREATOR = new Creator<Medication>() {
        @Override
        public Medication createFromParcel(Parcel in) {
            return new Medication(in);
        }

        @Override
        public Medication[] newArray(int size) {
            return new Medication[size];
        }
    };
}
