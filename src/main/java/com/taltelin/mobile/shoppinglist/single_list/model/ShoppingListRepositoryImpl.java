/*
 * Stores shopping lists and their items through two DAOs, and marks each item change with a sync
 * action so later syncing knows what to send. getActiveList falls back from the active list to the
 * first list, and then to a newly created active default list. updateActiveList repairs a missing
 * active flag by using the default list, the first list or a new one. Many writes end with a DAO
 * notifyChange. The content observers registered in beginObserving turn those notifications into
 * fresh item fetches or list-change callbacks until stopObserving removes them. moveToCart turns
 * unchecked product items into cart quantities, passes them to a cart service and reports a
 * summary through a ResultReceiver.
 */
package com.taltelin.mobile.shoppinglist.single_list.model;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.dao.CartItemDAO;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.service.CartActionIntentService;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemType;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListSQLSchema;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Used to interact with the shopping list database
 */
public class ShoppingListRepositoryImpl implements com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository {

    /**
     * Application context taken from TaltelinContext in the constructor; used for the content
     * resolver and for starting the cart service.
     */
    private final Context context;
    private final TaltelinContext taltelinContext;
    private CartItemDAO cartItemDAO;

    private ShoppingListItemDAO shoppingListItemDAO;
    private ShoppingListDAO shoppingListDAO;

    /**
     * Holds the most recent item fetch, so a new getItemsForList call can cancel it before
     * starting another.
     */
    private FetchListItemsTask fetchItemsTask;
    /**
     * The observer fields stay null until beginObserving runs. itemsObserver doubles as the flag
     * that observing is already on, and stopObserving resets all three to null.
     */
    private ContentObserver itemsObserver;
    private ContentObserver listObserver;
    private ContentObserver aisleLoactionObserver;

    @Inject
    public ShoppingListRepositoryImpl(@NonNull TaltelinContext taltelinContext,
                                      ShoppingListDAO shoppingListDAO,
                                      ShoppingListItemDAO shoppingListItemDAO,
                                      CartItemDAO cartItemDAO) {
        this.taltelinContext = taltelinContext;
        this.cartItemDAO = cartItemDAO;
        // Uses the application context so that the repository, which may outlive a screen, does
        // not hold on to an activity.
        context = taltelinContext.getApplicationContext();
        this.shoppingListDAO = shoppingListDAO;
        this.shoppingListItemDAO = shoppingListItemDAO;
    }

    @Override
    @NonNull
    public ShoppingList getActiveList() {

        // Falls back in three steps. The active-flag match wins, then any first row, then a newly
        // created list. The result is therefore non-null as long as create returns a row.
        ShoppingList activeList = findActiveList();

        if (activeList != null) {
            return activeList;
        }

        ShoppingList firstList = findFirst();

        // The first list is returned as it is and its active flag is not written. updateActiveList
        // is the method that persists an active flag.
        if (firstList != null) {
            return firstList;
        }

        return createActiveAndDefault();
    }

    @NonNull
    private ShoppingList createActiveAndDefault() {
        ShoppingList defaultList = new ShoppingList();
        defaultList.setDefaultList(true);
        defaultList.setActiveList(true);
        return shoppingListDAO.create(defaultList);
    }

    private ShoppingList findActiveList() {
        // Only the third criterion is set. updateActiveList also uses this lookup to decide
        // whether any list is currently active.
        return shoppingListDAO.findOne(new ShoppingListDAO.FilterCriteria(null,
                null,
                true,
                null));
    }

    private ShoppingList findFirst() {
        return shoppingListDAO.findOne(ShoppingListDAO.FilterCriteria.Companion.getEMPTY());
    }

    @Override
    public ShoppingList addActiveShoppingList(ShoppingList shoppingList) {

        // The flag is cleared on every stored row before the new row is created with the flag set.
        // Done the other way round, the clear would also reset the new list.
        clearActiveList();
        shoppingList.setActiveList(true);
        ShoppingList newList = shoppingListDAO.create(shoppingList);
        shoppingListDAO.notifyChange();
        return newList;
    }

