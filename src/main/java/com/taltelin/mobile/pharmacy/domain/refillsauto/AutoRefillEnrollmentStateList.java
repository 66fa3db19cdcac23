package com.taltelin.mobile.pharmacy.domain.refillsauto;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;

import java.util.ArrayList;
import java.util.List;

/**
 * Organized list to hold prescription enrollment states.
 */
public class AutoRefillEnrollmentStateList implements Parcelable {

    /**
     * The on and off lists start empty, so a new instance never returns null from the getters
     * until a setter or unparcelling puts null in place.
     */
    private List<String> onList = new ArrayList<>();

    private List<String> offList = new ArrayList<>();

    private String patientNumber;

    /**
     * Constructor to create the onList and offList for auto refill
     * prescription enrollment updates.
     */
    public AutoRefillEnrollmentStateList(String patientNumber) {
        this.patientNumber = patientNumber;
    }

    /**
     * @return onList
     */
    public List<String> getOnList() {
        return onList;
    }

    public void setOnList(List<String> onList) {
        this.onList = onList;
    }

    /**
     * @return offList
     */
    public List<String> getOffList() {
        return offList;
    }

    public void setOffList(List<String> offList) {
        this.offList = offList;
    }

    /**
     * @return patientNumber
     */
    public String getPatientNumber() {
        return patientNumber;
    }

    /**
     * @param prescriptionList list
     * Builds the on/off lists based on the state of the enrollments
     */
    public void buildOnOffList(List<PrescriptionRefill> prescriptionList) {

        // Only entries marked dirty are considered. Each record number is added at most once per
        // list, which makes repeated builds with the same input idempotent. A null
        // prescriptionList throws NullPointerException.
        for (PrescriptionRefill refill : prescriptionList) {
            if (refill.isDirty()) {
                // A value of Y adds the record to the on list and N adds it to the off list. Any
                // other value, including lowercase, adds it to neither list.
                if (isAutoTurnedOn(refill)) {
                    addToOnList(refill.getRxRecordNumber());
                }
                if (isAutoTurnedOff(refill)) {
                    addToOffList(refill.getRxRecordNumber());
                }
            }
        }
    }

    /**
     * @param refill PrescriptionRefill
     * @return isAutoTurnedOn
     * Determines if the auto refill setting was turned on
     */
    private boolean isAutoTurnedOn(PrescriptionRefill refill) {
        // Calls equals on the value itself, so a dirty refill whose new enrolment value is null
        // throws NullPointerException.
        return refill.getNewEnrolledForAutoRefill().equals("Y");
    }

    /**
     * @param refill PrescriptionRefill
     * @return isAutoTurnedOff
     * Determines if the auto refill setting was turned off
     */
    private boolean isAutoTurnedOff(PrescriptionRefill refill) {
        return refill.getNewEnrolledForAutoRefill().equals("N");
    }

    /**
     * @param rxRecordNumber rxRecordNumber
     * Adds the rxRecordNumber to the onList if it is not already there
     */
    private void addToOnList(String rxRecordNumber) {
        if (!doesRefillExist(rxRecordNumber, this.onList)) {
            this.onList.add(rxRecordNumber);
        }
    }

    /**
     * @param rxRecordNumber rxRecordNumber
     * Adds the rxRecordNumber to the offList if it is not already there
     */
    private void addToOffList(String rxRecordNumber) {
        if (!doesRefillExist(rxRecordNumber, this.offList)) {
            this.offList.add(rxRecordNumber);
        }
    }

    /**
     * @param rxRecordNumber String Prescriptions RxRecordNumber to be enrolled or un-enrolled
     * @return true or false if prescription exists in the list
     */
    private boolean doesRefillExist(String rxRecordNumber, List<String> list) {
        for (String refillInList : list) {
            // The check is a linear scan with case sensitive string equality, so building the
            // lists is quadratic in the number of changed entries.
            if (rxRecordNumber.equals(refillInList)) {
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
        // Writes the lists in the order on list, off list, patient number, which the Parcel
        // constructor must mirror.
        dest.writeStringList(onList);
        dest.writeStringList(offList);
        dest.writeString(patientNumber);
    }

    /**
     * Creates the state list from a parcel.
     * @param in in
     */
    protected AutoRefillEnrollmentStateList(Parcel in) {
        this.onList = in.createStringArrayList();
        this.offList = in.createStringArrayList();
        this.patientNumber = in.readString();
    }

    public static final Creator<AutoRefillEnrollmentStateList> CREATOR =
            new Creator<AutoRefillEnrollmentStateList>() {

        @Override
        public AutoRefillEnrollmentStateList createFromParcel(Parcel source) {
            return new AutoRefillEnrollmentStateList(source);
        }

        @Override
        public AutoRefillEnrollmentStateList[] newArray(int size) {
            return new AutoRefillEnrollmentStateList[size];
        }
    };
}
