package com.taltelin.mobile.rewards.service

import com.taltelin.mobile.http.Call
import com.taltelin.mobile.rewards.domain.request.CommunityRewardsEnrollRequest
import com.taltelin.mobile.rewards.domain.request.NpoSearchRequest
import com.taltelin.mobile.rewards.domain.response.CommunityRewardsResponse
import com.taltelin.mobile.rewards.domain.response.NpoResponse
import com.taltelin.mobile.rewards.domain.response.OrgTypesResponse
import com.taltelin.mobile.util.app.ErrorResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The community rewards service: the customer's enrollments, the organizations to choose from
 * and the choice itself.
 */
interface CommunityRewardsServiceApi {

    @GET("/mobilecommunityrewards/api/v1/enrollment/{banner}")
    @Headers("X-ApplicationAuthorizationToken: CommunityRewards")
    fun getEnrollments(@Path("banner") banner: String): Call<CommunityRewardsResponse, ErrorResponse>

    @POST("/mobilecommunityrewards/api/v1/enrollment/{banner}")
    @Headers("X-ApplicationAuthorizationToken: CommunityRewards")
    fun enroll(
        @Path("banner") banner: String,
        @Body body: CommunityRewardsEnrollRequest
    ): Call<Void, ErrorResponse>

    @DELETE("/mobilecommunityrewards/api/v1/enrollment/{banner}")
    @Headers("X-ApplicationAuthorizationToken: CommunityRewards")
    fun unEnroll(@Path("banner") banner: String): Call<Void, ErrorResponse>

    @GET("/mobilecommunityrewards/api/v1/org-types/{banner}")
    @Headers("X-ApplicationAuthorizationToken: CommunityRewards")
    fun getOrgTypes(@Path("banner") banner: String): Call<OrgTypesResponse, ErrorResponse>

    @POST("/mobilecommunityrewards/api/v1/npo-search/{banner}")
    @Headers("X-ApplicationAuthorizationToken: CommunityRewards")
    fun npoSearch(
        @Path("banner") banner: String,
        @Body body: NpoSearchRequest
    ): Call<NpoResponse, ErrorResponse>
}
