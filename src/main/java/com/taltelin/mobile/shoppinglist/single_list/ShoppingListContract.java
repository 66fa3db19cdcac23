package com.taltelin.mobile.shoppinglist.single_list;

import android.content.Context;
import android.support.annotation.NonNull;

import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListShare;

import java.util.List;

/**
 * Contract containing interfaces for ShoppingList MVP
 *
 */
public interface ShoppingListContract {

    /**
     * View interface to interact with the shoppinglist Activity
     */
    interface View {

	/**
	 * Asks the view to supply its shopping context; it returns nothing, so any result must come
	 * back through another call.
	 */
	void getShoppingContext();

	/**
	 * @return boolean.
	 */
	boolean getFromMenu();

	/**
	 * Gets the selected index of selected list item
	 */
	int getItemIndex();

	/**
	 * Enables or disables the menu entry that removes every item from the list.
	 */
	void enableRemoveAllMenuOption(boolean enable);

	/**
	 * Enables or disables the menu entry that sorts the whole list.
	 */
	void enabledSortAllMenuOption(boolean enable);

	/**
	 * Enables or disables the menu entries that act on checked items.
	 */
	void enabledCheckedMenuOptions(boolean enable);

	/**
	 * Show shopping list
	 *
	 * @param shoppingListItems list of shopping list items.
	 */
	void showListItems(@NonNull List<ShoppingListItem> shoppingListItems);

	/**
	 * Shows the loading state of the list
	 */
	void showListLoading();

	/**
	 * Shows the empty view
	 */
	void showEmptyView();

	/**
	 * Shows or hides progress bar.
	 */
	void showOrHideProgressBar(boolean show);

	/**
	 * Refreshes the products
	 */
	void refreshItemsUI();

	/**
	 * Stops the refreshing indicator.
	 */
	void stopRefreshing();

	/**
	 * Navigates to item details for a given item id
	 */
	void navigateToItemDetails(@NonNull String itemId, int selectedPos);

	/**
	 * Navigate to PDP
	 */
	void navigateToItemDetails(@NonNull String itemId, @NonNull String itemName,
														 @NonNull String itemList, int selectedPos);


	/**
	 * Navigates to weekly ad details
	 */
	void navigateToWeeklyAdDetails(long weeklyAdId, int selectedPosition);

	/**
	 * Navigates to Predictive search
	 */
	void navigateToPredictiveSearch(@NonNull ShoppingList list);

	/**
	 * Navigates to sorting options
	 */
	void navigateToSortingOptions(String listName);

	/**
	 * Setup the recycler view
	 */
	void setupShoppingListRecyclerView();

	/**
	 * Shows remove checked items confirmation dialog
	 */
	void showConfirmRemoveCheckedItemsDialog();

	/**
	 * Shows remove all items confirmation dialog
	 */
	void showConfirmRemoveAllDialog();

	/**
	 * Turns the email option on or off, depending on whether it is available.
	 */
	void setEmailOptionEnabled(boolean available);

	/**
	 * Takes the whole list rather than a string, so the view decides which field becomes the
	 * title.
	 */
	void setToolBarTitle(ShoppingList listName);

	/**
	 * Opens sharing for the list, using the share model the presenter built.
	 */
	void openListShare(@NonNull ShoppingListShare shoppingListShare);

	/**
	 * Shows an undo snackbar after a delete; position and recyclerItemId let the presenter put the
	 * item back or delete it for good later.
	 */
	void showSnackBarForDelete(ShoppingListItem item, int position, int recyclerItemId);

	/**
	 * Shows running total
	 */
	void showRunningTotal(int totalPriceCents, String unitPrice);

	/**
	 * Sends the user to sign in, for actions that need a logged-in account.
	 */
	void navigateToLoginActivity();

	/**
	 * Shows the disclaimer text that goes with the running price total.
	 */
	void showPriceDisclaimer();

	/**
	 * Opens list management for the given list.
	 */
	void navigateToListManagement(@NonNull ShoppingList shoppingList);

	/**
	 * true if there are item available to add to cart, else false.
	 *
	 * @param showItem boolean.
	 */
	void showAddAllToCart(boolean showItem);

	/**
	 * Shows dialog explaining moving list item to the cart.
	 */
	void showConfirmMoveToCartDialog();

	/**
	 * Shows error dialog when all items are free form.
	 */
	void showAllFreeFormErrorDialog();

	/**
	 * Shows error dialog when all items are checked.
	 */
	void showAllCheckedErrorDialog();

	/**
	 * Show all moved success message.
	 */
	void showAllMovedSuccessMessage();

	/**
	 * Shows a message that only one of the items could be added
	 */
	void showOneFreeFormMessage();

	/**
	 * Shows a generic message to inform the user that things didn't work as planned.
	 */
	void showGeneralMoveToCartFailureDialog();

