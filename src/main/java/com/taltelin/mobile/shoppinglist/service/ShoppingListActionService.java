package com.taltelin.mobile.shoppinglist.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.analytics.events.shoppinglist.ShoppingListRemoveItemEvent;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.service.AbstractIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.shoppinglist.InFlightChanges;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction;
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListComponentProvider;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.Optional;
import com.taltelin.mobile.util.log.Log;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * This service takes an action a user took on a shopping list or item in that list
 * and affects the necessary changes to the database.
 *
 */
public class ShoppingListActionService extends AbstractIntentService implements TaltelinContextProvider {
    /**
     * This tag is used for every log line and as the tag passed to sendMessage, so log filters
     * must match it as written.
     */
    private static final String LOG_TAG = "Shopp ingListActionService";

    /**
     * The extra key under which every intent built here carries which action onHandleIntent should
     * run.
     */
    public static final String ACTION_TYPE = "shoppinglistActionType";
    /**
     * Key for the ShoppingList parcelable; shoppingListFromIntent reads it back by this exact
     * value.
     */
    public static final String EXTRA_SHOPPING_LIST = "ShoppingListDeprecated";
    public static final String EXTRA_SHOPPING_LIST_ITEM = "ShoppingListItem";
    public static final String EXTRA_ANALYTICS_EVENT_INFO = "analyticsEventInfo";
    /**
     * Bundle key under which sendReplyMessage puts the resulting item; receivers read the item
     * from it.
     */
    public static final String OUTPUT_KEY_ITEM = "item";
    public static final String EXTRA_RESULT_RECEIVER = "EXTRA_RESULT_RECEIVER";

    /**
     * The string values are what onHandleIntent compares against, so renaming a value breaks
     * intents built elsewhere with the old string.
     */
    public static final String ACTION_ADD_ITEM = "updateProductQuantity";
    public static final String ACTION_MOVE_TO_CART = "moveToCart";
    public static final String ACTION_UPDATE_ITEM = "updateShoppingListItem";
    public static final String ACTION_UPDATE_CHECKED_STATUS = "updateCheckedStatus";
    public static final String ACTION_DELETE_ITEM = "deleteShoppingListItem";
    public static final String ACTION_UNCHECK_ALL_ITEMS = "uncheckAllItemsOnShoppingList";
    public static final String ACTION_DELETE_ALL_ITEMS = "deleteAllItemsOnShoppingList";
    public static final String ACTION_DELETE_ALL_CHECKED_ITEMS = "deleteAllCheckedItemsOnShoppingList";

    @Inject
    ShoppingListRepository repository;

    /**
     * No-arg constructor to instantiate a service with a given name.
     */
    public ShoppingListActionService() {
        // The simple class name becomes the worker thread name passed to the parent service.
        super(ShoppingListActionService.class.getSimpleName());
        // The repository is injected here rather than by the framework, so it is set before any
        // intent is handled.
        ShoppingListComponentProvider.getComponent().inject(this);
    }

    /**
     * Helper method to start adding an item to a shopping list.
     *
     * @param context The application context to use to start the service.
     * @param handler Optional handler to send resulting object. Will not send message if null.
     * @param shoppingList Shopping list to add the item to.
     * @param shoppingListItem Shopping list item to add.
     * @return the intent to call to add an item to a shopping list.
     */
    public static Intent buildAddShoppingListItemIntent(Context context,
                                                        Handler handler,
                                                        ShoppingList shoppingList,
                                                        ShoppingListItem shoppingListItem) {
        // Add fails fast on the caller's thread if the list or item is missing, instead of in the
        // background service.
        assertArg(shoppingList);
        assertArg(shoppingListItem);

        Intent serviceIntent = new Intent(context, ShoppingListActionService.class);

        if (handler != null) {
            // The Messenger is stored under its simple class name; addItem and
            // deleteShoppingListItem read it back with the same key.
            serviceIntent.putExtra(Messenger.class.getSimpleName(), new Messenger(handler));
        }

        serviceIntent.putExtra(ACTION_TYPE, ACTION_ADD_ITEM);
        serviceIntent.putExtra(EXTRA_SHOPPING_LIST, shoppingList);
        serviceIntent.putExtra(EXTRA_SHOPPING_LIST_ITEM, shoppingListItem);
        return serviceIntent;
    }

