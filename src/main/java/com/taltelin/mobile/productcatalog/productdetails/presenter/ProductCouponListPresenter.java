/*
 * Keeps one CouponDetails object as the coupon cache of the product page and moves data between it
 * and the view. Attach and refreshCoupons show the cached coupons. A personalized retrieval
 * replaces the cached coupons before forwarding them. A failed clip clears the coupon's processing
 * flag and writes it back into the cache.
 */
package com.taltelin.mobile.productcatalog.productdetails.presenter;

import com.taltelin.mobile.commons.viewmodel.CouponDetails;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.productcatalog.productdetails.contract.ProductCouponListContract;

import java.util.List;

/**
 * Presenter to handle coupon events on PDP.
 */
public class ProductCouponListPresenter extends ProductCouponListContract.Presenter {

    /**
     * Must not be null: attach, refresh, clip failure and retrieval all dereference it.
     */
    private CouponDetails couponDetails;

    /**
     * Creates an instance with required arguments.
     * @param couponDetails
     */
    public ProductCouponListPresenter(CouponDetails couponDetails) {
        this.couponDetails = couponDetails;
    }

    /**
     * On view and presenter loaded, initialize the presenter.
     */
    @Override
    protected void onViewAttached() {
        // The view registers its handlers and builds its adapter before it receives any coupons.
        initView();
        getViewOrThrow().updateCouponsIfPresent(couponDetails.getAssociatedCoupons());
    }

    @Override
    public void destroyView() {
        getViewOrThrow().onViewDestroy();
    }

    /**
     * Handles basic screen setup for the coupon list.
     */
    protected void initView() {
        ProductCouponListContract.View view = getViewOrThrow();
        view.registerServiceHandlerAndContentResolver();
        view.initCouponAdapter();
    }

    @Override
    public void refreshCoupons() {
        getViewOrThrow().updateCouponsIfPresent(couponDetails.getAssociatedCoupons());
    }

    @Override
    public void onErrorAddingCoupon(Coupon coupon) {
        coupon.setProcessing(false);
        couponDetails.updateCoupon(coupon);
    }

    @Override
    public void onCouponRetrievalSuccess(List<Coupon> coupons) {
        // The cache is written first, so a later refreshCoupons shows this same list.
        couponDetails.setAssociatedCoupons(coupons);
        getViewOrThrow().setPersonalizedCouponData(coupons);
    }

    /**
     * Lets a subclass swap in details returned from the server.
     */
    protected void setCouponDetails(CouponDetails couponDetails) {
        this.couponDetails = couponDetails;
    }
}
