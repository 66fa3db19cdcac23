/*
 * Groups a prescription transfer: the target pharmacy as a PharmacyDTO, the current pharmacy as a
 * PharmacyInfo, the Medication entries to move, a pickup date-time string and the patient profile.
 * Gson maps the fields by their own names. In a Parcel the five values are written and read in
 * declaration order. The medication list goes through writeList and the other objects through
 * writeParcelable.
 */
package com.taltelin.mobile.pharmacy.domain.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyInfo;

import java.util.ArrayList;
import java.util.List;

public class TransferPrescriptionTransaction implements Parcelable {


    @Expose
    private PharmacyDTO newPharmacy;

    @Expose
    private List<Medication> medications;

    @Expose
    private String pickupDateTime;

    /**
     * Its type differs from newPharmacy's, so each field is read back with its own class loader.
     */
    @Expose
    private PharmacyInfo currentPharmacy;

    @Expose
    private PatientProfile patientProfile;

    public List<Medication> getMedications() {
        return medications;
    }

    public void setMedications(List<Medication> medications) {
        this.medications = medications;
    }

    public String getPickupDateTime() {
        return pickupDateTime;
    }

    public void setPickupDateTime(String pickupDateTime) {
        this.pickupDateTime = pickupDateTime;
    }

    public PharmacyInfo getCurrentPharmacy() {
        return currentPharmacy;
    }

    public void setCurrentPharmacy(PharmacyInfo currentPharmacy) {
        this.currentPharmacy = currentPharmacy;
    }

    public PatientProfile getPatientProfile() {
        return patientProfile;
    }

    public void setPatientProfile(PatientProfile patientProfile) {
        this.patientProfile = patientProfile;
    }

    public PharmacyDTO getNewPharmacy() {
        return newPharmacy;
    }

    public void setNewPharmacy(PharmacyDTO newPharmacy) {
        this.newPharmacy = newPharmacy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.newPharmacy, flags);
        // writeList tags each element by type; Medication is Parcelable, so each entry is written
        // through its own writeToParcel.
        dest.writeList(this.medications);
        dest.writeString(this.pickupDateTime);
        dest.writeParcelable(this.currentPharmacy, flags);
        dest.writeParcelable(this.patientProfile, flags);
    }

    /**
     * Leaves every field null, the medications list included, until the setters run.
     */
    public TransferPrescriptionTransaction() {
    }

    protected TransferPrescriptionTransaction(Parcel in) {
        this.newPharmacy = in.readParcelable(PharmacyDTO.class.getClassLoader());
        // A new ArrayList is created before readList fills it, so an unparcelled object owns a
        // non-null medications list. An object built with the no-arg constructor starts with null
        // instead.
        this.medications = new ArrayList<>();
        in.readList(this.medications, Medication.class.getClassLoader());
        this.pickupDateTime = in.readString();
        this.currentPharmacy = in.readParcelable(PharmacyInfo.class.getClassLoader());
        this.patientProfile = in.readParcelable(PatientProfile.class.getClassLoader());
    }

    /**
     * Android rebuilds instances through this field, and newArray supports typed-array reads.
     */
    public static final Creator<TransferPrescriptionTransaction> CREATOR = new Creator<TransferPrescriptionTransaction>() {
        @Override
        public TransferPrescriptionTransaction createFromParcel(Parcel source) {
            return new TransferPrescriptionTransaction(source);
        }

        @Override
        public TransferPrescriptionTransaction[] newArray(int size) {
            return new TransferPrescriptionTransaction[size];
        }
    };
}