    /**
     * Helper method to start updating an individual item on a shopping list.
     *
     * @param context The application context to use to start the service.
     * @param passedShoppingListItem The shopping list item to update.
     * @param handler The handler to notify with the result.
     * @return The intent for updating a single item.
     */
    public static Intent buildUpdateShoppingListItemIntent(Context context,
                                                           ShoppingList shoppingList,
                                                           ShoppingListItem passedShoppingListItem,
                                                           Handler handler) {

        // Only the item is checked; the list may be null, but updateItem later reads its row id,
        // so a null list fails inside the service.
        assertArg(passedShoppingListItem);

        Intent serviceIntent = new Intent(context, ShoppingListActionService.class);

        if (handler != null) {
            serviceIntent.putExtra(Messenger.class.getSimpleName(), new Messenger(handler));
        }

        serviceIntent.putExtra(ACTION_TYPE, ACTION_UPDATE_ITEM);
        serviceIntent.putExtra(EXTRA_SHOPPING_LIST, shoppingList);
        serviceIntent.putExtra(EXTRA_SHOPPING_LIST_ITEM, passedShoppingListItem);
        return serviceIntent;
    }

    /**
     * Helper method to start delete an individual item from a shopping list.
     *
     * @param context The application context to use.
     * @param handler The handler to get the results back through.
     * @param shoppingList List to delete item from.
     * @param passedShoppingListItem Item to delete.
     * @param passedAnalytics Event info for item removal
     * @return The prepared intent
     */
    public static Intent buildDeleteShoppingListItemIntent(
            @NonNull Context context,
            Handler handler,
            ShoppingList shoppingList,
            @NonNull ShoppingListItem passedShoppingListItem,
            ProductAnalytic passedAnalytics) {

        Intent serviceIntent = new Intent(context, ShoppingListActionService.class);

        if (handler != null) {
            serviceIntent.putExtra(Messenger.class.getSimpleName(), new Messenger(handler));
        }

        serviceIntent.putExtra(ACTION_TYPE, ACTION_DELETE_ITEM);
        serviceIntent.putExtra(EXTRA_SHOPPING_LIST, shoppingList);
        serviceIntent.putExtra(EXTRA_SHOPPING_LIST_ITEM, passedShoppingListItem);
        // When no analytics info is given, a default with position 0 and the FULFILLABLE basket is
        // used so the delete always carries event info.
        serviceIntent.putExtra(EXTRA_ANALYTICS_EVENT_INFO,
                passedAnalytics != null
                        ? passedAnalytics
                        : new ProductAnalytic.Builder()
                    .withItemPosition(0)
                    .withBasketType(BasketType.FULFILLABLE)
                    .build());

        return serviceIntent;
    }

    /**
     * Helper method to start uncheck all items on a shopping list.
     *
     * @param context The application context to use to start the service.
     * @param shoppingList The shopping list whose items will be unchecked.
     * @return The intent for unchecking all items.
     */
    public static Intent buildUncheckAllItemsOnShoppingListIntent(Context context,
                                                                  ShoppingList shoppingList) {
        assertArg(shoppingList);
        Intent serviceIntent = new Intent(context, ShoppingListActionService.class);
        serviceIntent.putExtra(ACTION_TYPE, ACTION_UNCHECK_ALL_ITEMS);
        serviceIntent.putExtra(EXTRA_SHOPPING_LIST, shoppingList);
        return serviceIntent;
    }

    /**
     * Helper method to start delete all items on the active shopping list.
     *
     * @param context        The application context to use to start the service.
     * @param passedAnalytics Event info for item removal
     * @return The intent for deleting all items.
     */
    public static Intent buildDeleteAllItemsInActiveListIntent(
            Context context, ProductAnalytic passedAnalytics) {
        // No list is sent; the service deletes from whichever list the repository treats as
        // active.
        Intent serviceIntent = new Intent(context, ShoppingListActionService.class);
        serviceIntent.putExtra(ACTION_TYPE, ACTION_DELETE_ALL_ITEMS);
        serviceIntent.putExtra(EXTRA_ANALYTICS_EVENT_INFO,
                passedAnalytics != null
                        ? passedAnalytics
                        : new ProductAnalytic.Builder()
                    .withItemPosition(0)
                    .withBasketType(BasketType.FULFILLABLE)
                    .build());
        return serviceIntent;
    }

