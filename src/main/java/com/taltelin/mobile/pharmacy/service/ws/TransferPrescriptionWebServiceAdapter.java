/*
 * Sends a TransferPrescriptionTransaction with a blocking PharmacyApi call to the anonymous
 * transfer endpoint and returns the parsed response body; HTTP and I/O failures both surface as
 * ApplicationException.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.domain.prescription.NewOrTransferPrescriptionResponse;
import com.taltelin.mobile.pharmacy.domain.prescription.TransferPrescriptionTransaction;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.InvalidCredentialsException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * The web-service adapter for Pharmacy Transfer Prescription
 */
public class TransferPrescriptionWebServiceAdapter {

    private PharmacyApi api;

    /**
     * Injected constructor
     */
    @Inject
    public TransferPrescriptionWebServiceAdapter(PharmacyApi api) {
        this.api = api;
    }

    public NewOrTransferPrescriptionResponse submitAnonymousTransfer(TransferPrescriptionTransaction transferPrescriptionTransaction) throws ApplicationException, InvalidCredentialsException, ValidIdButNotConfirmedException {
        try {
            Response<NewOrTransferPrescriptionResponse> call = api.submitAnonymousTransfer(transferPrescriptionTransaction).execute();
            // A non-2xx status is not mapped by code, so a 401 and a 500 both become an
            // ApplicationException carrying only the HTTP status message.
            if (!call.isSuccessful()) {
                throw new ApplicationException(call.message());
            }
            return call.body();
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }
}
