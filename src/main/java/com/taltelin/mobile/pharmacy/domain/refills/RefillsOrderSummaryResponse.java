package com.taltelin.mobile.pharmacy.domain.refills;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.easyfill.DateTimeParts;
import com.taltelin.mobile.pharmacy.domain.prescription.Prescription;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTimes;

import java.util.Collections;

import java.util.List;

/**
 * The order summary of the refill cart: the pharmacy that fills it, the prescriptions to refill
 * and their total price, and the pharmacy's pickup times.
 */
public class RefillsOrderSummaryResponse implements Parcelable {

    @SerializedName("pharmacy")
    @Expose
    private PharmacyDTO pharmacy;

    @SerializedName("prescriptionRefills")
    @Expose
    private List<PrescriptionRefill> prescriptionRefills;

    @SerializedName("prescriptionsTotalPrice")
    @Expose
    private Double prescriptionsTotalPrice;

    @SerializedName("storePromiseTimes")
    @Expose
    private StorePromiseTimes storePromiseTimes;

    public RefillsOrderSummaryResponse(PharmacyDTO pharmacy, List<PrescriptionRefill> prescriptionRefills,
            Double prescriptionsTotalPrice) {
        this.pharmacy = pharmacy;
        this.prescriptionRefills = prescriptionRefills;
        this.prescriptionsTotalPrice = prescriptionsTotalPrice;
    }

    public PharmacyDTO getPharmacy() {
        return pharmacy;
    }

    public List<PrescriptionRefill> getPrescriptionRefills() {
        return prescriptionRefills;
    }

    public Double getPrescriptionsTotalPrice() {
        return prescriptionsTotalPrice;
    }

    /**
     * The pickup time the order summary offers first: the pharmacy's default promise time, in its
     * time zone; null without promise times.
     */
    public DateTimeParts getDisplayPromiseTime() {
        return StorePromiseTimes.getDefaultPromiseTime(storePromiseTimes, timeZone(),
                Collections.<Prescription>emptyList());
    }

    /** The soonest pickup time of the pharmacy, in its time zone; null without promise times. */
    public DateTimeParts getSoonestPromiseTime() {
        return StorePromiseTimes.getSoonestPromiseTime(storePromiseTimes, timeZone(),
                Collections.<Prescription>emptyList());
    }

    private String timeZone() {
        return pharmacy == null ? null : pharmacy.getPharmacyTimeZone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pharmacy, flags);
        dest.writeTypedList(prescriptionRefills);
        dest.writeValue(prescriptionsTotalPrice);
        dest.writeParcelable(storePromiseTimes, flags);
    }

    protected RefillsOrderSummaryResponse(Parcel in) {
        pharmacy = in.readParcelable(PharmacyDTO.class.getClassLoader());
        prescriptionRefills = in.createTypedArrayList(PrescriptionRefill.CREATOR);
        prescriptionsTotalPrice = (Double) in.readValue(Double.class.getClassLoader());
        storePromiseTimes = in.readParcelable(StorePromiseTimes.class.getClassLoader());
    }

    public static final Creator<RefillsOrderSummaryResponse> CREATOR = new Creator<RefillsOrderSummaryResponse>() {
        @Override
        public RefillsOrderSummaryResponse createFromParcel(Parcel source) {
            return new RefillsOrderSummaryResponse(source);
        }

        @Override
        public RefillsOrderSummaryResponse[] newArray(int size) {
            return new RefillsOrderSummaryResponse[size];
        }
    };
}
