package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.common.PharmacyUnauthorizedErrorResponse;
import com.taltelin.mobile.pharmacy.domain.refills.RefillablePrescriptionsRequest;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsFromListGroup;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseErrorImpl;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Adapter for the refill list calls to the pharmacy api: the refillable prescriptions of the
 * account's patients, and hiding or showing one of them in the list.
 */
public class RefillsFromListWebServiceAdapter {

    private PharmacyApi pharmacyApi;

    @Inject
    public RefillsFromListWebServiceAdapter(PharmacyApi pharmacyApi) {
        this.pharmacyApi = pharmacyApi;
    }

    /**
     * The refillable prescriptions of each patient of the account (blocks: call it off the main
     * thread).
     *
     * @param request the patient and the dates and refill status to list.
     * @return the patients' groups of refills; never null.
     */
    public List<RefillsFromListGroup> getRefillablePrescriptions(RefillablePrescriptionsRequest request)
            throws ApplicationException, WebServiceResponseException {
        try {
            Response<List<RefillsFromListGroup>> response = pharmacyApi.getRefillablePrescriptions(request).execute();
            if (response.isSuccessful()) {
                return response.body() != null ? response.body() : new java.util.ArrayList<RefillsFromListGroup>();
            }
            throw handleWebServiceException(response);
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Hides a prescription from the refill list, or shows it again.
     */
    public void updateRefillVisibility(String patientNumber, String rxRecordNumber, boolean visible)
            throws ApplicationException, WebServiceResponseException {
        try {
            Response<Void> response = pharmacyApi.updateRefillVisibility(patientNumber, rxRecordNumber, visible)
                    .execute();
            if (!response.isSuccessful()) {
                throw handleWebServiceException(response);
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * The error of an unsuccessful response; a 401 is the pharmacy's unauthorized error, which
     * sends the user to sign in again.
     */
    private static WebServiceResponseException handleWebServiceException(Response<?> response) {
        WebServiceResponseErrorImpl error = new WebServiceResponseErrorImpl(response.code(), response.message());
        WebServiceResponseException webServiceResponseException = new WebServiceResponseException(error);
        if (response.code() == 401) {
            webServiceResponseException.setWebServiceResponseError(new PharmacyUnauthorizedErrorResponse());
        }
        return webServiceResponseException;
    }
}
