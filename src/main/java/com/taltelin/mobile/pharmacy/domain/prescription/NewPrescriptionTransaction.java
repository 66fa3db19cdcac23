/*
 * Groups what a new-prescription request needs: the chosen pharmacy, free-text medical info, the
 * prescriber, a pickup date-time string and the patient profile. The fields carry @Expose without
 * @SerializedName, so under Gson's default naming the field names become the JSON keys. Through a
 * Parcel the five values go out and come back in declaration order. Nested objects are written
 * with writeParcelable and read back with the class loader of their own type.
 */
package com.taltelin.mobile.pharmacy.domain.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;

public class NewPrescriptionTransaction implements Parcelable {

    @Expose
    private PharmacyDTO pharmacy;

    @Expose
    private String medicalInfo;

    @Expose
    private Prescriber prescriber;

    /**
     * Kept as a string, and no date or time format is enforced here.
     */
    @Expose
    private String pickupDateTime;

    @Expose
    private PatientProfile patientProfile;

    public Prescriber getPrescriber() {
        return prescriber;
    }

    public void setPrescriber(Prescriber prescriber) {
        this.prescriber = prescriber;
    }

    public String getPickupDateTime() {
        return pickupDateTime;
    }

    public void setPickupDateTime(String pickupDateTime) {
        this.pickupDateTime = pickupDateTime;
    }

    public PatientProfile getPatientProfile() {
        return patientProfile;
    }

    public void setPatientProfile(PatientProfile patientProfile) {
        this.patientProfile = patientProfile;
    }

    public String getMedicalInfo() {
        return medicalInfo;
    }

    public void setMedicalInfo(String medicalInfo) {
        this.medicalInfo = medicalInfo;
    }

    public PharmacyDTO getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(PharmacyDTO pharmacy) {
        this.pharmacy = pharmacy;
    }

    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public NewPrescriptionTransaction() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each nested object's class name before its data, so
        // readParcelable can locate the matching CREATOR. The order here must match the Parcel
        // constructor exactly.
        dest.writeParcelable(this.pharmacy, flags);
        dest.writeString(this.medicalInfo);
        dest.writeParcelable(this.prescriber, flags);
        dest.writeString(this.pickupDateTime);
        dest.writeParcelable(this.patientProfile, flags);
    }

    protected NewPrescriptionTransaction(Parcel in) {
        // Each read passes the loader of the expected type, so the class name stored in the Parcel
        // can be resolved.
        this.pharmacy = in.readParcelable(PharmacyDTO.class.getClassLoader());
        this.medicalInfo = in.readString();
        this.prescriber = in.readParcelable(Prescriber.class.getClassLoader());
        this.pickupDateTime = in.readString();
        this.patientProfile = in.readParcelable(PatientProfile.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewPrescriptionTransaction> CREATOR = new Parcelable.Creator<NewPrescriptionTransaction>() {
        @Override
        public NewPrescriptionTransaction createFromParcel(Parcel source) {
            return new NewPrescriptionTransaction(source);
        }

        @Override
        public NewPrescriptionTransaction[] newArray(int size) {
            return new NewPrescriptionTransaction[size];
        }
    };
}
