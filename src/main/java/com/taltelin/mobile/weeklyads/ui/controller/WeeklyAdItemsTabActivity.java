/*
 * Shows the items of one weekly ad circular in two swipeable tabs, a list fragment and a flyer
 * fragment, with a category spinner in the action bar and a search field in the menu. Launch
 * intents carry the circular, flyer and optional category ids plus the shopping context. onCreate
 * reads them, lets saved state override them, builds or reuses the two fragments, then creates the
 * category spinner. Category and query changes are kept in fields and pushed to both fragments,
 * and a search locks the pager on the list tab until it is cleared, then returns to the remembered
 * tab. Progress events from WeeklyAdItemsIntentService toggle the list fragment's progress
 * indicator between onResume and onPause.
 */
package com.taltelin.mobile.weeklyads.ui.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.actionbar.CategorySpinnerCursorAdapter;
import com.taltelin.mobile.actionbar.CategorySpinnerMediator;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdDetailsNavigationEvent;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdNavigationEvent;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdSearchEvent;
import com.taltelin.mobile.search.AbstractSearchProcessing;
import com.taltelin.mobile.search.SearchActivity;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdCategoryUriBuilder;
import com.taltelin.mobile.weeklyads.service.WeeklyAdItemsIntentService;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdFlyerFragment;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Weekly ad items tab activity
 */
