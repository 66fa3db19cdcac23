package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * The name and phone number the customer gives for an order, kept in the checkout preferences
 * as JSON and in the order method screen's saved state.
 */
public class ContactInformation implements Parcelable {

    @Expose
    private String firstName;

    @Expose
    private String lastName;

    @Expose
    private String phoneNumber;

    public ContactInformation() {
    }

    protected ContactInformation(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        phoneNumber = in.readString();
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phoneNumber);
    }

    public static final Creator<ContactInformation> CREATOR = new Creator<ContactInformation>() {
        @Override
        public ContactInformation createFromParcel(Parcel in) {
            return new ContactInformation(in);
        }

        @Override
        public ContactInformation[] newArray(int size) {
            return new ContactInformation[size];
        }
    };
}
