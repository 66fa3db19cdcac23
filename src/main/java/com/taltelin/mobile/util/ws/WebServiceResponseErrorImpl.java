package com.taltelin.mobile.util.ws;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A {@link WebServiceResponseError} read from an error body (or made from a status and message).
 */
public class WebServiceResponseErrorImpl implements WebServiceResponseError {

    @Expose
    @SerializedName(value = "status", alternate = {"httpStatus"})
    private int status;

    @Expose
    @SerializedName(value = "errorMessage", alternate = {"message"})
    private String errorMessage;

    public WebServiceResponseErrorImpl(int status) {
        this(status, null);
    }

    public WebServiceResponseErrorImpl(int status, String errorMessage) {
        this.status = status;
        this.errorMessage = errorMessage;
    }

    protected WebServiceResponseErrorImpl(Parcel in) {
        status = in.readInt();
        errorMessage = in.readString();
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(errorMessage);
    }

    public static final Parcelable.Creator<WebServiceResponseErrorImpl> CREATOR =
            new Parcelable.Creator<WebServiceResponseErrorImpl>() {
                @Override
                public WebServiceResponseErrorImpl createFromParcel(Parcel in) {
                    return new WebServiceResponseErrorImpl(in);
                }

                @Override
                public WebServiceResponseErrorImpl[] newArray(int size) {
                    return new WebServiceResponseErrorImpl[size];
                }
            };
}
