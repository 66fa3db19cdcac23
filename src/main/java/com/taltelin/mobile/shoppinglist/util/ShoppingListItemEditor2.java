package com.taltelin.mobile.shoppinglist.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.shoppinglist.ShoppingListAddItemEvent;
import com.taltelin.mobile.analytics.events.shoppinglist.ShoppingListUpdateItemEvent;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction;
import com.taltelin.mobile.shoppinglist.domain.WeeklyAdShoppingListItem;
import com.taltelin.mobile.shoppinglist.service.ShoppingListActionService;
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListComponentProvider;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;
import com.taltelin.mobile.util.ValidationResponse;
import com.taltelin.mobile.util.app.Optional;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides actions for editing items in a shopping list. This class should be used by all clients
 * requiring the ability to add, delete, or change the checked state of items in a shopping list.
 * This also helps us prevent having the error checks scattered around.
 */
public class ShoppingListItemEditor2 {
    /**
     * Every edit runs asynchronously through ShoppingListActionService, so changes land after
     * these methods return. host.onFinish signals completion for adds and updates only.
     */
    private static final String LOG_TAG = ShoppingListItemEditor2.class.getSimpleName();
    private TaltelinContext taltelinContext;
    private ContentResolver contentResolver;
    private Context applicationContext;
    private ShoppingListItemEditorCallback2 host;
    private ShoppingList currentList;

    @Inject
    Executor executor;

    @Inject
    ShoppingListRepository shoppingListRepository;

    /**
     * Callback for the results of editing actions.
     */
    public interface ShoppingListItemEditorCallback2 {
        void onFinish();

        void refreshData();
    }

    /**
     * Constructor that should be passed the application context.
     *
     * @param context Context to get the content resolver
     * @param host     Interface to be called when the editing action has finished
     */
    public ShoppingListItemEditor2(TaltelinContext context, ShoppingListItemEditorCallback2 host) {
        // Injection must run first, because the next lines use shoppingListRepository.
        ShoppingListComponentProvider.getComponent().inject(this);
        this.taltelinContext = context;
        this.applicationContext = context.getApplicationContext();
        this.contentResolver = applicationContext.getContentResolver();
        // The active list is read once here. Edits made later through this instance still target
        // that list, even if another list becomes active.
        this.currentList = shoppingListRepository.getActiveList();
        this.host = host;
    }

    /**
     * Add items to a shopping list.
     *
     * @param item      The item to add.
     * @param analytic Product type to track usage.
     */
    public void addItemToList(
            Item item,
            ProductAnalytic analytic)
            throws ShoppingListItemEditorException {
        ShoppingListItem shoppingListItem = ShoppingListUtil
                .buildShoppingListItem(item, currentList.getRowId(), item.getListQuantity(), (int) item.getId());
        addToList(shoppingListItem, analytic);
    }

    /**
     * Add a product to a shopping list.
     *
     * @param product       The product to add.
     * @param favoritesName unused
     * @param analytic     Product type to track usage.
     */
    public void addProductToList(
            Product product,
            String favoritesName,
            ProductAnalytic analytic)
            throws ShoppingListItemEditorException {
        // Products are added with quantity 1 and item id 0.
        ShoppingListItem shoppingListItem = ShoppingListUtil
                .buildShoppingListItem(product, currentList.getRowId(), 1, 0);
        addToList(shoppingListItem, analytic);
    }

    /**
     * Add item from weekly ads to shopping list
     *
     * @param weeklyAdItem weekly ad item to add
     * @param analytic weekly ad analytic that should be applied
     * @throws ShoppingListItemEditorException
     */
    public void addWeeklyAdItemToList(@NonNull   WeeklyAdItem weeklyAdItem,
                                      ProductAnalytic analytic)
            throws ShoppingListItemEditorException{
        WeeklyAdShoppingListItem item = new WeeklyAdShoppingListItem(
                weeklyAdItem,
                0,
                currentList.getRowId(),
                1,
                "",
                false,
                ShoppingListItemSyncAction.ADD,
                null);
        addToList(item, analytic);
    }

    /**
     * Delete product from shopping list
     *
     * @param product The product to delete.
     * @param analytic Product type to track usage.
     */
    public void deleteProductFromList(
            Product product,
            ProductAnalytic analytic) {
        // Finds the item by title with size and primary category. The category id must parse as a
        // long, or NumberFormatException is thrown. Nothing happens if no item matches.
        deleteItemFromShoppingListWith(product.getTitleWithSize(), product.getPrimaryCategoryId(), analytic);
    }

    /**
     * Delete weekly ad item from shopping list
     *
     * @param item weekly ad item to delete
     * @param analytic Product type to track usage.
     */
    public void deleteWeeklyAdItemFromList(
            WeeklyAdItem item,
            ProductAnalytic analytic) {
        deleteItemFromShoppingListWith(item.getTitle(), String.valueOf(item.getCategoryId()), analytic);
    }

