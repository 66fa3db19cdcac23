/*
 * Wraps three PharmacyApi calls used for pharmacy sign-in: getting a session token, listing
 * security questions and checking an answer. Each method runs its Retrofit call synchronously with
 * execute() and returns the parsed body on a 2xx status. Any other status becomes a
 * WebServiceResponseException holding the HTTP code and status message, and an IOException becomes
 * an ApplicationException carrying only its message. No state is kept between calls beyond the
 * injected api.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.domain.authentication.AnswerValidationRequest;
import com.taltelin.mobile.pharmacy.domain.authentication.AnswerValidationResponse;
import com.taltelin.mobile.pharmacy.domain.authentication.AuthenticationResponse;
import com.taltelin.mobile.pharmacy.domain.authentication.SecurityQuestion;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseErrorImpl;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Adapter for the pharmacy session token and the retrieval and
 * verification of security questions
 */

public class PharmacyAuthenticationWebServiceAdapter {

    private PharmacyApi pharmacyApi;

    @Inject
    public PharmacyAuthenticationWebServiceAdapter(final PharmacyApi pharmacyApi) {
        this.pharmacyApi = pharmacyApi;
    }


    /**
     * Maps the unsuccessful response to a WebServiceResponseException
     *
     * @param response unsuccessful response
     * @return mapped WebServiceResponseException
     */
    private static WebServiceResponseException handleWebServiceException(
            final Response<?> response) {

        // Unlike the profile adapter, the error body is never read here; only the status code and
        // the reason phrase from the status line are kept, so a 403 reply becomes code 403 with a
        // message such as "Forbidden". A 401 gets no special error type either.
        WebServiceResponseErrorImpl fullError = new WebServiceResponseErrorImpl(response.code(), response.message());

        final WebServiceResponseException wse = new WebServiceResponseException(fullError);

        return wse;
    }


    /**
     * Retrieves the session token for the given credentials,
     * sent as a basic authorization header.
     *
     * @param username user name of the credentials
     * @param password password of the credentials
     * @return the authentication response
     */
    public AuthenticationResponse getSessionToken(final String username, final String password)
            throws
            WebServiceResponseException, ApplicationException {
        try {

            BasicAuthCredentials basicAuthCredentials = new BasicAuthCredentials(username, password);

            // The credentials object builds a header map and only its Authorization entry is sent,
            // so the username and password reach the api solely inside that header value.
            final String header = basicAuthCredentials.getHeaders().get("Authorization");
            Response<AuthenticationResponse> response = pharmacyApi.getSessionToken(header).execute();
            if (!response.isSuccessful()) {
                throw handleWebServiceException(response);
            }
            // A successful response can still carry a null body, and that null is returned as is.
            return response.body();

        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Returns the security question list on success; a non-2xx status is thrown as a
     * WebServiceResponseException before any body is read.
     */
    public List<SecurityQuestion> getSecurityQuestions()

            throws ApplicationException, WebServiceResponseException{
        try {
            Response<List<SecurityQuestion>> response = pharmacyApi.getSecurityQuestions().execute();

             if (response.isSuccessful()){
                 return response.body();
             } else {
                 throw handleWebServiceException(response);
             }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Sends the answer request unchanged; only the HTTP status decides between returning the
     * validation body and throwing, and the body's contents are not checked here.
     */
    public AnswerValidationResponse verifySecurityQuestionAnswer(
            final AnswerValidationRequest answerValidationRequest)
            throws ApplicationException, WebServiceResponseException {

        try {
            Response<AnswerValidationResponse> response = pharmacyApi.validateAnswer(answerValidationRequest).execute();

            if (!response.isSuccessful()) {
                throw handleWebServiceException(response);
            }
            return response.body();
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

}
