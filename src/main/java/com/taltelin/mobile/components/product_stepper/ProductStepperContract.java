/*
 * Declares the MVP pair for a product stepper with list, cart and collection sections. View
 * exposes show/hide, text, animation and accessibility operations, plus getters for each section's
 * add button and in-container. Presenter turns clicks into those view calls and uses bindQuantity
 * to redraw every section from quantities and membership flags.
 */
package com.taltelin.mobile.components.product_stepper;

import android.widget.Button;

import com.taltelin.mobile.components.mvp.AbstractPresenter;

public interface ProductStepperContract {

    interface View {

        void showAddToListButton();

        void disableAddToCollectionIncBtn(boolean disable);

        void disableAddToListIncBtn(boolean disable);

        void showInListContainer();

        void hideAddToListButton();

        void setListQuantityText();

        void showAddToCartButton();

        void setAddToListText();

        void setAddToOrderText();

        void setAddToCartText();

        void setCartQuantityText();

        void setOrderQuantityText();

        /**
         * The presenter passes whether the change was animated and whether the quantity has
         * reached zero.
         */
        void addToListAda(boolean announceForAccessibility, boolean quantityZero);

        void addToCartAda(boolean announceForAccessibility, boolean quantityZero);

        Button getAddToListBtn();

        Button getAddToCartBtn();

        /**
         * The presenter passes the matching section's add button and in-container, for example the
         * cart button with the in-cart container.
         */
        void resetAnimationForAdding(Button addBtn, android.view.View inContainer);

        void resetAnimationForDecrement(Button addBtn, android.view.View inContainer);

        android.view.View getInListContainer();

        android.view.View getInCartContainer();

        void showInCartContainer();

        void disableIncrementBtn(boolean disable);

        void hideAddToCartButton();

        void showAddToCollectionButton();

        void setAddToCollectionButtonText();

        void showInCollectionContainer();

        void hideAddToCollectionButton();

        void setCollectionQuantityText();

        void addToCollectionAda(boolean announceForAccessibility, boolean quantityZero);

        Button getAddToCollectionBtn();

        android.view.View getInCollectionContainer();

        void hideInListContainer();

        void hideInCollectionContainer();

        void hideInCartContainer();

    }

    /**
     * Its abstract methods are package-private, so only presenters in this package can implement
     * them.
     */
    abstract class Presenter extends AbstractPresenter<ProductStepperContract.View> {
        abstract void onAddToCartClick(boolean withAnimations);

        abstract void onAddToListClick(boolean withAnimations);

        abstract void onAddToCollectionClick(boolean withAnimations);

        abstract void onCartIncrementClick();

        /**
         * The presenter runs the removal animation only when quantity is 0 and shouldRemove is
         * true.
         */
        abstract void onCartDecrementClick(int quantity, boolean shouldRemove);

        abstract void onCollectionIncrementClick();

        abstract void onCollectionDecrementClick(int quantity, boolean shouldRemove);

        abstract void onListDecrementClick(int quantity, boolean shouldRemove);

        abstract void onListIncrementClick();

        /**
         * Each section is driven by its quantity and its in-section flag; isOrder changes only the
         * cart wording.
         */
        abstract void bindQuantity(int listQuantity,
                                   boolean isItemInList,
                                   int cartQuantity,
                                   boolean isItemInCart,
                                   int collectionQuantity,
                                   boolean isItemInCollection,
                                   boolean isOrder);

    }
}
