/*
 * Defines the two sides of the modify-order review screen. The View renders cart items, running
 * totals, the empty state and sync errors, and performs navigation and basket syncing. The
 * Presenter receives the view's lifecycle and user events. Because the Presenter is also a
 * ResultProcessor of Response, it can pass itself to View.syncModifyBasketChanges and later be
 * called back with onSuccess or onFailure when the sync finishes.
 */
package com.taltelin.mobile.modifyorder.review;

import android.support.annotation.NonNull;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.common.util.response.Response;
import com.taltelin.mobile.common.util.response.ResultProcessor;
import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.util.app.Optional;

import java.util.List;

public interface ModifyReviewContract {

    abstract class Presenter extends AbstractPresenter<View> implements ResultProcessor<Response> {
        public abstract void onResume();
        /**
         * The fragment calls this from onPause with the adapter's current list, after it has
         * stopped observing basket changes.
         */
        public abstract void saveCartChanges(List<CartItem> cartItems);
        public abstract void onShowOrderSummary();
        public abstract void onItemQuantityChange(CartItem cartItem, int position, ProductManager.ItemAction action);
        /**
         * The position already excludes header rows; the fragment converts from the adapter
         * position before calling.
         */
        public abstract void onViewProductDetails(CartItem cartItem, int itemPositionExcludingHeaders);
        /**
         * Called from the fragment's content observer whenever the fulfillable basket items change
         * while the screen is resumed.
         */
        public abstract void onItemsChanged();
        public abstract void onAllowAllSubstitutionsChanged(boolean allowSubs);
    }


    /**
     * Implemented by ModifyReviewFragment, which attaches itself to the presenter in onViewCreated
     * and detaches in onDestroyView.
     */
    interface View {
        Optional<PriceChangeCartViewModel> getPriceChangeCartViewModel();
        List<CartItem> getCartItems();
        void showEmptyView();
        void displayCartItems(@NonNull List<CartItem> cartItemList);
        /**
         * Returns at once; the outcome arrives later on resultProcessor, not as a return value.
         */
        void syncModifyBasketChanges(BasketType basketType, ResultProcessor<Response> resultProcessor);
        void showOrderSummary(boolean includeFees, FeeAdjustment feeAdjustment, ShoppingContext shoppingContext);
        void updateRunningTotal(int totalItems, String totalPrice);
        void navigateToProductDetail(String upc, ShoppingContext shoppingContext, ProductAnalytic productAnalytic);
        void setUpView(String modifiableUntil, FulfillmentType handoffMethod);
        String getAnalyticsFeatureName();
        void displayBasketSyncError();
        void sendBasketSyncErrorAnalytics();
    }
}
