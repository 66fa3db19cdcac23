package com.taltelin.mobile.pharmacy.service.ws;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.taltelin.mobile.pharmacy.common.PharmacyUnauthorizedErrorResponse;
import com.taltelin.mobile.pharmacy.domain.MobilePharmacyResponse;
import com.taltelin.mobile.pharmacy.domain.patient.NotificationSettings;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.patient.UpdatePatientProfileResponse;
import com.taltelin.mobile.pharmacy.domain.patient.UpdatedPatientProfileRequest;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.util.ws.WebServiceResponseErrorImpl;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Adapter that gets and saves patient profiles
 */
public class PatientProfilesWebServiceAdapter {
    private final PharmacyApi api;

    private Gson gson;

    @Inject
    public PatientProfilesWebServiceAdapter(final PharmacyApi api, final Gson gson) {
        this.api = api;
        this.gson = gson;
    }


    /**
     * Maps the unsuccessful response to a WebServiceResponseException
     *
     * @param response unsuccessful response
     * @param gson     used to parse the error body
     * @return mapped WebServiceResponseException
     */
    private static WebServiceResponseException handleWebServiceException(Response<?> response, Gson gson) {

        // A failed response's error body is read as JSON; if it parses to null or is not JSON,
        // only the status code is kept.
        WebServiceResponseErrorImpl webServiceResponseError;
        try {
            webServiceResponseError = gson.fromJson(response.errorBody().charStream(), WebServiceResponseErrorImpl.class);
        } catch (JsonParseException e) {
            webServiceResponseError = null;
        }
        WebServiceResponseErrorImpl fullError;
        if (webServiceResponseError != null) {
            fullError = new WebServiceResponseErrorImpl(response.code(), webServiceResponseError.getErrorMessage());
        } else {
            fullError = new WebServiceResponseErrorImpl(response.code());
        }

        final WebServiceResponseException wse = new WebServiceResponseException(fullError);

        // A 401 replaces the parsed error with the pharmacy unauthorized error, so callers can
        // tell an expired pharmacy session from other failures.
        switch (response.code()) {
            case 401:
                wse.setWebServiceResponseError(new PharmacyUnauthorizedErrorResponse());
                break;
            default:
                break;
        }

        return wse;
    }

    /**
     * Gets a list of patient profiles
     *
     * @return list of patient profiles
     */
    public List<PatientProfile> getPatientProfiles() throws ApplicationException, WebServiceResponseException {
        // Every failure leaves as one of two types: a non-2xx status becomes
        // WebServiceResponseException, and an IOException from the network becomes
        // ApplicationException carrying only its message.
        try {
            Response<List<PatientProfile>> patientProfileResults = api.getPatientProfiles().execute();
            if (!patientProfileResults.isSuccessful()) {
                throw handleWebServiceException(patientProfileResults, gson);
            }
            else {
                // A successful response may still have a null body, and that null is returned
                // unchanged.
                return patientProfileResults.body();
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }


    /**
     * Saves the updates to a patient profile
     *
     * @param request request to save for the specified patient profile
     * @return response of the update
     */
    public UpdatePatientProfileResponse savePatientProfile(UpdatedPatientProfileRequest request) throws ApplicationException, WebServiceResponseException {
        try {
            Response<UpdatePatientProfileResponse> saveResponse = api.updatePatientProfile(request).execute();
            if (!saveResponse.isSuccessful()) {
                throw handleWebServiceException(saveResponse, gson);
            }
            else {
                return saveResponse.body();
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }


    /**
     * Updates the address of a pharmacy patient profile
     *
     * @param ppsrxAddress address to be updated on the patient profile
     * @param id           identifier of the patient profile
     */
    public MobilePharmacyResponse savePatientProfileAddress(
            final PPSRXAddress ppsrxAddress, final String id) throws ApplicationException, WebServiceResponseException {
        try {

            // country codes in the encoded address are converted before sending
            final String json = PatientProfile.convertCountryCodes(JsonHelper
                    .encode(ppsrxAddress));
            // The body is built by hand from the converted JSON rather than by the API's
            // converter, so the country code conversion is what actually gets sent.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            Response<Void> patientProfileAddressResponse = api.updatePatientProfileAddress(id, body).execute();
            if (!patientProfileAddressResponse.isSuccessful()) {
                throw handleWebServiceException(patientProfileAddressResponse, gson);
            }
            else {
                // Success carries no body, so null is returned; callers cannot tell success apart
                // from an empty response by the return value.
                return null;
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }


    /**
     * Updates the notification settings of a patient profile
     */
    public MobilePharmacyResponse savePatientNotificationSettings(final NotificationSettings notificationSettings) throws ApplicationException, WebServiceResponseException {
        try {
            Response<Void> patientProfileNotificationResponse = api.savePatientNotificationSettings(notificationSettings).execute();
            if (!patientProfileNotificationResponse.isSuccessful()) {
                throw handleWebServiceException(patientProfileNotificationResponse, gson);
            }
            else {
                // As with the address save, success returns null because the call returns no body.
                return null;
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }


}
