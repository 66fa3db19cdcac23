package com.taltelin.mobile.http

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.http.error.HttpErrorHandlerComponent

import java.io.IOException

import javax.inject.Inject

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * An interceptor that passes failed requests to the loaded [HttpErrorHandlerComponent]s.
 */
class ErrorReportingInterceptor @Inject constructor(
    private val taltelinContext: TaltelinContext
) : Interceptor {

    companion object {
        /**
         * Name of the header that is stripped from requests before they are sent.
         */
        private const val NO_ERROR_REPORTING_KEY = "No-Error-Reporting"

        /**
         * Full header line for [NO_ERROR_REPORTING_KEY].
         */
        const val NO_ERROR_REPORTING_HEADER = "$NO_ERROR_REPORTING_KEY: true"

        /**
         * Message passed to the support logs whenever the request fails with an IOException.
         */
        private const val BAD_NETWORK_CONNECTION = "Bad Network Connection"
    }

    /**
     * Sends http error reports to the loaded error handlers.
     *
     * @param chain Interceptor chain.
     * @return The response of the request.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Check for and remove the header before the request is sent
        val reportErrors = request.headers(NO_ERROR_REPORTING_KEY).isEmpty()
        // The control header is removed before sending, so it is never seen by the server.
        val noReportErrorRequest: Request = request.newBuilder()
            .removeHeader(NO_ERROR_REPORTING_KEY)
            .build()
        try {
            val response: Response = chain.proceed(noReportErrorRequest)
            // report the failed response
            if (response.isSuccessful.not() && reportErrors) {
                // Only non-2xx responses are reported. The correlation id comes from the response
                // header and may be null.
                logHttpError(response.code(), noReportErrorRequest.url(), response.header("X-Correlation-Id"))
            }
            return response
        } catch (ex: IOException) {
            if (reportErrors) {
                // No response exists, so -1 stands in for the status code and the correlation id
                // is taken from the request.
                logHttpError(-1, noReportErrorRequest.url(), noReportErrorRequest.header("X-Correlation-Id"))
            }
            // This is sent to the support logs regardless of the header.
            logToSupportLogs(BAD_NETWORK_CONNECTION)
            // The exception is rethrown so callers still see the network failure.
            throw ex
        }
    }

    private fun logToSupportLogs(correlationId: String) {
        // Skips reporting entirely when no error handler component is loaded.
        if (taltelinContext.componentManager.isLoaded(HttpErrorHandlerComponent::class.java)) {
            for (component: HttpErrorHandlerComponent in
            taltelinContext.componentManager.getComponentsForInterface(HttpErrorHandlerComponent::class.java)) {
                component.sendToSupportLogs(correlationId)
            }
        }
    }

    /**
     * Every loaded handler receives the same error, in the order the component manager returns
     * them.
     */
    private fun logHttpError(responseCode: Int, serviceEndPoint: HttpUrl, correlationId: String?) {
        if (taltelinContext.componentManager.isLoaded(HttpErrorHandlerComponent::class.java)) {
            for (component: HttpErrorHandlerComponent in
            taltelinContext.componentManager.getComponentsForInterface(HttpErrorHandlerComponent::class.java)) {
                component.onHttpError(taltelinContext, responseCode, serviceEndPoint, correlationId)
            }
        }
    }
}
