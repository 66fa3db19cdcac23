/*
 * Declares the Retrofit endpoints of the rewards service, and every endpoint sends the Rewards
 * application authorization header. The summary, alternate ID, virtual card and shopper card calls
 * put the banner into the path, and the last three post a request body. Each method returns the
 * project's Call type with a success body type and an error body type. The summary and HTML calls
 * use ErrorResponse, the alternate ID and shopper card calls use CustomerProfileErrorResponse, and
 * the virtual card call uses DetailErrorResponse. RewardsModule turns the interface into an
 * implementation with Retrofit.create.
 */
package com.taltelin.mobile.rewards.service

import com.taltelin.mobile.http.Call
import com.taltelin.mobile.rewards.domain.RewardsSummaryResponse
import com.taltelin.mobile.user.domain.UpdateShopperCardResponse
import com.taltelin.mobile.user.domain.UpdateUserProfileServiceResponse
import com.taltelin.mobile.user.service.request.UpdateAlternateIdsBody
import com.taltelin.mobile.user.service.request.UpdateUserPhysicalShopperCardRequestBody
import com.taltelin.mobile.user.service.request.VirtualShopperCardRequestBody
import com.taltelin.mobile.user.service.response.UpdateAlternateIdsResponse
import com.taltelin.mobile.util.app.CustomerProfileErrorResponse
import com.taltelin.mobile.util.app.DetailErrorResponse
import com.taltelin.mobile.util.app.ErrorResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Service to handle rewards functionality.
 */
interface RewardsApi {
    /**
     * Get rewards info for the current digital program.
     */
    @GET("/mobilerewards/api/v1/rewards/{banner}")
    @Headers("X-ApplicationAuthorizationToken: Rewards")
    fun getRewardsSummary(
        @Path("banner") banner: String
    ): Call<RewardsSummaryResponse, ErrorResponse>

    /**
     * Update the alt ID for the digital program.
     */
    @POST("/mobilerewards/api/v1/alternate-id/{banner}")
    @Headers("X-ApplicationAuthorizationToken: Rewards")
    fun updateAltId(
        @Path("banner") banner: String,
        @Body body: UpdateAlternateIdsBody
    ): Call<UpdateAlternateIdsResponse, CustomerProfileErrorResponse>

    /**
     * Create virtual card for the digital program.
     */
    @POST("/mobilerewards/api/v1/virtual-card/{banner}")
    @Headers("X-ApplicationAuthorizationToken: Rewards")
    fun createVirtualCard(
        @Path("banner") banner: String,
        @Body body: VirtualShopperCardRequestBody
    ): Call<UpdateUserProfileServiceResponse, DetailErrorResponse>

    /**
     * Calling the given rewards url
     */
    @GET
    @Headers(
        "Accept: text/html",
        "X-ApplicationAuthorizationToken: Rewards"
    )
    fun getRewardsHtml(@Url rewardsUrl: String): Call<ResponseBody, ErrorResponse>

    /**
     *  This method makes the payload request for linking a physical card for a banner
     */
    @Headers("X-ApplicationAuthorizationToken: Rewards")
    @POST("/mobilerewards/api/v1/shopper-card/{banner}")
    fun updateShoppersCard(
        @Path("banner") banner: String,
        @Body body: UpdateUserPhysicalShopperCardRequestBody
    ): Call<UpdateShopperCardResponse, CustomerProfileErrorResponse>

}
