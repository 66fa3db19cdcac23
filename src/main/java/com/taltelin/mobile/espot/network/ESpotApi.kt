/*
 * The e-spot web service: the e-spots (sponsored cards and banners) for a store, its products and
 * a placement.
 */
package com.taltelin.mobile.espot.network

import com.taltelin.mobile.espot.model.ESpotRequest
import com.taltelin.mobile.espot.model.Espot
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ESpotApi {

	@POST("/mobileespot/api/v1/espots")
	@Headers("X-ApplicationAuthorizationToken: ProductCatalog")
	fun getEspots(@Body request: ESpotRequest): Call<List<Espot>>
}
