/*
 * Wraps the pharmacy security calls: loading security questions, exchanging an email and password
 * for a session token, and validating a security answer. Each call runs its Retrofit request
 * synchronously on the caller's thread. A non-success status becomes a WebServiceResponseException
 * carrying the HTTP code, and an IOException becomes an ApplicationException. Answer validation
 * builds its own error text, including a session-expired message on 401.
 */
package com.taltelin.mobile.pharmacy.service.ws

import android.util.Log
import com.taltelin.mobile.pharmacy.domain.authentication.AnswerValidationRequest
import com.taltelin.mobile.pharmacy.domain.authentication.AnswerValidationResponse
import com.taltelin.mobile.pharmacy.domain.authentication.AuthenticationResponse
import com.taltelin.mobile.pharmacy.domain.authentication.SecurityQuestion
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.ws.WebServiceResponseErrorImpl
import com.taltelin.mobile.util.ws.WebServiceResponseException
import java.io.IOException
import javax.inject.Inject
import retrofit2.Response

class PharmacyAuthenticationWebServiceAdapter @Inject constructor(
    private val pharmacyApi: PharmacyApi
) {

    companion object {
        const val TAG = "PharmAuthWebSrvAdptr"
    }

    @Throws(ApplicationException::class, WebServiceResponseException::class)
    fun getSecurityQuestions(): List<SecurityQuestion>? {
        try {
            val secQuestionsRequest = pharmacyApi.getSecQuestions()

            val secQuestionsResponse = secQuestionsRequest.execute()

            // Any non-2xx status is thrown with the server's code and status message; a successful
            // response may still return null if its body is empty.
            if (!secQuestionsResponse.isSuccessful) {
                throw handleWebServiceException(secQuestionsResponse)
            }

            return secQuestionsResponse.body()
        } catch (e: IOException) {
            // Network failures are logged, then rethrown as ApplicationException keeping only the
            // message.
            Log.d(TAG, "Failed to load rx security questions " + e.message)
            throw ApplicationException(e.message)
        }
    }

    private fun handleWebServiceException(response: Response<*>): WebServiceResponseException {
        val errorResponse = WebServiceResponseErrorImpl(response.code(), response.message())
        return WebServiceResponseException(errorResponse)
    }

    private fun handleSecurityAnswersWebServiceException(
        response: Response<*>
    ): WebServiceResponseException {
        // Starts from one generic message for every failure code, so a 500, for example, yields
        // code 500 with the validation error text.
        var errorResponse = WebServiceResponseErrorImpl(
            response.code(),
            "There was an error while trying to validate security questions."
        )
        // 401: the session is no longer valid
        if (response.code() == 401) {
            errorResponse = WebServiceResponseErrorImpl(
                response.code(),
                "Your session has expired. Please sign in to continue."
            )
        }
        return WebServiceResponseException(errorResponse)
    }

    @Throws(WebServiceResponseException::class, ApplicationException::class)
    fun getSessionToken(pharmacyAccountEmail: String?, pharmacyAccountPassword: String?):
        AuthenticationResponse {
        try {
            // Null credentials become empty strings so the Basic header can still be built.
            val email = pharmacyAccountEmail ?: ""
            val password = pharmacyAccountPassword ?: ""
            // Only the Authorization entry from the headers that BasicAuthCredentials builds is
            // passed to the sign-in call.
            val credential = BasicAuthCredentials(email, password).headers["Authorization"]
            val sessionTokenRequest = pharmacyApi.getSecSigninToken(credential)

            val sessionTokenResponse = sessionTokenRequest.execute()

            if (!sessionTokenResponse.isSuccessful) {
                throw handleWebServiceException(sessionTokenResponse)
            }

            // A successful status with no body is treated as an error, so callers always get
            // either a non-null token response or an exception.
            return sessionTokenResponse.body()
                ?: throw handleWebServiceException(sessionTokenResponse)
        } catch (e: IOException) {
            throw ApplicationException(e.message)
        }
    }

    @Throws(ApplicationException::class, WebServiceResponseException::class)
    fun verifySecurityQuestionAnswer(
        answerValidationWebRequest: AnswerValidationRequest
    ): AnswerValidationResponse? {
        try {
            val answerValidationRequest = pharmacyApi.validateSecQuestionAnswer(
                answerValidationWebRequest
            )

            val answerValidationResponse = answerValidationRequest.execute()

            if (!answerValidationResponse.isSuccessful) {
                throw handleSecurityAnswersWebServiceException(answerValidationResponse)
            }

            return answerValidationResponse.body()
        } catch (e: WebServiceResponseException) {
            throw e
        } catch (e: IOException) {
            throw ApplicationException(e.message)
        }
    }

    /**
     * Returns a fixed relative path for the questions call; the sign-in and validate methods below
     * do the same for their calls.
     */
    fun endpointLoadQuestions(): String {
        return "/mobilepharmacy/security/questions"
    }

    fun endpointSignin(): String {
        return "/mobilepharmacy/security/signin"
    }

    fun endpointValidateAnswer(): String {
        return "/mobilepharmacy/security/validate"
    }
}
