package com.taltelin.mobile.pharmacy.domain.refills;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;

import java.util.List;

/**
 * The order summary of the refill cart: the pharmacy that fills it, the prescriptions to refill
 * and their total price.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pharmacy, flags);
        dest.writeTypedList(prescriptionRefills);
        dest.writeValue(prescriptionsTotalPrice);
    }

    protected RefillsOrderSummaryResponse(Parcel in) {
        pharmacy = in.readParcelable(PharmacyDTO.class.getClassLoader());
        prescriptionRefills = in.createTypedArrayList(PrescriptionRefill.CREATOR);
        prescriptionsTotalPrice = (Double) in.readValue(Double.class.getClassLoader());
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
