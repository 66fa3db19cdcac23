package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.common.PharmacyUnauthorizedErrorResponse;
import com.taltelin.mobile.pharmacy.domain.refills.ShippingMethod;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseErrorImpl;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Adapter for the shipping methods of a mail order of refills to the pharmacy api.
 */
public class ShippingMethodsWebServiceAdapter {

    private PharmacyApi pharmacyApi;

    @Inject
    public ShippingMethodsWebServiceAdapter(PharmacyApi pharmacyApi) {
        this.pharmacyApi = pharmacyApi;
    }

    /**
     * The ways a mail order can be shipped (blocks: call it off the main thread).
     *
     * @return the shipping methods; never null.
     */
    public List<ShippingMethod> getShippingMethods() throws ApplicationException, WebServiceResponseException {
        try {
            Response<List<ShippingMethod>> response = pharmacyApi.getShippingMethods().execute();
            if (response.isSuccessful()) {
                return response.body() != null ? response.body() : new ArrayList<ShippingMethod>();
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
