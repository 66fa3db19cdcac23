/*
 * Runs the three registration rewards checks against RegistrationApi and turns each reply into a
 * RewardsResult for the caller's RewardsCallback. All three methods share one currentCall slot:
 * each cancels whatever call is in flight, starts its own, and clears the slot once a result is
 * delivered. A successful reply with a body maps to an available or unavailable result, and any
 * other reply maps to Failure. Both non-available outcomes post an analytics error event tagged
 * with a screen name. Network IOExceptions also give Failure but post no event.
 */
package com.taltelin.mobile.registration.service

import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventUtils
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.http.Call
import com.taltelin.mobile.http.Callback
import com.taltelin.mobile.http.Response
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationNewAnalyticsUtil
import com.taltelin.mobile.util.app.ErrorResponse
import java.io.IOException
import javax.inject.Inject
import okhttp3.HttpUrl

/**
 * Takes the banner key and the analytics context from taltelinContext.
 */
class RegistrationRepo @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val registrationApi: RegistrationApi
) {

    /**
     * The one request this repo has pending, or null when none is pending or the last one has
     * finished. Starting any of the three checks replaces it, so a new check cancels a pending one
     * from any of the three methods.
     */
    private var currentCall: Call<RegistrationLoyaltyResponse, ErrorResponse>? = null

    /**
     * Gets one RewardsResult for each request that ends in onFailure or in a non-null onResponse.
     */
    interface RewardsCallback {
        fun onResults(result: RewardsResult)
    }

    /**
     * Available results are objects with no data, while unavailable ones carry the response body
     * so the caller can read its reason. Both existing-identifier checks share
     * ExistingCardNumberAvailable and ExistingCardUnavailable.
     */
    sealed class RewardsResult {
        object CreateAltIdAvailable : RewardsResult()
        data class CreateAltIdUnavailable(val response: RegistrationLoyaltyResponse) : RewardsResult()
        object ExistingCardNumberAvailable : RewardsResult()
        data class ExistingCardUnavailable(val response: RegistrationLoyaltyResponse) : RewardsResult()
        /**
         * Carries nothing and is produced for unsuccessful replies, null bodies and IOExceptions
         * alike, so the cause shows only in the posted analytics event, if any.
         */
        object Failure : RewardsResult()
    }

    /**
     * Checks a new alternate ID against the virtual-card endpoint and reports
     * CreateAltIdAvailable, CreateAltIdUnavailable or Failure.
     */
    fun createAltIdValidation(
        altId: String,
        lastName: String,
        division: String,
        rewardsCallback: RewardsCallback
    ) {
        // Cancels a pending request from any of the three checks before the shared slot is
        // replaced.
        currentCall?.cancel()
        // The {banner} path segment comes from the current banner's key, not from the caller.
        currentCall = registrationApi.createAltIdValidation(
            taltelinContext.banner.bannerKey,
            lastName,
            division,
            altId
        )

        currentCall?.enqueue(object : Callback<RegistrationLoyaltyResponse, ErrorResponse> {
            override fun onResponse(response: Response<RegistrationLoyaltyResponse, ErrorResponse>?) {
                // A null response ends here without a callback and leaves currentCall set until
                // the next check replaces it.
                if (response != null) {
                    val body = response.body()
                    // HttpUrl.parse returns null when endpointPath() is not a well-formed http or
                    // https URL, and stripUrl is handed that value either way.
                    val url = HttpUrl.parse(response.endpointPath())
                    // The URL, service area, status code and correlation ID are gathered for every
                    // reply, though only the two analytics-event branches read them.
                    val strippedUrl = ErrorEventUtils.stripUrl(taltelinContext, url)
                    val serviceArea = ErrorEventUtils.getServiceArea(response.endpointPath())
                    val statusCode = response.code()
                    val xCorrelationId = response.headers()["X-Correlation-Id"]
                    // A successful reply whose body has isAvailableToUse false posts an event with
                    // body.reason and that status code, then yields CreateAltIdUnavailable(body).
                    // A reply that is not successful, or has no body, posts the ErrorResponse
                    // detailMessage (an empty string when it is absent) and yields Failure.
                    val result = when {
                        body != null && response.isSuccessful -> {
                            if (body.isAvailableToUse) {
                                RewardsResult.CreateAltIdAvailable
                            } else {
                                RegistrationNewAnalyticsUtil.registrationRewardsUnavailableErrorEvent(
                                    taltelinContext,
                                    SCREEN_NAME_CREATE_CARD,
                                    serviceArea.toString(),
                                    strippedUrl,
                                    xCorrelationId,
                                    body.reason,
                                    statusCode
                                ).post()
                                RewardsResult.CreateAltIdUnavailable(body)
                            }
                        }
                        else -> {
                            RegistrationNewAnalyticsUtil.registrationRewardsUnavailableErrorEvent(
                                taltelinContext,
                                SCREEN_NAME_CREATE_CARD,
                                serviceArea.toString(),
                                strippedUrl,
                                xCorrelationId,
                                response.error()?.detailMessage ?: "",
                                statusCode
                            ).post()
                            RewardsResult.Failure
                        }
                    }
                    rewardsCallback.onResults(result)
                    // Clearing the slot keeps a later check from cancelling a call that has
                    // already finished.
                    currentCall = null
                }
            }

            // Transport failures report Failure without posting an analytics event, and the
            // exception itself is not passed on.
            override fun onFailure(exception: IOException?) {
                rewardsCallback.onResults(RewardsResult.Failure)
                currentCall = null
            }
        })
    }

    /**
     * Checks an existing alternate ID against the physical-card endpoint. Its results and
     * analytics match checkExistingPlusCard, so callers get the ExistingCard results rather than
     * the CreateAltId ones.
     */
    fun checkExistingAltId(
        altId: String,
        lastName: String,
        division: String,
        rewardsCallback: RewardsCallback
    ) {
        currentCall?.cancel()
        currentCall = registrationApi.getExistingAltIdValidation(
            taltelinContext.banner.bannerKey,
            lastName,
            division,
            altId
        )

        currentCall?.enqueue(object : Callback<RegistrationLoyaltyResponse, ErrorResponse> {
            override fun onResponse(response: Response<RegistrationLoyaltyResponse, ErrorResponse>?) {
                if (response != null) {
                    val body = response.body()
                    val url = HttpUrl.parse(response.endpointPath())
                    val strippedUrl = ErrorEventUtils.stripUrl(taltelinContext, url)
                    val serviceArea = ErrorEventUtils.getServiceArea(response.endpointPath())
                    val statusCode = response.code()
                    val xCorrelationId = response.headers()["X-Correlation-Id"]
                    val result = when {
                        body != null && response.isSuccessful -> {
                            if (body.isAvailableToUse) {
                                RewardsResult.ExistingCardNumberAvailable
                            } else {
                                RegistrationNewAnalyticsUtil.registrationRewardsUnavailableErrorEvent(
                                    taltelinContext,
                                    SCREEN_NAME_CREATE_PLUS_CARD,
                                    serviceArea.toString(),
                                    strippedUrl,
                                    xCorrelationId,
                                    body.reason,
                                    statusCode
                                ).post()
                                RewardsResult.ExistingCardUnavailable(body)
                            }
                        }
                        else -> {
                            RegistrationNewAnalyticsUtil.registrationRewardsUnavailableErrorEvent(
                                taltelinContext,
                                SCREEN_NAME_CREATE_PLUS_CARD,
                                serviceArea.toString(),
                                strippedUrl,
                                xCorrelationId,
                                response.error()?.detailMessage ?: "",
                                statusCode
                            ).post()
                            RewardsResult.Failure
                        }
                    }
                    rewardsCallback.onResults(result)
                    currentCall = null
                }
            }

            override fun onFailure(exception: IOException?) {
                rewardsCallback.onResults(RewardsResult.Failure)
                currentCall = null
            }
        })
    }

    /**
     * Checks an existing loyalty card number through the cardNumber query on the same
     * physical-card path, and maps replies exactly as checkExistingAltId does.
     */
    fun checkExistingPlusCard(
        plusCard: String,
        lastName: String,
        division: String,
        rewardsCallback: RewardsCallback
    ) {
        currentCall?.cancel()
        currentCall = registrationApi.getExistingLoyaltyCardValidation(
            taltelinContext.banner.bannerKey,
            lastName,
            division,
            plusCard
        )

        currentCall?.enqueue(object : Callback<RegistrationLoyaltyResponse, ErrorResponse> {
            override fun onResponse(response: Response<RegistrationLoyaltyResponse, ErrorResponse>?) {
                response?.body()
                if (response != null) {
                    val body = response.body()
                    val url = HttpUrl.parse(response.endpointPath())
                    val strippedUrl = ErrorEventUtils.stripUrl(taltelinContext, url)
                    val serviceArea = ErrorEventUtils.getServiceArea(response.endpointPath())
                    val statusCode = response.code()
                    val xCorrelationId = response.headers()["X-Correlation-Id"]
                    val result = when {
                        body != null && response.isSuccessful -> {
                            if (body.isAvailableToUse) {
                                RewardsResult.ExistingCardNumberAvailable
                            } else {
                                RegistrationNewAnalyticsUtil.registrationRewardsUnavailableErrorEvent(
                                    taltelinContext,
                                    SCREEN_NAME_CREATE_PLUS_CARD,
                                    serviceArea.toString(),
                                    strippedUrl,
                                    xCorrelationId,
                                    body.reason,
                                    statusCode
                                ).post()
                                RewardsResult.ExistingCardUnavailable(body)
                            }
                        }
                        else -> {
                            RegistrationNewAnalyticsUtil.registrationRewardsUnavailableErrorEvent(
                                taltelinContext,
                                SCREEN_NAME_CREATE_PLUS_CARD,
                                serviceArea.toString(),
                                strippedUrl,
                                xCorrelationId,
                                response.error()?.detailMessage ?: "",
                                statusCode
                            ).post()
                            RewardsResult.Failure
                        }
                    }
                    rewardsCallback.onResults(result)
                    currentCall = null
                }
            }

            override fun onFailure(exception: IOException?) {
                rewardsCallback.onResults(RewardsResult.Failure)
                currentCall = null
            }
        })
    }

    /**
     * Screen names attached to the analytics events: createAltIdValidation uses the create-card
     * one, and both existing checks use the plus-card one.
     */
    companion object {
        private const val SCREEN_NAME_CREATE_CARD = "app:account:create:create-card"
        private const val SCREEN_NAME_CREATE_PLUS_CARD = "app:account:create:plus-card"
    }
}
