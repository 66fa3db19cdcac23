/*
 * Pairs the order summary presenter with its view. onAttach hands over the view and the launch
 * options, getCartItems asks for items, and the view receives cart items, a fee and a tip through
 * its three callbacks until onDetach. The nested View here is this contract's interface, not the
 * Android widget class.
 */
package com.taltelin.mobile.checkout.ui.ordersummary;

import android.support.annotation.NonNull;

import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.TipAmountItem;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.List;

public class OrderSummaryContract {

    public interface Presenter {
        void onAttach(@NonNull View orderSummaryView,
                        @NonNull ShoppingContext shoppingContext,
                        boolean isDelivery, FeeAdjustment feeAdjustment,
                        boolean isCartReview, boolean isModifyOrder,
                        TipAmountItem tipAmountItem);
        void onDetach();
        void getCartItems();
    }

    public interface View {
        void displayCartItems(@NonNull List<CartItem> cartItems);
        void updateFee(double feeAmount);
        void updateTip(TipAmountItem amount);
    }
}
