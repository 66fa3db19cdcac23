/*
 * Holds the registration data: email, password, preferred store division and store number, and two
 * default preference flags. The fields are final and marked @Expose for Gson. The object can cross
 * Android component boundaries as a Parcelable, whose writer and reading constructor must agree on
 * field order.
 */
package com.taltelin.mobile.registration.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class RegistrationRequest implements Parcelable {

    @Expose private final String emailAddress;
    @Expose private final String password;
    @Expose private final String preferredStoreDivisionNumber;
    @Expose private final String preferredStoreNumber;
    @Expose private final boolean defaultEmailPreferenceOption;
    @Expose private final boolean defaultAdvertisingPreferenceOption;

    public RegistrationRequest(String emailAddress, String password,
            String preferredStoreDivisionNumber, String preferredStoreNumber,
            boolean defaultEmailPreferenceOption, boolean defaultAdvertisingPreferenceOption) {
        this.emailAddress = emailAddress;
        this.password = password;
        this.preferredStoreDivisionNumber = preferredStoreDivisionNumber;
        this.preferredStoreNumber = preferredStoreNumber;
        this.defaultEmailPreferenceOption = defaultEmailPreferenceOption;
        this.defaultAdvertisingPreferenceOption = defaultAdvertisingPreferenceOption;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order is four strings, then the email flag byte, then the advertising flag byte.
     * Reordering writes here without matching the constructor would load, for example, the
     * password into emailAddress.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.emailAddress);
        dest.writeString(this.password);
        dest.writeString(this.preferredStoreDivisionNumber);
        dest.writeString(this.preferredStoreNumber);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.defaultEmailPreferenceOption ? (byte) 1 : (byte) 0);
        dest.writeByte(this.defaultAdvertisingPreferenceOption ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order, with any nonzero byte as true. Because every field is
     * final, each must be assigned here once.
     */
    protected RegistrationRequest(Parcel in) {
        this.emailAddress = in.readString();
        this.password = in.readString();
        this.preferredStoreDivisionNumber = in.readString();
        this.preferredStoreNumber = in.readString();
        this.defaultEmailPreferenceOption = in.readByte() != 0;
        this.defaultAdvertisingPreferenceOption = in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild a request, or an array of them, from a parcel.
     */
    public static final Creator<RegistrationRequest> CREATOR = new Creator<RegistrationRequest>() {
        @Override public RegistrationRequest createFromParcel(Parcel source) {
            return new RegistrationRequest(source);
        }

        @Override public RegistrationRequest[] newArray(int size) {
            return new RegistrationRequest[size];
        }
    };
}
