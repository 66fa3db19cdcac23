package com.taltelin.mobile.digitalcoupons.service

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.commons.domains.ProductInfoRequest
import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper
import com.taltelin.mobile.util.app.DetailErrorResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Coupon retrieval service.
 */
interface CouponRetrieverService {
    /**
     * Call the productinfo end point to get product information for a list of upcs.
     * @param request the list of UPCs to get product info for
     */
    @Headers("X-ApplicationAuthorizationToken: ProductCatalog")
    @POST("/mobileproduct/api/v2/product/info")
    fun getProduct(@Body request: ProductInfoRequest): com.taltelin.mobile.http.Call<ProductJsonWrapper<EnrichedProduct>, DetailErrorResponse>

    /**
     * Adds the coupon to the card. The banner and coupon id are URL path segments, and the header
     * picks the MobileCoupons authorization token instead of the ProductCatalog one.
     */
    @Headers("X-ApplicationAuthorizationToken: MobileCoupons")
    @PUT("/mobilecoupons/api/v1/coupon/{banner}/{couponid}")
    fun addCouponToCard(@Path("banner") banner:String,
                        @Path("couponid") couponid: String): Call<ResponseBody>

    /**
     * Uses the same path as addCouponToCard, so the HTTP verb alone decides whether the coupon is
     * added or removed.
     */
    @Headers("X-ApplicationAuthorizationToken: MobileCoupons")
    @DELETE("/mobilecoupons/api/v1/coupon/{banner}/{couponid}")
    fun removeCouponToCard(@Path("banner") banner:String,
                           @Path("couponid") couponid: String): Call<ResponseBody>

}