    /**
     * A check to ensure the current list is valid: it exists and has a shopping list id.
     *
     * @return true if a valid shopping list exists, false otherwise
     */
    public boolean isCurrentListValid() {
        return currentList != null && !StringUtils.isEmpty(currentList.getShoppingListId());
    }

    /**
     * Updates the entry in the shopping list to the given quantity and sets checked status to false.
     */
    public void updateItemToListQuantityAndCheckedStatus(
            @NonNull ShoppingListItem item,
            ProductAnalytic analytic,
            int quantity) {
        // The change is measured against the quantity before it is updated. For example, going
        // from 2 to 5 reports +3.
        int quantityChanged = quantity - item.getQuantity();
        processUpdateAnalytics(item, analytic, quantityChanged);

        item.setChecked(false);
        // Unchecks the item. An item pending deletion is set to quantity 1 instead of the
        // requested amount.
        if (item.getQuantity() != quantity && item.getSyncAction() != ShoppingListItemSyncAction.DELETE) {
            item.setQuantity(quantity);
        }
        /* an item pending deletion is reset to a quantity of 1 */
        else if(item.getSyncAction() == ShoppingListItemSyncAction.DELETE) {
            item.setQuantity(1);
        }
        Intent intent = ShoppingListActionService.buildUpdateShoppingListItemIntent(
                applicationContext,
                currentList,
                item,
                new ListActionFinishedHandler(host));
        applicationContext.startService(intent);
    }

    /**
     * Updates notes and quantity of an existing list item
     *
     * @param product           Product to update
     * @param quantity          new quantity for product
     * @param favoritesListName unused
     * @param analytic          type of Analytic to send
     * @param notes             notes to add to this product
     */
    public void updateProductShoppingListItemQuantityAndNotes(Product product,
                                                              int quantity,
                                                              String favoritesListName,
                                                              ProductAnalytic analytic,
                                                              String notes) {
        Optional<ShoppingListItem> activeItem = shoppingListRepository
                .findItemInListBy(currentList,
                        product.getTitleWithSize(),
                        Long.valueOf(Long.parseLong(product.getPrimaryCategoryId())));
        if (!activeItem.isPresent()) {
            Log.v(LOG_TAG,
                    String.format("Could not find item to update for product %s:%s",
                            product.getTitleWithSize(),
                            product.getPrimaryCategoryName()));
            return;
        }
        updateListItem(quantity, analytic, notes, activeItem.get());
    }

    /*
     * updates shopping list item for corresponding product
     */
    public void updateProductShoppingListItemQuantity(Product product,
                                                      int quantity,
                                                      String favoritesListName,
                                                      ProductAnalytic analytic) {

        // Builds a fresh item with quantity 1 instead of looking up the stored one, so the
        // reported change is quantity minus 1.
        ShoppingListItem shoppingListItem = ShoppingListUtil
                .buildShoppingListItem(product, currentList.getRowId(), 1, 0);
        updateItemToListQuantityAndCheckedStatus(shoppingListItem, analytic, quantity);
    }

    /**
     * Updates notes and quantity of an existing list item
     *
     * @param weeklyAdItem           Weekly Ad Item to update to update
     * @param quantity          new quantity for product
     * @param analytic          type of Analytic to send
     * @param notes             notes to add to this product
     */
    public void updateWeeklyAdListItemQuantityAndNotes(WeeklyAdItemWrapper weeklyAdItem, int quantity, ProductAnalytic analytic, String notes) {

        Optional<ShoppingListItem> activeItem = shoppingListRepository
                .findItemInListBy(currentList,
                        weeklyAdItem.getTitle(),
                        Long.valueOf(weeklyAdItem.getCategoryId()));
        if (!activeItem.isPresent()) {
            Log.v(LOG_TAG, String.format("Could not find item to update for weeklyad %s:%s", weeklyAdItem.getTitle(), Long.valueOf(weeklyAdItem.getCategoryId())));
            return;
        }
        updateListItem(quantity, analytic, notes, activeItem.get());
    }

    private void updateListItem(int quantity,
                                ProductAnalytic analytic,
                                String notes,
                                ShoppingListItem listItem) {
        // Notes are always set to the given value, including null. The check only skips setting a
        // value that is already equal.
        if (listItem.getSpecialInstructions() == null || !listItem.getSpecialInstructions().equals(notes)) {
            listItem.setSpecialInstructions(notes);
        }
        updateItemToListQuantityAndCheckedStatus(listItem, analytic, quantity);
    }

    private void addToList(
            @NonNull ShoppingListItem item,
            ProductAnalytic analytic)
            throws ShoppingListItemEditorException {
        // Checks run in order: item validity first, then the size limit. Analytics are posted only
        // after both pass.
        ValidationResponse validationResponse = item.isValid();
        if (!validationResponse.isValid()) {
            throw new ShoppingListItemEditorException(
                    taltelinContext,
                    (Integer) validationResponse.getErrorInfo().get(0),
                    analytic.getFeatureName());
        }

        if (willAddingTheItemExceedTheMax()) {
            throw new ShoppingListItemEditorException(
                    taltelinContext,
                    R.string.multiple_lists_max_number_of_items, analytic.getFeatureName());
        }

        logAnalytics(item, analytic);

        Log.v(LOG_TAG,
                String.format(
                        "Inserting item %s:%s",
                        item.getName(),
                        item.getCategoryName()));
        Intent intent = ShoppingListActionService.buildAddShoppingListItemIntent(
                applicationContext,
                new ListActionFinishedHandler(host),
                currentList,
                item);
        applicationContext.startService(intent);
    }

