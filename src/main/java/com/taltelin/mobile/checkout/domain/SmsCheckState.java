/*
 * Holds a phone number and a boolean check flag, both changeable through setters, and carries them
 * between Android components as a Parcelable.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class SmsCheckState implements Parcelable{
    private String phoneNumber;
    private boolean check;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public SmsCheckState(String phoneNumber, boolean check) {
        this.phoneNumber = phoneNumber;
        this.check = check;
    }

    protected SmsCheckState(Parcel in) {
        phoneNumber = in.readString();
        // The flag travels as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        check = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the parcel constructor: the phone number string first, then the
        // flag byte.
        dest.writeString(phoneNumber);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SmsCheckState> CREATOR = new Creator<SmsCheckState>() {
        @Override
        public SmsCheckState createFromParcel(Parcel in) {
            return new SmsCheckState(in);
        }

        @Override
        public SmsCheckState[] newArray(int size) {
            return new SmsCheckState[size];
        }
    };
}
