/*
 * Declares a Retrofit GET for search categories that sends division, store and banner as query
 * parameters with a fixed header; callers run the returned Call and read SearchCategories from its
 * body.
 */
package com.taltelin.mobile.search.category.service

import com.taltelin.mobile.search.category.model.SearchCategories
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Network API for getting search categories.
 */
interface SearchCategoriesApi {

    @Headers("X-ApplicationAuthorizationToken: ProductCatalog")
    @GET("/mobileproduct/api/v1/categories")
    fun fetchSearchCategories(
        @Query("division") divisionNumber: String,
        @Query("store") storeNumber: String,
        @Query("banner") banner: String
    ): Call<SearchCategories>
}
