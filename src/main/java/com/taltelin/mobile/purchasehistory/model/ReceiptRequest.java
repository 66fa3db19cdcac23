/*
 * Holds the five values that identify one receipt (transaction date, transaction id, division,
 * store and terminal numbers) and carries them between Android components as a Parcelable. All
 * fields are set once by a constructor and are only read after that.
 */
package com.taltelin.mobile.purchasehistory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Holds the values that identify a receipt whose details are requested.
 */
public class ReceiptRequest implements Parcelable {

    @Expose
    private String transactionDate;

    @Expose
    private String transactionId;

    @Expose
    private String divisionNumber;

    @Expose
    private String storeNumber;

    @Expose
    private String terminalNumber;

    /**
     * Values are stored as given, with no checks for null or format.
     */
    public ReceiptRequest(String transactionDate, String transactionId,
            String divisionNumber, String storeNumber, String terminalNumber) {
        this.transactionDate = transactionDate;
        this.transactionId = transactionId;
        this.divisionNumber = divisionNumber;
        this.storeNumber = storeNumber;
        this.terminalNumber = terminalNumber;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getDivisionNumber() {
        return divisionNumber;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings are written in field order. The Parcel constructor must read them back
        // in that same order, since Parcel values carry no names.
        dest.writeString(this.transactionDate);
        dest.writeString(this.transactionId);
        dest.writeString(this.divisionNumber);
        dest.writeString(this.storeNumber);
        dest.writeString(this.terminalNumber);
    }

    /**
     * Mirrors writeToParcel; null strings written there are read back as null.
     */
    protected ReceiptRequest(Parcel in) {
        this.transactionDate = in.readString();
        this.transactionId = in.readString();
        this.divisionNumber = in.readString();
        this.storeNumber = in.readString();
        this.terminalNumber = in.readString();
    }

    /**
     * Lets Android recreate a ReceiptRequest from a Parcel and allocate arrays of it.
     */
    public static final Creator<ReceiptRequest> CREATOR = new Creator<ReceiptRequest>() {
        @Override
        public ReceiptRequest createFromParcel(Parcel source) {
            return new ReceiptRequest(source);
        }

        @Override
        public ReceiptRequest[] newArray(int size) {
            return new ReceiptRequest[size];
        }
    };
}
