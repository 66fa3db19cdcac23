/*
 * Translates stepper clicks into view animations and accessibility announcements, and reports each
 * one to a StepperListener as a ProductManager.ItemAction. bindQuantity redraws the list, cart and
 * collection sections from the quantities and flags it is given. The only stored state is the
 * listener. Every method needs an attached view and gets it through getViewOrThrow.
 */
package com.taltelin.mobile.components.product_stepper;

import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

public class ProductStepperPresenter extends ProductStepperContract.Presenter {

    /**
     * Receives one ItemAction per click; it is set once in the constructor.
     */
    private ProductStepperView.StepperListener stepperListener;

    ProductStepperPresenter(ProductStepperView.StepperListener stepperListener) {
        this.stepperListener = stepperListener;
    }

    @Override
    public void onAddToCartClick(boolean withAnimations) {
        ProductStepperContract.View view = getViewOrThrow();
        // The add-button animation runs only when the caller asks for it; the announcement below
        // runs either way.
        if (withAnimations) {
            view.resetAnimationForAdding(view.getAddToCartBtn(), view.getInCartContainer());
        }
        // quantityZero is false because an add never leaves the quantity at zero.
        view.addToCartAda(withAnimations, false);
        stepperListener.onProductAction(ProductManager.ItemAction.CART_INCREMENT);
    }

    @Override
    public void onAddToListClick(boolean withAnimations) {
        ProductStepperContract.View view = getViewOrThrow();
        if (withAnimations) {
            view.resetAnimationForAdding(view.getAddToListBtn(), view.getInListContainer());
        }
        view.addToListAda(withAnimations, false);
        stepperListener.onProductAction(ProductManager.ItemAction.LIST_INCREMENT);
    }

    @Override
    void onAddToCollectionClick(boolean withAnimations) {
        ProductStepperContract.View view = getViewOrThrow();
        if (withAnimations) {
            view.resetAnimationForAdding(view.getAddToCollectionBtn(), view.getInCollectionContainer());
        }
        view.addToCollectionAda(withAnimations, false);
        stepperListener.onProductAction(ProductManager.ItemAction.COLLECTION_INCREMENT);
    }

    @Override
    public void onCartIncrementClick() {
        // Increment clicks notify the listener first and then announce without animation.
        stepperListener.onProductAction(ProductManager.ItemAction.CART_INCREMENT);
        getViewOrThrow().addToCartAda(false, false);
    }

    @Override
    public void onCartDecrementClick(int quantity, boolean shouldRemove) {
        ProductStepperContract.View view = getViewOrThrow();
        // Example: quantity 0 with shouldRemove true animates back to the add button and passes
        // (true, true). Quantity 0 with shouldRemove false passes (false, true). Quantity 3 passes
        // (false, false).
        boolean withAnimations = quantity == 0 && shouldRemove;
        if (withAnimations) {
            view.resetAnimationForDecrement(view.getAddToCartBtn(), view.getInCartContainer());
        }

        view.addToCartAda(withAnimations, quantity == 0);
        stepperListener.onProductAction(ProductManager.ItemAction.CART_DECREMENT);
    }

    @Override
    void onCollectionIncrementClick() {
        stepperListener.onProductAction(ProductManager.ItemAction.COLLECTION_INCREMENT);
        getViewOrThrow().addToCollectionAda(false, false);
    }

    @Override
    void onCollectionDecrementClick(int quantity, boolean shouldRemove) {
        ProductStepperContract.View view = getViewOrThrow();
        // Same rule as the cart decrement, applied to the collection button and container.
        boolean withAnimations = quantity == 0 && shouldRemove;
        if (withAnimations) {
            view.resetAnimationForDecrement(view.getAddToCollectionBtn(), view.getInCollectionContainer());
        }

        view.addToCollectionAda(withAnimations, quantity == 0);
        stepperListener.onProductAction(ProductManager.ItemAction.COLLECTION_DECREMENT);
    }

    @Override
    public void onListDecrementClick(int quantity, boolean shouldRemove) {
        ProductStepperContract.View view = getViewOrThrow();
        // Same rule as the cart decrement, applied to the list button and container.
        boolean withAnimations = quantity == 0 && shouldRemove;
        if (withAnimations) {
            view.resetAnimationForDecrement(view.getAddToListBtn(), view.getInListContainer());
        }
        view.addToListAda(withAnimations, quantity == 0);
        stepperListener.onProductAction(ProductManager.ItemAction.LIST_DECREMENT);
    }

    @Override
    public void onListIncrementClick() {
        stepperListener.onProductAction(ProductManager.ItemAction.LIST_INCREMENT);
        getViewOrThrow().addToListAda(false, false);
    }

    @Override
    void bindQuantity(int listQuantity,
                      boolean isItemInList,
                      int cartQuantity,
                      boolean isItemInCart,
                      int collectionQuantity,
                      boolean isItemInCollection,
                      boolean isOrder) {
        ProductStepperContract.View view = getViewOrThrow();
        // With a positive quantity, an item not in the list shows the add button with its text,
        // while an item in the list swaps to the in-list container. The increment button is
        // disabled at 999 or more: 999 disables it and 998 enables it.
        if (listQuantity > 0) {
            if (!isItemInList) {
                view.showAddToListButton();
                view.setAddToListText();
            } else {
                view.hideAddToListButton();
                view.showInListContainer();
                view.setListQuantityText();
            }

            if (listQuantity >= 999) {
                view.disableAddToListIncBtn(true);
            } else {
                view.disableAddToListIncBtn(false);
            }
        } else {
            // A zero or negative quantity hides the in-list container and shows the add button
            // again.
            view.hideInListContainer();
            view.showAddToListButton();
        }

        if (cartQuantity > 0) {
            if (!isItemInCart) {
                // Here only the label is set; the cart button's visibility is left unchanged.
                setCartButtonText(isOrder);
            } else {
                view.hideAddToCartButton();
                view.showInCartContainer();

                if (isOrder) {
                    view.setOrderQuantityText();
                } else {
                    view.setCartQuantityText();
                }

                // The 999 cap for the cart is applied only while the item is in the cart, through
                // disableIncrementBtn.
                if (cartQuantity >= 999) {
                    view.disableIncrementBtn(true);
                } else {
                    view.disableIncrementBtn(false);
                }
            }
        } else {
            // The label is set first, then the in-cart container is swapped for the add button.
            setCartButtonText(isOrder);
            view.hideInCartContainer();
            view.showAddToCartButton();
        }

        // Follows the list rules: add button when not in the collection, in-collection container
        // when it is, and the increment disabled at 999 or more.
        if (collectionQuantity > 0) {
            if (!isItemInCollection) {
                view.showAddToCollectionButton();
                view.setAddToCollectionButtonText();
            } else {
                view.hideAddToCollectionButton();
                view.showInCollectionContainer();
                view.setCollectionQuantityText();
            }

            if (collectionQuantity >= 999) {
                view.disableAddToCollectionIncBtn(true);
            } else {
                view.disableAddToCollectionIncBtn(false);
            }
        } else {
            view.hideInCollectionContainer();
            view.showAddToCollectionButton();
        }
    }

    /**
     * isOrder chooses the add-to-order label over the add-to-cart label; each branch fetches the
     * view separately.
     */
    private void setCartButtonText(boolean isOrder) {
        if (isOrder) {
            getViewOrThrow().setAddToOrderText();
        } else {
            getViewOrThrow().setAddToCartText();
        }
    }

}
