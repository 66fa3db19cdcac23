/*
 * Drives one shopping-list screen: it reads the active list and its items from
 * ShoppingListRepository, keeps them in memory, and pushes items, menu states and a running total
 * to a nullable view. attachView must come first; it checks sign-in, connects ListSyncManager,
 * loads the active list and starts observing. Retrieved items then come back through
 * onListItemsRetrieved, which replaces shoppingListItems and refreshes the menus and total.
 * Deletion has two stages: onDelete hides the item and remembers it in itemPendingDelete, then
 * either onDeleteUndo restores it or deletePendingItem/onPermanentDelete commits it. detachView
 * stops observing and clears the view, so callbacks that arrive later and check the view do
 * nothing.
 */
package com.taltelin.mobile.shoppinglist.single_list.presenter;

import android.content.Context;
import android.content.Intent;
import android.print.PrintManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.printing.PrintEvent;
import com.taltelin.mobile.analytics.events.shoppinglist.ShoppingCheckUncheckEvent;
import com.taltelin.mobile.analytics.events.shoppinglist.ShoppingListViewEvent;
import com.taltelin.mobile.analytics.events.shoppinglist.listoflists.ShoppingListManageListPressedEvent;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService;
import com.taltelin.mobile.printing.DefaultPrintItem;
import com.taltelin.mobile.printing.PrintItem;
import com.taltelin.mobile.printing.PrintItemAdapter;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemType;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort;
import com.taltelin.mobile.shoppinglist.domain.WeeklyAdShoppingListItem;
import com.taltelin.mobile.shoppinglist.service.ShoppingListActionService;
import com.taltelin.mobile.shoppinglist.single_list.ShoppingListContract;
import com.taltelin.mobile.shoppinglist.single_list.model.ListSyncManager;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListShare;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * ShoppingList Presenter that controls the logic for a single shopping list.
 */
