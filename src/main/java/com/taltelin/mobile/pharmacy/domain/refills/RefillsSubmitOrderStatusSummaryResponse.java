package com.taltelin.mobile.pharmacy.domain.refills;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer to a refill order: whether the order went through and, for each prescription, whether
 * its refill was accepted.
 */
public class RefillsSubmitOrderStatusSummaryResponse implements Parcelable {

    @SerializedName("successful")
    @Expose
    private boolean successful;

    @SerializedName("refillStatusList")
    @Expose
    private List<RefillStatus> refillStatusList;

    public RefillsSubmitOrderStatusSummaryResponse(boolean successful, List<RefillStatus> refillStatusList) {
        this.successful = successful;
        this.refillStatusList = refillStatusList;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public List<RefillStatus> getRefillStatusList() {
        return refillStatusList;
    }

    /**
     * @return whether at least one prescription of the order was accepted for refill.
     */
    public static boolean wereAnyRefillRequestsSuccessful(RefillsSubmitOrderStatusSummaryResponse response) {
        if (response == null || response.refillStatusList == null) {
            return false;
        }
        for (RefillStatus status : response.refillStatusList) {
            if (status.isSuccessful()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (successful ? 1 : 0));
        dest.writeTypedList(refillStatusList);
    }

    protected RefillsSubmitOrderStatusSummaryResponse(Parcel in) {
        successful = in.readByte() != 0;
        refillStatusList = in.createTypedArrayList(RefillStatus.CREATOR);
    }

    public static final Creator<RefillsSubmitOrderStatusSummaryResponse> CREATOR =
            new Creator<RefillsSubmitOrderStatusSummaryResponse>() {
        @Override
        public RefillsSubmitOrderStatusSummaryResponse createFromParcel(Parcel source) {
            return new RefillsSubmitOrderStatusSummaryResponse(source);
        }

        @Override
        public RefillsSubmitOrderStatusSummaryResponse[] newArray(int size) {
            return new RefillsSubmitOrderStatusSummaryResponse[size];
        }
    };

    /**
     * The outcome of one prescription's refill: its record number, whether it was accepted and the
     * pharmacy's message.
     */
    public static class RefillStatus implements Parcelable {

        @SerializedName("rxRecordNumber")
        @Expose
        private String rxRecordNumber;

        @SerializedName("successful")
        @Expose
        private boolean successful;

        @SerializedName("message")
        @Expose
        private String message;

        public RefillStatus(String rxRecordNumber, boolean successful, String message) {
            this.rxRecordNumber = rxRecordNumber;
            this.successful = successful;
            this.message = message;
        }

        public String getRxRecordNumber() {
            return rxRecordNumber;
        }

        public boolean isSuccessful() {
            return successful;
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
            dest.writeString(rxRecordNumber);
            dest.writeByte((byte) (successful ? 1 : 0));
            dest.writeString(message);
        }

        protected RefillStatus(Parcel in) {
            rxRecordNumber = in.readString();
            successful = in.readByte() != 0;
            message = in.readString();
        }

        public static final Creator<RefillStatus> CREATOR = new Creator<RefillStatus>() {
            @Override
            public RefillStatus createFromParcel(Parcel source) {
                return new RefillStatus(source);
            }

            @Override
            public RefillStatus[] newArray(int size) {
                return new RefillStatus[size];
            }
        };
    }
}
