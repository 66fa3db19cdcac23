/*
 * Fetches a patient's transaction history with a blocking PharmacyApi call and turns failures into
 * exceptions: a non-2xx HTTP response becomes a WebServiceResponseException built by
 * handleWebServiceException, and an I/O failure becomes an ApplicationException.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.common.PharmacyUnauthorizedErrorResponse;
import com.taltelin.mobile.pharmacy.domain.prescriptionhistory.NewPrescriptionHistoryResponse;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseErrorImpl;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * The web-service adapter for Pharmacy transaction history
 */
public class TransactionHistoryWebServiceAdapter {

    private PharmacyApi api;

    /**
     * Injected constructor
     */
    @Inject
    public TransactionHistoryWebServiceAdapter(PharmacyApi api) {
        this.api = api;
    }

    /**
     * Starts from the response's status code and message, so a 500 keeps a plain code-and-message
     * error; a 401 instead carries a PharmacyUnauthorizedErrorResponse in place of that error.
     */
    private static WebServiceResponseException handleWebServiceException(Response response){
        WebServiceResponseErrorImpl error = new WebServiceResponseErrorImpl(response.code(), response.message());
        WebServiceResponseException exception = new WebServiceResponseException(error);
        if (response.code() == 401) {
            exception.setWebServiceResponseError(new PharmacyUnauthorizedErrorResponse());
        }
        return exception;
    }

    public NewPrescriptionHistoryResponse getTransactionHistory(String patientId) throws ApplicationException, WebServiceResponseException {
        try {
            // execute() blocks the calling thread until the HTTP exchange finishes.
            Response<NewPrescriptionHistoryResponse> call = api.getTransactionHistory(patientId).execute();
            if (!call.isSuccessful()) {
                throw handleWebServiceException(call);
            }
            return call.body();
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }
}
