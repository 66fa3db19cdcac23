/*
 * Holds a store phone number split into an area code and a local number, maps it from JSON with
 * Gson, and builds the display form "(area) number". Setters let either part change after
 * construction. The Parcel layout writes phoneNumber before areaCode, the reverse of the
 * constructor's argument order, and the Parcel constructor reads in that same order.
 */
package com.taltelin.mobile.pharmacy.domain.storepharmacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class StorePhoneNumber implements Parcelable {

    @Expose
    private String phoneNumber;
    @Expose
    private String areaCode;

    public StorePhoneNumber(String areaCode, String phoneNumber) {
        this.areaCode = areaCode;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }


    /**
     * Returns a formatted String representing the phone number (i.e, `(areaCode) phoneNumber`)
     */
    public String getFormattedPhoneNumber() {
        // For example, areaCode "555" and phoneNumber "0100" give "(555) 0100". Neither part is
        // checked, so a null part prints as "null".
        return "("+getAreaCode()+") " + getPhoneNumber();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor below, not the public constructor's
        // (areaCode, phoneNumber) argument order.
        dest.writeString(this.phoneNumber);
        dest.writeString(this.areaCode);
    }

    protected StorePhoneNumber(Parcel in) {
        this.phoneNumber = in.readString();
        this.areaCode = in.readString();
    }

    public static final Parcelable.Creator<StorePhoneNumber> CREATOR = new Parcelable.Creator<StorePhoneNumber>() {
        @Override
        public StorePhoneNumber createFromParcel(Parcel source) {
            return new StorePhoneNumber(source);
        }

        @Override
        public StorePhoneNumber[] newArray(int size) {
            return new StorePhoneNumber[size];
        }
    };
}
