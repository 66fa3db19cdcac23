package com.taltelin.mobile.pharmacy.domain.refills;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One patient's part of the refill list: the patient and the prescriptions that can be refilled.
 */
public class RefillsFromListGroup implements Parcelable {

    @SerializedName("patientNumber")
    @Expose
    private String patientNumber;

    @SerializedName("patientName")
    @Expose
    private String patientName;

    @SerializedName("prescriptionRefills")
    @Expose
    private List<PrescriptionRefill> prescriptionRefills;

    public RefillsFromListGroup(String patientNumber, String patientName, List<PrescriptionRefill> prescriptionRefills) {
        this.patientNumber = patientNumber;
        this.patientName = patientName;
        this.prescriptionRefills = prescriptionRefills;
    }

    public String getPatientNumber() {
        return patientNumber;
    }

    public String getPatientName() {
        return patientName;
    }

    public List<PrescriptionRefill> getPrescriptionRefills() {
        return prescriptionRefills;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(patientNumber);
        dest.writeString(patientName);
        dest.writeTypedList(prescriptionRefills);
    }

    protected RefillsFromListGroup(Parcel in) {
        patientNumber = in.readString();
        patientName = in.readString();
        prescriptionRefills = in.createTypedArrayList(PrescriptionRefill.CREATOR);
    }

    public static final Creator<RefillsFromListGroup> CREATOR = new Creator<RefillsFromListGroup>() {
        @Override
        public RefillsFromListGroup createFromParcel(Parcel source) {
            return new RefillsFromListGroup(source);
        }

        @Override
        public RefillsFromListGroup[] newArray(int size) {
            return new RefillsFromListGroup[size];
        }
    };
}
