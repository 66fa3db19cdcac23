/*
 * Carries the outcome of a patient profile update: a success flag plus an error code and an error
 * message. Gson fills these from the named JSON keys, and the object can pass through a Parcel,
 * where the three values are written and read in one fixed order.
 */
package com.taltelin.mobile.pharmacy.domain.patient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePatientProfileResponse implements Parcelable {

    /**
     * Gson binds this from the "isSuccessful" key. The accessors isSuccessful and setSuccessful
     * follow JavaBean boolean naming, not the field name.
     */
    @SerializedName("isSuccessful")
    @Expose
    private boolean isSuccessful;

    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    public UpdatePatientProfileResponse(boolean isSuccessful, String errorCode, String errorMessage) {
        this.isSuccessful = isSuccessful;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isSuccessful ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
    }

    protected UpdatePatientProfileResponse(Parcel in) {
        // Any nonzero byte reads back as true, which matches the 1/0 encoding above; a stored 1
        // gives true and a stored 0 gives false.
        this.isSuccessful = in.readByte() != 0;
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
    }

    public static final Parcelable.Creator<UpdatePatientProfileResponse> CREATOR = new Parcelable.Creator<UpdatePatientProfileResponse>() {
        @Override
        public UpdatePatientProfileResponse createFromParcel(Parcel source) {
            return new UpdatePatientProfileResponse(source);
        }

        @Override
        public UpdatePatientProfileResponse[] newArray(int size) {
            return new UpdatePatientProfileResponse[size];
        }
    };
}