    /**
     * Helper method to start delete all checked items on a shopping list.
     *
     * @param context The application context to use to start the intent.
     * @param shoppingList The shopping list whose items will be deleted.
     * @param passedAnalytics Event info for item removal
     * @return The intent for deleting all checked items.
     */
    public static Intent buildDeleteAllCheckedItemsOnShoppingListIntent(
            Context context,
            ShoppingList shoppingList,
            ProductAnalytic passedAnalytics) {
        assertArg(shoppingList);
        Intent serviceIntent = new Intent(context, ShoppingListActionService.class);
        serviceIntent.putExtra(ACTION_TYPE, ACTION_DELETE_ALL_CHECKED_ITEMS);
        serviceIntent.putExtra(EXTRA_SHOPPING_LIST, shoppingList);
        serviceIntent.putExtra(EXTRA_ANALYTICS_EVENT_INFO,
                passedAnalytics != null
                        ? passedAnalytics
                        : new ProductAnalytic.Builder()
                    .withItemPosition(0)
                    .withBasketType(BasketType.FULFILLABLE)
                    .build());
        return serviceIntent;
    }

    /**
     * Helper method to start move shopping list to cart.
     *
     * @param context The application context to use to start the intent.
     * @param resultReceiver The receiver that gets the result of the move.
     */
    public static Intent buildMoveToCart(Context context, DetachableResultsReceiver resultReceiver) {
        Intent serviceIntent = new Intent(context, ShoppingListActionService.class);
        serviceIntent.putExtra(ACTION_TYPE, ACTION_MOVE_TO_CART);
        // The move result comes back through this receiver, not through a Messenger.
        serviceIntent.putExtra(EXTRA_RESULT_RECEIVER, resultReceiver);
        return serviceIntent;
    }

    /**
     * Asserts the argument is not null.
     *
     * @param o the object.
     * @throws IllegalArgumentException when the argument is null.
     */
    private static void assertArg(Object o) {
        if (o == null) {
            throw new IllegalArgumentException("Required argument is missing");
        }
    }

    /**
     * Lets a caller supply the base context before handling, so the service can run an intent
     * without being started by the system.
     */
    void onHandleIntent(Intent intent, Context context) {
        attachBaseContext(context);
        onHandleIntent(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Analytics info is read for every action but only the delete actions pass it on; it
            // is null for intents built without it.
            String action = intent.getStringExtra(ACTION_TYPE);
            ProductAnalytic analyticsEvent = intent.getParcelableExtra(EXTRA_ANALYTICS_EVENT_INFO);

            if (ACTION_ADD_ITEM.equals(action)) {
                addItem(intent);
            } else if (ACTION_MOVE_TO_CART.equals(action)) {
                moveToCart(resultsReceiverFromIntent(intent, "moveToCart"));
            } else if (ACTION_UPDATE_ITEM.equals(action)) {
                updateItem(shoppingListFromIntent(intent, "update"), shoppingListItemFromIntent(intent, "update"));
            } else if (ACTION_DELETE_ITEM.equals(action)) {
                deleteShoppingListItem(intent,
                        shoppingListFromIntent(intent, "delete"),
                        shoppingListItemFromIntent(intent, "delete"),
                        analyticsEvent);
            } else if (ACTION_UNCHECK_ALL_ITEMS.equals(action)) {
                uncheckAllItemsOnShoppingList(shoppingListFromIntent(intent, "uncheck all"));
            } else if (ACTION_DELETE_ALL_ITEMS.equals(action)) {
                deleteAllItemsInActiveShoppingList(
                        analyticsEvent);
            } else if (ACTION_DELETE_ALL_CHECKED_ITEMS.equals(action)) {
                deleteAllCheckedItemsOnShoppingList(
                        shoppingListFromIntent(intent, "delete all checked"),
                        analyticsEvent);
            } else {
                /*
                 * Unsupported here. If service is started with this action, a developer
                 * needs to handle this action in this method.
                 */
                throw new UnsupportedOperationException("Unexpected service action provided");
            }
        } catch (ApplicationException exception) {
            Log.e(LOG_TAG, exception.getMessage(), exception);
        }
    }

