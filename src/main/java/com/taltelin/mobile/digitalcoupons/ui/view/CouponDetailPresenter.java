/*
 * Drives the coupon detail screen by forwarding events to its attached View. attachView stores the
 * view and reads the coupon from it, rejecting a view that carries none. The other calls then
 * delegate to that view, and products are added through ProductManager. Among the methods that use
 * view, only updateCartQuantity checks for a detached view, so the rest expect attachView to have
 * run and detachView not to have. PersonalizedCouponDetailPresenter and
 * MostRelevantCouponDetailPresenter override getCoupon, attachView, onShow and
 * setUpCouponItemsView to source the coupon differently.
 */
package com.taltelin.mobile.digitalcoupons.ui.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.util.app.Optional;

import java.util.List;

import javax.inject.Inject;

/**
 * A presenter class for the coupon details fragment.
 *
 * Implements the coupon detail contract and uses the attached view to handle the
 * state of an individual coupon.
 */
public class CouponDetailPresenter implements CouponDetailContract.Presenter {

    /**
     * Reference to the coupon for which the presenter is going to drive the end-to-end
     * experience.
     */
    protected Coupon coupon;

    /** The attached view for the presenter. */
    @Nullable
    CouponDetailContract.View view;

    private TaltelinContext mTaltelinContext;
    private CartHelper mCartHelper;
    /**
     * addCoupon hands its three arguments unchanged to this manager.
     */
    private ProductManager mProductManager;

    @Inject
    public CouponDetailPresenter(
            TaltelinContext taltelinContext,
            CartHelper cartHelper,
            ProductManager productManager) {
        this.mTaltelinContext = taltelinContext;
        this.mCartHelper = cartHelper;
        this.mProductManager = productManager;
    }

    @Override
    public void attachView(@NonNull CouponDetailContract.View view) {
        this.view = view;
        // view is assigned before the check, so when the coupon is missing the exception is thrown
        // with view already set.
        this.coupon = view.getCouponArgument();
        // getCoupon later reads the coupon's id, so rejecting a null coupon here makes a missing
        // coupon argument fail at attach time.
        if (coupon == null){
            throw new IllegalArgumentException("Coupon argument is required.");
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void updateCartQuantity(List<CartProduct> cartProducts) {
        // Cart updates that arrive after detachView are dropped instead of dereferencing a null
        // view.
        if (view != null) {
            view.showCartProducts(cartProducts);
        }
    }

    @Override
    public void addCoupon(CartProduct cartProduct, ProductAnalytic productAnalytic, ProductManager.ItemAction itemAction) {
        mProductManager.addProduct(cartProduct, productAnalytic, itemAction);
    }

    @Override
    public Optional<Coupon> getCoupon() {
        // The lookup uses the id of the coupon captured at attach time, so the result is the
        // view's current copy and may be empty. PersonalizedCouponDetailPresenter falls back to
        // the stored coupon in that case.
        return view.queryCoupon(coupon.getId());
    }

    @Override
    public void onShow(){
        view.reInitializeState();
    }

    @Override
    public void setUpCouponItemsView() {
        // The items view is set up first, and only then is the UPC service handler registered.
        view.setUpCouponItemsView();
        view.registerCouponUPCServiceHandler();
    }

    @Override
    public void onStateChange() {
        view.resumeState();
    }
}
