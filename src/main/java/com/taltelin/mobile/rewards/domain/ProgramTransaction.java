/*
 * Models a single rewards transaction that Gson fills from JSON and that travels between Android
 * components as a Parcelable. Point counts are boxed Integers, so missing values stay null. The
 * transaction time is kept as raw text under the key transactionDateTime. getTransactionDateTime
 * parses that text on every call through convertDate, giving a Date at minute precision in the
 * default time zone, or null when the text cannot be parsed. writeToParcel and the Parcel
 * constructor copy the ten fields in one fixed order.
 */
package com.taltelin.mobile.rewards.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.store.model.Address;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ProgramTransaction implements Parcelable {

    @Expose
    private Address address;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address value) {
        this.address = value;
    }

    @Expose
    private String locationDescriptiveNumber;

    public String getLocationDescriptiveNumber() {
        return locationDescriptiveNumber;
    }

    public void setLocationDescriptiveNumber(String value) {
        this.locationDescriptiveNumber = value;
    }

    @Expose
    private Integer pointsBalance;

    public Integer getPointsBalance() {
        return pointsBalance;
    }

    public void setPointsBalance(Integer value) {
        this.pointsBalance = value;
    }

    @Expose
    private Integer redemptionsAvailable;

    public Integer getRedemptionsAvailable() {
        return redemptionsAvailable;
    }

    public void setRedemptionsAvailable(Integer value) {
        this.redemptionsAvailable = value;
    }

    @Expose
    private String storeVanityName;

    public String getStoreVanityName() {
        return storeVanityName;
    }

    public void setStoreVanityName(String value) {
        this.storeVanityName = value;
    }

    @Expose
    @SerializedName("transactionDateTime")
    private String transactionDateTimeText;

    public String getTransactionDateTimeText() {
        return transactionDateTimeText;
    }

    public void setTransactionDateTimeText(String value) {
        this.transactionDateTimeText = value;
    }

    @Expose
    private Integer pointsDeducted;

    public Integer getPointsDeducted() {
        return pointsDeducted;
    }

    public void setPointsDeducted(Integer value) {
        this.pointsDeducted = value;
    }

    @Expose
    private Integer pointsAdded;

    public Integer getPointsAdded() {
        return pointsAdded;
    }

    public void setPointsAdded(Integer value) {
        this.pointsAdded = value;
    }

    @Expose
    private Integer redemptionRemainder;

    public Integer getRedemptionRemainder() {
        return redemptionRemainder;
    }

    public void setRedemptionRemainder(Integer value) {
        this.redemptionRemainder = value;
    }

    @Expose
    private String storeDisplayAddress;

    public String getStoreDisplayAddress() {
        return storeDisplayAddress;
    }

    public void setStoreDisplayAddress(String value) {
        this.storeDisplayAddress = value;
    }

    /**
     * Parses the text again on each call, so a change made through the setter shows up in the next
     * result. Returns null when convertDate fails.
     */
    public Date getTransactionDateTime() {
        return convertDate(transactionDateTimeText);
    }

    public static final Parcelable.Creator<ProgramTransaction> CREATOR = new Parcelable.Creator<ProgramTransaction>() {
        @Override
        public ProgramTransaction createFromParcel(Parcel source) {
            return new ProgramTransaction(source);
        }

        @Override
        public ProgramTransaction[] newArray(int size) {
            return new ProgramTransaction[size];
        }
    };

    public Date convertDate(String text) {
        try {
            // The calendar starts at the current instant, so seconds and milliseconds are reset
            // below as well.
            Calendar c = new GregorianCalendar();
            // GregorianCalendar is lenient by default, so an out-of-range field such as day 32
            // rolls into the next month instead of failing.
            c.set(Calendar.YEAR, Integer.parseInt(text.substring(0, 4)));
            // Calendar months count from zero, so the month text 07 sets the value 6.
            c.set(Calendar.MONTH, Integer.parseInt(text.substring(5, 7)) - 1);
            c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text.substring(8, 10)));
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text.substring(11, 13)));
            c.set(Calendar.MINUTE, Integer.parseInt(text.substring(14, 16)));
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            return c.getTime();
        } catch (Exception exception) {
            // Any parse failure returns null instead of throwing, so callers of
            // getTransactionDateTime must handle null.
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Address is written through its own Parcelable code, and the constructor reads it
        // back with Address's class loader.
        dest.writeParcelable(this.address, flags);
        dest.writeString(this.locationDescriptiveNumber);
        // writeValue keeps null Integers null across the parcel; the constructor casts the result
        // of readValue back to Integer.
        dest.writeValue(this.pointsBalance);
        dest.writeValue(this.redemptionsAvailable);
        dest.writeString(this.storeVanityName);
        dest.writeString(this.transactionDateTimeText);
        dest.writeValue(this.pointsDeducted);
        dest.writeValue(this.pointsAdded);
        dest.writeValue(this.redemptionRemainder);
        dest.writeString(this.storeDisplayAddress);
    }

    public ProgramTransaction() {}

    /**
     * Reads in the same sequence that writeToParcel wrote. A new field must be added at the same
     * position in both.
     */
    protected ProgramTransaction(Parcel in) {
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.locationDescriptiveNumber = in.readString();
        this.pointsBalance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.redemptionsAvailable = (Integer) in.readValue(Integer.class.getClassLoader());
        this.storeVanityName = in.readString();
        this.transactionDateTimeText = in.readString();
        this.pointsDeducted = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pointsAdded = (Integer) in.readValue(Integer.class.getClassLoader());
        this.redemptionRemainder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.storeDisplayAddress = in.readString();
    }
}
