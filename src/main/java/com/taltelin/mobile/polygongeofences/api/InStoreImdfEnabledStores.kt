package com.taltelin.mobile.polygongeofences.api

import com.taltelin.mobile.store.model.StoreId
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The stores of a banner whose in-store map (IMDF) is published, by division and store number.
 */
interface InStoreImdfEnabledStores {

    @GET("mobilestoremaps/api/v1/imdf/{banner}/stores")
    suspend fun getMappedLocationsByBanner(@Path("banner") banner: String): List<StoreId>
}
