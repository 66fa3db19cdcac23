package com.taltelin.mobile.pharmacy.domain.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pharmacy's answer to a new or transfer prescription request: whether it was taken, with its message.
 */
public class NewOrTransferPrescriptionResponse implements Parcelable {

    @Expose
    @SerializedName("isSuccessful")
    private boolean isSuccessful;

    @Expose
    @SerializedName("message")
    private String message;

    public NewOrTransferPrescriptionResponse(boolean isSuccessful, String message) {
        this.isSuccessful = isSuccessful;
        this.message = message;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSuccessful ? 1 : 0));
        dest.writeString(message);
    }

    protected NewOrTransferPrescriptionResponse(Parcel in) {
        isSuccessful = in.readByte() != 0;
        message = in.readString();
    }

    public static final Parcelable.Creator<NewOrTransferPrescriptionResponse> CREATOR = new Parcelable.Creator<NewOrTransferPrescriptionResponse>() {
        @Override
        public NewOrTransferPrescriptionResponse createFromParcel(Parcel source) {
            return new NewOrTransferPrescriptionResponse(source);
        }

        @Override
        public NewOrTransferPrescriptionResponse[] newArray(int size) {
            return new NewOrTransferPrescriptionResponse[size];
        }
    };
}
