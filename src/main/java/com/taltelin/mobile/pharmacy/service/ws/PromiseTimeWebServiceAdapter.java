/*
 * Retrieves pharmacy promise times for a store through two PharmacyApi endpoints. Both methods
 * execute their call synchronously and return the body on a 2xx status; otherwise they throw
 * ApplicationException with only the HTTP status message, so no status code reaches the caller. An
 * IOException becomes an ApplicationException with its message.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTime;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTimes;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.InvalidCredentialsException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

public class PromiseTimeWebServiceAdapter {

    private PharmacyApi api;

    @Inject
    public PromiseTimeWebServiceAdapter(final PharmacyApi api) {
        this.api = api;
    }


    public StorePromiseTimes getAnonymousPromiseTime(
            final String facilityId
    ) throws ApplicationException,
            InvalidCredentialsException,
            ValidIdButNotConfirmedException {

        // The anonymous call sends the facility id wrapped in a FacilityIdRequest, whereas
        // getMobilePharmacyPromiseTime passes the bare id and gets back a single StorePromiseTime
        // instead of StorePromiseTimes.
        FacilityIdRequest facilityIdRequest = new FacilityIdRequest(facilityId);

        try {
            Response<StorePromiseTimes> response = api.getAnonymousPromiseTime(facilityIdRequest).execute();

            if (response.isSuccessful()) {
                return response.body();
            } else {
                throw new ApplicationException(response.message());
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    public StorePromiseTime getMobilePharmacyPromiseTime(
            final String facilityId
    ) throws ApplicationException,
            InvalidCredentialsException,
            ValidIdButNotConfirmedException {

        try {

            Response<StorePromiseTime> response = api.getMobilePharmacyPromiseTime(facilityId).execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                throw new ApplicationException(response.message());
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }


}
