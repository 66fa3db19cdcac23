package com.taltelin.mobile.shoppinglist.single_list.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.recyclerview.AppBarSwipeRefreshLayout;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.home.search.SearchComponentActivity;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort;
import com.taltelin.mobile.shoppinglist.listoflists.ListOfShoppingListsActivity;
import com.taltelin.mobile.shoppinglist.scan.SplitWindowCaptureActivity;
import com.taltelin.mobile.shoppinglist.single_list.ShoppingListContract;
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListComponentProvider;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListShare;
import com.taltelin.mobile.shoppinglist.sort.ShoppingListSortActivity;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.UnauthenticatedFragmentActivity;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemDetailDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The active shopping list: its items grouped under aisle or category headers, swipe to check off
 * or delete (with undo), the running total, and the list's menu (sort, share, print, remove,
 * manage lists). The presenter holds the rules; this screen shows what it is told.
 */
public class ShoppingListActivity extends AbstractMenuFragmentActivity
        implements ShoppingListContract.View, ShoppingListItemsAdapter.Listener,
        ShoppingListTouchCallback.Listener, SwipeRefreshLayout.OnRefreshListener,
        DetachableResultsReceiver.Receiver {

    private static final String EXTRA_FROM_MENU = "com.taltelin.mobile.shoppinglist.single_list.view.fromMenu";
    private static final String EXTRA_ITEM_INDEX = "com.taltelin.mobile.shoppinglist.single_list.view.itemIndex";
    private static final int REQUEST_LOGIN = 1;
    private static final int RESULT_MOVE_TO_CART_SUCCESS = 1;

    @Inject
    ShoppingListContract.Presenter presenter;

    Toolbar toolbar;
    AppBarLayout appBar;
    RecyclerView recyclerView;
    View scrollView;
    AppBarSwipeRefreshLayout refreshLayout;
    CoordinatorLayout coordinatorLayout;
    View contentContainer;
    View emptyView;
    View loadingView;
    TextView cartSummary;
    Toolbar searchToolbar;
    ImageView scanButton;
    TextView storeInformationWhileEmptyView;
    Button addAllToCartButton;
    LinearLayout manageListContainer;
    TextView txtCurrentList;

    private Unbinder unbinder;
    private ShoppingListItemsAdapter adapter;
    private DetachableResultsReceiver moveToCartReceiver;
    private boolean removeAllEnabled;
    private boolean sortAllEnabled;
    private boolean checkedOptionsEnabled;
    private boolean emailEnabled;

    /**
     * @param fromMenu whether the list is opened from the navigation menu (the analytics name the
     *                 source "menubar", else "manage lists")
     */
    @NonNull
    public static Intent buildIntent(@NonNull Context context, boolean fromMenu) {
        return new Intent(context, ShoppingListActivity.class).putExtra(EXTRA_FROM_MENU, fromMenu);
    }

    /**
     * Opens the list after a list was chosen in list management, at that list's row position.
     */
    @NonNull
    public static Intent buildIntentWithItemPosition(@NonNull Context context, int itemIndex) {
        return buildIntent(context, false).putExtra(EXTRA_ITEM_INDEX, itemIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // The menu base made the toolbar the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.side_menu_lists);
        }
        refreshLayout.setOnRefreshListener(this);
        moveToCartReceiver = new DetachableResultsReceiver();
        ShoppingListComponentProvider.getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        moveToCartReceiver.setReceiver(this);
        presenter.onResumed();
    }

    @Override
    protected void onPause() {
        moveToCartReceiver.clearReceiver();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from sign-in without signing in: there is no list to show.
        if (requestCode == REQUEST_LOGIN && resultCode != RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onBootstrapRefresh() {
        presenter.onBootstrapRefresh();
    }

    @Override
    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(19);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.shopping_list_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        setMenuItemEnabled(menu, R.id.menu_shopping_list_remove_all, removeAllEnabled);
        setMenuItemEnabled(menu, R.id.menu_shopping_list_sort, sortAllEnabled);
        setMenuItemEnabled(menu, R.id.menu_shopping_list_uncheck_all, checkedOptionsEnabled);
        setMenuItemEnabled(menu, R.id.menu_shopping_list_remove_checked, checkedOptionsEnabled);
        setMenuItemEnabled(menu, R.id.menu_shopping_list_share, emailEnabled);
        return true;
    }

    private static void setMenuItemEnabled(Menu menu, int id, boolean enabled) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_shopping_list_sort) {
            presenter.sortAllItemsPressed();
        } else if (id == R.id.menu_shopping_list_share) {
            presenter.onShareList();
        } else if (id == R.id.menu_shopping_list_print) {
            presenter.onPrintList(this);
        } else if (id == R.id.menu_shopping_list_uncheck_all) {
            presenter.onUncheckAllItems();
        } else if (id == R.id.menu_shopping_list_remove_checked) {
            presenter.removeCheckedItemsPressed();
        } else if (id == R.id.menu_shopping_list_remove_all) {
            presenter.removeAllItemsPressed();
        } else if (id == R.id.menu_shopping_list_manage_lists) {
            presenter.onManageListsPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // Click handlers bound by ShoppingListActivity_ViewBinding.

    void onEstimatedPriceClicked() {
        presenter.onPriceTotalPressed();
    }

    void onSearchSelected() {
        presenter.onAddItem();
    }

    void onScanSelected() {
        startActivity(new Intent(this, SplitWindowCaptureActivity.class));
    }

    void addAllEligibleItemsToCart() {
        presenter.checkIfMovableItems();
    }

    void onEmptyCurrentListClicked() {
        presenter.onManageListsPressed();
    }

    void onEmptyStoreRowClick() {
        taltelinStoreTapped();
    }

    void onEmptyManageListClicked() {
        presenter.onManageListsPressed();
    }

    // SwipeRefreshLayout.OnRefreshListener

    @Override
    public void onRefresh() {
        presenter.onForceSync();
    }

    // DetachableResultsReceiver.Receiver: the move-to-cart result of ShoppingListActionService

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        boolean success = resultCode == RESULT_MOVE_TO_CART_SUCCESS && resultData != null;
        presenter.showSuccessFailMessage(success,
                success ? resultData.getIntArray("EXTRA_COUNT_MOVABLE_UNMOVABLE") : null);
    }

    // ShoppingListContract.View

    @Override
    public void getShoppingContext() {
        ShoppingContext shoppingContext = getTaltelinContext().getComponent(StoreManagerComponent.class)
                .getCurrentShoppingContext();
        if (adapter != null) {
            adapter.updateShoppingContext(shoppingContext);
        }
        // The empty list shows the store's address, as the list's store row does.
        if (ShoppingContextUtils.isValid(shoppingContext)) {
            storeInformationWhileEmptyView.setText(shoppingContext.getLocation().getDestination()
                    .getStore().getAddress().getStreetAddress());
        }
    }

    @Override
    public boolean getFromMenu() {
        return getIntent().getBooleanExtra(EXTRA_FROM_MENU, false);
    }

    @Override
    public int getItemIndex() {
        return getIntent().getIntExtra(EXTRA_ITEM_INDEX, -2);
    }

    @Override
    public void enableRemoveAllMenuOption(boolean enable) {
        removeAllEnabled = enable;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void enabledSortAllMenuOption(boolean enable) {
        sortAllEnabled = enable;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void enabledCheckedMenuOptions(boolean enable) {
        checkedOptionsEnabled = enable;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void setEmailOptionEnabled(boolean available) {
        emailEnabled = available;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void showListItems(@NonNull List<ShoppingListItem> shoppingListItems) {
        if (adapter == null) {
            return;
        }
        ShoppingListSort sort = ShoppingListSort.getSelectedSort(getTaltelinContext());
        boolean categoryFirst = sort == ShoppingListSort.CATEGORY_ASC
                || sort == ShoppingListSort.CATEGORY_DESC
                || sort == ShoppingListSort.INSTORE_CATEGORY_ASC;
        adapter.setItems(shoppingListItems, categoryFirst);
        if (shoppingListItems.isEmpty()) {
            showEmptyView();
        } else {
            showContent(recyclerView);
        }
    }

    @Override
    public void showListLoading() {
        showContent(loadingView);
    }

    @Override
    public void showEmptyView() {
        if (txtCurrentList != null) {
            txtCurrentList.setText(presenter.getShoppingListName());
        }
        showContent(emptyView);
    }

    private void showContent(View shown) {
        loadingView.setVisibility(shown == loadingView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(shown == emptyView ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(shown == recyclerView ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(shown == emptyView ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrHideProgressBar(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshItemsUI() {
        showContent(recyclerView);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void navigateToItemDetails(@NonNull String itemId, int selectedPos) {
        ProductDetailFragmentActivity.launchForProduct(this, itemId, buildItemAnalytic(selectedPos), null);
    }

    @Override
    public void navigateToItemDetails(@NonNull String itemId, @NonNull String itemName,
                                      @NonNull String itemList, int selectedPos) {
        // A freeform item: its name, category name and category id.
        ProductDetailFragmentActivity.Companion.launchForCustomerDefined(this, itemId, itemName,
                itemList, buildItemAnalytic(selectedPos));
    }

    private ProductAnalytic buildItemAnalytic(int position) {
        return new ProductAnalytic.Builder()
                .withItemPosition(position)
                .withFeatureName("list details")
                .withPageName("app:shopping:list")
                .build();
    }

    @Override
    public void navigateToWeeklyAdDetails(long weeklyAdId, int selectedPosition) {
        WeeklyAdItemDetailDialogFragment.createFragmentWithWeeklyAdItemId(weeklyAdId, null)
                .show(getSupportFragmentManager(), WeeklyAdItemDetailDialogFragment.LOG_TAG);
    }

    @Override
    public void navigateToPredictiveSearch(@NonNull ShoppingList list) {
        startActivity(SearchComponentActivity.buildIntentFromShoppingList(this, list));
    }

    @Override
    public void navigateToSortingOptions(String listName) {
        startActivity(ShoppingListSortActivity.buildIntent(this, listName));
    }

    @Override
    public void setupShoppingListRecyclerView() {
        adapter = new ShoppingListItemsAdapter(this, getTaltelinContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        new ItemTouchHelper(new ShoppingListTouchCallback(this)).attachToRecyclerView(recyclerView);
        getShoppingContext();
    }

    @Override
    public void showConfirmRemoveCheckedItemsDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.shopping_list_remove_checked_confirm)
                .setPositiveButton(R.string.shopping_list_remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.removeCheckedItemsConfirmed();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showConfirmRemoveAllDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.shopping_list_remove_all_confirm)
                .setPositiveButton(R.string.shopping_list_remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.removeAllItemsConfirmed();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void setToolBarTitle(ShoppingList listName) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && listName != null) {
            actionBar.setTitle(listName.getName());
        }
        if (adapter != null && listName != null) {
            adapter.setCurrentListName(listName.getName());
        }
    }

    @Override
    public void openListShare(@NonNull ShoppingListShare shoppingListShare) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND)
                .setType("text/html")
                .putExtra(Intent.EXTRA_SUBJECT, shoppingListShare.getShoppingListName())
                .putExtra(Intent.EXTRA_TEXT, shoppingListShare.toHtml());
        startActivity(new ShoppingListShareIntentFactory(getTaltelinContext(), shareIntent,
                getString(R.string.shopping_list_share_intent_title),
                new ArrayList<>(shoppingListShare.getItems())).createShareIntent());
    }

    @Override
    public void showSnackBarForDelete(final ShoppingListItem item, final int position, final int recyclerItemId) {
        Snackbar.make(coordinatorLayout, R.string.shopping_list_undo_delete_snackbar_text, Snackbar.LENGTH_LONG)
                .setAction(R.string.shopping_list_undo_delete_snackbar_undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onDeleteUndo(item, recyclerItemId);
                    }
                })
                .addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // Undo dismisses with DISMISS_EVENT_ACTION; any other end deletes for good.
                        if (event != DISMISS_EVENT_ACTION) {
                            presenter.deletePendingItem();
                            presenter.onPermanentDelete(item, position);
                        }
                    }
                })
                .show();
    }

    @Override
    public void showRunningTotal(int totalPriceCents, String unitPrice) {
        // The presenter passes the item count and the formatted estimated price.
        cartSummary.setText(getResources().getQuantityString(R.plurals.shopping_list_running_total,
                totalPriceCents, totalPriceCents, unitPrice));
    }

    @Override
    public void navigateToLoginActivity() {
        startActivityForResult(UnauthenticatedFragmentActivity.buildUnauthenticatedFragmentActivity(
                this,
                R.string.shopping_list_please_login_text,
                R.string.side_menu_lists,
                getNavigationMenuSelection(),
                getClass(),
                "shopping list",
                "app:shopping:list"), REQUEST_LOGIN);
    }

    @Override
    public void showPriceDisclaimer() {
        PriceDisclaimerDialogFragment.create().show(getSupportFragmentManager(), PriceDisclaimerDialogFragment.TAG);
    }

    @Override
    public void navigateToListManagement(@NonNull ShoppingList shoppingList) {
        startActivity(ListOfShoppingListsActivity.buildIntent(this, shoppingList.getShoppingListId()));
    }

    @Override
    public void showAddAllToCart(boolean showItem) {
        addAllToCartButton.setVisibility(showItem ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showConfirmMoveToCartDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.shopping_list_move_to_cart_confirm)
                .setPositiveButton(R.string.shopping_list_move_to_cart, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.addUncheckedItemsToCart(moveToCartReceiver);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showAllFreeFormErrorDialog() {
        showMessageDialog(getString(R.string.shopping_list_move_to_cart_all_freeform));
    }

    @Override
    public void showAllCheckedErrorDialog() {
        showMessageDialog(getString(R.string.shopping_list_move_to_cart_all_checked));
    }

    @Override
    public void showAllMovedSuccessMessage() {
        showSnackBar(getString(R.string.shopping_list_move_to_cart_all_moved));
    }

    @Override
    public void showOneFreeFormMessage() {
        showSnackBar(getString(R.string.shopping_list_move_to_cart_one_freeform));
    }

    @Override
    public void showGeneralMoveToCartFailureDialog() {
        showMessageDialog(getString(R.string.shopping_list_move_to_cart_failed));
    }

    @Override
    public void showSomeMovedSuccessMessage(int successfulNetworkCallCount, int totalNumberOfRequests) {
        showSnackBar(getString(R.string.shopping_list_move_to_cart_some_moved,
                successfulNetworkCallCount, totalNumberOfRequests));
    }

    @Override
    public void showTechnicalDifficultiesMessage() {
        showMessageDialog(getString(R.string.shopping_list_technical_difficulties));
    }

    @Override
    public void showUserFacingErrorMessage(String message) {
        showMessageDialog(message);
    }

    private void showMessageDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private void showSnackBar(String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    // ShoppingListItemsAdapter.Listener

    @Override
    public void onItemActionClicked(@NonNull ShoppingListItem item, int position,
                                    @NonNull ProductManager.ItemAction itemAction) {
        presenter.onItemChanged(item, buildItemAnalytic(position), itemAction);
    }

    @Override
    public void onItemPressed(@NonNull ShoppingListItem item, int position) {
        presenter.onListItemPressed(item, position);
    }

    @Override
    public void onItemChecked(int position) {
        presenter.onCheckUnCheck(position, adapter.getItem(position));
    }

    @Override
    public void taltelinStoreTapped() {
        launchFeature(ApplicationNavigationFactory.getApplicationNavigationItemById(10), false);
    }

    @Override
    public void onManageListClicked() {
        presenter.onManageListsPressed();
    }

    @Override
    public CouponAnalytics onCouponAnalyticsAction(@NonNull ShoppingListItem item, int position,
                                                   CouponAnalyticAction action) {
        return CouponAnalytics.buildCouponAnalyticWithoutSearch(position, "list details", "app:shopping:list");
    }

    // ShoppingListTouchCallback.Listener

    @Override
    public void onItemDeleted(int position) {
        presenter.onDelete(position, adapter.getItem(position));
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }
}
