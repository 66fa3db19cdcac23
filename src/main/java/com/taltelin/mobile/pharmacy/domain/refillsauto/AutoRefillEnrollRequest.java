/*
 * Request body that names one patient, the prescription record numbers to change, and whether they
 * should be enrolled in or removed from auto refill. Gson serializes the three fields under the
 * keys in their annotations.
 */
package com.taltelin.mobile.pharmacy.domain.refillsauto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Auto refill enrollment request model class.
 */
public class AutoRefillEnrollRequest {

    @SerializedName("patientNumber")
    @Expose
    private String patientNumber;

    @SerializedName("patientRxRecordNumbers")
    @Expose
    private List<String> patientRxRecordNumbers;

    @SerializedName("enroll")
    @Expose
    private boolean enroll;

    public String getPatientNumber() {
        return patientNumber;
    }

    public void setPatientNumber(String patientNumber) {
        this.patientNumber = patientNumber;
    }

    public List<String> getPatientRxRecordNumbers() {
        return patientRxRecordNumbers;
    }

    public void setPatientRxRecordNumbers(List<String> patientRxRecordNumbers) {
        this.patientRxRecordNumbers = patientRxRecordNumbers;
    }

    public boolean isEnroll() {
        return enroll;
    }

    public void setEnroll(boolean enroll) {
        this.enroll = enroll;
    }

    /**
     * The record number list is kept by reference, so edits the caller makes to it after
     * construction still appear when the request is serialized.
     */
    public AutoRefillEnrollRequest(String patientNumber, List<String> patientRxRecordNumbers
            , boolean enroll) {
        this.patientNumber = patientNumber;
        this.patientRxRecordNumbers = patientRxRecordNumbers;
        this.enroll = enroll;
    }
}
