/*
 * Carries an availability flag and a reason string, read by Gson through its @Expose fields and
 * passed between Android components as a Parcelable.
 */
package com.taltelin.mobile.registration.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class RegistrationLoyaltyResponse implements Parcelable {

    @Expose private boolean availableToUse;
    @Expose private String reason;

    public RegistrationLoyaltyResponse(boolean availableToUse, String reason) {
        this.availableToUse = availableToUse;
        this.reason = reason;
    }

    public boolean isAvailableToUse() {
        return availableToUse;
    }

    public String getReason() {
        return reason;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as one byte, 1 or 0, ahead of the reason; the parcel constructor
        // must read in this same order.
        dest.writeByte(this.availableToUse ? (byte) 1 : (byte) 0);
        dest.writeString(this.reason);
    }

    protected RegistrationLoyaltyResponse(Parcel in) {
        // Any nonzero byte reads back as true.
        this.availableToUse = in.readByte() != 0;
        this.reason = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild single objects and arrays from a parcel.
     */
    public static final Creator<RegistrationLoyaltyResponse> CREATOR =
            new Creator<RegistrationLoyaltyResponse>() {
                @Override public RegistrationLoyaltyResponse createFromParcel(Parcel source) {
                    return new RegistrationLoyaltyResponse(source);
                }

                @Override public RegistrationLoyaltyResponse[] newArray(int size) {
                    return new RegistrationLoyaltyResponse[size];
                }
            };
}
