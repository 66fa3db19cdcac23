/*
 * Sends a preferred store choice, as a division number and a store number, to the preferred store
 * endpoint for the current banner. With no credentials it makes the anonymous call; with
 * credentials it makes the authenticated call and adds the credential headers. A response that is
 * not successful becomes an UnauthorizedException for 401 and an ApplicationException for any
 * other code. An IOException is also wrapped in an ApplicationException. The stored user and the
 * credentials are updated only after a successful call that was made with credentials.
 */
package com.taltelin.mobile.preferredstore.service.ws

import com.taltelin.mobile.ApplicationUser
import com.taltelin.mobile.R
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.http.Response
import com.taltelin.mobile.preferredstore.domain.PreferredStore
import com.taltelin.mobile.preferredstore.domain.PreferredStoreErrorResponse
import com.taltelin.mobile.preferredstore.domain.PreferredStoreRequest
import com.taltelin.mobile.user.TaltelinCredentials
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.app.UnauthorizedException

import java.io.IOException

import javax.inject.Inject

/**
 * Sends the preferred store selection to the preferred store service.
 * @constructor called by the DI to inject [PreferredStoreApi] and [TaltelinContext] dependencies.
 */
class PreferredStoreWebServiceAdapter @Inject constructor(private val preferredStoreApi: PreferredStoreApi, private val taltelinContext: TaltelinContext) {

    /**
     * Set the newly selected preferred store to the server.
     */
    @Throws(ApplicationException::class, UnauthorizedException::class)
    fun setPreferredStoresForAnId(
        preferredStore: PreferredStore,
        credentials: TaltelinCredentials?
    ) {
        val divisionNumber = preferredStore.divisionNumber
        val storeNumber = preferredStore.storeNumber
        val preferredStoreRequest =
            PreferredStoreRequest(divisionNumber, storeNumber)
        try {
            // This is assigned exactly once, in whichever branch runs, and is then checked below.
            val preferredStoreResponse: Response<Void, PreferredStoreErrorResponse>
            // A null credential means the anonymous endpoint, which has no header map; in both
            // branches the banner key is used as the path segment.
            if (credentials == null) {
                val bannerKey = taltelinContext.banner.bannerKey
                preferredStoreResponse = preferredStoreApi.setPreferredStore(bannerKey, preferredStoreRequest)
                    .execute()
            } else{
                val bannerKey = taltelinContext.banner.bannerKey
                val taltelinCredentialsHeaders = credentials.headers
                preferredStoreResponse = preferredStoreApi.setPreferredStoreWithAuthentication(
                    bannerKey,taltelinCredentialsHeaders, preferredStoreRequest)
                    .execute()

            }

            // A successful response carries no body (Void), so nothing is read from it and control
            // goes on to the credential step.
            if (!preferredStoreResponse.isSuccessful) {
                when (preferredStoreResponse.code()) {
                    // A 401 uses the server's error message, or an empty string if there is none,
                    // so callers can tell an authentication failure apart from other failures.
                    401 -> {
                        val errorBodyText =
                            preferredStoreResponse.error()?.message ?: ""
                        throw UnauthorizedException(errorBodyText)
                    }
                    // A 503 ignores any error body and always uses the fixed http_response_error
                    // string.
                    503 -> {
                        val errorMessage =
                            taltelinContext.applicationContext.getString(R.string.http_response_error)
                        throw ApplicationException(errorMessage)
                    }
                    else -> {
                        // For any other code, the server message is used when present; for
                        // example, a 500 with no parsable error body gives the
                        // technical_difficulty_error text.
                        val errorBodyText =
                            preferredStoreResponse.error()?.message
                                ?: taltelinContext.applicationContext.getString(
                                    R.string.technical_difficulty_error
                                )
                        throw ApplicationException(errorBodyText)
                    }
                }
            }

        } catch (e: IOException) {
            // A network or I/O failure keeps the exception message and adds the technical
            // difficulty text as a second argument.
            throw ApplicationException(
                e.message, taltelinContext.applicationContext.getString(
                    R.string.technical_difficulty_error
                )
            )
        }
        // This is reached only when no exception was thrown, so the credentials are stored under
        // "BASIC_AUTH_TYPE" only after the server has accepted the authenticated request.
        if (credentials != null) {
            // update the stored user and save the credentials
            taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
                .updateUser(ApplicationUser(taltelinContext))
            taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
                .putCredentials(
                    "BASIC_AUTH_TYPE",
                    credentials
                )
        }
    }
}
