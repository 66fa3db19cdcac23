package com.taltelin.mobile.communications.service.ws

import com.taltelin.mobile.communications.R
import com.taltelin.mobile.communications.domain.OptInRequest
import com.taltelin.mobile.communications.domain.OptInStatusRequest
import com.taltelin.mobile.communications.domain.OptInStatusResponse
import com.taltelin.mobile.communications.service.MobileCommunicationsApi
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.util.app.ApplicationException
import java.io.IOException
import javax.inject.Inject

/**
 * Calls block on execute(), so use this adapter off the main thread; every failure surfaces as
 * ApplicationException.
 */
class CommunicationsWebServiceAdapter @Inject
constructor(private val communicationsApi: MobileCommunicationsApi, private val taltelinContext: TaltelinContext) {

    /**
     * Calls the Mobile Communications API to opt a user into marketing
     * communications.
     *
     * @param request communications opt in request.
     * @return true when the opt in succeeded.
     */
    @Throws(ApplicationException::class)
    fun optIn(request: OptInRequest): Boolean {
        try {
            // The banner key from the current context picks the URL path, so the same request goes
            // to a different banner endpoint when the banner changes.
            val response = communicationsApi.optIn(taltelinContext.banner.bannerKey, request).execute()
            if (response.isSuccessful) {
                return true
            } else {
                // Uses the server's detail message when it is present and non-empty, otherwise
                // falls back to the generic HTTP error string.
                val message = if (!response.error()?.detailMessage.isNullOrEmpty()) (response.error()?.detailMessage) else taltelinContext.applicationContext.getString(R.string.http_response_error)
                throw ApplicationException(message)
            }
        } catch (e: IOException) {
            // Network and I/O failures are wrapped so callers only need to handle
            // ApplicationException, with the generic HTTP error string as the user-facing text.
            throw ApplicationException(e.message, taltelinContext.applicationContext.getString(R.string.http_response_error))
        }
    }

    /**
     * Calls the mobile communications API to retrieve the opt in status of the user.
     *
     * @param request identifying information about the user.
     * @return OptIn status of the user.
     */
    @Throws(ApplicationException::class)
    fun getOptInStatus(request: OptInStatusRequest): OptInStatusResponse {
        try {
            val response = communicationsApi.getOptInStatus(taltelinContext.banner.bannerKey, request).execute()
            if (response.isSuccessful) {
                // A successful response may still have an empty body, which is reported as an
                // ApplicationException with the generic HTTP error string.
                return response.body() ?: throw ApplicationException(taltelinContext.applicationContext.getString(R.string.http_response_error))
            } else {
                val message = if (!response.error()?.detailMessage.isNullOrEmpty()) (response.error()?.detailMessage) else taltelinContext.applicationContext.getString(R.string.http_response_error)
                throw ApplicationException(message)
            }
        } catch (e: IOException) {
            throw ApplicationException(e.message, taltelinContext.applicationContext.getString(R.string.http_response_error))
        }
    }

}
