package com.taltelin.mobile.digitalcoupons.ui.view;

import android.support.annotation.NonNull;

import com.taltelin.mobile.cart.domain.CartProduct;

import java.util.List;

/**
 * A view that displays the items associated with a coupon.
 */
public interface CouponDetailItemsView {
    /**
     * Shows the item list for the coupon.
     *
     * @param cartProducts the list of items
     */
    void showItems(@NonNull List<CartProduct> cartProducts);

    /**
     * Displays the loading state.
     */
    void showLoading();

    /**
     * Displays the error state.
     */
    void showError();

    /**
     * Set the state of the list items.
     *
     * @param isEnabled true if enabled, otherwise false
     */
    void setItemsEnabled(boolean isEnabled);

    /**
     * Refreshes the item list.
     */
    void refreshItems();
}
