package com.taltelin.mobile.shoppinglist.listoflists;

import android.support.annotation.NonNull;

import com.taltelin.mobile.shoppinglist.viewmodel.ShoppingListViewModel;

/**
 * This interface serves the UI for operations related to shopping list.
 */
public interface ShoppingListsView {

        /**
         * To set the selected shopping list ID when a user selects a shopping list.
         *
         * @param selectedShoppingListID
         */
        void setSelectedListID(@NonNull String selectedShoppingListID);

        /**
         * implemented by the parent fragment to perform any operation based on selecting the list
         *
         * @param selectedShoppingListID
         * @param position
         */
        void onListSelected(@NonNull String selectedShoppingListID, int position);


        /**
         * To show a popup when the user wants to edit the name of a shopping list.
         *
         * @param shoppingListViewModel
         */
        void showEditListPopUp(ShoppingListViewModel shoppingListViewModel);

        /**
         * To delete the shopping list..
         *
         * @param shoppingList
         * @param listLocation
         */
        void deleteList(ShoppingListViewModel shoppingList, int listLocation);

}
