package com.taltelin.mobile.digitalcoupons.ui.view;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.util.app.Optional;

/**
 * A wrapper presenter for the coupon details presenter to contain features specifically for personalized experiences.
 */
public class PersonalizedCouponDetailPresenter extends CouponDetailPresenter {

    public PersonalizedCouponDetailPresenter(
            TaltelinContext taltelinContext,
            CartHelper cartHelper,
            ProductManager productManager) {
        super(taltelinContext, cartHelper, productManager);
    }

    /**
     * The view's coupon is preferred when found. Otherwise the coupon held by the presenter is
     * wrapped instead, so an empty view lookup alone never yields an empty result.
     */
    @Override
    public Optional<Coupon> getCoupon() {
        Optional<Coupon> result = super.getCoupon();
        if (result.isPresent()){
            return result;
        }
        // Fall back to the coupon held by the presenter when the view does not know it.
        return Optional.of(coupon);
    }
}
