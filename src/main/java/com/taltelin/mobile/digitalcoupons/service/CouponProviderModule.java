package com.taltelin.mobile.digitalcoupons.service;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.room.CouponDatabase;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponService;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponUPCWebServiceAdapter;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.productcatalog.domain.Product;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * Module that gathers things that need to be provided into the CouponProviderComponent
 */
@Module
public class CouponProviderModule {
    /**
     * Provider of the coupon web service
     * @return coupon service created by retrofit
     */
    @Provides
    CouponService provideCouponService(Retrofit retrofit) {
        // Retrofit generates the CouponService implementation from its annotated interface, using
        // the Retrofit instance supplied by the NetworkComponent.
        return retrofit.create(CouponService.class);
    }

    /**
     * Provider of the coupon room database
     * @param taltelinContext
     * @return coupon room database
     */
    @Provides
    CouponDatabase provideCouponDatabase(TaltelinContext taltelinContext) {
        // The application context is passed rather than an activity context, so the database does
        // not hold on to a short-lived context.
        return CouponDatabase.getInstance(taltelinContext.getApplicationContext());
    }

    /**
     * Provider of the fetcher of products associated to coupons
     * @return adapter that fetches the products of coupons
     */
    @Provides
    CouponUPCWebServiceAdapter<Product> providesProductFetcher() {
        // A new ProductFetcher and adapter are created on every injection, because this method has
        // no scope annotation.
        ProductFetcher productFetcher = new ProductFetcher();
        return new CouponUPCWebServiceAdapter<>(productFetcher);
    }

}
