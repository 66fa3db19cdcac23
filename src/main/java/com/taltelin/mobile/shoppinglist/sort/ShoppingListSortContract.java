/*
 * Defines the two sides of the sort screen: a Presenter the activity forwards attach, detach and
 * selection calls to, and a View that supplies an optional basket id and closes the screen.
 */
package com.taltelin.mobile.shoppinglist.sort;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort;

public interface ShoppingListSortContract {

	interface Presenter {
        void attachView(@NonNull View view);
        void detachView();
        void onSortSelected(ShoppingListSort sort);
    }

    interface View {
        /**
         * Null when the screen was opened without a basket id.
         */
        @Nullable
        String getBasketId();
        void navigateToShoppingList();
    }
}
