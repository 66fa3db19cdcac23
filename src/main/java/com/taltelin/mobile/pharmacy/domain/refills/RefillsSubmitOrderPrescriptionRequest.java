package com.taltelin.mobile.pharmacy.domain.refills;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.util.app.ApplicationException;

import java.util.ArrayList;
import java.util.List;

/**
 * A refill order for pickup: the pharmacy's facility id, the prescriptions to refill and when
 * they are to be picked up (the promise time's type, the chosen ISO 8601 date-time and the
 * pharmacy's time zone it is read in).
 */
public class RefillsSubmitOrderPrescriptionRequest implements Parcelable {

    @SerializedName("facilityId")
    @Expose
    private String facilityId;

    @SerializedName("rxRecordNumbers")
    @Expose
    private List<String> rxRecordNumbers;

    @SerializedName("promiseTimeType")
    @Expose
    private String promiseTimeType;

    @SerializedName("pickupDateTime")
    @Expose
    private String pickupDateTime;

    @SerializedName("timeZone")
    @Expose
    private String timeZone;

    public RefillsSubmitOrderPrescriptionRequest(String facilityId, List<String> rxRecordNumbers) {
        this.facilityId = facilityId;
        this.rxRecordNumbers = rxRecordNumbers;
    }

    /**
     * The order of an order summary: its pharmacy and each of its prescriptions.
     *
     * @throws ApplicationException when there is no summary or it names no pharmacy.
     */
    public static RefillsSubmitOrderPrescriptionRequest createRefillOrderPrescriptionRequest(
            RefillsOrderSummaryResponse summary) throws ApplicationException {
        if (summary == null || summary.getPharmacy() == null) {
            throw new ApplicationException("The refill order summary names no pharmacy");
        }
        List<String> rxRecordNumbers = new ArrayList<>();
        if (summary.getPrescriptionRefills() != null) {
            for (PrescriptionRefill refill : summary.getPrescriptionRefills()) {
                rxRecordNumbers.add(refill.getRxRecordNumber());
            }
        }
        return new RefillsSubmitOrderPrescriptionRequest(summary.getPharmacy().getFacilityId(), rxRecordNumbers);
    }

    /**
     * Sets when the order is to be picked up.
     *
     * @param promiseTimeType the kind of promise time chosen (e.g. the earliest or a chosen time).
     * @param promiseTimeSelected the chosen ISO 8601 date-time.
     * @param timeZone the pharmacy's time zone the date-time is read in.
     */
    public void setPromiseTime(String promiseTimeType, String promiseTimeSelected, String timeZone) {
        this.promiseTimeType = promiseTimeType;
        this.pickupDateTime = promiseTimeSelected;
        this.timeZone = timeZone;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public List<String> getRxRecordNumbers() {
        return rxRecordNumbers;
    }

    public String getPromiseTimeType() {
        return promiseTimeType;
    }

    public String getPickupDateTime() {
        return pickupDateTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(facilityId);
        dest.writeStringList(rxRecordNumbers);
        dest.writeString(promiseTimeType);
        dest.writeString(pickupDateTime);
        dest.writeString(timeZone);
    }

    protected RefillsSubmitOrderPrescriptionRequest(Parcel in) {
        facilityId = in.readString();
        rxRecordNumbers = in.createStringArrayList();
        promiseTimeType = in.readString();
        pickupDateTime = in.readString();
        timeZone = in.readString();
    }

    public static final Creator<RefillsSubmitOrderPrescriptionRequest> CREATOR =
            new Creator<RefillsSubmitOrderPrescriptionRequest>() {
        @Override
        public RefillsSubmitOrderPrescriptionRequest createFromParcel(Parcel source) {
            return new RefillsSubmitOrderPrescriptionRequest(source);
        }

        @Override
        public RefillsSubmitOrderPrescriptionRequest[] newArray(int size) {
            return new RefillsSubmitOrderPrescriptionRequest[size];
        }
    };
}
