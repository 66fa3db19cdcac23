/*
 * Hosts a ShowStoreDetailsFragment for one store inside the app's menu activity frame. Callers
 * build the launch intent with the static factories, which write the store, a show-buttons flag
 * and the analytics source as extras. On a first start, onCreate reads these back and adds the
 * fragment. On recreation only the hide-navigation flag is restored from saved state. A
 * SetAsMyStoreAction is attached to the activity, follows its pause and resume, and reports back
 * through the host callbacks. When setting the store completes, the user profile is refreshed.
 */
package com.taltelin.mobile.storelocator.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.preferredstore.SetAsMyStoreAction;
import com.taltelin.mobile.store.model.TaltelinStore;

/**
 * An activity to display Store Details for a given store.
 */
public class StoreDetailFragmentActivity extends AbstractMenuFragmentActivity
        implements SetAsMyStoreAction.SetAsMyStoreActionHost {

    /**
     * One key serves both the launch intent and the saved instance state for hideNavigation.
     * Neither factory here sets it, so a fresh start reads the default false.
     */
    private static final String EXTRA_HIDE_NAVIGATION = "extraHideNavigation";
    private static final String EXTRA_SET_LAST_VIEWED_STORE = "EXTRA_SET_LAST_VIEWED";
    /**
     * When true, the action bar shows no up arrow. It survives recreation through
     * onSaveInstanceState.
     */
    private boolean hideNavigation;

    /**
     * Created in onCreate on both fresh and restored starts, so onPause and onResume can use it
     * unconditionally.
     */
    private SetAsMyStoreAction setter;

    /**
     * Pass in a Store you would like to view the store details for. Decide to show the "Set as my
     * Store" button or not.
     *
     * @param analyticEvent the source that sent us here.
     * @return the intent that will start the activity.
     */
    public static Intent createStoreDetailIntent(Context context, TaltelinStore store,
            boolean showSetMyStoreButton, AnalyticsEventInfo analyticEvent) {
        Intent intent = new Intent(context, StoreDetailFragmentActivity.class);
        // The store is written into the intent here and read back with TaltelinStore.readFromBundle
        // in onCreate, so both sides must agree on the extras layout.
        store.persistIntoIntent(intent);
        // These literal keys must match the ones read in onCreate. A missing showbuttons extra is
        // read there as true.
        intent.putExtra("storelocator.showbuttons", showSetMyStoreButton);
        intent.putExtra("storelocator.analytics.setup", analyticEvent);

        return intent;
    }

    public static Intent createWithoutSettingLastViewedStore(Context context, TaltelinStore store,
            boolean showSetMyStoreButton, AnalyticsEventInfo analyticEvent) {
        // Adds the last-viewed flag as false on top of the normal extras. onCreate's lookup
        // defaults it to true when absent.
        return createStoreDetailIntent(context, store, showSetMyStoreButton, analyticEvent)
                .putExtra(EXTRA_SET_LAST_VIEWED_STORE, false);
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory
                .getApplicationNavigationItemById(10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideBottomNavigation();

        // Only a fresh start reads the intent and adds the fragment. After recreation the fragment
        // manager restores the existing fragment, and adding another under the "Primary" tag would
        // stack a second copy.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            TaltelinStore store = TaltelinStore.readFromBundle(extras);
            boolean showButtons = extras.getBoolean(
                    "storelocator.showbuttons", true);
            extras.getBoolean(EXTRA_SET_LAST_VIEWED_STORE, true);
            hideNavigation = extras.getBoolean(EXTRA_HIDE_NAVIGATION, false);
            AnalyticsEventInfo analyticEventInfo = extras
                    .getParcelable("storelocator.analytics.setup");
            ShowStoreDetailsFragment fragment = ShowStoreDetailsFragment.buildStoreDetailsFragment(
                    store, showButtons, analyticEventInfo);
            FragmentHelper.addFragmentToActivity(this, fragment, "Primary");
        } else {
            hideNavigation = savedInstanceState.getBoolean(EXTRA_HIDE_NAVIGATION, false);
        }
        setter = new SetAsMyStoreAction();
        setter.setHostActivity(this);
    }

    private void configureActionBar() {
        ActionBar ab = getSupportActionBar();
        // If the action bar is null, control reaches the else branch.
        // replaceDrawerIconWithBackButton therefore runs whenever navigation is not hidden or
        // there is no bar.
        if (ab != null && hideNavigation) {
            ab.setHomeButtonEnabled(false);
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowHomeEnabled(true);
        } else {
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }
            replaceDrawerIconWithBackButton();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        setter.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored with the framework's state so the else branch of onCreate can read it back after
        // recreation.
        outState.putBoolean(EXTRA_HIDE_NAVIGATION, hideNavigation);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with setter.onPause. The title and action bar setup are reapplied on every
        // resume, after hideNavigation has been settled by onCreate.
        setter.onResume(this);

        setTitle(R.string.action_bar_store_locator_store_details_description);

        configureActionBar();
    }

    @Override
    public void onSetStoreActionStart() {
        // ignore
    }

    @Override
    public void onSetStoreActionComplete() {
        // set as my store is complete, so refresh the user account
        refreshUserProfile();
    }

    @Override
    public void onSetStoreActionError() {
        // ignore
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item behaves exactly like the system back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment_container_toolbar;
    }
}
