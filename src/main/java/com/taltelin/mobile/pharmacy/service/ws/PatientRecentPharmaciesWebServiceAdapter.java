package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.domain.storepharmacy.RecentStores;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.InvalidCredentialsException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Adapter for the recent pharmacies information of a given patient
 */

public class PatientRecentPharmaciesWebServiceAdapter {

    private PharmacyApi api;

    @Inject
    public PatientRecentPharmaciesWebServiceAdapter(final PharmacyApi api) {
        this.api = api;
    }


    /**
     * Retrieves the recent pharmacies of the given patient
     *
     * @param patientId users facility Id/patientId
     * @return recent stores of the patient
     */
    public RecentStores getRecentPharmacy(final String patientId)
            throws ApplicationException, InvalidCredentialsException,
            ValidIdButNotConfirmedException {

        try {
            // Unlike the profile adapter, a failed status raises ApplicationException with the
            // HTTP reason phrase, and no status code is kept.
            Response<RecentStores> response = api.getRecentStores(patientId).execute();

            if (response.isSuccessful()) {
                // May return null when a successful response has no body.
                return response.body();
            }
            else {
                throw new ApplicationException(response.message());
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }


}
