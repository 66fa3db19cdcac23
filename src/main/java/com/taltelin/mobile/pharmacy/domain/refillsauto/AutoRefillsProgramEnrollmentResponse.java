/*
 * Carries the result of an auto-refill enrollment call: a success flag plus an error code and
 * message. Gson maps it from JSON, and it passes between Android components as a Parcelable.
 * Unlike the request, it has setters, so a response can be built or adjusted after parsing. The
 * Parcel layout is errorMessage, then errorCode, then the flag as one byte, and both writeToParcel
 * and the Parcel constructor depend on that order.
 */
package com.taltelin.mobile.pharmacy.domain.refillsauto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoRefillsProgramEnrollmentResponse implements Parcelable {

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    /**
     * The JSON key is isSuccessful, while the accessors are isSuccessful and setSuccessful.
     */
    @Expose
    @SerializedName("isSuccessful")
    private boolean isSuccessful;

    /**
     * The arguments come in the order flag, code, message, which differs from both the field order
     * and the Parcel order. Both text arguments are Strings, so swapping code and message still
     * compiles.
     */
    public AutoRefillsProgramEnrollmentResponse(boolean isSuccessful,
            String errorCode,
            String errorMessage) {
        this.isSuccessful = isSuccessful;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errorMessage);
        dest.writeString(this.errorCode);
        // Stored as 1 for true and 0 for false. The reader treats any nonzero byte as true.
        dest.writeByte(this.isSuccessful ? (byte) 1 : (byte) 0);
    }

    protected AutoRefillsProgramEnrollmentResponse(Parcel in) {
        this.errorMessage = in.readString();
        this.errorCode = in.readString();
        this.isSuccessful = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AutoRefillsProgramEnrollmentResponse> CREATOR =
            new Parcelable.Creator<AutoRefillsProgramEnrollmentResponse>() {
                @Override
                public AutoRefillsProgramEnrollmentResponse createFromParcel(Parcel source) {
                    return new AutoRefillsProgramEnrollmentResponse(source);
                }

                @Override
                public AutoRefillsProgramEnrollmentResponse[] newArray(int size) {
                    return new AutoRefillsProgramEnrollmentResponse[size];
                }
            };
}
