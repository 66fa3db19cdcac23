/*
 * The experiment service of the web services: the variant of an experiment that a unit (an
 * installation) is assigned in a banner.
 */
package com.taltelin.mobile.abacus

import com.taltelin.mobile.http.Call
import com.taltelin.mobile.util.app.ErrorResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ExperimentApi {

    @Headers("Authorization: No-Authorization")
    @GET("/mobileexperiments/v1/experiments/{experimentId}/assignment")
    fun getAssignment(
        @Path("experimentId") experimentId: String,
        @Query("banner") banner: String,
        @Query("unitId") unitId: String
    ): Call<ExperimentAssignment, ErrorResponse>
}

/**
 * An assignment as the service answers it: the experiment's status ("active" or "ended") and, while
 * it is active, the variant's name.
 */
data class ExperimentAssignment(
    val experimentId: String? = null,
    val status: String? = null,
    val variant: String? = null
) {
    companion object {
        const val STATUS_ACTIVE = "active"
        const val STATUS_ENDED = "ended"
    }
}
