package com.taltelin.mobile.registration.service

import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventUtils
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.http.NetworkComponentProvider
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationNewAnalyticsUtil
import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter
import com.taltelin.mobile.util.app.ApplicationException
import java.io.IOException
import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic
import okhttp3.HttpUrl

/**
 * Calls are blocking and meant to run from background workers such as IntentServices.
 */
@Deprecated(message = "this service adapter is used with IntentServices, favor handling threading better", replaceWith = ReplaceWith("RegistrationRepo"), level = DeprecationLevel.WARNING)
class RegistrationWebServiceAdapter(private val registrationApi: RegistrationApi) {

    /**
     * Checks that an existing AltId is available to be connected to a new user.
     *
     * @param altId - AltId to be checked
     * @param lastName - Last name of the customer
     * @param division - division of the altId
     * @return RegistrationLoyaltyResponse object packed with items from server.
     * @throws ApplicationException
     */
    @Throws(ApplicationException::class)
    fun isExistingAltIdAvailable(taltelinContext: TaltelinContext, altId: String, lastName: String, division: String): RegistrationLoyaltyResponse? {
        var registrationResponse: RegistrationLoyaltyResponse? = null
        try {
            // execute() runs the call synchronously on the calling thread, so this method must not
            // be called on the main thread.
            val registrationResp = registrationApi.getExistingAltIdValidation(taltelinContext.banner.bannerKey, lastName, division, altId).execute()
            if (!registrationResp.isSuccessful) {
                // Any non-2xx status is turned into the same generic technical-difficulty message,
                // so callers cannot tell a server rejection from other failures by message alone.
                throw ApplicationException(taltelinContext.applicationContext.getString(R.string.technical_difficulty_error))
            }

            // The URL is stripped before it goes into the analytics event; the same endpoint path
            // also selects the service area reported with it.
            val stripedUrl = ErrorEventUtils.stripUrl(taltelinContext, HttpUrl.parse(registrationResp.endpointPath()))
            val serviceArea = ErrorEventUtils.getServiceArea(registrationResp.endpointPath())
            registrationResponse = registrationResp.body()
            val responseCode = registrationResp.code()
            // The correlation id header may be absent, in which case null is passed through to the
            // analytics event.
            val responseCorrelationId = registrationResp.headers().get("X-Correlation-Id")
            // The analytics event fires only when a body was parsed and it reports the id as not
            // available; a null body skips the event and is returned to the caller as null.
            if (registrationResponse != null && !registrationResponse?.isAvailableToUse()!!) {
                sendRewardsUnavailableAnalytics(taltelinContext,
                        stripedUrl,
                        serviceArea,
                        registrationResponse!!,
                        responseCorrelationId,
                        responseCode,
                        "app:account:create:plus-card")
            }
        } catch (e: IOException) {
            // Network and parse failures surface as ApplicationException carrying the IOException
            // message plus the user-facing technical-difficulty text, so callers only need to
            // catch one exception type.
            throw ApplicationException(e.message, taltelinContext.applicationContext.getString(R.string.technical_difficulty_error))
        }
        return registrationResponse
    }

    /**
     * Checks that an existing plus card is available to be connected to a new user.
     *
     * @param plusCard - plus card number to be checked
     * @param lastName - Last name of the plusCard
     * @param division - division of the plus card
     * @return RegistrationLoyaltyResponse object packed with items from server.
     * @throws ApplicationException
     */
    @Throws(ApplicationException::class)
    fun isExistingPlusCardAvailable(taltelinContext: TaltelinContext, plusCard: String, lastName: String, division: String): RegistrationLoyaltyResponse? {
        var registrationResponse: RegistrationLoyaltyResponse? = null
        try {
            val plusCardResp = registrationApi.getExistingLoyaltyCardValidation(taltelinContext.banner.bannerKey, lastName, division, plusCard).execute()
            if (!plusCardResp.isSuccessful) {
                throw ApplicationException(taltelinContext.applicationContext.getString(R.string.technical_difficulty_error))
            }

            val stripedUrl = ErrorEventUtils.stripUrl(taltelinContext, HttpUrl.parse(plusCardResp.endpointPath()))
            val serviceArea = ErrorEventUtils.getServiceArea(plusCardResp.endpointPath())
            registrationResponse = plusCardResp.body()
            val responseCode = plusCardResp.code()
            val responseCorrelationId = plusCardResp.headers().get("X-Correlation-Id")
            // Same rule as the alt id check: only a parsed, unavailable response is reported, and
            // it is reported under the plus-card page name.
            if (registrationResponse != null && !registrationResponse?.isAvailableToUse()!!) {
                sendRewardsUnavailableAnalytics(taltelinContext,
                        stripedUrl,
                        serviceArea,
                        registrationResponse!!,
                        responseCorrelationId,
                        responseCode,
                        "app:account:create:plus-card")
            }
        } catch (e: IOException) {
            throw ApplicationException(e.message, taltelinContext.applicationContext.getString(R.string.technical_difficulty_error))
        }
        return registrationResponse
    }