    /**
     * Helper method to update a shopping list.
     * @param shoppingListItem Item to update.
     */
    private void updateItem(ShoppingList shoppingList, ShoppingListItem shoppingListItem) {
        // Any update through this path leaves the item unchecked, including the quantity bump when
        // an item is added again.
        shoppingListItem.setChecked(false);
        repository.updateItem(shoppingListItem);
        // The database is updated first, then the change is queued if a sync of the list is
        // running, so the sync can replay it.
        pushToInFlightQueueIfSyncInProgress(
                shoppingList,
                shoppingListItem,
                ShoppingListItemSyncAction.UPDATE.getValue());
    }

    /**
     * Move shopping list to cart
     */
    private void moveToCart(ResultReceiver resultReceiver) {
        repository.moveToCart(resultReceiver);
    }

    /**
     * Insert a shopping list item.
     *
     * @param intent The intent for adding the shopping list item.
     */
    private void addItem(Intent intent) throws ApplicationException {

        // The passed list is only used for its row id; the stored copy loaded next is what the
        // item is added to.
        ShoppingList shoppingList = shoppingListFromIntent(intent, "add item");

        Optional<ShoppingList> hydratedListResult = repository.findById(shoppingList.getRowId());
        if (!hydratedListResult.isPresent()) {
            throw new ApplicationException("Unable to add item to a non-existent list: "
                    + shoppingList.getRowId() + " " + shoppingList.getName());
        }

        Optional<ShoppingListItem> itemInListOptional =
                addItemToList(
                        hydratedListResult.get(),
                        shoppingListItemFromIntent(intent, "add"));

        // An empty result means nothing was added, and the caller gets no reply.
        if (itemInListOptional.isPresent()) {
            Messenger messenger = intent.getParcelableExtra(Messenger.class.getSimpleName());
            if (messenger != null) {
                // The reply position depends on the preferred store's division and store number,
                // so a preferred store must be set when a Messenger is given.
                TaltelinStore preferredStore = getTaltelinContext().getComponentManager()
                        .getComponent(StoreManagerComponent.class).getPreferredStore();

                sendReplyMessage(
                        messenger,
                        repository.getItemPositionInList(
                                itemInListOptional.get(),
                                hydratedListResult.get(),
                                preferredStore.getDivisionNumber(),
                                preferredStore.getStoreNumber()),
                        itemInListOptional.get());
            }
        }
    }

    /**
     * Retrieves the parcelable shopping list from an intent.
     *
     * @param intent the intent.
     * @return the shopping list if found.
     */
    @SuppressWarnings("SameParameterValue")
    public ShoppingList shoppingListFromIntent(Intent intent, String action) {
        // Get the resource the user edited.
        ShoppingList shoppingList = intent.getParcelableExtra(EXTRA_SHOPPING_LIST);
        // Returns null when the extra is absent; callers pass it on without checking.
        if (shoppingList != null) {
            Log.v(LOG_TAG, String.format(
                    "Handling %s request for list %s",
                    action,
                    shoppingList.getShoppingListId()));
        }
        return shoppingList;
    }

    /**
     * Retrieves the shopping list item from an intent.
     *
     * @param intent the intent.
     * @return the {@link ShoppingListItem} if found.
     */
    private ShoppingListItem shoppingListItemFromIntent(Intent intent, String action) {
        // Get the resource the user edited.
        ShoppingListItem shoppingListItem = intent.getParcelableExtra(EXTRA_SHOPPING_LIST_ITEM);
        if (shoppingListItem != null) {
            Log.v(LOG_TAG, String.format(
                    "Handling %s item request for item %s on %d",
                    action,
                    shoppingListItem.getName(),
                    shoppingListItem.getListId()));

            // The item's special instructions are cleaned on every read, so every action that
            // takes an item from the intent stores the cleaned text.
            stripIllegalText(shoppingListItem);
        }
        return shoppingListItem;
    }

