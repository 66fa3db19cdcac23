/*
 * Loads cart items for the summary and pushes them, the fee and the tip to an attached view.
 * onAttach stores the screen state and requests items from CartHelper with this presenter as the
 * callback. It then pushes the fee and tip at once. itemsRetrieved merges the result and shows it
 * only while a view is attached, and onDetach clears the view so that later results are dropped.
 */
package com.taltelin.mobile.checkout.ui.ordersummary;

import android.support.annotation.NonNull;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartItemsTask;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.domain.TipAmountItem;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for the order summary screen.
 *
 */
public class OrderSummaryPresenter implements
        CartItemsTask.Callback, OrderSummaryContract.Presenter {

    private ShoppingContext shoppingContext;
    private CartHelper mCartHelper;
    private OrderSummaryContract.View mView;
    private boolean mOrderDetails;
    private boolean mDelivery;
    private boolean mCartReview;
    private FeeAdjustment mFee;
    private TipAmountItem mTip;
    /**
     * Fixed at construction and passed on every cart request.
     */
    private BasketType basketType;

    /**
     * Constructor.
     * @param cartHelper cart helper object.
     * @param basketType the basket type.
     */
    @Inject
    OrderSummaryPresenter(@NonNull CartHelper cartHelper, BasketType basketType) {
        mCartHelper = cartHelper;
        this.basketType = basketType;
    }

    @Override
    public void onAttach(@NonNull OrderSummaryContract.View view,
                         @NonNull ShoppingContext shoppingContext,
                         boolean orderDetails,
                         FeeAdjustment fee,
                         boolean cartReview, boolean delivery, TipAmountItem tip) {
        // The view is set before the request starts, so a result delivered during getCartItems
        // still finds it.
        mView = view;
        this.shoppingContext = shoppingContext;
        mOrderDetails = orderDetails;
        mFee = fee;
        mCartReview = cartReview;
        mDelivery = delivery;
        mTip = tip;

        getCartItems();
        updateFee();
        // The tip is passed even when it is null.
        mView.updateTip(mTip);
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public void itemsRetrieved(@NonNull Map<String, ArrayList<CartItem>> itemsMap) {
        // An empty map changes nothing, so the list keeps what it showed before. Each list in the
        // map is appended in the map's iteration order, so lists of 2 and 3 items become one list
        // of 5.
        if (mView != null && !itemsMap.isEmpty()) {
            List<CartItem> items = new ArrayList<>();
            for (ArrayList<CartItem> item : itemsMap.values()) {
                items.addAll(item);
            }
            mView.displayCartItems(items);
        }
    }

    @Override
    public void getCartItems() {
        // Order details and cart review show only the items for the chosen fulfillment: home
        // delivery when delivery is set, elvetro otherwise.
        if ( mOrderDetails || mCartReview ) {
            mCartHelper.getCartItemsForCheckout(shoppingContext, mDelivery ? FulfillmentType.HOME_DELIVERY : FulfillmentType.ELVETRO, this, basketType);
        } else { // Show entire cart.
            mCartHelper.getCartItems(shoppingContext,this, basketType);
        }
    }

    private void updateFee() {
        // A null fee pushes nothing. This method uses mView without a null check and is reached
        // only from onAttach, after the view has been set.
        if ( mFee != null ) {
            if ( mFee.isPromotionExists() ) {
                mView.updateFee(mFee.finalPrice);
            } else {
                mView.updateFee(mFee.regularPrice);
            }
        }
    }
}
