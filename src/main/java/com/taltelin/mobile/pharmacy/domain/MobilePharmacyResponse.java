package com.taltelin.mobile.pharmacy.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result of a pharmacy update (a patient's address or notification settings): whether it
 * succeeded, with the error message when it did not.
 */
public class MobilePharmacyResponse implements Parcelable {

    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    public MobilePharmacyResponse(boolean isSuccess, String errorMessage) {
        this.isSuccess = isSuccess;
        this.errorMessage = errorMessage;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeString(errorMessage);
    }

    protected MobilePharmacyResponse(Parcel in) {
        isSuccess = in.readByte() != 0;
        errorMessage = in.readString();
    }

    public static final Parcelable.Creator<MobilePharmacyResponse> CREATOR = new Parcelable.Creator<MobilePharmacyResponse>() {
        @Override
        public MobilePharmacyResponse createFromParcel(Parcel source) {
            return new MobilePharmacyResponse(source);
        }

        @Override
        public MobilePharmacyResponse[] newArray(int size) {
            return new MobilePharmacyResponse[size];
        }
    };
}
