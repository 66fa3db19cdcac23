package com.taltelin.mobile.pharmacy.domain.addprescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pharmacy's answer to an add prescription request: whether it was taken, with its message.
 */
public class AddRxResponse implements Parcelable {

    @Expose
    @SerializedName("isSuccessful")
    private boolean isSuccessful;

    @Expose
    @SerializedName("message")
    private String message;

    public AddRxResponse(boolean isSuccessful, String message) {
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

    protected AddRxResponse(Parcel in) {
        isSuccessful = in.readByte() != 0;
        message = in.readString();
    }

    public static final Parcelable.Creator<AddRxResponse> CREATOR = new Parcelable.Creator<AddRxResponse>() {
        @Override
        public AddRxResponse createFromParcel(Parcel source) {
            return new AddRxResponse(source);
        }

        @Override
        public AddRxResponse[] newArray(int size) {
            return new AddRxResponse[size];
        }
    };
}