    private ResultReceiver resultsReceiverFromIntent(Intent intent, String action) {
        // Get the resource the user edited.
        ResultReceiver resultReceiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);
        if (resultReceiver != null) {
            Log.v(LOG_TAG, String.format(
                    "Handling %s item request for result receiver",
                    action));
        }
        return resultReceiver;
    }

    /**
     * Adds an item to a list.
     *
     * @param shoppingList the specified shopping list.
     * @param item the item.
     * @throws ApplicationException when unable to add an item to a shopping list.
     */
    @Nullable
    private Optional<ShoppingListItem> addItemToList(
            ShoppingList shoppingList,
            ShoppingListItem item) throws ApplicationException {

        // An existing item is matched by name and category within the list; the UPC is compared
        // afterwards.
        Optional<ShoppingListItem> existingItemOptional =
                repository.findItemInListBy(
                        shoppingList,
                        item.getName(),
                        item.getCategoryId());

        TaltelinStore store = getTaltelinContext().getComponentManager()
                .getComponent(StoreManagerComponent.class).getPreferredStore();

        // A same-name, same-category item with a different UPC is added as a separate entry rather
        // than merged.
        if (!existingItemOptional.isPresent()
                || !hasMatchingUPC(item, existingItemOptional.get())) {

            // This is a new item entered by the user.
            return insertShoppingListItem(shoppingList, item, store);
        } else {

            // The item is already in the list with the same UPC, so its quantity goes up.
            ShoppingListItem existingItem = existingItemOptional.get();
            // Re-adding a matching item raises the quantity of the stored item; the item from the
            // intent is not saved.
            existingItem.increaseQuantity();
            updateItem(shoppingList, existingItem);
            return Optional.of(existingItem);
        }
    }

    /**
     * Checks for an upc match.
     *
     * @param itemBeingAdded the item being added
     * @param existingItem the existing item to compare to.
     * @return true for a match, false otherwise
     */
    private boolean hasMatchingUPC(ShoppingListItem itemBeingAdded,
                                   ShoppingListItem existingItem) {
        // Two null UPCs count as a match, so items without UPC merge on name and category alone.
        return Objects.equals(itemBeingAdded.getUpc(),
                existingItem.getUpc());
    }

    @SuppressWarnings("ReturnOfInnerClass")
    private Optional<ShoppingListItem> insertShoppingListItem(ShoppingList shoppingList,
                                                            ShoppingListItem item,
                                                            TaltelinStore preferredStore) {
        // The item is inserted against the preferred store's division and store number.
        Optional<ShoppingListItem> returnValue =
                repository.addItemToListAndReturnItem(
                        shoppingList,
                        item,
                        preferredStore.getDivisionNumber(),
                        preferredStore.getStoreNumber());


        // Queue the change if a sync of this list is in progress.
        pushToInFlightQueueIfSyncInProgress(
                shoppingList,
                item,
                ShoppingListItemSyncAction.ADD.getValue());

        return returnValue;
    }

    /**
     * Deletes a single shopping list item.
     * @param intent The intent that may carry a messenger for the reply.
     * @param shoppingList The shopping list to delete from.
     * @param shoppingListItem The shopping list item to delete.
     * @param analyticsEventInfo Event info for item removal.
     */
    private void deleteShoppingListItem(Intent intent, ShoppingList shoppingList,
                                        ShoppingListItem shoppingListItem,
                                        ProductAnalytic analyticsEventInfo) {
        // The analytics event is posted before the delete, while the item still exists.
        logAnalyticsForDeletingItem(shoppingListItem, analyticsEventInfo);
        repository.deleteItem(shoppingListItem, shoppingList);
        Log.v(LOG_TAG, "deleteOneItemFromShoppingList hard deleted:"
                + shoppingListItem.getId());
        Messenger messenger = intent.getParcelableExtra(Messenger.class.getSimpleName());
        if (messenger != null) {
            // The delete reply always carries position 0 and no item; receivers can only treat it
            // as a done signal.
            sendReplyMessage(messenger, 0, null);
        }
        // Queue the change if a sync of this list is in progress.
        pushToInFlightQueueIfSyncInProgress(
                shoppingList,
                shoppingListItem,
                ShoppingListItemSyncAction.DELETE.getValue());
    }

    /**
     * Removes all of the items in the active shopping list.
     */
    private void deleteAllItemsInActiveShoppingList(ProductAnalytic analyticsEventInfo) {
        // Items are fetched before the delete so the event can list what was removed.
        logAnalyticsForDeletingAllItems(repository.fetchAllItemsInActiveList(), analyticsEventInfo);
        repository.deleteAllItemsInActiveList();
    }

    /**
     * Deletes all the checked items in a shopping list.
     * @param shoppingList The shopping list whose items will get deleted.
     * @param analyticsEventInfo Event info for item removal.
     */
    private void deleteAllCheckedItemsOnShoppingList(ShoppingList shoppingList,
                                                     ProductAnalytic analyticsEventInfo) {
        // Checked items are read before they are deleted, for the same reason.
        logAnalyticsForDeletingCheckedItems(
                repository.getCheckedItems(shoppingList),
                analyticsEventInfo);
        repository.deleteAllCheckedItems(shoppingList);
    }

    private void logAnalyticsForDeletingAllItems(List<ShoppingListItem> itemsInList,
                                                 ProductAnalytic analyticsEventInfo) {
        // A null list posts no event; an empty list still posts one.
        if (itemsInList != null) {
            ShoppingListRemoveItemEvent.buildRemoveAllAnalytic(
                    getTaltelinContext(), itemsInList, analyticsEventInfo, true)
                    .post();
        }
    }

    private void logAnalyticsForDeletingCheckedItems(List<ShoppingListItem> itemsInList,
                                                     ProductAnalytic analyticsEventInfo) {
        if (itemsInList != null) {
            ShoppingListRemoveItemEvent.buildRemoveCheckedAnalytic(
                    getTaltelinContext(), itemsInList, analyticsEventInfo, true)
                    .post();
        }
    }

    private void logAnalyticsForDeletingItem(ShoppingListItem item,
                                             ProductAnalytic analyticsEventInfo) {
        // Both the item and the analytics info must be present, otherwise no event is posted.
        if (item != null && analyticsEventInfo != null) {
            ShoppingListRemoveItemEvent.buildRemoveAnalytic(
                    getTaltelinContext(), analyticsEventInfo, item, true)
                    .post();
        }
    }

    /**
     * Unchecks all items in the shopping list.
     * @param shoppingList The shopping list whose items will be unchecked.
     */
    private void uncheckAllItemsOnShoppingList(ShoppingList shoppingList) {
        repository.uncheckAllItems(shoppingList);
    }

    /**
     * Sends a message through a {@link Messenger} if one is provided.
     *
     * @param messenger @nullable The messenger that needs to get a reply.
     * @param position @nullable The position of the item in the shopping list.
     * @param shoppingListItem @nullable The shopping list item to pass to the messenger.
     */
    private void sendReplyMessage(Messenger messenger, int position, ShoppingListItem shoppingListItem) {
        // The message is taken from the system pool, so it must not be kept after sending.
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putParcelable(OUTPUT_KEY_ITEM, shoppingListItem);
        message.setData(bundle);
        // The reply goes through the inherited messenger field, which this call overwrites with
        // the given one.
        this.messenger = messenger;
        sendMessage(LOG_TAG, message);
    }

    private void stripIllegalText(ShoppingListItem shoppingListItem) {
        // The instructions are read before the null check, so a null item throws here; the check
        // in the next line does not guard it.
        String text = shoppingListItem.getSpecialInstructions();
        if (shoppingListItem != null && !StringUtils.isEmpty(text)) {
            // Every character not in this allowed set is removed, for example "Ripe 🍌 please!"
            // becomes "Ripe  please!".
            String updatedInstructions = StringUtil.removeSpecialCharactersAndEmojies(
                    "[^a-zA-Z0-9\\s!@#\\?\\$\\(\\)\\.,\\/\\[\\];:\\-=+]",
                    text);
            shoppingListItem.setSpecialInstructions(updatedInstructions);
        }
    }

    /**
     * The list is looked up again by row id, so the stored sync flag decides, not the flag in the
     * passed copy.
     */
    private void pushToInFlightQueueIfSyncInProgress(ShoppingList shoppingList,
                                                            ShoppingListItem item,
                                                            int action) {
        Optional<ShoppingList> hydratedListResultOptional = repository.findById(shoppingList.getRowId());
        if (hydratedListResultOptional.isPresent() && hydratedListResultOptional.get().getSyncInProgress()) {
            // Changes made during a running sync go to the shared in-progress queue so the sync
            // does not lose them.
            InFlightChanges.INSTANCE.pushOntoInprogressQueue(item, action);
        }
    }
}
