/*
 * Carries the patient and prescription numbers for a detail lookup; both public fields carry
 * @Expose for Gson, and the constructor only stores them.
 */
package com.taltelin.mobile.pharmacy.domain.prescriptiondetail;

import com.google.gson.annotations.Expose;

/**
 * Type of request to fetch a prescriptions details
 */
public class PrescriptionDetailRequest {

    @Expose
    public String patientNumber;

    @Expose
    public String prescriptionNumber;

    public PrescriptionDetailRequest(final String patientNumber, final String prescriptionNumber) {
        this.patientNumber = patientNumber;
        this.prescriptionNumber = prescriptionNumber;
    }
}
