/*
 * Fetches the detail record of one prescription, identified by a facility id and a prescription
 * GUID, from PharmacyApi in one synchronous call. A 2xx reply returns its body, any other status
 * becomes a WebServiceResponseException, and an IOException becomes an ApplicationException with
 * the I/O message.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.common.PharmacyUnauthorizedErrorResponse;
import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.PrescriptionDetailResponse;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseErrorImpl;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * This takes a given PRxGUID and gives the in depth detail for the prescription.
 */
public class PrescriptionDetailsWebServiceAdapter {

    private PharmacyApi api;

    @Inject
    public PrescriptionDetailsWebServiceAdapter(final PharmacyApi api) {
        super();
        this.api = api;
    }

    /**
     * Maps the unsuccessful response to a WebServiceResponseException
     *
     * @param response unsuccessful response
     * @return mapped WebServiceResponseException
     */
    private static WebServiceResponseException handleWebServiceException(Response<?> response) {

        // Only the status code and status message are kept; the error body is not read.
        WebServiceResponseErrorImpl fullError = new WebServiceResponseErrorImpl(response.code(), response.message());

        final WebServiceResponseException wse = new WebServiceResponseException(fullError);

        switch (response.code()) {
            case 401:
                // A 401 replaces the error with PharmacyUnauthorizedErrorResponse, so callers can
                // single out unauthorized replies by error type; every other status keeps the
                // code-and-message error built above.
                wse.setWebServiceResponseError(new PharmacyUnauthorizedErrorResponse());
                break;
            default:
                break;
        }

        return wse;
    }

    public PrescriptionDetailResponse getPrescriptionDetailResponse(final String facilityId, final String pRxGUID)
            throws ApplicationException, WebServiceResponseException {

        try {
            Response<PrescriptionDetailResponse> response = api.getPrescriptionDetails(facilityId, pRxGUID).execute();

            if (!response.isSuccessful()) {
                throw handleWebServiceException(response);
            }

            return response.body();
        } catch (IOException e){
            throw new ApplicationException(e.getMessage());
        }
    }


}