    private void clearActiveList() {
        Map<String, Integer> toChangeMap = new HashMap<>();

        // Writes 0 to the active column through an updateAll call that has no filter, so every
        // list row is affected.
        toChangeMap.put(ShoppingListSQLSchema.Companion.getSHOPPING_LIST_ACTIVE_LIST(),
                0);
        shoppingListDAO.updateAll(toChangeMap);
    }

    @Override
    public void setActiveList(@NonNull final String listId) {
        ShoppingList shoppingList = shoppingListDAO.findOne(new ShoppingListDAO.FilterCriteria(null,
                listId,
                null,
                null));
        // The order matters here. The flag is set on the in-memory object, clearActiveList then
        // zeroes the column in storage for all rows, and update writes this one row back as
        // active. If update ran before the clear, the clear would erase it.
        shoppingList.setActiveList(true);
        clearActiveList();
        shoppingListDAO.update(shoppingList);
    }

    @Override
    public void getItemsForList(@NonNull ShoppingList shoppingList,
                                @NonNull ItemsForListCallback itemsForListCallback,
                                ShoppingListSort sort) {

        // Cancels any earlier fetch first, so that a quick run of calls (for example, several
        // observer notifications) leaves only the latest task running.
        if (fetchItemsTask != null) {
            fetchItemsTask.cancel(true);
        }

        // The destination location is read now and passed into the task, so a fetch uses the
        // location as it was when the call was made.
        final ShoppingLocationDetails locationDetails = taltelinContext.getComponent(StoreManagerComponent.class).getCurrentDestinationLocation();
        fetchItemsTask = new FetchListItemsTask(itemsForListCallback, sort, locationDetails, shoppingListItemDAO);

        fetchItemsTask.execute(shoppingList);

    }

    @Override
    public void getItemsForList(@NonNull ShoppingList list,
                                @NonNull ItemsForListCallback callback) {

        // Delegates with the sort that ShoppingListSort currently reports as selected.
        getItemsForList(list, callback, ShoppingListSort.getSelectedSort(taltelinContext));

    }

    @Override
    public void uncheckAllItems(@NonNull ShoppingList list) {
        // Both helpers reset checkedStatus and differ only in the eighth filter argument, true or
        // false. Only the rows matching true are also given the UPDATE sync action. A single
        // notification is sent after both updates.
        uncheckAllSyncedItems(list);
        uncheckedAllUnSyncedItems(list);
        notifyItemObservers();
    }

