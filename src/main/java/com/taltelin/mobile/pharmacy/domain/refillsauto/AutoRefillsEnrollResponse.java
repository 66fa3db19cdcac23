package com.taltelin.mobile.pharmacy.domain.refillsauto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Auto refill enrollment response model class.
 */
public class AutoRefillsEnrollResponse implements Parcelable {

    /**
     * The JSON key isSuccessful maps directly onto the boolean field, so the name must not change.
     */
    @SerializedName("isSuccessful")
    @Expose
    private boolean isSuccessful;

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    /**
     * Constructor (See getters for details).
     *
     * @param isSuccessful
     *        If the enrollment call was successful or not.
     * @param errorCode
     *        A string representing the errorCode.
     * @param errorMessage
     *        A string containing the errorMessage for a particular error.
     */
    public AutoRefillsEnrollResponse(boolean isSuccessful,
                                     String errorCode,
                                     String errorMessage) {

        // The parameter order is success, code, message, while the field assignments and parcel
        // order are message first; callers must follow the parameter order.
        this.isSuccessful = isSuccessful;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    /**
     * @return true if the enrollment call was successful, false otherwise.
     *         If false, examine the error code and message for more details.
     */
    public boolean isSuccessful() {
        return this.isSuccessful;
    }

    public void setSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    /**
     * @return null or the message for the error that occurred.
     */
    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * @return null or a specific errorCode if a specific error occurred.
     */
    public String getErrorCode() {
        return this.errorCode;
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
        // Parcel has no boolean writer here, so the flag is stored as a byte: 1 for true, 0 for
        // false. The order must stay message, code, flag, matching the reader.
        dest.writeString(this.errorMessage);
        dest.writeString(this.errorCode);
        dest.writeByte(this.isSuccessful ? (byte) 1 : (byte) 0);
    }

    /**
     * Creates the response from a parcel.
     * @param in in
     */
    protected AutoRefillsEnrollResponse(Parcel in) {
        this.errorMessage = in.readString();
        this.errorCode = in.readString();
        // Any nonzero byte reads as true.
        this.isSuccessful = in.readByte() != 0;
    }

    public static final Creator<AutoRefillsEnrollResponse> CREATOR = new Creator<AutoRefillsEnrollResponse>() {

        @Override
        public AutoRefillsEnrollResponse createFromParcel(Parcel source) {
            return new AutoRefillsEnrollResponse(source);
        }

        @Override
        public AutoRefillsEnrollResponse[] newArray(int size) {
            return new AutoRefillsEnrollResponse[size];
        }
    };
}