    /**
     * Static, so it holds only the callback and not the editor. Each message calls onFinish once.
     */
    private static class ListActionFinishedHandler extends Handler {
        private ShoppingListItemEditorCallback2 host;

        private ListActionFinishedHandler(ShoppingListItemEditorCallback2 host) {
            this.host = host;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (host != null) {
                host.onFinish();
            }
        }
    }

    private void logAnalytics(@NonNull ShoppingListItem item, ProductAnalytic analytic) {
        Optional<ShoppingListItem> optional = shoppingListRepository.findItemInActiveListBy(item.getName(), item.getCategoryId());

        if(optional.isPresent()) {
            // If the item is already on the list, the add counts as an update. The new item's full
            // quantity is reported as the change.
            processUpdateAnalytics(optional.get(), analytic, item.getQuantity());
        }
        else {
            processAddAnalytics(item, analytic);
        }
    }

    private void processAddAnalytics(@NonNull ShoppingListItem item, ProductAnalytic analytic) {
        // Runs on the injected executor because isFavoriteProduct queries the content resolver.
        executor.execute(()->{
            new ShoppingListAddItemEvent(
                    taltelinContext,
                    item,
                    analytic,
                    isFavoriteProduct(item.getItemReferenceId()),
                    true)
                    .post();
        });
    }

    /**
     *
     * @param shoppingListItemName name for the item we want to delete
     * @param shoppingListItemCategoryId category ID of item we want to delete
     * @param analytic tracking analytic to use
     */
    private void deleteItemFromShoppingListWith(String shoppingListItemName, String shoppingListItemCategoryId, @NonNull ProductAnalytic analytic) {
        Optional<ShoppingListItem> shoppingListItemOptional = shoppingListRepository
                .findItemInListBy(currentList,shoppingListItemName, Long.valueOf(Long.parseLong(shoppingListItemCategoryId)));
        if(shoppingListItemOptional.isPresent()){
            ShoppingListItem shoppingListItem = shoppingListItemOptional.get();
            // No finish handler is passed, so host is not notified after a delete.
            Intent intent = ShoppingListActionService.buildDeleteShoppingListItemIntent(applicationContext, null,currentList,shoppingListItem ,analytic);
            applicationContext.startService(intent);
        }
    }


    private void processUpdateAnalytics(ShoppingListItem item, ProductAnalytic analytic, int quantityChanged) {
        new ShoppingListUpdateItemEvent(taltelinContext, item, analytic, quantityChanged, true).post();
    }

    private boolean willAddingTheItemExceedTheMax() {
        // The size check is skipped when there is no current list. For example, with a max of 999,
        // a list holding 999 items rejects another.
        return currentList != null && currentList.getItemCount() + 1 > getMaxShoppingListItems();
    }

    private boolean isFavoriteProduct(@Nullable String upc) {
        if(upc != null && !upc.isEmpty()) {
            Uri queryUri = Item.buildUriForItems();
            Cursor cursor = applicationContext.getContentResolver().query(queryUri,
                    new String[]{"itemUPC", "itemSource"},
                    "itemUPC=? AND lower(itemSource)=?",
                    new String[]{upc, "usuals"},
                    null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.close();
                    return true;
                } else {
                    cursor.close();
                }
            }
        }
        return false;
    }

    /**
     * Uncheck all items in a list.
     *
     * @param shoppingList The shopping list whose items are to be unchecked
     */
    public void uncheckAllItems(ShoppingList shoppingList) {
        Intent intent = ShoppingListActionService.buildUncheckAllItemsOnShoppingListIntent(applicationContext, shoppingList);
        applicationContext.startService(intent);
    }

    /**
     * Deletes all checked items on a given shopping list
     *
     * @param shoppingList the list whose checked items are to be deleted
     * @param analytic tracking analytic to use
     */
    public void deleteAllCheckedItems(ShoppingList shoppingList, ProductAnalytic analytic) {
        Intent intent = ShoppingListActionService.buildDeleteAllCheckedItemsOnShoppingListIntent(applicationContext, shoppingList ,analytic);
        applicationContext.startService(intent);
    }

    private int getMaxShoppingListItems() {
        String maxValue = ConfigurationClient
                .getBootstrapFeatureToggleValue(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.MAX_SHOPPING_LIST_ITEMS_PER_LIST);
        try {
            // Falls back to 999 when the configured value is not an integer. A null value also
            // ends up at 999, because parseInt throws NumberFormatException for null.
            return Integer.parseInt(maxValue);
        } catch (NumberFormatException e) {
            Log.e(LOG_TAG, "Invalid max number of shopping list items", e);
        }

        // Fallback
        return 999;
    }


}
