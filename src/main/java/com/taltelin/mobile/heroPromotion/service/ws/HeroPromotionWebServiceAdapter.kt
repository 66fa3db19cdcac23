/*
 * Runs the hero promotion request and either returns the image list or throws
 * ApplicationException, so HTTP errors and IO failures surface as one exception type; the lazily
 * built INSTANCE supplies the Retrofit-created API.
 */
package com.taltelin.mobile.heroPromotion.service.ws

import com.taltelin.mobile.R
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.http.NetworkComponentProvider
import com.taltelin.mobile.promotion.domain.PromotionImage
import com.taltelin.mobile.util.app.ApplicationException
import java.io.IOException

/**
 * Manages a Web Service for Hero Promotions
 */
class HeroPromotionWebServiceAdapter constructor(private val heroPromotionApi: HeroPromotionApi) {

    /**
     * Constants are lowercase because name is sent as the formFactor query value, for example
     * tablet.
     */
    enum class FormFactor {
        mobile,
        tablet
    }

    /**
     * Gets a list of promotion images for the current banner and form factor
     */
    fun getPromotionImages(taltelinContext: TaltelinContext, formFactor: FormFactor):
            List<PromotionImage> {
        try {
            val response =
                heroPromotionApi.getHeroPromotions(taltelinContext.banner.bannerKey, formFactor.name)
                    .execute()
            if (response.isSuccessful) {
                return response.body()
            } else {
                // The server's detailMessage is preferred; when the error body or its message is
                // null, the localized http_response_error string is used instead.
                val errorResponse = response.error()
                var errorName = errorResponse?.detailMessage
                if (errorName == null) {
                    errorName = taltelinContext.applicationContext.getString(
                        R.string.http_response_error
                    )
                }
                throw ApplicationException(errorName)
            }
        } catch (ioException: IOException) {
            // The IO message is kept alongside the localized fallback, so callers see network
            // failures as ApplicationException too.
            throw ApplicationException(
                ioException.message,
                taltelinContext.applicationContext.getString(R.string.http_response_error)
            )
        }
    }

    companion object {
        /**
         * Built on first access from the shared network component's Retrofit instance, then
         * reused.
         */
        @JvmStatic
        val INSTANCE by lazy {
            val heroPromotionApi = NetworkComponentProvider.INSTANCE.getComponent()
                .retrofit()
                .create(HeroPromotionApi::class.java)

            HeroPromotionWebServiceAdapter(heroPromotionApi)
        }
    }
}
