package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.common.PharmacyUnauthorizedErrorResponse;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillEnrollRequest;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsEnrollResponse;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsInfoResponse;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsProgramEnrollmentRequest;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsProgramEnrollmentResponse;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseErrorImpl;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Adapter for the auto refills calls to the pharmacy api.
 */
public class AutoRefillsWebServiceAdapter {

    private PharmacyApi pharmacyApi;

    @Inject
    public AutoRefillsWebServiceAdapter(PharmacyApi pharmacyApi) {
        this.pharmacyApi = pharmacyApi;
    }

    /**
     * This method will make an API call to get all the eligible auto-refill prescriptions for a
     * patient.
     *
     * @param patientNumber
     * @return all prescriptions eligible for auto-refills.
     * @throws WebServiceResponseException
     * @throws ApplicationException
     */
    public List<PrescriptionRefill> getAutoRefillsForAPatient(String patientNumber)
            throws ApplicationException, WebServiceResponseException {
        // Each method here blocks the caller while the request executes, so they belong on a
        // background thread.
        try {
            // The patient number is wrapped in a body object because the endpoint takes it in the
            // request body rather than the path.
            PatientNumberBody patientNbr = new PatientNumberBody(patientNumber);
            retrofit2.Response<List<PrescriptionRefill>> response = pharmacyApi
                    .getAutoRefills(patientNbr).execute();
            if (response.isSuccessful()) {
                // A successful call with no body yields null rather than an empty list.
                return response.body();
            } else {
                // Non-2xx statuses surface as WebServiceResponseException so callers can inspect
                // the status code, unlike IOException which becomes ApplicationException.
                throw handleWebServiceException(response);
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Save enrolling/unEnrolling refills for auto-refill program.
     *
     * @param patientNumber
     * @param rxIds
     * @return response.
     * @throws WebServiceResponseException
     * @throws ApplicationException
     */
    public AutoRefillsEnrollResponse saveRefillsEnrollmentStatus(String patientNumber,
            List<String> rxIds, boolean autoRefillEnrollmentValue)
            throws ApplicationException, WebServiceResponseException {
        try {
            // The same request type serves both enrolling and unenrolling; the boolean flag
            // decides which applies to every id in rxIds.
            AutoRefillEnrollRequest autoEnrollRxRequest = new
                    AutoRefillEnrollRequest(patientNumber,
                    rxIds, autoRefillEnrollmentValue);
            Response<AutoRefillsEnrollResponse> response = pharmacyApi
                    .saveRefillsEnrollmentStatus(autoEnrollRxRequest).execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                throw handleWebServiceException(response);
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * This method will call api to opt in for auto-refill program at patient level
     *
     * @param autoRefillEnrollRequest
     * @return response.
     * @throws WebServiceResponseException
     * @throws ApplicationException
     */
    public AutoRefillsProgramEnrollmentResponse
    enrollPatientInAutoRefillProgram(AutoRefillsProgramEnrollmentRequest autoRefillEnrollRequest)
            throws ApplicationException, WebServiceResponseException {

        try {
            Response<AutoRefillsProgramEnrollmentResponse>
                    response = pharmacyApi.enrollPatientInAutoRefillProgram(autoRefillEnrollRequest).execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                // Patient-level enrollment uses the same error mapping as the per-prescription
                // calls, so a 401 is reported the same way.
                throw handleWebServiceException(response);
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }

    }

    /**
     * This method will call api to get auto-refill program information. Called to determine
     * if/when
     * rx should be shown as auto-refill.
     *
     * @param patientNumber
     * @return response.
     * @throws WebServiceResponseException
     * @throws ApplicationException
     */
    public AutoRefillsInfoResponse getAutoRefillsGetInfo(String patientNumber)
            throws ApplicationException, WebServiceResponseException {
        // Built outside the try because constructing the body cannot raise IOException; only the
        // network call can.
        PatientNumberBody patientNbr = new PatientNumberBody(patientNumber);
        try {
            Response<AutoRefillsInfoResponse> response = pharmacyApi.getAutoRefillsGetInfo(patientNbr).execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                throw handleWebServiceException(response);
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * This method will consolidate the errors coming from api and set it on the exception object.
     */
    private static WebServiceResponseException handleWebServiceException(Response respose) {
        // The status code and message are always kept on the error so callers can log or branch on
        // them.
        WebServiceResponseErrorImpl error = new WebServiceResponseErrorImpl(respose.code(), respose.message());
        WebServiceResponseException webServiceResponseException = new WebServiceResponseException(error);
        // A 401 replaces the generic error with the pharmacy unauthorized error, letting callers
        // detect an expired or missing session, for example to prompt a sign in, instead of
        // showing a generic failure.
        if (respose.code() == 401) {
            webServiceResponseException.setWebServiceResponseError(new PharmacyUnauthorizedErrorResponse());
        }
        return webServiceResponseException;
    }
}
