package com.taltelin.mobile.checkout.ui.unresolveditems;

import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.List;

/**
 * A MVP Contract for the views that require unresolved items to be displayed.
 *
 */
public interface UnresolvedItemsContract {

    /**
     * The presenter for the unresolved items view contract.
     *
     */
    abstract class Presenter extends AbstractPresenter<View> {

        /**
         * Reloads the list of unresolved items.
         */
        public abstract void refreshItems();

        /*
         * When the user requests that we need to resolve the item, we should  update the UI to
         * let the user know of the given item resolution.
         */
        abstract void onResolveItem(CartItem item, int position);
    }

    /**
     * The view for the unresolved items view contract.
     *
     */
    interface View {

        /**
         * Displays the items that were unable to be resolved.
         *
         * @param unresolvedItems         The list of unresolved items to be displayed.
         * @param mOrchestrationReportedItems The number of items in the basket.
         */
        void displayUnavailableItems(List<CartItem> unresolvedItems, int mOrchestrationReportedItems);

        /**
         * This should let the view if the unresolved items view is currently loading. This should
         * hide or show any loading indicators.
         *
         * @param isLoading A flag to let the view know if it is loading.
         */
        void showLoadingIndicator(boolean isLoading);

        /**
         * When a user taps the unresolved item to substitute the item with something else (or
         * remove the item from the list).
         *
         * @param unavailableItem The item that the user pressed.
         * @param shoppingContext The current shopping context.
         */
        void navigateToItemResolution(CartItem unavailableItem,
            ShoppingContext shoppingContext,
            FulfillmentType fulfillmentType,
            int position);
    }
}
