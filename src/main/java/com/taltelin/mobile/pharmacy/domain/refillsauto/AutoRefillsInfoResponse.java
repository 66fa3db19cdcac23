package com.taltelin.mobile.pharmacy.domain.refillsauto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;

/**
 * Auto refill model class.
 */
public class AutoRefillsInfoResponse implements Parcelable {

    @SerializedName("patientNumber")
    @Expose
    private String patientNumber;

    /**
     * Either pharmacy may be absent from the response and then stays null, as the constructor
     * documentation allows for both.
     */
    @SerializedName("autoRefillPharmacy")
    @Expose
    private PharmacyDTO autoRefillPharmacy;

    @SerializedName("homePharmacy")
    @Expose
    private PharmacyDTO homePharmacy;

    /**
     * Constructor (See getters for details).
     *
     * @param autoRefillPharmacy
     *        If non-null, the current pharmacy for auto refill service.
     * @param homePharmacy
     *        If non-null, the current pharmacy for the household.
     * @param patientNumber
     *        The patient number for the current auto refill service.
     */
    public AutoRefillsInfoResponse(PharmacyDTO autoRefillPharmacy,
                                   PharmacyDTO homePharmacy,
                                   String patientNumber) {

        // The constructor takes the pharmacies first and the patient number last, which differs
        // from the parcel order.
        this.autoRefillPharmacy = autoRefillPharmacy;
        this.homePharmacy = homePharmacy;
        this.patientNumber = patientNumber;
    }

    /**
     * Default constructor (See getters for details).
     *
     */
    public AutoRefillsInfoResponse() {
    }

    /**
     * @return the patient number for auto refill service.
     */
    public String getPatientNumber() {
        return patientNumber;
    }

    /**
     * Sets the patientNumber.
     *
     * @param patientNumber the patientNumber.
     */
    public void setPatientNumber(String patientNumber) {
        this.patientNumber = patientNumber;
    }

    /**
     * @return autoRefillPharmacy
     */
    public PharmacyDTO getAutoRefillPharmacy() {
        return autoRefillPharmacy;
    }

    /**
     * Sets the autoRefillPharmacy.
     *
     * @param autoRefillPharmacy autoRefillPharmacy
     */
    public void setAutoRefillPharmacy(PharmacyDTO autoRefillPharmacy) {
        this.autoRefillPharmacy = autoRefillPharmacy;
    }

    /**
     * @return homePharmacy home pharmacy
     */
    public PharmacyDTO getHomePharmacy() {
        return homePharmacy;
    }

    /**
     * Sets the homePharmacy.
     *
     * @param homePharmacy homePharmacy
     */
    public void setHomePharmacy(PharmacyDTO homePharmacy) {
        this.homePharmacy = homePharmacy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is patient number, auto refill pharmacy, home pharmacy, and the Parcel
        // constructor reads in exactly that order.
        dest.writeString(this.patientNumber);
        dest.writeParcelable(this.autoRefillPharmacy, flags);
        dest.writeParcelable(this.homePharmacy, flags);
    }

    /**
     * Creates the response from a parcel.
     * @param in in
     */
    protected AutoRefillsInfoResponse(Parcel in) {
        this.patientNumber = in.readString();
        // The PharmacyDTO class loader is needed so the nested Parcelable can be found; a null
        // pharmacy is restored as null.
        this.autoRefillPharmacy = in.readParcelable(PharmacyDTO.class.getClassLoader());
        this.homePharmacy = in.readParcelable(PharmacyDTO.class.getClassLoader());
    }

    public static final Creator<AutoRefillsInfoResponse> CREATOR =
            new Creator<AutoRefillsInfoResponse>() {

        @Override
        public AutoRefillsInfoResponse createFromParcel(Parcel source) {
            return new AutoRefillsInfoResponse(source);
        }

        @Override
        public AutoRefillsInfoResponse[] newArray(int size) {
            return new AutoRefillsInfoResponse[size];
        }
    };
}
