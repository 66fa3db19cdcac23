package com.taltelin.mobile.digitalcoupons.service.ws;

import com.taltelin.mobile.digitalcoupons.domain.CouponProgram;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The coupon web service: the coupon list (for a store's loyalty card when a store and division
 * are given) and clipping a coupon to, or removing it from, the signed-in user's card.
 */
public interface CouponService {

    @GET("/mobilecoupons/v1/coupons")
    Call<CouponProgram> getCoupons(@Query("storeNumber") String storeNumber,
                                   @Query("divisionNumber") String divisionNumber);

    @POST("/mobilecoupons/v1/coupons/{couponId}/clip")
    Call<Void> addCouponToCard(@Path("couponId") String couponId);

    @DELETE("/mobilecoupons/v1/coupons/{couponId}/clip")
    Call<Void> removeCouponFromCard(@Path("couponId") String couponId);
}
