package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.common.PharmacyUnauthorizedErrorResponse;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsSubmitOrderPrescriptionRequest;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsSubmitOrderStatusSummaryResponse;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseErrorImpl;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Adapter for the mail order of refills from the list to the pharmacy api.
 */
public class RefillsFromListMailOrderSubmitWebServiceAdapter {

    private PharmacyApi pharmacyApi;

    @Inject
    public RefillsFromListMailOrderSubmitWebServiceAdapter(PharmacyApi pharmacyApi) {
        this.pharmacyApi = pharmacyApi;
    }

    /**
     * Orders the refills by mail (blocks: call it off the main thread).
     *
     * @return the order's status and each prescription's outcome.
     */
    public RefillsSubmitOrderStatusSummaryResponse submitMailOrder(RefillsSubmitOrderPrescriptionRequest request)
            throws ApplicationException, WebServiceResponseException {
        try {
            Response<RefillsSubmitOrderStatusSummaryResponse> response =
                    pharmacyApi.submitRefillsMailOrder(request).execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            throw handleWebServiceException(response);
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
