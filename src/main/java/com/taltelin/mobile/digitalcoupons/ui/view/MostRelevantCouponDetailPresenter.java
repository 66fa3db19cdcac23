package com.taltelin.mobile.digitalcoupons.ui.view;

import android.support.annotation.NonNull;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.common.util.response.ResultProcessor;
import com.taltelin.mobile.commons.viewmodel.CouponDetails;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.util.app.CollectionUtil;
import com.taltelin.mobile.util.app.Optional;

import java.util.Arrays;
import java.util.List;

/**
 * A presenter for the most relevant coupon detail view.
 *
 * <p>Looks up the coupon by its id and, if it is not known yet, loads it by the coupon's upc.</p>
 */
public class MostRelevantCouponDetailPresenter extends PersonalizedCouponDetailPresenter implements ResultProcessor<EnrichedProduct> {

    /**
     * Used to load the coupon when couponId is not found through the view.
     */
    private String upc;
    private final String couponId;

    /**
     * Creates the presenter for the most relevant coupon detail view.
     *
     * @param taltelinContext the taltelin context
     * @param cartHelper the cart helper
     * @param productManager the product manager
     * @param upc the upc used to load the coupon
     * @param couponId the id of the coupon
     */
    public MostRelevantCouponDetailPresenter(
            TaltelinContext taltelinContext,
            CartHelper cartHelper,
            ProductManager productManager,
            String upc,
            String couponId) {
        super(taltelinContext, cartHelper, productManager);
        this.upc = upc;
        this.couponId = couponId;
    }

    /**
     * Unlike the parent, this requires no coupon argument. The coupon stays unset until onShow or
     * onSuccess finds it.
     */
    @Override
    public void attachView(@NonNull CouponDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void onShow() {
        // A coupon the view already knows is shown at once. Otherwise the load by upc reports back
        // through onSuccess or onFailure.
        Optional<Coupon> coupon = view.queryCoupon(couponId);
        if (coupon.isPresent()){
            this.coupon = coupon.get();
            setCouponForView();
        } else {
            // Requests only the coupons part of the product.
            view.loadCoupons(upc, this, Arrays.asList("coupons"));
        }
    }

    /**
     * Only the handler is registered here. The items view is set up in setCouponForView once the
     * coupon is known.
     */
    @Override
    public void setUpCouponItemsView() {
        view.registerCouponUPCServiceHandler();
    }

    @Override
    public void onSuccess(EnrichedProduct product) {
        CouponDetails couponDetails = product.getCouponDetails();
        if (couponDetails != null) {
            List<Coupon> coupons = couponDetails.getAssociatedCoupons();
            // With no associated coupons, nothing is set and the view keeps its current state.
            if (!CollectionUtil.isNullOrEmpty(coupons)) {
                coupon = getCouponBy(couponId, coupons);
                setCouponForView();
            }
        }
    }

    private void setCouponForView(){
        view.setCoupon(coupon);
        view.setUpCouponItemsView();
        view.reInitializeState();
    }

    private Coupon getCouponBy(String identifier, List<Coupon> coupons) {
        for (Coupon coupon : coupons) {
            // Ids match ignoring case, so "ab1" and "AB1" are the same coupon, and the first match
            // wins.
            if (coupon.getId().equalsIgnoreCase(identifier)) {
                return coupon;
            }
        }
        return null;
    }

    @Override
    public void onFailure(Exception e) {
        // Any load failure shows the no-coupons state.
        view.showNoCoupons();
    }
}
