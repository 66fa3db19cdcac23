package com.taltelin.mobile.weeklyads.ui.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdAnalytics;
import com.taltelin.mobile.shoppinglist.service.ShoppingListSyncService;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemDetailDialogFragment;

/**
 * This activity shows a full screen detail view for a weekly ad item.
 */
public class WeeklyAdItemDetailActivity extends AbstractMenuFragmentActivity {

    private static final String ITEM_DETAIL_FRAGMENT_TAG = "itemDetailFragmentTag";

    private static final String EXTRA_ITEM_ID = "extraItemId";

    private static final String EXTRA_ITEM = "extraItem";

    private static final String EXTRA_WEEKLY_AD_ANALYTICS = "extraWeeklyAdAnalytics";


    /**
     * Builds the intent to launch this activity.
     *
     * @param context the context.
     * @param item the weekly ad feature.
     * @param weeklyAdAnalytics the analytics object to send events of actions taken by the user
     * on the product details page.
     * @return the intent.
     */
    public static Intent buildItemDetailIntent(Context context,
                                               WeeklyAdItemWrapper item,
                                               WeeklyAdAnalytics weeklyAdAnalytics) {
        Intent intent = new Intent(context, WeeklyAdItemDetailActivity.class);
        intent.putExtra(EXTRA_WEEKLY_AD_ANALYTICS, weeklyAdAnalytics);
        intent.putExtra(EXTRA_ITEM, item);
        return intent;
    }

    /**
     * Builds the intent to launch this activity.
     *
     * @param context the context.
     * @param itemId the weekly ad item id.
     * @param weeklyAdAnalytics the analytics object to send events of actions taken by the user
     * on the product details page.
     * @return the intent
     */
    public static Intent buildItemDetailIntent(Context context, long itemId,
                                               WeeklyAdAnalytics weeklyAdAnalytics) {
        Intent intent = new Intent(context, WeeklyAdItemDetailActivity.class);
        intent.putExtra(EXTRA_WEEKLY_AD_ANALYTICS, weeklyAdAnalytics);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeeklyAdItemDetailDialogFragment itemDetailFragment = null;
        // The analytics extra is read before branching so both fragment factories receive the same
        // object, which may be null if the caller passed none.
        WeeklyAdAnalytics weeklyAdAnalytics =
                (WeeklyAdAnalytics) getIntent().getParcelableExtra(EXTRA_WEEKLY_AD_ANALYTICS);
        // After a configuration change the fragment manager restores the existing fragment by tag;
        // creating another here would stack a duplicate over it.
        if (findItemDetailFragment() == null) {
            // An id extra takes priority; only when it is absent is the parcelled item used, which
            // may be null if neither extra was supplied.
            if (getIntent().hasExtra(EXTRA_ITEM_ID)) {
                itemDetailFragment =
                        WeeklyAdItemDetailDialogFragment.createFragmentWithWeeklyAdItemId(
                                getItemIdFromExtra(), weeklyAdAnalytics);
            } else {
                itemDetailFragment =
                        WeeklyAdItemDetailDialogFragment
                                .buildFragmentFromWeeklyAdFeature(
                                        new WeeklyAdItemWrapper(getItemFromExtra()),
                                        weeklyAdAnalytics);
            }
            // Replace rather than add so the container holds exactly one detail fragment, findable
            // later through the tag.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_container, itemDetailFragment, ITEM_DETAIL_FRAGMENT_TAG)
                    .commit();
        }
        // Title and navigation changes run on every creation, including restores, since they
        // belong to the activity rather than the fragment.
        setTitle(R.string.weekly_ad_item_details_title);

        replaceDrawerIconWithBackButton();
        hideBottomNavigation();
    }

    /**
     * Checks intent for weekly ad id. If not available a -1 is returned.
     *
     * @return the id of the weekly ad or -1.
     */
    private long getItemIdFromExtra() {
        // Falls back to -1 both when the intent is missing and when the extra is absent, so
        // callers cannot tell the two cases apart.
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getLongExtra(EXTRA_ITEM_ID, -1);
        }
        return -1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Handling back button pressed by user.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Finds the weekly ad item detail dialog fragment.
     *
     * @return the fragment.
     */
    private WeeklyAdItemDetailDialogFragment findItemDetailFragment() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(ITEM_DETAIL_FRAGMENT_TAG);

        // The instanceof check also yields null for a different fragment type stored under the
        // same tag, which onCreate treats as needing a new fragment.
        if (fragment instanceof WeeklyAdItemDetailDialogFragment) {
            return (WeeklyAdItemDetailDialogFragment)fragment;
        }
        return null;
    }


    /**
     * Safely gets the weekly ad feature if present in the intent.
     *
     * @return the weeklyAdFeature if available. Null otherwise.
     */
    @Nullable
    private WeeklyAdItem getItemFromExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            return (WeeklyAdItem) intent.getParcelableExtra(EXTRA_ITEM);
        }
        return null;
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        // Marks this screen under navigation item 6 in the menu.
        return ApplicationNavigationFactory.getApplicationNavigationItemById(6);
    }

    @Override
    protected void onAuthenticationChanged() {
        // Runs the base handling first, then syncs the active shopping list, which only proceeds
        // when the user is authenticated.
        super.onAuthenticationChanged();
        //if user logged in, try to sync the active shopping list
        syncShoppingList();
    }

    /**
     * Ensure that the active shopping list is synchronized
     */
    private void syncShoppingList() {
        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            Intent activeShoppingListSyncIntent = ShoppingListSyncService.buildSyncActiveShoppingListIntent(this);
            // The application context is passed so the queued work does not hold a reference to
            // this activity.
            ShoppingListSyncService.enqueueWork(getTaltelinContext().getApplicationContext(), activeShoppingListSyncIntent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_display_container;
    }

    @Override
    public void onBackPressed() {
        // Finishing before the base handler closes the activity even when the back stack holds
        // fragment transactions that would otherwise be popped first.
        finish();
        super.onBackPressed();
    }

}
