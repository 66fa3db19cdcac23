package com.taltelin.mobile.user.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The outcome of linking a shopper card (physical or virtual) to the profile: whether it is valid,
 * the reason and its code when it is not, and the card number that was linked.
 */
public class UpdateUserProfileServiceResponse implements Parcelable {

    @Expose
    @SerializedName("reason")
    private String reason;

    @Expose
    @SerializedName("valid")
    private boolean valid;

    @Expose
    @SerializedName("reasonCode")
    private int reasonCode;

    @Expose
    @SerializedName("virtualCardNumber")
    private String virtualCardNumber;

    public UpdateUserProfileServiceResponse(String reason, boolean valid, int reasonCode,
                                            String virtualCardNumber) {
        this.reason = reason;
        this.valid = valid;
        this.reasonCode = reasonCode;
        this.virtualCardNumber = virtualCardNumber;
    }

    protected UpdateUserProfileServiceResponse(Parcel in) {
        reason = in.readString();
        valid = in.readByte() != 0;
        reasonCode = in.readInt();
        virtualCardNumber = in.readString();
    }

    public String getReason() {
        return reason;
    }

    public boolean isValid() {
        return valid;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public String getVirtualCardNumber() {
        return virtualCardNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reason);
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeInt(reasonCode);
        dest.writeString(virtualCardNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateUserProfileServiceResponse> CREATOR =
            new Creator<UpdateUserProfileServiceResponse>() {
                @Override
                public UpdateUserProfileServiceResponse createFromParcel(Parcel in) {
                    return new UpdateUserProfileServiceResponse(in);
                }

                @Override
                public UpdateUserProfileServiceResponse[] newArray(int size) {
                    return new UpdateUserProfileServiceResponse[size];
                }
            };
}
