/*
 * Turns the product coupon list into one backed by the server. On attach it sets up the view, then
 * asks the view to load coupon data for one UPC, and it receives the result itself as the
 * ResultProcessor. A successful result replaces the inherited coupon details and pushes their
 * coupons to the view, so later refreshes and personalized retrievals act on the new details. A
 * failure only asks the view to show an error.
 */
package com.taltelin.mobile.productcatalog.productdetails.presenter;

import android.support.annotation.NonNull;

import com.taltelin.mobile.checkout.service.exceptions.StoreNotSetException;
import com.taltelin.mobile.common.util.response.ResultProcessor;
import com.taltelin.mobile.commons.viewmodel.CouponDetails;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;

import java.util.Arrays;

/**
 * Class that handles fetching coupons for a given UPC from the server.
 */
public class ProductCouponFetcherPresenter extends ProductCouponListPresenter
        implements ResultProcessor<EnrichedProduct> {

    private TaltelinContext taltelinContext;
    private String upc;

    public ProductCouponFetcherPresenter(TaltelinContext taltelinContext,
            CouponDetails couponDetails, String upc) {
        // Until onSuccess runs, the inherited methods work on these initial details.
        super(couponDetails);
        this.taltelinContext = taltelinContext;
        this.upc = upc;
    }

    /**
     * When view is attached, initialize all coupon related data and pull coupons for current UPC
     * from the server.
     */
    @Override
    protected void onViewAttached() {
        initView();
        // The shopping context is resolved after initView but before the load starts, so an
        // invalid store throws out of attach with the handlers and adapter already set up.
        this.getViewOrThrow().loadCouponsFor(upc, Arrays.asList("coupons"), this, loadShoppingContext());
    }

    /**
     * Returns a valid shopping context from the store manager component.
     */
    @NonNull
    private ShoppingContext loadShoppingContext() throws StoreNotSetException {
        ShoppingContext shoppingContext =
                taltelinContext.getComponent(StoreManagerComponent.class).getCurrentShoppingContext();
        if (!ShoppingContextUtils.isValid(shoppingContext)) {
            throw new StoreNotSetException();
        }

        return shoppingContext;
    }

    @Override
    public void onSuccess(EnrichedProduct product){
        CouponDetails newCouponDetails = product.getCouponDetails();
        // A product without coupon details leaves the current details and the view unchanged.
        if (newCouponDetails != null) {
            setCouponDetails(newCouponDetails);
            getViewOrThrow().updateCouponsIfPresent(newCouponDetails.getAssociatedCoupons());
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // The exception is not inspected; every failure gets the same error display.
        getViewOrThrow().showError();
    }
}
