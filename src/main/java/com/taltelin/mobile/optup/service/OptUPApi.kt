/*
 * Retrofit interface of the OptUP nutrition score service: the signed-in shopper's monthly scores.
 */
package com.taltelin.mobile.optup.service

import com.taltelin.mobile.optup.domain.models.OptUPScoreResponse
import retrofit2.Call
import retrofit2.http.GET

interface OptUPApi {

    @GET("/mobileoptup/api/v1/scores/monthly")
    fun getOptUPScore(): Call<OptUPScoreResponse>
}
