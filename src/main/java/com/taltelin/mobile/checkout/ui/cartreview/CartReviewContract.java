package com.taltelin.mobile.checkout.ui.cartreview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.List;

/** Contract between the cart review view and presenter */
public interface CartReviewContract {

    /** Cart Review presenter */
    abstract class Presenter extends AbstractPresenter<View> {
        /**
         * Fired when the allow-all-substitutes toggle changes; the fragment passes the page name
         * "review order", and the annotation lets a caller pass null.
         */
        public abstract void fireAllSubsAnalytics(boolean enabled, @Nullable String pageName);

        /** On items changed in adapter */
        abstract void onCartItemsChanged();

        /**
         * When called, this method should force a reload of data from the model to the view.
         */
        public abstract void onResume();

        /** Called when the show order summary action is invoked. */
        public abstract void onShowOrderSummary();

        /**
         * View a UPC inside the cart <br>
         * This would navigate the user to the product detail screen.
         *
         * @param cartItem the cart item
         * @param i        the item in the list
         */
        public abstract void onViewProductDetails(CartItem cartItem, int i);

        /**
         * Return to order method screen
         *
         * @param userSwitchedMethods whether the user switched methods as a result of the address
         *                            failed validation.
         */
        public abstract void returnToOrderMethod(boolean userSwitchedMethods);

        /** Save changes made to cart */
        abstract void saveCartChanges(List<CartItem> cartItemList);
    }

    /** View interface */
    interface View {
        /**
         * Feature name reported with analytics; the fragment returns the fixed value "checkout".
         */
        String getAnalyticsFeatureName();
        /** Shows update bottom bar totals */
        void updateRunningTotal(int TOTAL_ITEMS_COUNT, String FORMATTED_SUBTOTAL_STRING_WITHOUT_DOLLAR);

        /**
         * When Called, this method should update the cart items on the screen.
         *
         */
        void updateCartItems();

        /**
         * Shows order summary
         *
         * @param isDelivery            Is delivery the current fulfillment method.
         * @param feeAdjustment         The fee adjustment.
         * @param currentShoppingContext The current shopping context.
         */
        void showOrderSummary(boolean isDelivery, FeeAdjustment feeAdjustment, ShoppingContext currentShoppingContext);

        /**
         * Gets called to display the cart items.
         *
         * @param cartItems List of cart items.
         */
        void displayCartItems(@NonNull List<CartItem> cartItems);

        /**
         * Show the empty view
         */
        void showEmptyView();

        /**
         * Navigate to the product detail view
         *
         * @param prodId  Product id.
         * @param context The context the product detail is opened from.
         */
        void navigateToProductDetail(String prodId, ProductAnalytic context);

        /**
         * Shows a progress dialog
         */
        void showProgressDialog();

        /**
         * Hides a progress dialog
         */
        void hideProgressDialog();

        /**
         * Shows an alert
         *
         * @param title Alert title
         * @param body  Alert body
         */
        void showAlertDialog(String title, String body);

        /**
         * Shows an alert with shared texts for no network case and generic error case
         *
         * @param isNoNetwork Provide true if no network case or false if generic error.
         */
        void showCommonAlertDialog(boolean isNoNetwork);

        /**
         * Shows a dialog alerting the user that their addressed failed validation and that they need
         * to choose another one.
         */
        void showAddressValidationErrorDialog();
    }
}
