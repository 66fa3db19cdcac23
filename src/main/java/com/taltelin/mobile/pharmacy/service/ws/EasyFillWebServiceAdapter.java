package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryRequest;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryResponse;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillSubmitRequest;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillSubmitResponse;
import com.taltelin.mobile.util.app.ApplicationException;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Adapter for the easy fill calls to the pharmacy api.
 */
public class EasyFillWebServiceAdapter {

    private PharmacyApi pharmacyApi;

    @Inject
    public EasyFillWebServiceAdapter(PharmacyApi pharmacyApi) {
        this.pharmacyApi = pharmacyApi;
    }

    /**
     * This method calls the pharmacy API to get all the eligible easyfill prescriptions for a
     * patient.
     *
     * @param easyFillQueryRequest request object
     * @return EasyFillQueryResponse response object
     * @throws ApplicationException
     */
    public EasyFillQueryResponse queryEasyFill(EasyFillQueryRequest easyFillQueryRequest)
            throws ApplicationException {
        // The query flag is forced on and mutates the caller's request object, so the same request
        // reused for a submit would still carry it.
        easyFillQueryRequest.setQuery(true);
        try {
            Response<EasyFillQueryResponse> response = pharmacyApi.queryEasyFill(easyFillQueryRequest).execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                // Unlike the auto refill calls, errors here keep only the status message, so a 401
                // is indistinguishable from other failures.
                throw new ApplicationException(response.message());
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * This service is used to submit easy fill.
     *
     * @param easyFillSubmitRequest request object
     * @return EasyFillSubmitResponse response object
     */
    public EasyFillSubmitResponse submitEasyFill(EasyFillSubmitRequest easyFillSubmitRequest)
            throws ApplicationException {
        try {
            Response<EasyFillSubmitResponse> response = pharmacyApi.submitEasyFill(easyFillSubmitRequest)
                    .execute();
            if (response.isSuccessful()) {
                // A successful response without a body returns null.
                return response.body();
            } else {
                throw new ApplicationException(response.message());
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }
}