	/**
	 * Shows a message explaining that items were only partially copied.
	 *
	 * @param successfulNetworkCallCount number of successful network calls.
	 * @param totalNumberOfRequests total number of requests.
	 */
	void showSomeMovedSuccessMessage(int successfulNetworkCallCount, int totalNumberOfRequests);

	/**
	 * Shows technical difficulties error message.
	 */
	void showTechnicalDifficultiesMessage();

	/**
	 * Shows a message supplied by the caller instead of a fixed string resource, so the text has
	 * to be ready to show to the user.
	 */
	void showUserFacingErrorMessage(String message);
}

/**
 * MVP Presenter for Shopping List
 *
 */
public interface Presenter {

	/**
	 * Attaches view.
	 *
	 * @param view ShoppingListActivity view.
	 */
	void attachView(@NonNull ShoppingListContract.View view);

	/**
	 * Name of the list the presenter is currently working with.
	 */
	String getShoppingListName();

	/**
	 * Pull to refresh for shopping list
	 */
	void onBootstrapRefresh();

	/**
	 * Refreshes the product catalog
	 */
	void onProductCatalogRefresh();

	/**
	 * Force sync
	 */
	void onForceSync();

	/**
	 * Resume the Activity
	 */
	void onResumed();

	/**
	 * delete the pending shopping list item
	 */
	void deletePendingItem();

	/**
	 * delete the shopping list item
	 *
	 * @param position     position for itemlist.
	 * @param shoppingListItem shopping list item.
	 */
	void onDelete(int position, ShoppingListItem shoppingListItem);

	/**
	 * Undo the deletion of shopping list item
	 * @param shoppingListItem shopping list item
	 */
	void onDeleteUndo(ShoppingListItem shoppingListItem, int position);

	/**
	 * Permanently delete shopping list item
	 * @param shoppingListItem shopping list item
	 */
	void onPermanentDelete(ShoppingListItem shoppingListItem, int itemId);

	/**
	 * Checks a value for the shopping list item
	 * @param shoppingListItem shoppingListItem
	 * @param position position of selected shopping list item.
	 */
	void onCheckUnCheck(int position, ShoppingListItem shoppingListItem);

	/**
	 * Show analytics for shopping list
	 * @param screenName screen name.
	 * @param itemCount count of item on shopping list.
	 */
	void doAnalyticsForListView(String screenName, int itemCount);

	/**
	 * Set active shopping list
	 * @param listId listId.
	 */
	void setActiveList(@NonNull String listId);

	/**
	 * Handles sort
	 */
	void onSortSelected();

	/**
	 * detaches view.
	 */
	void detachView();

	/**
	 * Handles print list
	 * @param context context.
	 */
	void onPrintList(Context context);

	/**
	 * Handles share list
	 */
	void onShareList();

	/**
	 * Handles Clears all the checked list items
	 */
	void onUncheckAllItems();

	/**
	 * Handles the add items to cart for placing order
	 */
	void addUncheckedItemsToCart(DetachableResultsReceiver mainResultReceiver);

	/**
	 * Handles the price total pressed
	 */
	void onPriceTotalPressed();

	/**
	 * Handles manage list pressed
	 */
	void onManageListsPressed();

	/**
	 * Handles add item pressed
	 */
	void onAddItem();

	/**
	 * Remove all list items confirmed.
	 */
	void removeAllItemsConfirmed();

	/**
	 * Remove all checked items confirmed.
	 */
	void removeCheckedItemsConfirmed();

	/**
	 * Remove all items pressed.
	 */
	void removeAllItemsPressed();

	/**
	 * Remove all checked items pressed.
	 */
	void removeCheckedItemsPressed();

	/**
	 * Check if there are moveable items
	 */
	void checkIfMovableItems();

	/**
	 * Sorts all unchecked items pressed.
	 */
	void sortAllItemsPressed();

	/**
	 * List item selected.
	 *
	 * @param shopListItem the selected shopping list item.
	 */
	void onListItemPressed(@NonNull ShoppingListItem shopListItem, int itemId);

  /**
   * Handles operations that must be done when an item has been added to, merged with, or
   * removed from the shopping list.
   *
   * @param shoppingListItem
   *     Shopping List Item that was changed.
   * @param productAnalytic
   *     Product that was changed.
   * @param itemAction
   *     Action performed.
   */
  void onItemChanged(ShoppingListItem shoppingListItem, ProductAnalytic productAnalytic,
                     ProductManager.ItemAction itemAction);

	/**
	 * Shows success or failure message.
	 *
	 * @param success <code>true</code> - success message, <code>false</code> - failure
	 * @param messages list of keywords
	 */
	void showSuccessFailMessage(boolean success, int[] messages);
}

}
