package com.taltelin.mobile.pharmacy.service.ws;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of the pharmacy calls that take a patient number in the request body rather than the
 * path.
 */
public class PatientNumberBody {

    @Expose
    @SerializedName("patientNumber")
    public final String patientNumber;

    public PatientNumberBody(String patientNumber) {
        this.patientNumber = patientNumber;
    }

    public String getPatientNumber() {
        return patientNumber;
    }
}
