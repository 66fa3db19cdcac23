package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.addprescription.contract.AddPrescriptionRequest;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddRxResponse;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.InvalidCredentialsException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Wrapper for the add prescription API that handles the network connectivity portion of the endpoint call.
 */
public class AddPrescriptionWebServiceAdapter {

    private PharmacyApi api;

    @Inject
    public AddPrescriptionWebServiceAdapter(PharmacyApi api) {
        this.api = api;
    }

    /**
     * Makes the anonymous service call to add prescription details.
     *
     * @throws ApplicationException
     * @throws ValidIdButNotConfirmedException
     * @throws InvalidCredentialsException
     */
    public AddRxResponse submitAnonymousAddPrescription(AddPrescriptionRequest addPrescriptionRequest)
            throws ApplicationException, InvalidCredentialsException, ValidIdButNotConfirmedException {

        try {
            // The call runs synchronously on the calling thread, so this must not be invoked from
            // the main thread.
            Response<AddRxResponse> response = api.submitAnonymousAddPrescription(addPrescriptionRequest).execute();
            // Any non-2xx status, including 401, becomes a plain ApplicationException carrying
            // only the HTTP status message, so callers cannot tell auth failures apart here.
            if (!response.isSuccessful()) {
                throw new ApplicationException(response.message());
            }
            // A successful response with an empty body returns null, which callers must handle.
            return response.body();
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

}