    private void uncheckedAllUnSyncedItems(ShoppingList list) {
        ShoppingListItemDAO.FilterCriteria filterCriteria =
                new ShoppingListItemDAO.FilterCriteria(list.getRowId(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null);

        // Double-brace initialisation creates an anonymous HashMap subclass; the map only carries
        // the column values for updateAll.
        Map<String, Integer> updateValues = new HashMap<String, Integer>() {{
            put("checkedStatus", 0);
        }};

        shoppingListItemDAO.updateAll(updateValues, filterCriteria);
    }

    private void uncheckAllSyncedItems(ShoppingList list) {
        Map<String, Integer> updateValues = new HashMap<String, Integer>() {{
            put("checkedStatus", 0);
            put("syncAction", ShoppingListItemSyncAction.UPDATE.getValue());
        }};

        ShoppingListItemDAO.FilterCriteria criteria =
                new ShoppingListItemDAO.FilterCriteria(list.getRowId(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        true,
                        null);

        shoppingListItemDAO.updateAll(updateValues, criteria);
    }

    @Override
    public void deleteItem(@NonNull ShoppingListItem item,
                           @NonNull ShoppingList parentList) {

        // An item with no list item id is removed outright. Any other item is kept with the DELETE
        // sync action and a change notification. In both cases the parent's item count drops by
        // one and is stored.
        if (StringUtil.isNullOrBlank(item.getListItemId())) {
            shoppingListItemDAO.delete(item);
        } else {
            item.setSyncAction(ShoppingListItemSyncAction.DELETE);
            shoppingListItemDAO.update(item);
            shoppingListItemDAO.notifyChange();
        }

        parentList.decreaseItemCount();
        shoppingListDAO.update(parentList);
    }

    @Override
    public void deleteAllCheckedItems(@NonNull ShoppingList list) {
        // Rows matching eighth argument true are marked DELETE, and rows matching eighth argument
        // false are removed from storage. Both passes also require the ninth argument to be true,
        // and observers are notified once at the end.
        updateCheckedItemsSyncActionToDelete(list);
        deleteUnsyncedCheckedItems(list);
        notifyItemObservers();
    }

    private void deleteUnsyncedCheckedItems(@NonNull ShoppingList list) {
        ShoppingListItemDAO.FilterCriteria filterCriteria =
                new ShoppingListItemDAO.FilterCriteria(list.getRowId(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        true);

        shoppingListItemDAO.deleteAll(filterCriteria);
    }

    private void updateCheckedItemsSyncActionToDelete(@NonNull ShoppingList list) {
        Map<String, Integer> updateValues = new HashMap<String, Integer>() {{
            put("syncAction", ShoppingListItemSyncAction.DELETE.getValue());
        }};

        ShoppingListItemDAO.FilterCriteria criteria =
                new ShoppingListItemDAO.FilterCriteria(list.getRowId(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        true,
                        true);
        shoppingListItemDAO.updateAll(updateValues, criteria);
    }

    @Override
    public void beginObserving(@NonNull ShoppingList shoppingList,
                               @NonNull ItemsForListCallback itemsCallback,
                               @NonNull ListChangeCallback listChangeCallback) {

        // Repeated calls are ignored while observing is on. The first list and callbacks stay in
        // use until stopObserving clears the fields.
        if (itemsObserver != null) {
            return;
        }

        // A ContentObserver with a null Handler receives onChange on a binder thread rather than
        // the main thread. This observer only starts a new fetch through getItemsForList.
        itemsObserver = new ContentObserver(null) {

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                getItemsForList(shoppingList, itemsCallback);
            }
        };

        listObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // Posts to the main looper, so listChangeCallback.onListChanged always runs on the
                // UI thread even though onChange arrives on a binder thread.
                Handler perpetualHandler = new Handler(Looper.getMainLooper());
                perpetualHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listChangeCallback.onListChanged();
                    }
                });
            }
        };

        aisleLoactionObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                getItemsForList(shoppingList, itemsCallback);
            }
        };

        // Registered with notifyForDescendants set to true, so changes to URIs below the item URI
        // also trigger a refetch.
        context.getContentResolver().registerContentObserver(ShoppingListItemSQLSchema.Companion.buildShoppingListItemsUriForChange(),
                true,
                itemsObserver);
        // Registered with notifyForDescendants set to false, so only notifications for the list
        // URI itself reach listObserver.
        context.getContentResolver().registerContentObserver(ShoppingListSQLSchema.Companion.buildUriForShoppingLists(),
                false,
                listObserver);
    }

    @Override
    public void updateItem(@NonNull ShoppingListItem item) {

        // Only items that already have a list item id are moved to UPDATE. Other items keep their
        // current sync action, such as ADD from addItemToList.
        if (!StringUtil.isNullOrBlank(item.getListItemId())) {
            item.setSyncAction(ShoppingListItemSyncAction.UPDATE);
        }

        shoppingListItemDAO.update(item);
        shoppingListItemDAO.notifyChange();
    }

    @Override
    public void updateName(@NonNull String listId, @NonNull String name) {
        ShoppingList shoppingList = shoppingListDAO.findOne(new ShoppingListDAO.FilterCriteria(null,
                listId,
                null,
                null));
        // Throws if findOne returns null for the given id. Otherwise it renames the list, stores
        // it and notifies list observers.
        shoppingList.setName(name);
        shoppingListDAO.update(shoppingList);
        shoppingListDAO.notifyChange();
    }

    @Override
    public Optional<ShoppingList> findById(@NotNull Long listId) {
        // Looks the list up by the first criterion; findByShoppingListId uses the second one with
        // a string id.
        return Optional.ofNullable(shoppingListDAO.findOne(new ShoppingListDAO.FilterCriteria(listId,
                null,
                null,
                null)));
    }

    @Override
    public Optional<ShoppingList> findByShoppingListId(String listId) {
        return Optional.ofNullable(shoppingListDAO.findOne(new ShoppingListDAO.FilterCriteria(null,
                listId,
                null,
                null)));
    }

    @Override
    public Optional<ShoppingListItem> addItemToListAndReturnItem(ShoppingList parent,
                                                                 @NotNull ShoppingListItem itemToAdd,
                                                                 String divisionNumber,
                                                                 String storeNumber) {

        // Inserts through addItemToList and then reads the row back by the returned id (fourth
        // criterion), using the given division and store numbers for that read.
        Long itemId = addItemToList(parent, itemToAdd);

        ShoppingListItem addedItem = shoppingListItemDAO.findOne(divisionNumber,
                storeNumber,
                new ShoppingListItemDAO.FilterCriteria(null,
                        null,
                        null,
                        itemId,
                        null,
                        null,
                        null,
                        null,
                        null));
        return Optional.ofNullable(addedItem);
    }

    @Override
    public Long addItemToList(ShoppingList parent, @NotNull ShoppingListItem itemToAdd) {

        // Ties the item to the parent's row id and marks it ADD before inserting. Afterwards the
        // parent's item count goes up by one and the parent is stored, then item observers are
        // notified.
        itemToAdd.setListId(parent.getRowId());
        itemToAdd.setSyncAction(ShoppingListItemSyncAction.ADD);
        Long resultId = shoppingListItemDAO.create(itemToAdd);
        parent.increaseItemCount();
        shoppingListDAO.update(parent);
        shoppingListItemDAO.notifyChange();

        return resultId;
    }

    @Override
    public int getItemPositionInList(ShoppingListItem shoppingListItem,
                                     ShoppingList parent,
                                     String divisionNumber,
                                     String storeNumber) {
        // Fetches with an empty order string and returns the index of the first item with a
        // matching id. For ids [5, 8, 3], searching for 8 gives 1, and an id that is not present
        // gives items.size(), here 3.
        List<ShoppingListItem> items = fetchAllItemsInList(parent, divisionNumber, storeNumber, "");
        int position = 0;

        for (ShoppingListItem item : items) {
            if (item.getId() == shoppingListItem.getId()) {
                break;
            }
            position++;
        }
        return position;
    }

    @Override
    public void moveToCart(final ResultReceiver moveToCartResultReceiver) {
        try {
            ArrayList<CartItem> cartItemsInAPICallAndResult = new ArrayList<>();

            // The cart items are read once, and every quantity in this call is worked out from
            // that snapshot, including the summary sent later.
            List<CartItem> cartItems = cartItemDAO.getAllItems();
            List<ShoppingListItem> shoppingListItemsUnchecked = fetchItemsThatCanMoveToCart();

            for (ShoppingListItem itemToMoveToCart : shoppingListItemsUnchecked) {
                // For example, 4 on the list and 2 in the cart gives 6, while 998 with 5 in the
                // cart is capped at 999. The capped total, not the difference, goes into the
                // CartItem.
                int cartQuantity = quantityOfItemInCart(cartItems, itemToMoveToCart);
                int cartQuantityWithNewItem = calculateMoveToCartQuantity(itemToMoveToCart, cartQuantity);

                cartItemsInAPICallAndResult.add(new CartItem(itemToMoveToCart.getUpc(),
                        itemToMoveToCart.getSpecialInstructions(),
                        cartQuantityWithNewItem));

                // Candidates are all unchecked, so toggling checks them. A SYNCED item becomes
                // UPDATE so the change is synced, and items in any other state keep their action.
                itemToMoveToCart.toggleCheckedStatus();
                if (itemToMoveToCart.getSyncAction() == ShoppingListItemSyncAction.SYNCED) {
                    itemToMoveToCart.setSyncAction(ShoppingListItemSyncAction.UPDATE);
                }
                shoppingListItemDAO.update(itemToMoveToCart);
            }

            // Sends a single notification after the whole loop rather than one per item.
            shoppingListItemDAO.notifyChange();

            Intent addItemsToCartIntent =
                    CartActionIntentService.buildAddUpdateItemsIntent(context,
                            cartItemsInAPICallAndResult,
                            BasketType.FULFILLABLE,
                            null);
            // The cart change runs in CartActionIntentService, so the result sent to the receiver
            // reflects what was sent to the cart, not what the cart service later confirms.
            context.startService(addItemsToCartIntent);

            sendMoveToCartDataToReceiver(moveToCartResultReceiver,
                    cartItems,
                    shoppingListItemsUnchecked);
        } catch (Exception e) {
            // Any exception in the loop, the service start or the summary makes the receiver get
            // result code -1 with no data; success sends 1.
            e.printStackTrace();
            moveToCartResultReceiver.send(-1, null);
        }

    }

    private void sendMoveToCartDataToReceiver(ResultReceiver moveToCartResultReceiver,
                                              List<CartItem> cartItems,
                                              List<ShoppingListItem> itemsToAdd) {

        HashMap<String, Integer> addedItemMap = new HashMap<>();
        HashSet<String> existingCartItemsUPCs = new HashSet<>();
        ArrayList<Product> addedProductsForRecommendations = new ArrayList<>();
        // unchecked items that are not products cannot be moved to the cart
        int numberOfItemsNotAdded = 0;
        // Re-reads the active list, after moveToCart has already toggled the product items. Only
        // non-product items are counted here, so those toggles do not change the count.
        for (ShoppingListItem item : fetchAllItemsInActiveList()) {
            if (item.getItemType() != ShoppingListItemType.PRODUCT && !item.isChecked()) {
                numberOfItemsNotAdded++;
            }
        }
        // Holds two values: index 0 is the number of moved items and index 1 is the number of
        // unchecked non-product items.
        int[] addedNotAddedItemCount = new int[]{itemsToAdd.size(), numberOfItemsNotAdded};
        for (ShoppingListItem shoppingListItem : itemsToAdd) {
            int cartQuantity = quantityOfItemInCart(cartItems, shoppingListItem);
            int itemCartQuantity = calculateMoveToCartQuantity(shoppingListItem, cartQuantity);

            // This is the quantity actually gained, with the cap at 999 taken into account. For
            // 998 with 5 in the cart, the total is 999 and the gain is 994. When a UPC appears
            // twice, the later item overwrites the map entry.
            int quantityGained = itemCartQuantity - cartQuantity;
            addedItemMap.put(shoppingListItem.getUpc(), quantityGained);

            if (cartQuantity > 0) {
                existingCartItemsUPCs.add(shoppingListItem.getUpc());
            }

            // The cast relies on fetchItemsThatCanMoveToCart, which returns only items whose type
            // is PRODUCT.
            addedProductsForRecommendations.add(((ProductShoppingListItem) shoppingListItem).getProduct());
        }

        Bundle resultData = new Bundle();
        resultData.putSerializable("EXTRA_ADDED_QUANTITY", addedItemMap);
        resultData.putIntArray("EXTRA_COUNT_MOVABLE_UNMOVABLE", addedNotAddedItemCount);
        resultData.putParcelableArrayList("EXTRA_MOVED_CART_ITEMS", addedProductsForRecommendations);
        resultData.putSerializable("EXTRA_EXISTING_CART_ITEMS_UPCs", existingCartItemsUPCs);

        moveToCartResultReceiver.send(1, resultData);
    }

    /**
     * Caps the sum of the list quantity and the cart quantity at 999. For example, 3 + 5 gives 8,
     * and 600 + 500 gives 999.
     */
    private int calculateMoveToCartQuantity(ShoppingListItem customerItem, int cartQuantity) {
        int totalCartItemQuantityResultMaybe = customerItem.getQuantity() + cartQuantity;
        boolean cartQuantityWouldAddToMoreThan999 = totalCartItemQuantityResultMaybe > 999;

        if (cartQuantityWouldAddToMoreThan999) {
            return 999;
        } else {
            return totalCartItemQuantityResultMaybe;
        }
    }

    /**
     * Returns the quantity of the first cart entry with an equal UPC, or 0 when the UPC is not in
     * the cart.
     */
    private int quantityOfItemInCart(List<CartItem> cartItems,
                                     ShoppingListItem itemToMoveToCart) {

        int cartQuantity = 0;
        for (CartItem cartItem : cartItems) {
            if (cartItem.getUpc().equals(itemToMoveToCart.getUpc())) {
                cartQuantity = cartItem.getCartQuantity();
                break;
            }
        }
        return cartQuantity;
    }

    /**
     * Keeps only unchecked items of type PRODUCT from the active list, read with the preferred
     * store's numbers.
     */
    private List<ShoppingListItem> fetchItemsThatCanMoveToCart() {
        List<ShoppingListItem> shoppingListItems = new LinkedList<>();
        List<ShoppingListItem> listItems = fetchAllItemsInActiveList();

        for (ShoppingListItem item : listItems) {
            if (item.getItemType() == ShoppingListItemType.PRODUCT && !item.isChecked()) {
                shoppingListItems.add(item);
            }
        }
        return shoppingListItems;
    }

    @Override
    public void stopObserving() {
        // After unregistering, every field is set back to null, so a later beginObserving call
        // registers fresh observers.
        if (itemsObserver != null) {
            context.getContentResolver().unregisterContentObserver(itemsObserver);
        }

        if (listObserver != null) {
            context.getContentResolver().unregisterContentObserver(listObserver);
        }

        if (aisleLoactionObserver != null) {
            context.getContentResolver().unregisterContentObserver(aisleLoactionObserver);
        }

        itemsObserver = null;
        listObserver = null;
        aisleLoactionObserver = null;
    }

    @Override
    public List<ShoppingListItem> fetchAllItemsInList(@NotNull ShoppingList list,
                                                      String divisionNumber,
                                                      String storeNumber,
                                                      String orderBy) {
        // Only the list row id and the seventh criterion (false) are set. The orderBy string is
        // passed to findBy unchanged.
        ShoppingListItemDAO.FilterCriteria filter =
                new ShoppingListItemDAO.FilterCriteria(list.getRowId(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null);
        return shoppingListItemDAO.findBy(divisionNumber,
                storeNumber,
                filter,
                orderBy);
    }

    @Override
    public List<ShoppingListItem> fetchAllItemsInActiveList() {
        StoreManagerComponent storeManagerComponent =
                taltelinContext.getComponent(StoreManagerComponent.class);
        TaltelinStore taltelinStore = storeManagerComponent.getPreferredStore();
        ShoppingList activeList = getActiveList();
        // Without a preferred store, empty division and store numbers are passed.
        return fetchAllItemsInList(activeList,
                taltelinStore != null ? taltelinStore.getDivisionNumber() : "",
                taltelinStore != null ? taltelinStore.getStoreNumber() : "",
                "");
    }

    @Override
    public Optional<ShoppingListItem> findItemInActiveListBy(String upc, Long listItemId) {
        return findItemInListBy(getActiveList(), upc, listItemId);
    }

    @Override
    public Optional<ShoppingListItem> findItemInListBy(ShoppingList list, String upc, Long listItemId) {

        // Combines the list row id, UPC and list item id with the seventh criterion set to false.
        // The shared helper below does the store-scoped lookup.
        return findItemInListBy(new ShoppingListItemDAO.FilterCriteria(list.getRowId(),
                upc,
                listItemId,
                null,
                null,
                null,
                false,
                null,
                null));
    }

    @Override
    public Optional<ShoppingListItem> findItemInListBy(ShoppingList list, String name) {

        return findItemInListBy(new ShoppingListItemDAO.FilterCriteria(list.getRowId(),
                null,
                null,
                null,
                name,
                null,
                false,
                null,
                null));
    }

    @Override
    public void updateActiveList() {

        // Does nothing when a list is already active. Otherwise it makes the default list active,
        // or if there is no default it falls through to setFirstListAsActiveAndDefault.
        ShoppingList activeList = findActiveList();

        if (activeList != null) {
            return;
        }

        ShoppingList defaultList = getDefaultList();

        if (defaultList == null) {
            setFirstListAsActiveAndDefault();
        } else {
            defaultList.setActiveList(true);
            shoppingListDAO.update(defaultList);
        }

    }

    private ShoppingList getDefaultList() {
        // Only the fourth criterion is set; findActiveList uses the third.
        return shoppingListDAO.findOne(new ShoppingListDAO.FilterCriteria(null,
                null,
                null,
                true));
    }

    @Override
    public List<ShoppingList> getAllShoppingLists() {
        return shoppingListDAO.findBy(ShoppingListDAO.FilterCriteria.Companion.getEMPTY());
    }

    @Override
    public void update(@NotNull ShoppingList list) {
        shoppingListDAO.update(list);
        shoppingListDAO.notifyChange();
    }

    @Override
    public ShoppingList addShoppingList(@NotNull ShoppingList shoppingList) {
        ShoppingList newList = shoppingListDAO.create(shoppingList);
        shoppingListDAO.notifyChange();
        return newList;
    }

    @Override
    public void removeList(@NotNull ShoppingList shoppingList) {

        // The delete must come first. If updateActiveList ran while the removed list still
        // existed, findActiveList would find that list and no replacement would be chosen.
        shoppingListDAO.delete(shoppingList);

        if (shoppingList.getActiveList()) {
            updateActiveList();
        }

        shoppingListDAO.notifyChange();
    }

    private void setFirstListAsActiveAndDefault() {
        // Takes the first stored list and marks it both active and default. With no lists at all,
        // it creates a new list carrying both flags.
        ShoppingList shoppingList = findFirst();

        if (shoppingList != null) {
            shoppingList.setActiveList(true);
            shoppingList.setDefaultList(true);
            shoppingListDAO.update(shoppingList);
            return;
        }
        ShoppingList newList = new ShoppingList();
        newList.setDefaultList(true);
        newList.setActiveList(true);
        shoppingListDAO.create(newList);
    }

    private Optional<ShoppingListItem> findItemInListBy(ShoppingListItemDAO.FilterCriteria criteria) {
        StoreManagerComponent storeManagerComponent =
                taltelinContext.getComponent(StoreManagerComponent.class);
        TaltelinStore taltelinStore = storeManagerComponent.getPreferredStore();

        ShoppingListItem listItem = null;
        // Without a preferred store, no query is made and an empty Optional is returned, unlike
        // the fetch methods, which query with empty numbers.
        if (taltelinStore != null) {
            listItem = shoppingListItemDAO.findOne(taltelinStore.getDivisionNumber(),
                    taltelinStore.getStoreNumber(),
                    criteria);
        }

        return Optional.ofNullable(listItem);
    }

    @Override
    public void deleteAllItemsInActiveList() {
        deleteAllItems(getActiveList());
    }

    @Override
    public void deleteAllItems(@NotNull ShoppingList shoppingList) {
        // Runs in two passes. Rows matching eighth argument false are removed first. Then every
        // row still filed under this list gets the DELETE sync action, and observers are notified
        // once.
        ShoppingListItemDAO.FilterCriteria filterCriteria =
                new ShoppingListItemDAO.FilterCriteria(shoppingList.getRowId(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null);

        shoppingListItemDAO.deleteAll(filterCriteria);

        HashMap<String, Integer> updateMap = new HashMap<>();
        updateMap.put("syncAction", ShoppingListItemSyncAction.DELETE.getValue());

        ShoppingListItemDAO.FilterCriteria updateCriteria = new ShoppingListItemDAO.FilterCriteria(shoppingList.getRowId(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
        shoppingListItemDAO.updateAll(updateMap, updateCriteria);
        shoppingListItemDAO.notifyChange();
    }

    @Override
    public void saveItems(@NotNull ShoppingList shoppingList, @NotNull List<ShoppingListItem> listItems) {
        // Stores each item as given. Unlike addItemToList, it sets neither the list id nor the
        // sync action and updates no count, and no notification is sent here.
        for (ShoppingListItem item : listItems) {
            shoppingListItemDAO.create(item);
        }
    }

    @Override
    public void notifyItemObservers() {
        shoppingListItemDAO.notifyChange();
    }

    @Override
    @NotNull
    public List<ShoppingListItem> fetchItemsToSync(ShoppingList shoppingList) {
        // Without a preferred store, empty division and store numbers are passed, here and in
        // getCheckedItems.
        TaltelinStore location = taltelinContext.getComponent(StoreManagerComponent.class).getPreferredStore();
        ShoppingListItemDAO.FilterCriteria criteria = new ShoppingListItemDAO.FilterCriteria(shoppingList.getRowId(),
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null);
        return shoppingListItemDAO.findBy(location != null ? location.getDivisionNumber() : "",
                location != null ? location.getStoreNumber() : "",
                criteria,
                "");
    }

    @Override
    public void overwriteList(@NotNull ShoppingList activeList,
        @NotNull List<ShoppingListItem> listItems) {
        // Clears the list's items through the DAO before saving the replacements, so the list ends
        // up holding exactly listItems, followed by one notification.
        shoppingListItemDAO.deleteAllItems(activeList.getRowId());

        saveItems(activeList, listItems);

        shoppingListItemDAO.notifyChange();
    }

    @Override public List<ShoppingListItem> getCheckedItems(ShoppingList shoppingList) {
            TaltelinStore location = taltelinContext.getComponent(StoreManagerComponent.class).getPreferredStore();
            // Adds the ninth criterion (true) to the list row id and the seventh criterion
            // (false).
            ShoppingListItemDAO.FilterCriteria criteria = new ShoppingListItemDAO.FilterCriteria(shoppingList.getRowId(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    true);
        return shoppingListItemDAO.findBy(location != null ? location.getDivisionNumber() : "",
                location != null ? location.getStoreNumber() : "",
                criteria,
                "");
    }

    @Override
    public int getActiveListItemCount() {
        int itemCount = 0;

        // Adds up quantities rather than counting rows: items with quantities 2 and 3 give 5.
        // Empty division and store numbers are always passed here.
        for (ShoppingListItem shoppingListItem : fetchAllItemsInList(getActiveList(), "", "", "")) {
            itemCount += shoppingListItem.getQuantity();
        }

        return itemCount;
    }

    @Override
    public void removeAllLists() {
        // Removes every list through the list DAO. No change notification is sent here.
        shoppingListDAO.deleteAll();
    }
}
