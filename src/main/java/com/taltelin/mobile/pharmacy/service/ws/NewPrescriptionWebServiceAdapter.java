package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.domain.prescription.NewOrTransferPrescriptionResponse;
import com.taltelin.mobile.pharmacy.domain.prescription.NewPrescriptionTransaction;
import com.taltelin.mobile.util.app.ApplicationException;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Network connection implementation for making the new prescription call through the pharmacy api.
 */
public class NewPrescriptionWebServiceAdapter {

    private PharmacyApi pharmacyApi;

    @Inject
    public NewPrescriptionWebServiceAdapter(PharmacyApi pharmacyApi) {
        this.pharmacyApi = pharmacyApi;
    }

    /**
     * Will make an anonymous call to new prescription to make a new prescription transaction.
     *
     * @param newPrescriptionTransaction
     * @throws ApplicationException
     */
    public NewOrTransferPrescriptionResponse submitAnonymous(NewPrescriptionTransaction
            newPrescriptionTransaction) throws ApplicationException {
        try {
            // Blocks the caller until the response arrives, so call this off the main thread.
            Response<NewOrTransferPrescriptionResponse> response = pharmacyApi
                    .submitAnonymous(newPrescriptionTransaction).execute();
            // Every non-2xx status, including 401, becomes an ApplicationException with only the
            // HTTP message.
            if (!response.isSuccessful()) {
                throw new ApplicationException(response.message());
            }
            // A successful response with no body returns null.
            return response.body();
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

}
