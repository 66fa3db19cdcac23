package com.taltelin.mobile.productcatalog.productdetails.contract;

import com.taltelin.mobile.common.util.response.ResultProcessor;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.List;

/**
 * Contract for the product detail coupon list.
 */
public interface ProductCouponListContract {

    /**
     * The presenter drives this view; every call on it comes from the presenter after the view is
     * attached.
     */
    interface View {
        /**
         * Method to set things up for the product detail coupon list view.
         */
        void initCouponAdapter();

        /**
         * Load coupons for a given UPC.
         * @param upc
         * @param groups
         * @param processor
         */
        void loadCouponsFor(String upc, List<String> groups,
                ResultProcessor<EnrichedProduct> processor, ShoppingContext shoppingContext);

        /**
         * Perform any clean up during destruction of PDP.
         */
        void onViewDestroy();

        /**
         * Register for events and set up the content resolver.
         */
        void registerServiceHandlerAndContentResolver();

        /**
         * Notification that the upc coupons have been loaded.
         *
         * @param coupons the new coupon list.
         */
        void updateCouponsIfPresent(List<Coupon> coupons);

        /**
         * Set coupon personalization data.
         * @param coupons
         */
        void setPersonalizedCouponData(List<Coupon> coupons);

        /**
         * Display an error to the user.
         */
        void showError();
    }

    /**
     * Implementations reach the view through the attached view, so these methods throw if called
     * while no view is attached.
     */
    abstract class Presenter extends AbstractPresenter<ProductCouponListContract.View> {
        /**
         * Tears down the view.
         */
        public abstract void destroyView();

        /**
         * Allows the view to get new coupon data.
         */
        public abstract void refreshCoupons();


        /**
         * Coupon clip failed, so restore the coupon to the cached list.
         * @param coupon
         */
        public abstract void onErrorAddingCoupon(Coupon coupon);

        /**
         * Updates the cached coupon list and populates the list.
         * @param coupons
         */
        public abstract void onCouponRetrievalSuccess(List<Coupon> coupons);

    }
}
