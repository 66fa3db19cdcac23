package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.common.PharmacyUnauthorizedErrorResponse;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.pharmacy.domain.refills.RefillCartItem;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsOrderSummaryResponse;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsSubmitOrderPrescriptionRequest;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsSubmitOrderStatusSummaryResponse;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseErrorImpl;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Adapter for the refill order calls to the pharmacy api: the order summary of the refill cart
 * and the order for pickup. An order that went through empties the refill cart of the pharmacy
 * user (read through the context).
 */
public class RefillsWebServiceAdapter {

    private PharmacyApi pharmacyApi;

    private TaltelinContext taltelinContext;

    @Inject
    public RefillsWebServiceAdapter(PharmacyApi pharmacyApi, TaltelinContext taltelinContext) {
        this.pharmacyApi = pharmacyApi;
        this.taltelinContext = taltelinContext;
    }

    /**
     * The order summary of the refill cart (blocks: call it off the main thread).
     *
     * @param refillCartItems the prescriptions in the cart.
     * @param facilityId the pharmacy to fill them, or null for the patient's usual one.
     */
    public RefillsOrderSummaryResponse getRefillsOrderSummary(List<RefillCartItem> refillCartItems,
            String facilityId) throws ApplicationException, WebServiceResponseException {
        try {
            Response<RefillsOrderSummaryResponse> response =
                    pharmacyApi.getRefillsOrderSummary(refillCartItems, facilityId).execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            throw handleWebServiceException(response);
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Orders the refills for pickup (blocks: call it off the main thread).
     *
     * @return the order's status and each prescription's outcome.
     */
    public RefillsSubmitOrderStatusSummaryResponse submitOrder(RefillsSubmitOrderPrescriptionRequest request)
            throws ApplicationException, WebServiceResponseException {
        try {
            Response<RefillsSubmitOrderStatusSummaryResponse> response =
                    pharmacyApi.submitRefillsOrder(request).execute();
            if (!response.isSuccessful()) {
                throw handleWebServiceException(response);
            }
            RefillsSubmitOrderStatusSummaryResponse status = response.body();
            if (status != null && status.isSuccessful()) {
                PharmacyUserUtil.getPharmacyUserRepo(taltelinContext).initializeRefillCart();
            }
            return status;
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
