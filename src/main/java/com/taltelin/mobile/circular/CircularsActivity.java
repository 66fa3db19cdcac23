/*
 * Displays the weekly ad circulars for one shopping context and sends the user on to a circular's
 * items when one is picked. The shopping context comes from the launching intent, or else from the
 * store manager's elvetro context. onCreate builds or re-finds the list fragment under the tag
 * "Primary". onResume starts a refresh service through a named handler, and its RefreshListener
 * re-enables the refresh menu item and hides progress when the service replies. An event handler
 * registered in onResume and unregistered in onPause also shows or hides progress from the
 * service's status events, and onPause records every current weekly ad as notified.
 */
package com.taltelin.mobile.circular;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdSelectedEvent;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdViewStoreDetailsEvent;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.preferredstore.SetAsMyStoreAction;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.service.ServiceHandler;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.storelocator.details.ShowStoreDetailsFragment;
import com.taltelin.mobile.storelocator.details.StoreDetailFragmentActivity;
import com.taltelin.mobile.storelocator.domain.StoreMapper;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.weeklyads.WeeklyAdPreferences;
import com.taltelin.mobile.weeklyads.service.WeeklyAdService;
import com.taltelin.mobile.weeklyads.ui.controller.WeeklyAdItemsTabActivity;
import com.taltelin.mobile.weeklyads.ui.controller.WeeklyAdSignInDelegateActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * Activity responsible for displaying the list of circulars. The main component of this Activity is the
 * {@link CircularsSmallFragment}.
 */
