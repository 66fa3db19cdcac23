/*
 * Holds the coupon type, UPC and coupon ID for one detail screen and picks the presenter
 * implementation from the coupon type.
 */
package com.taltelin.mobile.digitalcoupons.dagger;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponDetailContract;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponDetailPresenter;
import com.taltelin.mobile.digitalcoupons.ui.view.MostRelevantCouponDetailPresenter;
import com.taltelin.mobile.digitalcoupons.ui.view.PersonalizedCouponDetailPresenter;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.Provides;

@dagger.Module
public class CouponDetailModule {

    private final String couponType;
    private final String upc;
    private final String couponId;

    public CouponDetailModule(String couponType,
                              String upc,
                              String couponId){

        this.couponType = couponType;
        this.upc = upc;
        this.couponId = couponId;
    }

    @Provides
    public CouponDetailContract.Presenter provideCouponDetailPresenter(TaltelinContext taltelinContext,
                                                                       ProductManager productManager,
                                                                       CartHelper cartHelper) {
        // Switching on a String throws NullPointerException when couponType is null.
        switch (couponType) {
            case "NORMAL_COUPON":
                return new CouponDetailPresenter(taltelinContext, cartHelper, productManager);
            case "MOST_RELEVANT_COUPON":
                // Only this presenter receives the UPC and coupon ID, so those two values matter
                // only for the most-relevant type.
                return new MostRelevantCouponDetailPresenter(taltelinContext, cartHelper, productManager, upc, couponId);
            case "SPELL_COUPON":
                // For example, couponType "SPELL_COUPON" yields a
                // PersonalizedCouponDetailPresenter built with the same three dependencies as the
                // normal one.
                return new PersonalizedCouponDetailPresenter(taltelinContext, cartHelper, productManager);
            default:
                // An unrecognized type returns null, and because this method is not @Nullable, the
                // factory's checkNotNull turns that into a NullPointerException at injection.
                return null;
        }
    }
}
