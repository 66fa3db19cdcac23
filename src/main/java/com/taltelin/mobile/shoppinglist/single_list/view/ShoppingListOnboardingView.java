package com.taltelin.mobile.shoppinglist.single_list.view;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListOnboardingItem.ShoppingListOnboardingItemType;

/**
 * The view contract for the shopping list onboarding screen.
 */

public interface ShoppingListOnboardingView {


    /**
     * Adjusts the header heights for a smaller screen.
     */
    void adjustHeightsForScreenSize();

    /**
     * Removes the data from the recycler view.
     *
     * @param adapterPosition The position in the recycler view of the item to be removed.
     */
    void removeItemFromAdapter(@IntRange(from = 0) final int adapterPosition);

    /**
     * Moves the data within the adapter and updates the recycler view.
     *
     * @param adapterPosition The position in the adapter to change the item type.
     * @param newItemType     The new item type of the item.
     */
    void changeItemTypeInAdapter(@IntRange(from = 0) final int adapterPosition,
                                 @NonNull final ShoppingListOnboardingItemType newItemType);

    /**
     * Handles an undelete in the adapter for this item.
     *
     * @param itemType the item type to revert the data to.
     */
    void removeItemUndoFromAdapter(@NonNull final ShoppingListOnboardingItemType itemType);

    /**
     * Navigate to the build a list screen.
     */
    void navigateToBuildList();

    /**
     * Shows the undo snackbar for the deleted item.
     *
     * @param itemType the item type whose undo option we're providing.
     */
    void showSnackBarForDeletedItem(@NonNull final ShoppingListOnboardingItemType itemType);

}