public class ShoppingListPresenter
        implements ShoppingListContract.Presenter,
        ListSyncManager.SyncListener,
        ShoppingListRepository.ItemsForListCallback,
        ShoppingListRepository.ListChangeCallback {

    private static final String LOG_TAG = ShoppingListPresenter.class.getSimpleName();

    private final TaltelinContext taltelinContext;
    private final ShoppingListRepository shoppingListRepository;
    private final ListSyncManager syncManager;
    private final ShoppingListItemEditor2 listEditor;
    @Nullable
    private ShoppingListContract.View view;
    /**
     * Reloaded from the repository's active list in attachView, onListItemsRetrieved,
     * onListChanged and, when still null, onProductCatalogRefresh; it can be null before
     * attachView runs.
     */
    private ShoppingList currentShoppingList;
    /**
     * Starts as an empty list, so totals and loops before the first retrieval see no items; it is
     * then replaced by the list handed to onListItemsRetrieved, which onDelete and onDeleteUndo
     * change in place.
     */
    private List<ShoppingListItem> shoppingListItems = Collections.emptyList();

    /**
     * Set to true on each attachView and cleared after the first ShoppingListViewEvent, so
     * list-view analytics post at most once per attach.
     */
    private boolean mSendListViewAnalytics;

    /**
     * Item already hidden from the view but not yet deleted in the repository; set by onDelete,
     * cleared by onDeleteUndo, and filtered out of later retrievals.
     */
    private ShoppingListItem itemPendingDelete;

    /**
     * Default constructor with dependency injection.
     *
     * @param taltelinContext        TaltelinContext
     * @param shoppingListRepository repo for interacting with the data layer
     * @param syncManager          manager for handling list sync
     */
    @Inject
    public ShoppingListPresenter(@NonNull TaltelinContext taltelinContext,
                                 @NonNull ShoppingListRepository shoppingListRepository,
                                 @NonNull ListSyncManager syncManager,
                                 @NonNull ShoppingListItemEditor2 listEditor) {
        // Only stores collaborators; nothing is loaded or observed until attachView.
        this.shoppingListRepository = shoppingListRepository;
        this.taltelinContext = taltelinContext;
        this.syncManager = syncManager;
        this.listEditor = listEditor;
    }

    @Override
    public void attachView(@NonNull ShoppingListContract.View view) {
        // The view is stored before the sign-in check because both branches use it; the analytics
        // flag is rearmed so the next retrieval logs a list view.
        this.view = view;
        mSendListViewAnalytics = true;
        if (taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            // Connecting before syncList means this presenter receives onSyncCompleted or
            // onSyncFailed for the sync started on the next lines.
            syncManager.connect(this);
            // The active list must be loaded first, because syncing, observing and retrieval all
            // take it as an argument.
            currentShoppingList =  shoppingListRepository.getActiveList();
            syncManager.syncList(currentShoppingList);
            updateAisleLocations();
            view.showListLoading();
            startObserving();
            // Items have not arrived yet, so the total runs over the current shoppingListItems,
            // which on a first attach is empty and shows quantity 0.
            generateRunningTotal();
            checkToShowMoveToCart();
            view.setupShoppingListRecyclerView();

        } else {
            // Signed-out users only get a page-view event and a redirect to login; the repository
            // and sync manager are never touched.
            doAnalyticsForUnAuthenticatedUser();
            view.navigateToLoginActivity();
        }
    }

    @Override
    public void onResumed() {
        // Does nothing while detached; onListChanged also comes through here to refresh the title,
        // total and items.
        if (view != null) {
            updateStoreAddress();
            generateRunningTotal();
            view.setToolBarTitle(currentShoppingList);
            checkToShowMoveToCart();
            // Items arrive asynchronously in onListItemsRetrieved or onListItemsFailure.
            retrieveItemsForCurrentList();
        }
    }

    private void retrieveItemsForCurrentList() {
        if (taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            // The sort is read fresh on each call, so a newly chosen sort applies to this fetch.
            shoppingListRepository.getItemsForList(currentShoppingList, this, getSortOrder());
        }
    }

    @Override
    public void onSortSelected() {
        // Re-queries with whatever sort is now stored; the reordered items come back through
        // onListItemsRetrieved.
        shoppingListRepository.getItemsForList(currentShoppingList, this, getSortOrder());
    }

    @Override
    public void onUncheckAllItems() {
        logUncheckAllAnalytics();
        listEditor.uncheckAllItems(currentShoppingList);
    }

    private void logUncheckAllAnalytics() {
        // Collects the checked items before the editor unchecks them; after uncheckAllItems the
        // event would find none.
        List<ShoppingListItem> uncheckList = new ArrayList<>();
        for (ShoppingListItem item : shoppingListItems) {
            if (item.isChecked()) {
                uncheckList.add(item);
            }
        }

        new ShoppingCheckUncheckEvent(taltelinContext, uncheckList, true, -2,
                true)
                .post();
    }

    @Override
    public void onBootstrapRefresh() {
        // A bootstrap refresh can change the feature flags read by checkToShowMoveToCart, so the
        // button state is recomputed.
        checkToShowMoveToCart();
    }

    @Override
    public void onProductCatalogRefresh() {
        // A catalog refresh can arrive before a list is loaded, so the active list is fetched
        // first rather than passing null to the repository.
        if (currentShoppingList == null) {
            this.currentShoppingList = shoppingListRepository.getActiveList();
        }
        shoppingListRepository.getItemsForList(currentShoppingList, this, getSortOrder());
    }

    @Override
    public void setActiveList(@NonNull String listId) {
        if (taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            shoppingListRepository.setActiveList(listId);
        }
    }

    @Override
    public String getShoppingListName() {
        // Requires a loaded list; with currentShoppingList null this throws NullPointerException.
        return currentShoppingList.getName();
    }

    /**
     * Starts the move-to-cart service for the unchecked items.
     *
     * @param receiver Service result receiver
     */
    @Override
    public void addUncheckedItemsToCart(DetachableResultsReceiver receiver) {
        // The move itself runs in ShoppingListActionService and reports through the receiver; the
        // progress bar shown here is hidden again by showSuccessFailMessage.
        Intent intent =
                ShoppingListActionService
                        .buildMoveToCart(taltelinContext.getApplicationContext(), receiver);
        taltelinContext.getApplicationContext().startService(intent);
        if (view != null) {
            view.showOrHideProgressBar(true);
        }
    }

    @Override
    public void onListItemsRetrieved(@NonNull List<ShoppingListItem> shoppingListItems) {
        // Items are kept only while a view is attached; otherwise they are dropped, but
        // observation is still restarted at the end.
        if (view != null) {
            this.shoppingListItems = shoppingListItems;
            // The active list is reread so the title, share and delete calls match the list whose
            // items just arrived.
            currentShoppingList = shoppingListRepository.getActiveList();
            if (!this.shoppingListItems.isEmpty()) {
                // A refresh during the undo window would otherwise bring back the item the user
                // just swiped away.
                if (itemPendingDelete != null && this.shoppingListItems.contains(itemPendingDelete)) {
                    this.shoppingListItems.remove(itemPendingDelete);
                }
                // Menu rules: with 3 items and 1 checked, the checked-item options and email are
                // both on; with 3 of 3 checked, email goes off and the checked-item options stay
                // on.
                if (allItemsChecked()) {
                    view.setEmailOptionEnabled(false);
                    enabledCheckedMenuOptions(true);
                }
                else {
                    enabledCheckedMenuOptions(checkedItemExists());
                    view.setEmailOptionEnabled(true);
                }
                view.enabledSortAllMenuOption(true);
                view.enableRemoveAllMenuOption(true);
                view.showListItems(this.shoppingListItems);
            }
            else {
                // An empty result turns off every list-wide menu action as well as showing the
                // empty view.
                showEmptyView();
            }
            generateRunningTotal();
            // The label records where the screen was opened from; doAnalyticsForListView sends it
            // only on the first retrieval after attach.
            if (view.getFromMenu()) {
                doAnalyticsForListView("menubar", view.getItemIndex());
            }
            else {
                doAnalyticsForListView("manage lists", view.getItemIndex());
            }
        }
        // Observation is restarted after each retrieval, using the list just reread when a view is
        // attached.
        startObserving();
    }

    @Override
    public void onListItemsFailure(@NonNull Exception e) {
        if (view != null) {
            // Only a generic message is shown; the items, menus and total on screen stay as they
            // were.
            view.showTechnicalDifficultiesMessage();
        }
    }

    @Override
    public void onListChanged() {
        // The active list is reloaded before onResumed so that method's title and item fetch use
        // the new list.
        currentShoppingList = shoppingListRepository.getActiveList();
        onResumed();
    }

    @Override
    public void detachView() {
        // Observation and sync are torn down before the view is cleared; later sync or repository
        // callbacks then skip their view updates.
        stopObserving();
        syncManager.disconnect();
        view = null;
    }

    @Override
    public void onPriceTotalPressed() {
        if (view != null) {
            view.showPriceDisclaimer();
        }
    }

    @Override
    public void onCheckUnCheck(int position, ShoppingListItem item) {
        // Analytics run before the toggle, so logCheckUncheckAnalytics sees the item's state
        // before the tap.
        logCheckUncheckAnalytics(item, position);
        // The toggle changes the item object inside shoppingListItems; the view is redrawn at once
        // and the change is then saved through updateItem.
        item.toggleCheckedStatus();
        if (view != null) {
            view.showListItems(shoppingListItems);
        }
        shoppingListRepository.updateItem(item);
    }

    private void logCheckUncheckAnalytics(ShoppingListItem item, int position) {
            // An item that is not checked yet is the one being checked by this tap.
            if (!item.isChecked()) {
                doAnalyticsForCheckedAction(item, position);
            }
            else {
                doAnalyticsForUncheckedAction(item, position);
            }
    }

    @Override
    public void onDelete(int position, ShoppingListItem itemPendingDelete) {
        if (view != null) {
            // The index is taken before removal so the snackbar can report where the item sat;
            // List.indexOf gives -1 if it is not in the list.
            int index = shoppingListItems.indexOf(itemPendingDelete);
            shoppingListItems.remove(itemPendingDelete);
            view.showListItems(shoppingListItems);
            generateRunningTotal();
            // The snackbar gets both the adapter position and the list index, and passes them back
            // to the undo or commit paths.
            view.showSnackBarForDelete(itemPendingDelete, position, index);
            // Stored after the local removal so later retrievals filter it out and
            // deletePendingItem knows what to delete.
            this.itemPendingDelete = itemPendingDelete;
            // allItemsChecked is true for an empty list, so deleting the last of 1 item leaves
            // size 0, turns email off and shows the empty view.
            if (allItemsChecked()) {
                view.setEmailOptionEnabled(false);
                if (shoppingListItems.size() == 0) {
                    view.showEmptyView();
                }
            }
        }
    }

    @Override
    public void deletePendingItem() {
        // Commits whichever item onDelete last stored, against the current list.
        shoppingListRepository.deleteItem(itemPendingDelete, currentShoppingList);
    }

    @Override
    public void onPermanentDelete(ShoppingListItem item, int position) {
        // The analytic carries the row position plus fixed feature, basket and page names for the
        // delete service.
        ProductAnalytic.Builder builder = new ProductAnalytic.Builder();
        ProductAnalytic productAnalytic = builder
                .withItemPosition(position)
                .withFeatureName("list details")
                .withBasketType(BasketType.FULFILLABLE)
                .withPageName("app:shopping:list")
                .build();
        // Deletion runs in ShoppingListActionService; a null receiver is passed here, so this
        // method gets no result back.
        Intent intent =
                ShoppingListActionService.buildDeleteShoppingListItemIntent(taltelinContext.getApplicationContext(),
                        null,
                        currentShoppingList,
                        item,
                        productAnalytic);
        taltelinContext.getApplicationContext().startService(intent);
        if (view != null) {
            // shoppingListItems was already reduced by onDelete, so its size decides between a
            // redraw and the empty view.
            if (shoppingListItems.size() > 0) {
                view.refreshItemsUI();
            }
            else {
                view.showEmptyView();

            }
        }
    }

    @Override
    public void onDeleteUndo(ShoppingListItem item, int position) {
        // An item that reached quantity 0 is restored as 1 so it counts in the running total
        // again.
        if (item.getQuantity() == 0) {
            item.setQuantity(1);
        }
        // Skips the restore if the item is already in the list, so a repeated undo does not add it
        // twice.
        if (view != null && !shoppingListItems.contains(item)) {
            // An in-range position puts the item back in place; anything else appends it, so
            // position 5 in a 3-item list adds it at the end.
            if (position >=0 && position < shoppingListItems.size()) {
                shoppingListItems.add(position, item);
            }
            else {
                shoppingListItems.add(item);
            }
            // Clearing the pending item stops later retrievals from filtering out the restored
            // item.
            itemPendingDelete = null;
            view.showListItems(shoppingListItems);
            generateRunningTotal();
            // The first item back after an empty list needs refreshItemsUI to leave the empty
            // view.
            if (shoppingListItems.size() == 1) {
                view.refreshItemsUI();
            }
            // Email is turned back on only when at least one item is unchecked.
            if (shoppingListItems.size() > 0 && !allItemsChecked()) {
                view.setEmailOptionEnabled(true);
            }
        }
    }


    @Override
    public void onListItemPressed(@NonNull ShoppingListItem item, int position) {
        if (view != null) {
            // Weekly-ad items open ad details unless treatAsFreeform is true; those fall through
            // to the generic item details below.
            if (item.getItemType() == ShoppingListItemType.WEEKLY_AD) {
                WeeklyAdShoppingListItem weeklyAdItem = (WeeklyAdShoppingListItem) item;
                if (!weeklyAdItem.treatAsFreeform()) {
                    view.navigateToWeeklyAdDetails(weeklyAdItem.getItemId(), position);
                    return;
                }
            }
            // Items with a UPC open details by UPC; others by name, category name and category id
            // as text.
            if (!StringUtils.isEmpty(item.getUpc())) {
                view.navigateToItemDetails(item.getUpc(), position);
            } else {
                view.navigateToItemDetails(item.getName(), item.getCategoryName(), String.valueOf(item.getCategoryId()), position);
            }
        }
    }

    @Override
    public void onForceSync() {
        // A forced sync is skipped until a list has been loaded.
        if (currentShoppingList != null) {

            syncManager.syncList(currentShoppingList);
        }
    }

    @Override
    public void onAddItem() {
        if (view != null) {
            view.navigateToPredictiveSearch(currentShoppingList);
        }
    }

    @Override
    public void onShareList() {
        if (view != null) {
            // The aisle-locations feature flag decides the layout used when ShoppingListShare
            // builds the shared text.
            boolean layoutById = ConfigurationClient.isBootstrapFeatureEnabled(
                    taltelinContext,
                    BootstrapFeatureWrapper.BootstrapFeature.AISLE_LOCATIONS_FEATURE_ID
            );
            view.openListShare(ShoppingListShare.fromListItems(taltelinContext, shoppingListItems, layoutById, currentShoppingList.getName()));
        }
    }

    @Override
    public void onSyncCompleted() {
        if (view != null) {
            view.stopRefreshing();
        }
    }

    @Override
    public void onSyncFailed(@NonNull Exception e) {
        if (view != null) {
            view.stopRefreshing();
            // Shows the exception's own message only when it is an ApplicationException with a
            // non-null user-facing message; any other failure gets the generic message.
            if (e instanceof ApplicationException && ((ApplicationException) e).getUserFacingMessage() != null) {
                view.showUserFacingErrorMessage(((ApplicationException) e).getUserFacingMessage());
            } else {
                view.showTechnicalDifficultiesMessage();

            }
        }
    }

    @Override
    public void onPrintList(Context context) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        // With no print service and no view there is nowhere to report the failure, so it is only
        // logged.
        if (printManager == null && view == null) {
            Log.e(LOG_TAG, "Printing without view attached.");
            return;
        }

        if (printManager == null) {
            view.showUserFacingErrorMessage(context.getString(R.string.error_no_print_client));
            return;
        }
        String listName = getShoppingListName();

        // Each item becomes a DefaultPrintItem with name, aisle, quantity and checked state, in
        // the current display order.
        List<PrintItem> printItems = new ArrayList<>(shoppingListItems.size());
        for (ShoppingListItem item : shoppingListItems) {
            printItems.add(new DefaultPrintItem(item.getName(),
                    item.getAisleDescription(),
                    item.getQuantity(),
                    item.isChecked()));
        }

        // The print analytics event is posted before the job goes to PrintManager.
        new PrintEvent(taltelinContext, "List",
                "app:shopping:list").post();
        printManager.print(listName, new PrintItemAdapter(taltelinContext, context,
                getShoppingListName(), printItems), null);
    }

    @Override
    public void onManageListsPressed() {
        // Requires both a view and a loaded list, because navigation takes the list as an
        // argument.
        if (view != null && currentShoppingList != null) {
            view.navigateToListManagement(currentShoppingList);
            doAnalyticsForManageListPressed();
        }
    }

    @Override
    public void sortAllItemsPressed() {
        if (view != null) {
            // The sorting screen is keyed by the list id, so a list must already be loaded.
            view.navigateToSortingOptions(currentShoppingList.getShoppingListId());
        }
    }

    @Override
    public void removeAllItemsPressed() {
        if (view != null) {
            view.showConfirmRemoveAllDialog();
        }
    }

    @Override
    public void removeAllItemsConfirmed() {
        // No item position is set, because the action applies to the whole active list.
        ProductAnalytic.Builder builder = new ProductAnalytic.Builder();
        ProductAnalytic productAnalytic = builder.withFeatureName("list details")
                .withBasketType(BasketType.FULFILLABLE)
                .withPageName("app:shopping:list").build();
        Intent intent =
                ShoppingListActionService.buildDeleteAllItemsInActiveListIntent(taltelinContext.getApplicationContext(),
                        productAnalytic);
        // Deletion runs in ShoppingListActionService; this method does not change
        // shoppingListItems or the view.
        taltelinContext.getApplicationContext().startService(intent);
    }

    @Override
    public void removeCheckedItemsPressed() {
        if (view != null) {
            view.showConfirmRemoveCheckedItemsDialog();
        }
    }

    @Override
    public void removeCheckedItemsConfirmed() {
        // Does nothing when no list is loaded; otherwise the editor removes every checked item
        // using the shared analytic.
        if (currentShoppingList != null) {
            ProductAnalytic.Builder builder = new ProductAnalytic.Builder();
            ProductAnalytic productAnalytic = builder.withFeatureName("list details")
                    .withBasketType(BasketType.FULFILLABLE)
                    .withPageName("app:shopping:list").build();
            listEditor.deleteAllCheckedItems(currentShoppingList, productAnalytic);
        }
    }

    private void generateRunningTotal() {
        // The total is computed from shoppingListItems even while detached, but shown only when a
        // view is attached.
        RunningTotal runningTotal = computeRunningTotal();
        if (view != null) {
            view.showRunningTotal(runningTotal.getTotalQty(), runningTotal.getDisplayPrice());
        }
    }

    private void enabledCheckedMenuOptions(boolean enable) {
        if (view != null){
            view.enabledCheckedMenuOptions(enable);
        }
    }

    /**
     * Quantities are summed for every item type, but prices only for product items, at the promo
     * price when one is available, and weekly ad items, at the ad's price. Example: 2 at a promo
     * 1.50 plus 1 at a regular 3.00 gives quantity 3 and 6.00.
     */
    private ShoppingListPresenter.RunningTotal computeRunningTotal() {
        int totalQty = 0;
        double price = 0.0;
        for (ShoppingListItem item : shoppingListItems) {
            totalQty += item.getQuantity();
            if (item.getItemType() == ShoppingListItemType.PRODUCT) {
                ProductShoppingListItem productItem = (ProductShoppingListItem) item;
                if (productItem.isPromoPriceAvailable()) {
                    price += productItem.getQuantity() * productItem.getPromoPriceValue().doubleValue();
                }
                else {
                    price += productItem.getQuantity() * productItem.getRegularPriceValue().doubleValue();
                }
            } else if (item.getItemType() == ShoppingListItemType.WEEKLY_AD) {
                price += item.getQuantity() * ((WeeklyAdShoppingListItem) item).getPriceValue().doubleValue();
            }
        }
        return new RunningTotal(totalQty, price);
    }

    private boolean allItemsChecked() {
        // Returns true for an empty list; onDelete and onListItemsRetrieved depend on that.
        boolean allItemsChecked = true;
        for (ShoppingListItem item : shoppingListItems) {
            if (!item.isChecked()) {
                allItemsChecked = false;
                break;
            }
        }
        return allItemsChecked;
    }

    private boolean checkedItemExists(){
        // Returns false for an empty list and stops at the first checked item.
        boolean checkedItemExists = false;
        for (ShoppingListItem item : shoppingListItems) {
            if (item.isChecked()) {
                checkedItemExists = true;
                break;
            }
        }
        return checkedItemExists;
    }

    /**
     * Pairs a quantity with a price; the price is formatted with the default locale's currency
     * format, so 6.0 shows as 6.00 with that locale's symbol.
     */
    private class RunningTotal {
        private int totalQty;
        private double price;
        NumberFormat priceFormatter;

        RunningTotal(int totalQty, double price) {
            this.totalQty = totalQty;
            this.price = price;
            this.priceFormatter = NumberFormat.getCurrencyInstance();
        }

        int getTotalQty() {
            return totalQty;
        }

        String getDisplayPrice() {
            return priceFormatter.format(price);
        }
    }

    private void doAnalyticsForUnAuthenticatedUser() {
        // Page view for the sign-in redirect, with feature "list details", position 0 and menubar
        // and list context values.
        AnalyticsEventInfo info = new AnalyticsEventInfo("list details", 0);
        PageViewEvent event = new PageViewEvent(info, "Listsignin");
        event.putPageViewContextData("componentName", "menubar");
        event.putPageViewContextData("usageContext", "list");
        event.post();
    }

    private void doAnalyticsForCheckedAction(ShoppingListItem item, int position) {
        // The event takes a list, so the single item is wrapped in a one-element list.
        List<ShoppingListItem> list = Collections.singletonList(item);
        new ShoppingCheckUncheckEvent(taltelinContext, list, false,
                position, true).
                post();
    }

    private void doAnalyticsForUncheckedAction(ShoppingListItem item, int position) {
        List<ShoppingListItem> list = Collections.singletonList(item);
        new ShoppingCheckUncheckEvent(taltelinContext, list, false,
                position, true)
                .post();
    }

    @Override
    public void doAnalyticsForListView(String component, int position) {
        // One-shot per attach: the flag is cleared at the end, so later retrievals post nothing
        // until the next attachView.
        if (mSendListViewAnalytics) {
            int savedListNum = 0;
            // The saved-list count is 0 when the repository returns null.
            if (shoppingListRepository.getAllShoppingLists() != null) {
                savedListNum = shoppingListRepository.getAllShoppingLists().size();
            }
            // Uses the list's default-list flag when a list is loaded, and false otherwise.
            if (currentShoppingList != null) {
                new ShoppingListViewEvent(taltelinContext,
                        component,
                        position, false,
                        savedListNum,
                        currentShoppingList.getDefaultList()).post();
            }
            else {
                new ShoppingListViewEvent(taltelinContext,
                        component,
                        position, false,
                        savedListNum,
                        false).post();
            }
            mSendListViewAnalytics = false;
        }
    }

    private void doAnalyticsForManageListPressed() {
        new ShoppingListManageListPressedEvent(taltelinContext).post();
    }

    private ShoppingListSort getSortOrder ()
    {
        // Read from the context on every call, so a sort chosen on another screen applies to the
        // next fetch.
        return ShoppingListSort.getSelectedSort(taltelinContext);
    }

    private void startObserving() {
        // The presenter registers itself for both repository callbacks: item retrieval and list
        // changes.
        shoppingListRepository.beginObserving(currentShoppingList, this, this);
    }

    private void stopObserving() {
        shoppingListRepository.stopObserving();
    }

    private void showEmptyView() {
        if (view != null) {
            view.showEmptyView();
            view.setEmailOptionEnabled(false);
            view.enableRemoveAllMenuOption(false);
            view.enabledSortAllMenuOption(false);
            enabledCheckedMenuOptions(false);

        }
    }

    private void updateAisleLocations() {
        // The item-cache refresh runs only when a destination store is set, using its division,
        // store number and banner key.
        ShoppingLocationDetails location = taltelinContext.getComponent(StoreManagerComponent.class).getCurrentDestinationLocation();
        if (location != null) {
            taltelinContext.getApplicationContext().startService(ItemCacheIntentService.buildGetItemsIntent(taltelinContext.getApplicationContext(), location.getDivisionNumber(), location.getStoreNumber(), location.getStore().getBannerKey(), taltelinContext.getComponent(FakeHandler.class)));
        }
    }

    @Override
    public void onItemChanged(ShoppingListItem item, ProductAnalytic productAnalytic, ProductManager.ItemAction itemAction) {

        // Decrementing at quantity 1 goes through the undoable onDelete path instead of leaving a
        // zero-quantity item; decrementing at 3 saves quantity 2.
        if (item.getQuantity() == 1 && itemAction.equals(ProductManager.ItemAction.LIST_DECREMENT)) {
            onDelete(productAnalytic.getAdapterPosition(), item);
        } else {
            // Any quantity change unchecks the item first, so the editor saves the new quantity
            // together with the unchecked state.
            unCheckItemOnQuantityChange(item);
            int newQuantity;
            if (itemAction.equals(ProductManager.ItemAction.LIST_DECREMENT)) {
                newQuantity = item.getQuantity() - 1;
            } else {
                newQuantity = item.getQuantity() + 1;
            }
            listEditor.updateItemToListQuantityAndCheckedStatus(item, productAnalytic, newQuantity);
        }
    }

    private void unCheckItemOnQuantityChange(ShoppingListItem item) {
        if (item.isChecked()) {
             item.toggleCheckedStatus();
        }
    }

    protected int[] countMovableAndUnMovableItems() {
        // Only unchecked items are counted; checked items fall through both branches.
        int movableCount = 0; // unchecked product items that have a UPC
        int unMovableCount = 0;

        for (ShoppingListItem item : shoppingListItems) {
            // An unchecked product with a blank UPC, an unchecked freeform item and an unchecked
            // product with a UPC give movable 1 and unmovable 2.
            if (item instanceof ProductShoppingListItem &&
                    !StringUtil.isNullOrBlank(((ProductShoppingListItem) item).getUpc()) &&
                    !item.isChecked()) {
                movableCount++;
            } else if (!item.isChecked()) {
                unMovableCount++;
            }
        }

        // Index 0 is the movable count and index 1 the unmovable count; checkIfMovableItems and
        // showSuccessFailMessage read them in that order.
        return new int[]{movableCount, unMovableCount};
    }

    @Override
    public void checkIfMovableItems() {
        if (view != null) {
            int[] movableAndUnMovable = countMovableAndUnMovableItems();
            if (movableAndUnMovable != null) {
                // Movable items win first; otherwise the unmovable count picks the message, so [0,
                // 1] shows the one-free-form message and [0, 0] the all-checked error.
                if (movableAndUnMovable[0] > 0) {
                    view.showConfirmMoveToCartDialog();
                } else if (movableAndUnMovable[1] > 0) {
                    if (movableAndUnMovable[1] > 1) {
                        view.showAllFreeFormErrorDialog();
                    } else {
                        view.showOneFreeFormMessage();
                    }
                } else {
                    view.showAllCheckedErrorDialog();
                }
            }
        }
    }

    @Override
    public void showSuccessFailMessage(boolean success, int[] movableAndUnMovable) {
        if (view != null) {
            // On success with counts, any unmovable item gives the partial message with both
            // counts; success without counts shows no message.
            if (success) {
                if (movableAndUnMovable != null) {
                    if (movableAndUnMovable[1] > 0) {
                        view.showSomeMovedSuccessMessage(movableAndUnMovable[0], movableAndUnMovable[1]);
                    } else {
                        view.showAllMovedSuccessMessage();
                    }
                }
            } else {
                view.showGeneralMoveToCartFailureDialog();
            }
            // The progress bar started by addUncheckedItemsToCart is hidden on every path while a
            // view is attached.
            view.showOrHideProgressBar(false);
        }
    }

    private void checkToShowMoveToCart() {
        // Add-all-to-cart is shown only when both the move-list-to-cart and cart features are
        // enabled; the view is used directly here, so a view must be attached.
        if (ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.MOVE_LIST_TO_CART) &&
                ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                        BootstrapFeatureWrapper.BootstrapFeature.CART))
        {
            view.showAddAllToCart(true);
        } else {
            view.showAddAllToCart(false);
        }
    }

    private void updateStoreAddress() {
        if (taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            // Calls view.getShoppingContext only for signed-in users; onResumed makes this call
            // only after its own view check.
            view.getShoppingContext();
        }    }

    private boolean needToShowClickListButton(){
        return false;
    }

}
