/*
 * Holds one set of balance values that Gson reads from JSON, and passes it between Android
 * components as a Parcelable. Gson fills the exposed fields by name, except the wireless flag,
 * which is read from the key isIWirelessField. writeToParcel and the Parcel constructor copy the
 * same four fields in the same order, so the two must change together.
 */
package com.taltelin.mobile.rewards.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramBalanceField implements Parcelable {

    @Expose
    private String balanceField;

    public String getBalanceField() {
        return balanceField;
    }

    public void setBalanceField(String value) {
        this.balanceField = value;
    }

    @Expose
    private String dollarsField;

    public String getDollarsField() {
        return dollarsField;
    }

    public void setDollarsField(String value) {
        this.dollarsField = value;
    }

    @Expose
    private String minutesField;

    public String getMinutesField() {
        return minutesField;
    }

    public void setMinutesField(String value) {
        this.minutesField = value;
    }

    @Expose
    @SerializedName("isIWirelessField")
    private Boolean iWirelessField;

    public Boolean getiWirelessField() {
        return iWirelessField;
    }

    public void setiWirelessField(Boolean value) {
        this.iWirelessField = value;
    }

    public static final Parcelable.Creator<ProgramBalanceField> CREATOR = new Parcelable.Creator<ProgramBalanceField>() {
        @Override
        public ProgramBalanceField createFromParcel(Parcel source) {
            return new ProgramBalanceField(source);
        }

        @Override
        public ProgramBalanceField[] newArray(int size) {
            return new ProgramBalanceField[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.balanceField);
        dest.writeString(this.dollarsField);
        dest.writeString(this.minutesField);
        // writeValue is used instead of a primitive write because the flag may be null. readValue
        // in the constructor restores either null or the boxed value.
        dest.writeValue(this.iWirelessField);
    }

    public ProgramBalanceField() {}

    /**
     * Reads the three strings and the flag in exactly the order writeToParcel wrote them. A
     * mismatch would shift values into the wrong fields.
     */
    protected ProgramBalanceField(Parcel in) {
        this.balanceField = in.readString();
        this.dollarsField = in.readString();
        this.minutesField = in.readString();
        this.iWirelessField = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
}