public class CircularsActivity extends AbstractCircularActivity implements
CircularCommonHeaderListener, CircularsListener,
SetAsMyStoreAction.SetAsMyStoreActionHost {

    /**
     * Keys under which the deep-link intent builders store the weekly ad id and the category id as
     * long extras.
     */
    private static final String EXTRA_DEEPLINK_WEEKLY_AD_ID = "WeeklyAdID";
    private static final String EXTRA_DEEPLINK_WEEKLY_AD_CATEGORY = "Category";
    /**
     * Name passed to the handler manager when fetchCirculars obtains the handler for the refresh
     * service.
     */
    private static final String HANDLER_NAME_REFRESH = "CircularRefreshHandler";
    private static final String LOG_TAG = "CircularsActivity";

    /**
     * Static, so it holds no reference to the activity; the activity arrives as a parameter on
     * each callback and may be null, which is why most callbacks check it first.
     */
    private static class RefreshListener implements
    ServiceHandlerListener<CircularsActivity> {

        /**
         * A successful refresh rebuilds the navigation menu from the newly loaded weekly ads.
         */
        @Override
        public void onSuccess(CircularsActivity activity, Bundle extras) {
            if (activity != null) {
                activity.refreshNavigationMenu();
            }
        }

        /**
         * Shows the error text the service reported.
         */
        @Override
        public void onError(CircularsActivity activity, String errorMessage) {
            GUIUtil.displayMessage(activity, errorMessage);
        }

        /**
         * Reverses what fetchCirculars did before starting the service: the refresh item it
         * disabled is enabled again and the progress it showed is hidden. Either field may still
         * be null, because the menu or the fragment may not exist yet.
         */
        @Override
        public void onAfterHandleMessage(CircularsActivity activity,
                Bundle extras) {
            if (activity != null && activity.refreshMenuItem != null) {
                activity.refreshMenuItem.setEnabled(true);
            }
            if (activity != null && activity.circularSmallFragment != null) {
                activity.circularSmallFragment.hideProgress();
            }
        }
    }

    /**
     * Store and location that every fetch, the store details screen and the set-store action work
     * from; read in onCreate and replaced in changeCircularStore.
     */
    private ShoppingContext shoppingContext;
    private ServiceHandlerManager<CircularsActivity> circularHandlerManager;
    /**
     * Stays null when onCreate found no valid shopping context, so every use outside the
     * valid-context path checks it first.
     */
    private CircularsSmallFragment circularSmallFragment;
    /**
     * Assigned in onCreateOptionsMenu and null until the menu has been created.
     */
    private MenuItem refreshMenuItem;
    private SetAsMyStoreAction myStoreSetter;
    /**
     * Handles events from the weekly ad service and updates the UI.
     */
    private ServiceEventHandler weeklyAdServiceEventStatusHandler = new ServiceEventHandler()
    {
        // Runs on the UI thread. Working shows the list's progress indicator and Finish hides it;
        // any other status leaves it unchanged.
        @HandleService(RunOnUiThread = true)
        public void handleWeeklyAdServiceStatusEvent(
                WeeklyAdService.WeeklyAdServiceStatusEvent e) {
            if (e.getStatus().equals(
                    WeeklyAdService.WeeklyAdServiceStatusEvent.Status.Working)) {
                if (circularSmallFragment != null) {
                    circularSmallFragment.showProgress();
                }
            } else if (e.getStatus().equals(
                    WeeklyAdService.WeeklyAdServiceStatusEvent.Status.Finish)) {
                if (circularSmallFragment != null) {
                    circularSmallFragment.hideProgress();
                }
            }
        }
    };

    /**
     * Builds an intent to launch this activity.
     * 
     * @param context
     *            The current context.
     * @param shoppingContext
     *            The shopping context to use to look up circulars for.
     * 
     * @return An intent, cannot be null.
     */
    public static Intent buildCircularsForStoreIntent(Activity context,
            ShoppingContext shoppingContext) {
        // The shopping context must not be null, because its own method writes it into the intent.
        Intent circularIntent = new Intent(context, CircularsActivity.class);
        shoppingContext.persistIntoIntent(circularIntent);
        return circularIntent;
    }

    /**
     * Builds an intent to launch this activity.
     * 
     * @param context
     *            The current context.
     * @param shoppingContext
     *            The shopping context to use to look up circulars for.
     * 
     * @return An intent, cannot be null.
     */
    public static Intent buildCircularsForStoreIntent(Context context,
            ShoppingContext shoppingContext) {
        // Same as the Activity overload, for callers that only have a Context.
        Intent circularIntent = new Intent(context, CircularsActivity.class);
        shoppingContext.persistIntoIntent(circularIntent);
        return circularIntent;
    }

    /**
     * Deep-link variant that also carries the id of one weekly ad as a long extra.
     */
    public static Intent buildCircularsForIntent(Context context,
            ShoppingContext shoppingContext, long weeklyAdId) {
        Intent circularIntent = new Intent(context, CircularsActivity.class);
        circularIntent.putExtra(EXTRA_DEEPLINK_WEEKLY_AD_ID, weeklyAdId);
        shoppingContext.persistIntoIntent(circularIntent);
        return circularIntent;
    }

    public static Intent buildCircularsWithCategoryForIntent(
            Context context, ShoppingContext shoppingContext, long weeklyAdId, long categoryId) {
        // Like the weekly ad deep link, but it adds the category id under its own key.
        Intent circularIntent = new Intent(context, CircularsActivity.class);
        circularIntent.putExtra(EXTRA_DEEPLINK_WEEKLY_AD_ID, weeklyAdId);
        circularIntent.putExtra(EXTRA_DEEPLINK_WEEKLY_AD_CATEGORY, categoryId);
        shoppingContext.persistIntoIntent(circularIntent);
        return circularIntent;
    }

    /**
     * Builds an intent to launch this activity without a shopping context.
     * 
     * @param context
     *            The current context.
     * @return An intent, cannot be null.
     */
    public static Intent buildCircularWhenStoreNull(Context context) {
        // With no shopping context in the intent, getShoppingContext falls back to the store
        // manager's elvetro context.
        return new Intent(context, CircularsActivity.class);
    }

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shopping context has to be read before the validity check below, which decides
        // whether a fragment is created at all.
        syncShoppingList();
        getShoppingContext();

        myStoreSetter = new SetAsMyStoreAction();
        myStoreSetter.setHostActivity(this);
        circularHandlerManager = this
                .getHandlerManager(CircularsActivity.class);

        // Without a valid context only a page view is posted and no fragment is added; onResume
        // then prompts the user to pick a store.
        if(!ShoppingContextUtils.isValid(shoppingContext)) {
            new PageViewEvent(new AnalyticsEventInfo("Weekly Ad", 0), "Ads Home").post();
        } else  if (savedInstanceState == null) {
            circularSmallFragment = new CircularsSmallFragment();

            Bundle fragmentArgs = new Bundle();
            shoppingContext.persistIntoBundle(fragmentArgs);

            circularSmallFragment.setArguments(fragmentArgs);
            FragmentHelper.replaceFragmentInActivity(this,
                    circularSmallFragment, "Primary");
            // Runs the replace now, so the fragment is attached and onAttachFragment has given it
            // its listener before onResume starts a fetch.
            getSupportFragmentManager().executePendingTransactions();

        } else {
            // The fragment could have been destroyed but our Activity was recreated.
            // Let's find it again.
            circularSmallFragment = (CircularsSmallFragment) FragmentHelper
                    .getFragmentByTag(this, "Primary");
        }
    }

    private void getShoppingContext() {
        // A context in the intent wins. The store manager's elvetro context is used only when the
        // intent has none.
        shoppingContext = ShoppingContext.readFromIntent(getIntent());
        if (shoppingContext == null) {
            shoppingContext = this
                    .getTaltelinContext()
                    .getComponent(StoreManagerComponent.class)
                    .getElvetroShoppingContext();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onPause() {
        super.onPause();
        myStoreSetter.onPause();
        // Merges the current weekly ads into the notified set. For example, notified {"1"} and
        // current {"2","3"} are stored as {"1","2","3"}.
        Set<String> notifiedWeeklyAds = WeeklyAdPreferences
                .getNotifiedWeeklyAds(getTaltelinContext());
        Set<String> currentlyUnnotifiedWeeklyAds = WeeklyAdPreferences
                .getCurrentWeeklyAds(getTaltelinContext());
        notifiedWeeklyAds.addAll(currentlyUnnotifiedWeeklyAds);
        WeeklyAdPreferences
        .setNotifiedWeeklyAds(getTaltelinContext(), notifiedWeeklyAds);
        // Pairs with register in onResume, so status events only reach this screen while it is in
        // the foreground.
        weeklyAdServiceEventStatusHandler.unregister();
    }

    /** {@inheritDoc} */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        Log.d(LOG_TAG, String.format("Attaching %s", fragment));
        // Any circulars fragment that attaches gets this activity as its listener. This is how
        // selections reach onCircularSelected.
        if (fragment instanceof AbstractCircularsFragment) {
            ((AbstractCircularsFragment) fragment).setCircularsListener(this);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCircularSelected(String weeklyAdId, int adPosition, int locationType) {
        // Posts the analytics event, adds the id to the last-viewed set and then opens the item
        // tabs. Adding an id that is already in the set leaves the set unchanged.
        new WeeklyAdSelectedEvent(getTaltelinContext(),
                locationType,
                String.valueOf(adPosition)).post();

        //persist this circular to lastViewedWeeklyAds
        Set<String> lastViewedWeeklyAds = WeeklyAdPreferences
                .getLastViewedWeeklyAds(getTaltelinContext());
        // No stored set yet, so this starts a new one holding just this id.
        if (lastViewedWeeklyAds == null) {
            lastViewedWeeklyAds = new HashSet<String>();
        }
        lastViewedWeeklyAds.add(weeklyAdId);
        WeeklyAdPreferences.setLastViewedWeeklyAds(getTaltelinContext(),
                lastViewedWeeklyAds);

        // The id must be numeric: Long.parseLong throws NumberFormatException for text such as
        // "abc".
        long weeklyAdIdLong = Long.parseLong(weeklyAdId);

        Intent circularItemIntent = WeeklyAdItemsTabActivity
                .buildWeeklyAdItemsTabIntent(this, shoppingContext,
                        adPosition, weeklyAdIdLong);
        startActivity(circularItemIntent);
    }

    @Override
    public void onCircularSelectedWithCategory(String weeklyAdId, int adPosition, int locationType,
                                               long categoryId) {
        // Same steps as onCircularSelected, but the category id is passed on so the item tabs open
        // at that category.
        new WeeklyAdSelectedEvent(getTaltelinContext(),
                locationType,
                String.valueOf(adPosition)).post();

        //persist this circular to lastViewedWeeklyAds
        Set<String> lastViewedWeeklyAds = WeeklyAdPreferences
                .getLastViewedWeeklyAds(getTaltelinContext());
        if (lastViewedWeeklyAds == null) {
            lastViewedWeeklyAds = new HashSet<String>();
        }
        lastViewedWeeklyAds.add(weeklyAdId);
        WeeklyAdPreferences.setLastViewedWeeklyAds(getTaltelinContext(),
                lastViewedWeeklyAds);

        // The id must be numeric here as well, or Long.parseLong throws.
        long weeklyAdIdLong = Long.parseLong(weeklyAdId);

        Intent circularItemIntent = WeeklyAdItemsTabActivity
                .buildWeeklyAdItemsTabIntent(this, shoppingContext,
                        adPosition, weeklyAdIdLong, categoryId);
        startActivity(circularItemIntent);
    }

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        super.onResume();
        myStoreSetter.onResume(this);
        weeklyAdServiceEventStatusHandler.register();
        // An invalid context asks the user to choose a store. Otherwise the list is refreshed for
        // the current context.
        if (!ShoppingContextUtils.isValid(shoppingContext)) {
            promptForStoreSelection();
        } else {
            ShoppingContext componentShoppingContext = getTaltelinContext()
                    .getComponent(StoreManagerComponent.class)
                    .getElvetroShoppingContext();
            // When this screen's context differs from the store manager's elvetro context, older
            // handlers are cleared and the fragment is switched to this context. That path starts
            // a forced fetch, so the fetch below is a second request that may be skipped.
            if (!shoppingContext.equals(componentShoppingContext)) {
                circularHandlerManager.clearHandlers();
                changeCircularStore(shoppingContext);
            }
            fetchCirculars(shoppingContext, true);
        }

        // Causes onPrepareOptionsMenu to run again, so the sign-in and set-store items reflect any
        // login or store change made elsewhere.
        supportInvalidateOptionsMenu();
        // Posts a status event, which the handler registered above receives on the UI thread.
        WeeklyAdService.WeeklyAdServiceStatusEvent.makeStatusEvent().post();
        refreshBottomNavbar();
    }

    /**
     * Only reached with a valid context, where onCreate has either created the fragment or found
     * it again by tag.
     */
    private void changeCircularStore(final ShoppingContext shoppingContext) {
        this.shoppingContext = shoppingContext;

        circularSmallFragment.changeCircularStore(shoppingContext);
        // Passes false so the fetch is not skipped for a store whose ads are already loaded.
        fetchCirculars(shoppingContext, false);
    }

    /**
     * Fetches circulars for a particular shopping context. After making the
     * request, the progress indicator will be shown. Once the circulars are
     * fetched, the progress indicator will be hidden.
     */
    public void fetchCirculars(final ShoppingContext shoppingContext,
            final boolean skipFetchIfAlreadyFetched) {
        // Every fetch gets its handler under the same name, each with a new RefreshListener.
        ServiceHandler handler = circularHandlerManager.getServiceHandler(
                HANDLER_NAME_REFRESH, new RefreshListener());

        // The service is identified by the destination store's banner key, division number and
        // store number. skipFetchIfAlreadyFetched is passed through so the service can skip a
        // fetch that has already been done.
        Intent refreshIntent = WeeklyAdService.createRefreshWeeklyAdsForStoreIntent(
                        this,
                        shoppingContext.getLocation().getDestination()
                                .getStore().getBannerKey(), shoppingContext
                                .getLocation().getDestination()
                                .getDivisionNumber(), shoppingContext
                                .getLocation().getDestination()
                                .getStoreNumber(),
                                skipFetchIfAlreadyFetched, handler);

        startService(refreshIntent);

        // Disabled while the request is in flight and enabled again by
        // RefreshListener.onAfterHandleMessage.
        if (refreshMenuItem != null) {
            refreshMenuItem.setEnabled(false);
        }

        if (circularSmallFragment != null) {
            circularSmallFragment.showProgress();
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Signed-in users do not see the sign-in item.
        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class)
                .isAuthenticated()) {
            menu.findItem(R.id.menu_sign_in).setVisible(false);
        }

        // The set-store item is hidden when SetAsMyStoreAction says it does not apply to this
        // shopping context. The null check covers menus that lack the item.
        if (!SetAsMyStoreAction.isActionVisible(getTaltelinContext(),
                shoppingContext)) {
            MenuItem item = menu.findItem(R.id.set_store);
            if (item != null) {
                item.setVisible(false);
            }
        }

        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.full_circular_menu, menu);

        refreshMenuItem = menu.findItem(R.id.refresh);
        // A tap disables the item at once and fetches with skipping allowed, so repeated taps
        // cannot start overlapping requests.
        refreshMenuItem
        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                item.setEnabled(false);
                fetchCirculars(shoppingContext, true);
                return true;
            }
        });

        // Same visibility rules as onPrepareOptionsMenu, applied when the menu is first built.
        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class)
                .isAuthenticated()) {
            menu.findItem(R.id.menu_sign_in).setVisible(false);
        }

        if (!SetAsMyStoreAction.isActionVisible(getTaltelinContext(),
                shoppingContext)) {
            MenuItem item = menu.findItem(R.id.set_store);
            if (item != null) {
                item.setVisible(false);
            }
        }

        // The shared menu resource includes search and sort, which this screen never shows.
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.sort).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /** {@inheritDoc} */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent class handles the item first. Sign-in and set-store then mark the item as
        // handled whatever the parent returned.
        boolean handled = super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.menu_sign_in) {
            // The sign-in screen receives the analytics component and page names for this screen.
            Intent signIn = new Intent(this, WeeklyAdSignInDelegateActivity.class);
            signIn.putExtra("EXTRA_ANALYTICS_COMPONENT_NAME",
                    "Weekly Ad");
            signIn.putExtra("EXTRA_ANALYTICS_PAGE_NAME",
                    "app:weeklyads");
            startActivity(signIn);
            handled = true;
        } else if (item.getItemId() == R.id.set_store) {
            onSetAsMyStoreRequested(item);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onShowStoreDetails() {
        new WeeklyAdViewStoreDetailsEvent(getTaltelinContext()).post();
        // Small devices open store details as a separate activity. Larger ones show it as a dialog
        // attached to the "Primary" fragment.
        if (LayoutTypeSpecifications.isThisDeviceSmall(this)) {
            startActivity(StoreDetailFragmentActivity.createStoreDetailIntent(this,
                    new StoreMapper().map(shoppingContext.getLocation()
                            .getDestination().getStore()), true,
                            new AnalyticsEventInfo("Weekly Ad", 0)));
        } else {
            ShowStoreDetailsFragment.buildStoreDetailsFragment(
                    new StoreMapper().map(shoppingContext.getLocation()
                            .getDestination().getStore()), true,
                            new AnalyticsEventInfo("Weekly Ad", 0))
                            .showDialogInFragment(getSupportFragmentManager()
                                    .findFragmentByTag("Primary"));
        }
    }

    @Override
    public void onSetStoreActionStart() {
    }

    /**
     * Once the preferred store is saved, a confirmation is shown and the bootstrap data is
     * refreshed without cached values.
     */
    @Override
    public void onSetStoreActionComplete() {
        GUIUtil.displayMessage(this, R.string.preferredstore_update_success);
        refreshBootstrapServiceNoCache();
    }

    @Override
    public void onSetStoreActionError() {
    }
}