    /**
     * Checks whether or not a customer is allowed to successfully create a new alt id.
     *
     * @param altId - AltId to be checked
     * @param lastName - Last name of the customer
     * @param division - division of the altId
     * @return RegistrationLoyaltyResponse object packed with items from server.
     * @throws ApplicationException
     */
    @Throws(ApplicationException::class)
    fun isCreateNewAltIdAvailable(taltelinContext: TaltelinContext, altId: String, lastName: String, division: String): RegistrationLoyaltyResponse? {
        var registrationResponse: RegistrationLoyaltyResponse? = null
        try {
            val registrationResp = registrationApi.createAltIdValidation(taltelinContext.banner.bannerKey, lastName, division, altId).execute()
            if (!registrationResp.isSuccessful) {
                throw ApplicationException(taltelinContext.applicationContext.getString(R.string.technical_difficulty_error))
            }

            val stripedUrl = ErrorEventUtils.stripUrl(taltelinContext, HttpUrl.parse(registrationResp.endpointPath()))
            val serviceArea = ErrorEventUtils.getServiceArea(registrationResp.endpointPath())
            registrationResponse = registrationResp.body()
            val responseCode = registrationResp.code()
            val responseCorrelationId = registrationResp.headers().get("X-Correlation-Id")
            if (registrationResponse != null && !registrationResponse?.isAvailableToUse()!!) {
                // This check reports under the create-card page name, unlike the two existing-card
                // checks, which share the plus-card page name.
                sendRewardsUnavailableAnalytics(taltelinContext,
                        stripedUrl,
                        serviceArea,
                        registrationResponse!!,
                        responseCorrelationId,
                        responseCode,
                        "app:account:create:create-card")
            }
        } catch (e: IOException) {
            throw ApplicationException(e.message, taltelinContext.applicationContext.getString(R.string.technical_difficulty_error))
        }
        return registrationResponse
    }

    /**
     * Creates a new user
     *
     * @param registrationRequest - RegistrationRequest filled with this users registration data.
     * @return RegistrationResponse of the newly created user.
     * @throws ApplicationException
     */
    @Throws(ApplicationException::class)
    fun createNewUser(taltelinContext: TaltelinContext, registrationRequest: RegistrationRequest): RegistrationResponse {
        // Delegates entirely to the customer profile adapter; no analytics or error mapping
        // happens here.
        return CustomerProfileWebServiceAdapter.getInstance().createNewUser(taltelinContext, registrationRequest)
    }

    /**
     * Builds and immediately posts one rewards-unavailable error event; the server-supplied reason
     * is forwarded as is.
     */
    private fun sendRewardsUnavailableAnalytics(
        taltelinContext: TaltelinContext,
        strippedURL: String,
        serviceArea: ErrorEventConstants,
        response: RegistrationLoyaltyResponse,
        responseCorrelationId: String?,
        responseCode: Int,
        pageName: String
    ) {
        RegistrationNewAnalyticsUtil.registrationRewardsUnavailableErrorEvent(taltelinContext,
            pageName,
                serviceArea.toString(),
                strippedURL,
                responseCorrelationId,
                response.reason,
                responseCode).post()
    }

    companion object {
        @JvmStatic
        val INSTANCE: RegistrationWebServiceAdapter by lazy {
            // Created on first access and then shared; the Retrofit instance comes from the
            // network component, so that component must be set up before this is touched.
            RegistrationWebServiceAdapter(NetworkComponentProvider.INSTANCE.component.retrofit().create(RegistrationApi::class.java))
        }
    }
}
