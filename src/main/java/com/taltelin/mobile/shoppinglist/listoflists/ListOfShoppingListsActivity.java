/*
 * Hosts the list-of-lists fragment and carries out the list operations it asks for: delete, add,
 * rename and full sync each show the fragment's progress indicator and start
 * ListManagementActionService with a service handler registered under one tag. Results return
 * through ListManagementServiceListener, which refreshes the fragment, selects a newly created
 * list or shows an error, with hideProgress running from onAfterHandleMessage. The id of the list
 * active on entry survives recreation; leaving compares it with the fragment's selection and, if
 * they differ, makes the new list active and opens the single-list screen in place of this one.
 */
package com.taltelin.mobile.shoppinglist.listoflists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.shoppinglist.service.ListManagementActionService;
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListComponentProvider;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import javax.inject.Inject;

/**
 * This activity is used to render list of shopping lists user created. We can edit name of the list
 * and delete a shopping list.
 */

public class ListOfShoppingListsActivity extends AbstractFragmentActivity
        implements ListOfShoppingListsFragment.FragmentHost {

    /**
     * Key for the entry list id, used both as the Intent extra and as the saved-state key.
     */
    private static final String EXTRA_SHOPPINGLIST_ID = "EXTRA_SHOPPINGLIST_ID";
    private static final String LOG_TAG = ListOfShoppingListsActivity.class.getSimpleName();
    /**
     * Every service handler is requested under this one tag, each time with a fresh listener.
     */
    private static final String HANDLER_TAG = "LIST_MANAGEMENT";
    /**
     * A cancelled result with this request code makes onActivityResult reload the lists.
     */
    private static final int FAVORITES_REQUESTCODE = 200;
    // the amount of time to artificially delay before handling selection
    private static final long POST_SELECTION_FINISH_DELAY = 200;
    private ListOfShoppingListsFragment fragment;
    /**
     * Baseline for the comparison in navigateToListDetails; it is restored from saved state, so
     * recreation keeps it.
     */
    private String oldActiveShoppingListId;
    private ServiceHandlerManager<ListOfShoppingListsActivity> mHandlerManager;

    @Inject
    ShoppingListRepository shoppingListRepository;

    /**
     * shoppingListId becomes both the baseline for the exit comparison and the fragment's initial
     * selection.
     */
    public static Intent buildIntent(Context context, String shoppingListId) {
        Intent intent = new Intent(context, ListOfShoppingListsActivity.class);
        intent.putExtra(EXTRA_SHOPPINGLIST_ID, shoppingListId);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow takes the same path as back, with position -2.
        if (item.getItemId() == android.R.id.home) {
            navigateToListDetails(-2);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void navigateToListDetails(int selectedPosition) {
        // Entered with "A" and now selecting "B": B becomes active, ShoppingListActivity opens at
        // selectedPosition, and this activity finishes. A null selection or the same id, ignoring
        // case, takes the plain back path instead.
        final String newActiveShoppingListId = fragment.getSelectedListId();
        if (newActiveShoppingListId != null
                && !newActiveShoppingListId.equalsIgnoreCase(oldActiveShoppingListId)) {
            shoppingListRepository.setActiveList(newActiveShoppingListId);
            startActivity(ShoppingListActivity.buildIntentWithItemPosition(this, selectedPosition));
            finish();

        } else {
            // Calling the superclass rather than this class's onBackPressed keeps it from looping
            // back into navigateToListDetails.
            super.onBackPressed();
        }
    }

    @Override public void onBackPressed() {
        navigateToListDetails(-2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_lists_fragment_container);
        assignToolbar();
        hideActionBar();
        if (savedInstanceState == null) {
            // A first launch reads the Intent; a recreation reads the value onSaveInstanceState
            // stored.
            oldActiveShoppingListId = getIntent().getStringExtra(EXTRA_SHOPPINGLIST_ID);
        } else {
            oldActiveShoppingListId = savedInstanceState.getString(EXTRA_SHOPPINGLIST_ID);
        }
        // The handler manager must exist before syncShoppingLists below asks it for a service
        // handler.
        mHandlerManager = getHandlerManager();
        // Injection comes before anything that uses shoppingListRepository.
        ShoppingListComponentProvider.getComponent().inject(this);
        setUpFragments();
        syncShoppingLists();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_SHOPPINGLIST_ID, oldActiveShoppingListId);
    }

    private void assignToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.list_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.multiple_lists_title);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setUpFragments() {
        // After recreation the fragment manager may already hold the "Primary" fragment; reusing
        // it keeps a second copy from being added, so only a first launch builds one.
        fragment =
                (ListOfShoppingListsFragment) FragmentHelper
                        .getFragmentByTag(this, "Primary");

        if (fragment == null) {
            fragment = ListOfShoppingListsFragment.buildFragment(oldActiveShoppingListId);

            FragmentHelper
                    .replaceFragmentInActivity(this, fragment, "Primary");
        }
    }

    /**
     * Turns on the Up arrow and hides the home icon when a support action bar exists.
     */
    private void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    public void signOutForced() {
        super.signOutForced();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflates no menu items; it reapplies the action bar settings and returns true.
        hideActionBar();
        return true;
    }

    public void updateData() {
        fragment.updateData();
    }

    public void updateDataAfterDelete() {
        fragment.updateDataAfterDelete();
    }

    public void reloadShoppingLists() {
        fragment.loadShoppingLists();
    }

    /**
     * Selects the new list in the fragment, then runs its selection handling with position -2.
     */
    private void newListCreated(final String listId) {
        fragment.setSelectedListID(listId);
        fragment.onListSelected(listId, -2);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FAVORITES_REQUESTCODE && resultCode == Activity.RESULT_CANCELED) {
            reloadShoppingLists();
        }
    }

    private void hideProgress() {
        if (fragment != null) {
            fragment.showProgress(false);
        }
    }

    @Override public void deleteList(String listId, int position) {
        if (fragment != null) {
            fragment.showProgress(true);
        }
        // The row position goes to the service; on success the listener calls
        // updateDataAfterDelete.
        startService(
                ListManagementActionService.buildDeleteShoppingListIntent(this, listId, mHandlerManager.getServiceHandler(HANDLER_TAG,
                        new ListManagementServiceListener()), position));
    }

    @Override public void addNewList(String listName) {
        if (fragment != null) {
            fragment.showProgress(true);
        }
        // The current list count from the repository is passed too, e.g. 4 when four lists exist.
        startService(
                ListManagementActionService.buildAddShoppingListIntent(this, listName, mHandlerManager.getServiceHandler(HANDLER_TAG,
                        new ListManagementServiceListener()), shoppingListRepository.getAllShoppingLists().size(), false));
    }

    @Override public void editListName(String listId, String listName) {
        if (fragment != null) {
            fragment.showProgress(true);
        }
        startService(ListManagementActionService
                .buildUpdateShoppingListIntent(this, listId, listName,
                        mHandlerManager.getServiceHandler(HANDLER_TAG, new ListManagementServiceListener())));
    }

    /**
     * onCreate also calls this, so each creation of the activity starts a full sync with progress
     * shown.
     */
    @Override public void syncShoppingLists() {
        if (fragment != null) {
            fragment.showProgress(true);
        }
        startService(ListManagementActionService.buildSyncAllShoppingLists(this, mHandlerManager
                .getServiceHandler(HANDLER_TAG, new ListManagementServiceListener())));
    }

    /**
     * The selection of a list should walk the user back to the main shopping list activity in
     * order to display the list's items.
     */
    @Override
    public void listSelected(final int currentlySelectedItem) {
        // Runs the navigation on the main thread 200 ms after the selection; until then the
        // Runnable keeps a reference to the activity.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override public void run() {
                navigateToListDetails(currentlySelectedItem);
            }
        }, POST_SELECTION_FINISH_DELAY);
    }

  /**
   * Static, so it keeps no activity reference of its own; each callback gets the activity as an
   * argument.
   */
  private static class ListManagementServiceListener implements ServiceHandlerListener<ListOfShoppingListsActivity> {

        @Override
        public void onSuccess(ListOfShoppingListsActivity activity, Bundle data) {
            Log.i(LOG_TAG, "onSuccess");
            //After successfully completing Add List operation update list and call forward to selected list
            if (data.getInt("ListActionType") == 3) {
                activity.newListCreated(data.getString("ShoppingListID"));
            } else if (data.getInt("ListActionType") == 1) {
                activity.updateDataAfterDelete();
            } else {
                activity.updateData();
            }
        }

        @Override
        public void onError(ListOfShoppingListsActivity activity, String message) {
            GUIUtil.displayMessage(activity, message);
        }

        @Override
        public void onAfterHandleMessage(ListOfShoppingListsActivity activity, Bundle data) {
            // Clearing progress here covers both the success and error paths in one place.
            activity.hideProgress();
        }
    }
}
