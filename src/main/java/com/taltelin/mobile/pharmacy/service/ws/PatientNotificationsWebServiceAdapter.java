/*
 * Fetches a patient's notification messages through PharmacyApi with a blocking Retrofit call and
 * turns each failure into an exception. A transport failure becomes an ApplicationException
 * carrying only the IOException's message. A non-success HTTP response becomes a
 * WebServiceResponseException built by handleWebServiceException. The call takes no patient
 * argument.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.common.PharmacyUnauthorizedErrorResponse;
import com.taltelin.mobile.pharmacy.domain.notification.NotificationsResponse;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseErrorImpl;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * This class will be used to make service call to get the notification messages for a patient.
 */
public class PatientNotificationsWebServiceAdapter {


    private PharmacyApi api;

    @Inject
    public PatientNotificationsWebServiceAdapter(PharmacyApi api) {
        this.api = api;
    }


    /**
     * This method consolidates webservice  errors to common object.
     */
    private static WebServiceResponseException handleWebServiceException(
            Response response) {
        // The error starts with the HTTP status code and message; a 401 then has it replaced by
        // PharmacyUnauthorizedErrorResponse, so that status surfaces as the pharmacy unauthorized
        // error instead.
        WebServiceResponseErrorImpl error = new WebServiceResponseErrorImpl(response.code(),
                response.message());
        WebServiceResponseException webServiceResponseException = new WebServiceResponseException(error);
        if (response.code() == 401) {
            webServiceResponseException.setWebServiceResponseError(new PharmacyUnauthorizedErrorResponse());
        }
        return webServiceResponseException;
    }

    /**
     * This method returns the notification messages for a patient.
     *
     * @throws WebServiceResponseException
     * @throws ApplicationException
     */
    public NotificationsResponse getPatientNotifications()
            throws WebServiceResponseException, ApplicationException {

        try {
            // execute runs the request synchronously and blocks the current thread until a
            // response or an IOException.
            retrofit2.Response<NotificationsResponse> response = api.getPatientNotifications()
                    .execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                // This exception is not an IOException, so it passes through the catch below and
                // reaches the caller unchanged.
                throw handleWebServiceException(response);
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }
}