public class WeeklyAdItemsTabActivity extends AbstractMenuFragmentActivity implements
        ActionBar.OnNavigationListener, SearchActivity {
    /**
     * minimum length of a search keyword
     */
    public static final int AD_SEARCH_MINIMUM_LENGTH = 3;

    /**
     * Id of the error message to show on invalid search
     */
    public static final int AD_SEARCH_MINIMUM_LENGTH_ERROR_ID =
            R.string.circular_item_search_field_error_text;
    /**
     * The is for the view tabId for list view
     */
    public static final int VIEW_PAGER_POSITION_LIST_VIEW = 0;

    public static final int SNACKBAR_LENGTH = -1;

    /**
     * These keys serve both as intent extras and as saved-state keys: the builders and
     * onSaveInstanceState write the same names, so loadArgs can read from either source.
     */
    private static final String EXTRA_CIRCULAR_ID = "WeeklyAdItemsTabActivity.EXTRA_CIRCULAR_ID";
    private static final String EXTRA_FLYER_ID = "WeeklyAdItemsTabActivity.EXTRA_FLYER_ID";
    private static final String EXTRA_CATEGORY = "WeeklyAdItemsTabActivity.EXTRA_CATEGORY";

    /**
     * The query is only written to saved state; no builder puts it in the launch intent.
     */
    private static final String EXTRA_QUERY = "WeeklyAdItemsTabActivity.EXTRA_QUERY";
    private static final int ITEM_LIST_FRAGMENT_POSITION = 0;

    /**
     * Tab index that was showing when the current search began, or -1 when no search is active;
     * set by the first onSearch call that has a query, and used again when the query is cleared.
     */
    private int lastPositionBeforeSearching;

    /**
     * @deprecated use
     *             {@link #buildWeeklyAdItemsTabIntent(Context, ShoppingContext, int, long)}
     */
    @Deprecated
    public static Intent buildWeeklyAdItemsTabIntent(Context packageContext, TaltelinStore store,
            int flyerId, long circularId) {

        Intent intent = new Intent(packageContext, WeeklyAdItemsTabActivity.class);
        intent.putExtra(EXTRA_CIRCULAR_ID, circularId);
        intent.putExtra(EXTRA_FLYER_ID, flyerId);
        store.persistIntoIntent(intent);

        return intent;
    }

    /**
     * @return intent for launching the activity
     */

    public static Intent buildWeeklyAdItemsTabIntent(Context packageContext,
                                                     ShoppingContext shoppingContext, int flyerId,
                                                     long circularId) {

        // No category extra is added here, so loadFiltersFromExtras falls back to -1 for intents
        // built by this method.
        Intent intent = new Intent(packageContext, WeeklyAdItemsTabActivity.class);
        intent.putExtra(EXTRA_CIRCULAR_ID, circularId);
        intent.putExtra(EXTRA_FLYER_ID, flyerId);
        shoppingContext.persistIntoIntent(intent);

        return intent;
    }

    /**
     * @deprecated use
     *             {@link #buildWeeklyAdItemsTabIntent(Context, ShoppingContext, int, long, long)}
     */
    @Deprecated
    public static Intent buildWeeklyAdItemsTabIntent(Context packageContext, TaltelinStore store,
            int flyerId, long circularId, long categoryId) {

        Intent intent = new Intent(packageContext, WeeklyAdItemsTabActivity.class);
        intent.putExtra(EXTRA_CIRCULAR_ID, circularId);
        intent.putExtra(EXTRA_FLYER_ID, flyerId);
        intent.putExtra(EXTRA_CATEGORY, categoryId);
        store.persistIntoIntent(intent);

        return intent;
    }

    /**
     * @return intent for launching the activity
     */
    public static Intent buildWeeklyAdItemsTabIntent(Context packageContext,
                                                     ShoppingContext shoppingContext, int flyerId,
                                                     long circularId, long categoryId) {

        // The category extra set here is picked up by loadFiltersFromExtras in onCreate.
        Intent intent = new Intent(packageContext, WeeklyAdItemsTabActivity.class);

        intent.putExtra(EXTRA_CIRCULAR_ID, circularId);
        intent.putExtra(EXTRA_FLYER_ID, flyerId);
        intent.putExtra(EXTRA_CATEGORY, categoryId);
        shoppingContext.persistIntoIntent(intent);
        return intent;
    }

    /**
     * Read in loadArgs, then used to build both fragments and the category spinner URI.
     */
    private long mCircularId;

    private CategorySpinnerMediator navList;
    private ShoppingContext shoppingContext;
    private WeeklyAdItemsFragment mItemsFragment;
    private WeeklyAdFlyerFragment mFlyerFragment;

    /**
     * -1 stands for no chosen category: it is the default here, the fallback when extras or saved
     * state lack the key, and what onNavigationItemSelected passes for ids of 0 or below.
     */
    private long mCategoryId = -1;
    private int mFlyerId;
    /**
     * Current search text, or null when no search is active.
     */
    private String mQuery;
    private ViewPager mViewPager;

    private MenuItem mSortMenu;

    private MenuItem refreshMenu;
    /**
     * Index of the selected tab, 0 for the list and 1 for the flyer; it drives menu item
     * visibility and picks the page name the back-press event reports.
     */
    private int mViewPagerPosition;
    private TabLayout tabLayout;

    /**
     * Handle events from WeeklyAdItemsIntentService
     */
    private ServiceEventHandler weeklyAdItemsIntentServiceEventHandler =
            new ServiceEventHandler() {
                // Runs on the UI thread because it changes the list fragment's views.
                @HandleService(RunOnUiThread = true)
                public void handleWeeklyAdItemsIntentServiceEvent(
                        WeeklyAdItemsIntentService.WeeklyAdItemsIntentServiceEvent weeklyAdItemsEvent) {
                    // Working shows progress and Finish hides it; any other status is ignored. The
                    // null checks cover events that arrive while the list fragment is missing.
                    if (weeklyAdItemsEvent
                            .getStatus()
                            .equals(WeeklyAdItemsIntentService.WeeklyAdItemsIntentServiceEvent.Status.Working)) {
                        if (mItemsFragment != null) {
                            mItemsFragment.showProgress();
                        }
                    } else if (weeklyAdItemsEvent
                            .getStatus()
                            .equals(WeeklyAdItemsIntentService.WeeklyAdItemsIntentServiceEvent.Status.Finish)) {
                        if (mItemsFragment != null) {
                            mItemsFragment.hideProgress();
                        }
                    }

                }
            };

    /**
     * Creates and initializes view components
     */
    private void createView() {
        // The tag mirrors the default name FragmentPagerAdapter gives its fragments, the view id
        // plus the position. After the activity is recreated, the fragments the FragmentManager
        // restored are found and reused rather than duplicated. Suffix 0 is the list tab and 1 is
        // the flyer tab, matching the addFragment order below.
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        String fragmentTag = "android:switcher:" + mViewPager.getId() + ":";
        mItemsFragment =
                (WeeklyAdItemsFragment) getSupportFragmentManager().findFragmentByTag(
                        fragmentTag + 0);
        mFlyerFragment =
                (WeeklyAdFlyerFragment) getSupportFragmentManager().findFragmentByTag(
                        fragmentTag + 1);

        // Both missing means a fresh start, so new fragments are built from the destination store
        // in the shopping context and the ids read in loadArgs, and the list tab counts as
        // selected.
        if (mItemsFragment == null && mFlyerFragment == null) {
            mItemsFragment =
                    WeeklyAdItemsFragment.buildWeeklyAdItemsFragment(shoppingContext.getLocation()
                            .getDestination().getStore().getBannerKey(), shoppingContext
                            .getLocation().getDestination().getDivisionNumber(), shoppingContext
                            .getLocation().getDestination().getStoreNumber(), mCircularId);

            mFlyerFragment =
                    WeeklyAdFlyerFragment.buildWeeklyAdFlyerFragment(shoppingContext, mFlyerId,
                            mCircularId);
            mViewPagerPosition = VIEW_PAGER_POSITION_LIST_VIEW;
        }

        // The addFragment order fixes the tab positions, list at 0 and flyer at 1, which
        // VIEW_PAGER_POSITION_LIST_VIEW and the position check in onPageSelected rely on.
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(mItemsFragment, getString(R.string.weekly_ad_list_title));
        adapter.addFragment(mFlyerFragment, getString(R.string.weekly_ad_full_title));

        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // While a search runs the tabs are hidden and only the list is shown, so a swipe
                // away from it goes back to it.
                if (mQuery != null && position != VIEW_PAGER_POSITION_LIST_VIEW) {
                    mViewPager.setCurrentItem(VIEW_PAGER_POSITION_LIST_VIEW, true);
                    return;
                }
                // The position is stored before setMenuItemsVisibility runs, because that method
                // reads it to show or hide the sort and refresh items.
                mViewPagerPosition = position;
                setMenuItemsVisibility();

                // Position 1 is the flyer tab, which posts the print-view event and hides the
                // bottom navigation; any other position posts the list-view event and shows it.
                if (position == 1) {
                    new WeeklyAdDetailsNavigationEvent(getTaltelinContext(),
                            WeeklyAdDetailsNavigationEvent.Action.PrintViewStartNavigate).post();
                    hideBottomNavigation();
                } else {
                    new WeeklyAdDetailsNavigationEvent(getTaltelinContext(),
                            WeeklyAdDetailsNavigationEvent.Action.ListViewStartNavigate).post();
                    showBottomNavigation();
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The layout from getLayoutId must contain both the viewpager and the tabs views, or these
        // casts and calls fail.
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        // Pushes the category and query from loadFiltersFromExtras or loadFiltersFromBundle into
        // the fragments, which exist by this point, so the calls reach them.
        setCategoryId(mCategoryId);
        setQuery(mQuery);

        // A restored query gives the same locked list-only state that onSearch sets, but it posts
        // no search event and does not call the fragments' onSearch.
        if (mQuery != null) {
            // set the view to be List
            if (mViewPager != null && tabLayout != null) {

                mViewPager.setCurrentItem(0, true);
                tabLayout.setVisibility(View.GONE);
            }
        } else {
            // set the view as selected before entering into search

            if (tabLayout != null) {
                tabLayout.setVisibility(View.VISIBLE);
            }

        }
        // reset the position remembered before searching
        lastPositionBeforeSearching = -1;

    }

    /**
     * Load an arguments from extras this is typically in oncreate, use
     * loadfiltersfrombundle to read from a saved state bundle
     */
    public void loadFiltersFromExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // getLong returns -1 when the intent was built without a category.
            mCategoryId = args.getLong(EXTRA_CATEGORY, -1);
        }
    }

    /**
     * If there is a bundle load filters from the bundle. Typically this is used
     * on a configuration change.
     * 
     * @param bundle - could be null
     */
    public void loadFiltersFromBundle(Bundle bundle) {

        if (bundle != null) {

            // Values from saved state replace the ones from the intent, because onCreate calls
            // this after loadFiltersFromExtras.
            mQuery = bundle.getString(EXTRA_QUERY);
            mCategoryId = bundle.getLong(EXTRA_CATEGORY, -1);
        }
    }

    /**
     * Set the query so it's passed to the content filter.
     * 
     * @param query the query to use, can be null.
     */
    public void setQuery(String query) {
        // Unlike onSearch, this only stores the text and hands it to each fragment's setQuery;
        // tabs, paging and analytics are left as they are.
        mQuery = query;

        if (mFlyerFragment != null) {
            mFlyerFragment.setQuery(mQuery);
        }
        if (mItemsFragment != null) {
            mItemsFragment.setQuery(mQuery);
        }
    }

    /**
     * Set the category to filter by.
     * 
     * @param categoryId the category to filter
     */
    public void setCategoryId(long categoryId) {
        // Unlike onCategoryChanged, this calls the fragments' setCategoryId; createView uses it to
        // pass on restored state.
        mCategoryId = categoryId;
        if (mFlyerFragment != null) {
            mFlyerFragment.setCategoryId(mCategoryId);
        }
        if (mItemsFragment != null) {
            mItemsFragment.setCategoryId(mCategoryId);
        }
    }

    /**
     * Activity Lifecycle onCreate implementation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: extras first, then loadArgs for the shopping context and ids, then
        // saved filters so they win, all before createView, which needs every one of these fields.
        loadFiltersFromExtras();
        loadArgs(savedInstanceState);
        loadFiltersFromBundle(savedInstanceState);

        createView();

        // navList is created only here, after the fragments, and onResume, onDestroy and
        // onSaveInstanceState all use it.
        setupActionView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        navList.onResume();

        // Paired with unregister in onPause, so progress updates reach the fragment only while the
        // activity is in the foreground.
        weeklyAdItemsIntentServiceEventHandler.register();

        // The spinner is shown only when neither the navigation drawer is open nor the search
        // field is expanded, matching the hiding done in onDrawerOpened and on expand.
        boolean searchActionOpened = false;
        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.menu_search);
            if (menuItem != null) {
                searchActionOpened = MenuItemCompat.isActionViewExpanded(menuItem);
            }
        }

        if (!isNavigationDrawerOpen() && !searchActionOpened) {
            navList.showNavList();
        } else {
            navList.hideNavList();
        }

        // Posted only after register, so the handler is already listening for any event that
        // follows.
        WeeklyAdItemsIntentService.WeeklyAdItemsIntentServiceEvent.makeStatusEvent().post();
    }

    /**
     * Activity Lifecycle onPause implementation
     */
    @Override
    protected void onPause() {
        super.onPause();
        weeklyAdItemsIntentServiceEventHandler.unregister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navList.onDestroy();
    }

    /**
     * Visibility of menu items depending on currently selected View/Tab: List
     * View or Print View
     */
    private void setMenuItemsVisibility() {

        // Sort and refresh act on the list fragment only, so they are hidden while the flyer tab
        // is selected.
        boolean isListViewShown = mViewPagerPosition == VIEW_PAGER_POSITION_LIST_VIEW;

        // The items are null until onCreateOptionsMenu runs, which is why it calls this method
        // again.
        if (mSortMenu != null) {
            mSortMenu.setVisible(isListViewShown);
        }
        if (refreshMenu != null) {
            refreshMenu.setVisible(isListViewShown);
        }

    }

    /**
     * Handle the activity creating the menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.weekly_ad_menu, menu);
        mSortMenu = menu.findItem(R.id.sort);
        refreshMenu = menu.findItem(R.id.refresh);

        final MenuItem searchItem = menu.findItem(R.id.menu_search);

        final AbstractSearchProcessing searchProcessing =
                new AbstractSearchProcessing(searchItem) {
                    @Override
                    public void processSearchString(String searchTerm) {
                        onSearch(searchTerm);
                    }

                    @Override
                    protected boolean shouldCollapseAfterSearch() {
                        // Returning false keeps the search field expanded after a submit, so
                        // collapsing it stays the way to clear the search.
                        return false;
                    }

                };

        MenuItemCompat.setOnActionExpandListener(searchItem,
                new MenuItemCompat.OnActionExpandListener() {

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // Hides the category spinner while the search field is open.
                        navList.hideNavList();
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Collapsing clears the field, restores the tabs through onSearch(null),
                        // and reapplies the spinner's selected category before showing it again.
                        searchProcessing.clearSearch();
                        onSearch(null);
                        navList.setPosition(navList.getSelectedItemIndex());
                        navList.showNavList();
                        return true;
                    }
                });

        // Searches shorter than 3 characters are rejected with the error text in
        // AD_SEARCH_MINIMUM_LENGTH_ERROR_ID.
        searchProcessing.setupSearchFieldListeners(searchItem,
                R.string.circular_item_search_hint,
                AD_SEARCH_MINIMUM_LENGTH,
                AD_SEARCH_MINIMUM_LENGTH_ERROR_ID);

        // The menu items exist only now, so the current tab's visibility is applied to them here.
        setMenuItemsVisibility();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sort is matched by reference to the stored item and refresh by its id; both go to the
        // list fragment, the only tab where these items are visible.
        if (item == mSortMenu) {
            mItemsFragment.showSortOptionsSelectionScreen(this);
            return true;
        }

        if (item.getItemId() == R.id.refresh) {
            mItemsFragment.forceRefresh();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Launch the weekly ad search.
     * 
     * @param newQuery the query string to search
     */
    public void onSearch(String newQuery) {
        // Example: on the flyer tab, searching "milk" records 1, jumps to tab 0, hides the tabs
        // and locks paging. A second search, "eggs", keeps 1 because the field is no longer -1.
        // Clearing the search calls this with null, which restores tab 1 and resets the field to
        // -1.
        mQuery = newQuery;
        if (mQuery != null) {
            new WeeklyAdSearchEvent(mQuery).post();

            if (mViewPager != null && tabLayout != null) {
                // Only the first search of a run records the tab, so repeated searches do not
                // overwrite it with the locked list tab.
                if (lastPositionBeforeSearching == -1) {
                    lastPositionBeforeSearching = mViewPager.getCurrentItem();
                }
                mViewPager.setCurrentItem(0, true);
                tabLayout.setVisibility(View.GONE);
            }
        } else {
            // set the view as selected before entering into search
            if (tabLayout != null) {
                tabLayout.setVisibility(View.VISIBLE);
                // Returns to the tab recorded when the search started, then marks that no search
                // is active.
                if (lastPositionBeforeSearching != -1) {
                    mViewPager.setCurrentItem(lastPositionBeforeSearching, true);
                }
                lastPositionBeforeSearching = -1;
            }
        }

        // Refresh adapter if already visible.
        mFlyerFragment.onSearch(mQuery);
        // Both fragments get the new query, or null, whether or not they are on screen.
        mItemsFragment.onSearch(mQuery);
    }

    /**
     * Use the navigation factory to provide the menu id.
     * 
     * @return weekly ads menu option item
     */
    @Override
    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(6);
    }

    /**
     * Initialize store and state data fields.
     */
    private void loadArgs(Bundle savedInstanceState) {
        // Saved state is preferred, and it carries the same keys as the intent, so the reads below
        // work for both.
        Bundle args = savedInstanceState;
        if (savedInstanceState == null) {
            args = getIntent().getExtras();
        }

        shoppingContext = ShoppingContext.readFromBundle(args);

        mCircularId = args.getLong(EXTRA_CIRCULAR_ID);

        mFlyerId = args.getInt(EXTRA_FLYER_ID);
    }

    /**
     * Setup the spinner custom action view in the menu.
     */
    private void setupActionView(Bundle savedInstanceState) {

        // The spinner adapter reads category rows through these column names.
        CategorySpinnerCursorAdapter adapter =
                new CategorySpinnerCursorAdapter("categoryId",
                        "categoryName", null,
                        "count", null);

        // The category URI uses the same division, store number and circular id as the list
        // fragment, so the spinner lists that circular's categories.
        Uri uri =
                WeeklyAdCategoryUriBuilder.buildWeeklyAdCategoryUri(shoppingContext.getLocation()
                        .getDestination().getDivisionNumber(), shoppingContext.getLocation()
                        .getDestination().getStoreNumber(), mCircularId);
        // The saved state is passed in so the mediator can restore what its own
        // onSaveInstanceState wrote into the same bundle.
        navList =
                new CategorySpinnerMediator(this,
                        this,
                        R.string.weekly_ad_title,
                        savedInstanceState,
                        0,
                        0,
                        uri,
                        adapter);
    }

    /**
     * persist state data into the supplied bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes every value that loadArgs and loadFiltersFromBundle read back, under the same
        // keys.
        shoppingContext.persistIntoBundle(outState);
        outState.putLong(EXTRA_CIRCULAR_ID, mCircularId);
        outState.putInt(EXTRA_FLYER_ID, mFlyerId);
        outState.putLong(EXTRA_CATEGORY, mCategoryId);
        outState.putString(EXTRA_QUERY, mQuery);

        navList.onSaveInstanceState(outState);
    }

    /**
     * NavigationDrawer has been opened, disable list navigation
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Hiding the spinner here and showing it in onDrawerClosed keeps it out of view while the
        // drawer covers the screen.
        navList.hideNavList();
    }

    /**
     * NavigationDrawer has been closed, enable list navigation
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        navList.showNavList();
    }

    @Override
    public void hideSearchView() {

        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.menu_search);
            // Collapsing fires onMenuItemActionCollapse set up in onCreateOptionsMenu, which
            // clears the search and restores the tabs. The keyboard is then hidden from the search
            // view.
            if (menuItem != null && MenuItemCompat.isActionViewExpanded(menuItem)) {
                MenuItemCompat.collapseActionView(menuItem);
                supportInvalidateOptionsMenu();
                GUIUtil.hideSoftKeyboard(MenuItemCompat.getActionView(menuItem));
            }
        }

        // navList can still be null if this runs before setupActionView.
        if (navList != null) {
            navList.showNavList();
        }
    }

    /**
     * Receives notifications when the list navigation selection is changed ( a
     * category is selected)
     */
    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Example: an item id of 0 or less becomes -1, the no-category value; an id of 12 is
        // passed on as 12.
        onCategoryChanged(itemId <= 0 ? -1 : itemId);
        return true;
    }

    /**
     * Category for filter has changed update category filter
     * 
     * @param categoryId The category ID. This corresponds to _ids in
     *            categories. We set it to long instead of int since the _ids
     *            are Long and there can be loose conversions otherwise
     */
    public void onCategoryChanged(long categoryId) {
        // Also stored so onSaveInstanceState can keep the category across recreation.
        mCategoryId = categoryId;
        if (mFlyerFragment != null) {
            mFlyerFragment.onCategoryChanged(mCategoryId);
        }

        if (mItemsFragment != null) {
            mItemsFragment.onCategoryChanged(mCategoryId);
        }
    }

    /**
     * Maps Back key event to Back To Ads analytics event while transaction goes
     * back to Ads Listing page
     */
    @Override
    public void onBackPressed() {
        // While the search field is open, back only collapses it and returns, with no analytics
        // event and no navigation.
        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.menu_search);
            if (menuItem != null && MenuItemCompat.isActionViewExpanded(menuItem)) {
                hideSearchView();
                return;

            }
        }
        // The analytics page name depends on the selected tab, list or flyer.
        if (mViewPagerPosition == VIEW_PAGER_POSITION_LIST_VIEW) {
            new WeeklyAdNavigationEvent(WeeklyAdNavigationEvent.Action.BackToAds, "app:weeklyads:weeklyad-listview").post();
        } else {
            new WeeklyAdNavigationEvent(WeeklyAdNavigationEvent.Action.BackToAds, "app:weeklyads:weeklyad-printview")
                    .post();
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        // This layout must provide the viewpager and tabs views that createView looks up.
        return R.layout.menu_tab_fragment_container;
    }

    /**
     * Class to set up tabs for the Activity
     */
    static class Adapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: index i holds both the fragment and the title of tab i, so addFragment
         * must always add to both.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built or reused in createView; FragmentPagerAdapter asks for it
            // only when it finds no fragment under that position's tag.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
