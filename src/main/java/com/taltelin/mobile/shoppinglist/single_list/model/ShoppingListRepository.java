package com.taltelin.mobile.shoppinglist.single_list.model;

import android.os.ResultReceiver;
import android.support.annotation.NonNull;

import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort;
import com.taltelin.mobile.util.app.Optional;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Storage and lookup of shopping lists and their items, with the active list treated separately.
 */
public interface ShoppingListRepository {
    ShoppingList addActiveShoppingList(ShoppingList shoppingList);

    Long addItemToList(ShoppingList addedShoppingList,
        @NotNull ShoppingListItem shoppingListItem);

    /**
     * The category strings are assigned to the item as it is added; an empty Optional means
     * nothing was added.
     */
    Optional<ShoppingListItem> addItemToListAndReturnItem (@Nullable ShoppingList targetList,
                                                                  @NotNull ShoppingListItem item,
                                                                  String categoryString,
                                                                  String subCategoryString);

    ShoppingList addShoppingList(@NotNull ShoppingList shoppingList);

    void deleteAllCheckedItems(@NonNull ShoppingList activeList);

    void deleteAllItems(@NotNull ShoppingList shoppinglist);

    void deleteAllItemsInActiveList();

    void deleteItem(@NonNull ShoppingListItem selectedItem,
        @NonNull ShoppingList activeList);

    @NotNull
    List<ShoppingListItem> fetchAllItemsInActiveList();

    /**
     * @param activeList the list to fetch items from
     * @param query the query the user is searching by
     * @param categoryName if the query has been categorized
     * @param subCategoryName the sub category of the query
     * @return   {@link List} of items in the list
     */
    List<ShoppingListItem> fetchAllItemsInList(@NotNull ShoppingList activeList,
                                                      String query,
                                                      String categoryName,
                                                      String subCategoryName);

    /**
     * This method should not give back a cached reference to the list, but the reference
     * should be immutable.
     *
     * @param list list to get items to sync for
     * @return list of items
     */
    @NotNull
    List<ShoppingListItem> fetchItemsToSync(ShoppingList list);

    /**
     * An empty Optional means no list has this local id; it is distinct from findByShoppingListId,
     * which takes the server string id.
     */
    Optional<ShoppingList> findById(@NotNull  Long id);

    Optional<ShoppingList> findByShoppingListId(String shoppingListId);

    /**
     * The product id and local id are looked up only in the active list.
     */
    Optional<ShoppingListItem> findItemInActiveListBy(String taltelinProductId, Long id);

    Optional<ShoppingListItem> findItemInListBy(ShoppingList shoppingList, String upc);

    /**
     * The item id is a string here while the UPC is a Long, which is the reverse of
     * findItemInActiveListBy.
     */
    Optional<ShoppingListItem> findItemInListBy(ShoppingList list, String itemId, Long itemUpc);

    /**
     * Never null, so callers can rely on an active list existing.
     */
    @NonNull
    ShoppingList getActiveList();

    int getActiveListItemCount();

    List<ShoppingList> getAllShoppingLists();

    List<ShoppingListItem> getCheckedItems(ShoppingList shoppingList);

    /**
     * Gets the shopping list items of the given list.
     */
    void getItemsForList(@NonNull ShoppingList list,
        @NonNull ItemsForListCallback itemsForListCallback);

    /**
     * Gets and sorts the shopping list items of the given list.
     */
    void getItemsForList(@NonNull ShoppingList list,
                         @NonNull ItemsForListCallback itemsForListCallback,
                         ShoppingListSort sort);

    /**
     * The category and subcategory arguments locate the item within the same grouping that
     * fetchAllItemsInList uses.
     */
    int getItemPositionInList(ShoppingListItem item, ShoppingList list, String category, String subCategory);

    void notifyItemObservers();

    /**
     * Replaces the stored contents of the list with the given items.
     */
    void overwriteList(@NotNull ShoppingList copy, @NotNull List<ShoppingListItem> service);

    void removeAllLists();

    void removeList(@NotNull ShoppingList listToDelete);

    void saveItems(@NotNull ShoppingList list, @NotNull List<ShoppingListItem> items);

    void setActiveList(@NonNull String shoppingListId);

    void uncheckAllItems(ShoppingList listToUpdate);

    void update(@NotNull ShoppingList shoppingList);

    void updateActiveList();

    void updateItem(@NonNull ShoppingListItem updatedItem);

    void updateName(@NonNull String shoppingListId, @NonNull String listName);

    void moveToCart(ResultReceiver resultReceiver);

    /**
     * Exactly one of these two methods is expected per request.
     */
    interface ItemsForListCallback{
        void onListItemsRetrieved(@NonNull List<ShoppingListItem> items);
        void onListItemsFailure(@NonNull Exception e);
    }

    interface ListChangeCallback {
        // notifies the caller that the list has changed
        void onListChanged();
    }

    /**
     * Call stopObserving before starting a new observation so that callbacks do not remain
     * attached to an old list.
     */
    void beginObserving(
        @NonNull ShoppingList shoppingList,
        @NonNull ItemsForListCallback itemsForListCallback,
        @NonNull ListChangeCallback listChangeCallback);

    void stopObserving();

}
