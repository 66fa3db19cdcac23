package com.taltelin.mobile.circular;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdChangeStoreEvent;
import com.taltelin.mobile.preferredstore.SetAsMyStoreAction;
import com.taltelin.mobile.shoppinglist.service.ShoppingListSyncService;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

/**
 * The superclass for activities and possibly fragments representing Weekly Ad functionality.
 * It allows sharing code between classes, but it also serves as part of the application
 * navigation system. All Weekly Ad classes deriving from this superclass will display the weekly
 * ad navigation menu item/button highlighted.
 *
 */
public abstract class AbstractCircularActivity extends AbstractMenuFragmentActivity
        implements CircularCommonHeaderListener {

    private SetAsMyStoreAction myStoreSetter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onPause and onResume both use it and run after onCreate.
        myStoreSetter = new SetAsMyStoreAction();
    }

    @Override
    protected void onPause() {
        super.onPause();
        myStoreSetter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumed after super so the activity is fully resumed before the action attaches to it.
        myStoreSetter.onResume(this);
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {

        // navigation item id of the weekly ad
        ApplicationNavigationItem item =
                ApplicationNavigationFactory
                    .getApplicationNavigationItemById(6);

        return item;
    }

    /**
     * Sends user to select store activity.
     * <p>
     * This will clear the shopping context so there is not confusion indicating there is a valid store.
     */
    protected void promptForStoreSelection() {
        // The shopping context is removed from this activity's intent before leaving, so no stale
        // store stays attached.
        ShoppingContext.removeFromIntent(getIntent());
        Intent intent = new Intent(this, SelectStoreActivity.class);
        startActivity(intent);
        // Finished so back navigation does not return to a weekly ad without a store.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls, such as the store locator extras
        // and promptForStoreSelection, see the newest extras.
        setIntent(intent);
    }

    @Override
    public void onSetAsMyStoreRequested(View view) {
        // The clicked view is handed to the action before the request so it can act on that view;
        // the menu item overload below does the same with the item.
        myStoreSetter.setView(view);
        myStoreSetter.onSetAsMyStore(getTaltelinContext().getComponent(StoreManagerComponent.class)
                .getCurrentStore());
    }

    @Override
    public void onSetAsMyStoreRequested(MenuItem item) {
        myStoreSetter.setMenuItem(item);
        myStoreSetter.onSetAsMyStore(getTaltelinContext().getComponent(StoreManagerComponent.class)
                .getCurrentStore());
    }

    protected void syncShoppingList() {
        // Syncing is only queued for authenticated users; otherwise nothing happens.
        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            Intent intent = ShoppingListSyncService.buildSyncActiveShoppingListIntent(this);
            ShoppingListSyncService.enqueueWork(getTaltelinContext().getApplicationContext(), intent);
        }
    }

    @Override
    public void onShowStoreDetails() {
        //Do nothing
    }

    @Override
    public void onChangeStoreRequested() {
        // The analytics event is posted before leaving for the store locator.
        new WeeklyAdChangeStoreEvent(getTaltelinContext()).post();

        Intent intent = new Intent(this, StoreLocatorFragmentActivity.class);
        addStoreLocatorExtrasToIntent(intent);
        startActivity(intent);
        // This activity finishes, so a new store choice starts a fresh weekly ad screen instead of
        // returning to this one.
        finish();
    }

    /**
     * We will add any extras to the intent that we want to send to the store locator.
     * Currently, we only care about the storelocator.listview flag.
     * @param intent we want to populate extras
     */
    protected void addStoreLocatorExtrasToIntent(Intent intent) {
        if (getIntent().getBooleanExtra("storelocator.listview",
                false)) {
            // The flag is only copied when true; a missing or false extra adds nothing.
            intent.putExtra("storelocator.listview", true);
        }
    }
}
