/*
 * Declares the Retrofit endpoint that fetches hero promotion images for a banner and form factor,
 * giving a Call with a PromotionImage list as body and ErrorResponse as error.
 */
package com.taltelin.mobile.heroPromotion.service.ws

import com.taltelin.mobile.http.Call
import com.taltelin.mobile.promotion.domain.PromotionImage
import com.taltelin.mobile.util.app.ErrorResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface HeroPromotionApi {
    companion object {
        private const val PLATFORM = "android"
    }

    @GET("/mobile/promotions")
    @Headers("X-ApplicationAuthorizationToken: BootstrapV2")
    fun getHeroPromotions(
        @Query("banner") banner: String,
        @Query("formFactor") formFactor: String,
        @Query("platform") platform: String = PLATFORM
    ): Call<List<PromotionImage>, ErrorResponse>
}
