package com.taltelin.mobile.shoppinglist.viewmodel;

import android.support.annotation.NonNull;

import com.taltelin.mobile.shoppinglist.domain.ShoppingList;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the list of shopping lists (ListOfShoppingListsAdapter): the list's id, name and item
 * count, and whether it is the selected (active) list. The selection starts as the stored list's
 * active flag and is then moved by the adapter.
 * <p>
 * This is the list-of-lists screen's form of the class; ShoppingListViewModel.kt and its numbered
 * copies hold an AndroidX screen view model of another version under the same name, which nothing
 * in the code base calls (they stay out of the build).
 */
public class ShoppingListViewModel {

    private final String shoppingListId;
    private final String shoppingListName;
    private final int noOfItemsOnShoppingList;
    private boolean selected;

    public ShoppingListViewModel(final String shoppingListId, final String shoppingListName,
                                 final int noOfItemsOnShoppingList, final boolean selected) {
        this.shoppingListId = shoppingListId;
        this.shoppingListName = shoppingListName;
        this.noOfItemsOnShoppingList = noOfItemsOnShoppingList;
        this.selected = selected;
    }

    /**
     * @return one row for each list, in the order given
     */
    @NonNull
    public static List<ShoppingListViewModel> from(@NonNull final List<ShoppingList> shoppingLists) {
        final List<ShoppingListViewModel> rows = new ArrayList<>(shoppingLists.size());
        for (ShoppingList shoppingList : shoppingLists) {
            rows.add(new ShoppingListViewModel(shoppingList.getShoppingListId(), shoppingList.getName(),
                    shoppingList.getItemCount(), shoppingList.getActiveList()));
        }
        return rows;
    }

    public String getShoppingListId() {
        return shoppingListId;
    }

    public String getShoppingListName() {
        return shoppingListName;
    }

    public int getNoOfItemsOnShoppingList() {
        return noOfItemsOnShoppingList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }
}
