package com.taltelin.mobile.shoppinglist.service.json;

import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;

import java.util.List;

/**
 * Encodes shopping list items into a modification object for syncing
 */
public class ShoppingListJsonEncoder  {

    /**
     * @param shoppingListItems list of all items with a sync action
     */
    public static ShoppingListItemsModification formatJsonData(List<ShoppingListItem>
                                                                       shoppingListItems) {

        // A thin wrapper kept for callers. All the encoding is done in
        // ShoppingListItemsModification.create.
        ShoppingListItemsModification shoppingList;

        shoppingList = ShoppingListItemsModification.create(shoppingListItems);

        return shoppingList;

    }

}
