/*
 * Presenter contract for the list onboarding screen. The view is attached first, then item actions
 * (remove, undo, check toggle, permanent delete) arrive, and buildMyList or navigateBack ends the
 * session.
 */
package com.taltelin.mobile.shoppinglist.single_list.presenter;

import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListOnboardingItem;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListOnboardingView;

public interface ShoppingListOnboardingPresenter {

    /**
     * The implementation here treats view-dependent calls as no-ops until a non-null view is
     * attached.
     */
    void attachView(ShoppingListOnboardingView shoppingListOnboardingView);

    void removeItem(int index, ShoppingListOnboardingItem item);

    void onRemoveItemUndo(ShoppingListOnboardingItem.ShoppingListOnboardingItemType itemType);

    void checUncheckItem(int index, ShoppingListOnboardingItem item);

    void buildMyList();

    void navigateBack();

    void onPermanentDelete();
}
