package com.taltelin.mobile.shoppinglist.service.ws

import com.taltelin.mobile.R
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.shoppinglist.domain.AisleLocationFeedback
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.app.ErrorResponse

import java.io.IOException

import javax.inject.Inject

/**
 * The AisleLocationFeedbackWebServiceAdapter
 *
 *
 * A web service adapter (wrapper) for the provided AisleLocationFeedbackApi. The base
 * service API only deals with the Retrofit Call and URL request construction, while the
 * adapter wraps those calls to return the requested data in a useable form.
 *
 *
 * This class handles translating the request and response and any web service error handling.
 */
class AisleLocationFeedbackWebServiceAdapter @Inject constructor(private val taltelinContext: TaltelinContext,
                                                                 private val aisleLocationFeedbackApi: AisleLocationFeedbackApi) {

    /**
     * Post request to send the customer feedback.
     *
     * @param customerFeedback the feedback to submit
     * @throws ApplicationException if the request fails or the server reports an error
     */
    @Throws(ApplicationException::class)
    fun submitCustomerFeedback(customerFeedback: AisleLocationFeedback) {
        try {
            // The banner key comes from the current context, so feedback is always posted under
            // the banner in effect at call time. execute() is synchronous and must not run on the
            // main thread.
            val response = aisleLocationFeedbackApi.AisleLocationFeedbackApi(taltelinContext.banner.bannerKey, customerFeedback).execute()
            if (!response.isSuccessful) {
                // A failed response may carry no parsable error, so the message can be null.
                val error = response.error() as ErrorResponse?

                throw ApplicationException(error?.detailMessage)
            }
        } catch (e: IOException) {
            // Network failures keep the low-level message and add a user-facing string, while
            // server errors carry only the server's detail message.
            throw ApplicationException(e.message,
                    taltelinContext.applicationContext.getString(R.string.technical_difficulty_error))
        }
    }
}
