/*
 * Sends a virtual shopper card request to the rewards API for the current banner and turns the
 * result into an UpdateUserProfileServiceResponse or an exception. A feature toggle can force
 * failure before any call is made. A success carries the virtual card number. A 400 returns an
 * invalid response with the server's user-facing message. A 401, any other error code and IO
 * failures are thrown, and each falls back to the technical-difficulty string.
 */
package com.taltelin.mobile.user.service.ws

import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.R
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.rewards.service.RewardsApi
import com.taltelin.mobile.user.domain.UpdateUserProfileServiceResponse
import com.taltelin.mobile.user.service.request.VirtualShopperCardRequestBody
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.app.DetailErrorResponse
import com.taltelin.mobile.util.app.UnauthorizedException
import java.io.IOException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import javax.inject.Inject

class VirtualShopperCardWebServiceAdapter @Inject
constructor(private val taltelinContext: TaltelinContext,
            private val rewardsApi: RewardsApi,
            private val configurationComponent: ConfigurationComponent) {

    @Throws(ApplicationException::class, UnauthorizedException::class)
    fun updateVirtualShopperCard(shopperCardRequest: VirtualShopperCardRequestBody): UpdateUserProfileServiceResponse {
        // When this bootstrap toggle is on, the call always fails with the technical-difficulty
        // message and no request is sent.
        if (configurationComponent.isBootstrapFeatureEnabled(FeatureSet.FeatureToggle.FEATURE_TOGGLE_UPDATE_LOYALTY_FAILURE.featureToggleKey)) {
          throw ApplicationException(
              taltelinContext.applicationContext.getString(R.string.technical_difficulty_error))
        }
        try {
            val bannerKey = taltelinContext.banner.bannerKey
            // execute() runs on the calling thread, and network failures surface as an
            // IOException, which is caught below.
            val response = rewardsApi.createVirtualCard(bannerKey, shopperCardRequest).execute()

            return if (response.isSuccessful) {
                // If the body is null, the card number is null while the response is still marked
                // valid.
                UpdateUserProfileServiceResponse(valid, true, defaultResponseCode,
                        response.body()?.virtualCardNumber)
            } else {
                handleExceptionalResponse(response.error(), response.code())
            }
        } catch (io: IOException) {
            throw ApplicationException(io.message, taltelinContext.applicationContext.getString(R.string.technical_difficulty_error))
        }
    }

    @Throws(UnauthorizedException::class, ApplicationException::class)
    private fun handleExceptionalResponse(error: DetailErrorResponse?, code: Int): UpdateUserProfileServiceResponse {
        val technicalDifficulty = taltelinContext.applicationContext.getString(R.string.technical_difficulty_error)
        return when (code) {
            // 400 is the only error code that returns a value instead of throwing. For example, an
            // error with no details gives the technical-difficulty message with valid set to
            // false.
            HTTP_BAD_REQUEST -> {
                val userFacingMessage: String = error?.details?.userFacingMessage ?: technicalDifficulty
                UpdateUserProfileServiceResponse(userFacingMessage, false, defaultResponseCode, null)
            }
            HTTP_UNAUTHORIZED -> {
                val userFacingMessage = error?.details?.userFacingMessage ?: technicalDifficulty
                throw UnauthorizedException(userFacingMessage)
            }
            else -> {
                // Any other code, for example 404 or 500, becomes an ApplicationException.
                val userFacingMessage = error?.details?.userFacingMessage ?: technicalDifficulty
                throw ApplicationException(userFacingMessage)
            }
        }
    }

    companion object {
        private const val valid = "Valid"
        private const val defaultResponseCode = 0
    }

}
