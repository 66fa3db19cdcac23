package com.taltelin.mobile.registration.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Outcome of an account creation: whether it succeeded and, when it did not, the reason to show.
 * Passed from the registration service to the screens as a Parcelable.
 */
public class RegistrationResponse implements Parcelable {

    @Expose private boolean success;
    @Expose private String reason;

    public RegistrationResponse(boolean success, String reason) {
        this.success = success;
        this.reason = reason;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.reason);
    }

    protected RegistrationResponse(Parcel in) {
        this.success = in.readByte() != 0;
        this.reason = in.readString();
    }

    public static final Creator<RegistrationResponse> CREATOR = new Creator<RegistrationResponse>() {
        @Override public RegistrationResponse createFromParcel(Parcel source) {
            return new RegistrationResponse(source);
        }

        @Override public RegistrationResponse[] newArray(int size) {
            return new RegistrationResponse[size];
        }
    };
}
