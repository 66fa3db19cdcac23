/*
 * Declares the two sides of the coupon detail screen. View lists what the screen offers to its
 * presenter: showing a coupon, loading related products by UPC, showing cart products or an empty
 * result, and re-initializing or resuming its state. Presenter is driven by the screen's lifecycle
 * and user actions, with attachView and detachView bracketing its link to a View.
 */
package com.taltelin.mobile.digitalcoupons.ui.view;

import android.support.annotation.NonNull;

import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.common.util.response.ResultProcessor;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.util.app.Optional;

import java.util.List;

public interface CouponDetailContract {

    interface View {
        void setCoupon(final Coupon coupon);

        Optional<Coupon> queryCoupon(final String placeHolder);

        Coupon getCouponArgument();

        void setUpCouponItemsView();

        /**
         * Related products for the coupon ID and UPC list are delivered through the given
         * ResultProcessor instead of a return value.
         */
        void loadCoupons(final String couponId,
                         final ResultProcessor<EnrichedProduct> result,
                         final List<String> upcs);

        void showCartProducts(final List<CartProduct> cartProducts);

        void reInitializeState();

        void resumeState();

        void showNoCoupons();

        void registerCouponUPCServiceHandler();
    }

    interface Presenter {
        void attachView(@NonNull View view);

        void detachView();

        void onShow();

        void addCoupon(final CartProduct cartProduct, final ProductAnalytic productAnalytic, final ProductManager.ItemAction increment);

        Optional<Coupon> getCoupon();

        void setUpCouponItemsView();

        void updateCartQuantity(final List<CartProduct> cartProducts);

        void onStateChange();
    }
}
