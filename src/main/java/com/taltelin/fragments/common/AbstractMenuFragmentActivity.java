/*
 * Base activity for screens that carry the app's toolbar, left navigation drawer and bottom
 * navigation bar. It builds these views in onCreate and keeps the bar's weekly ad, cart and
 * shopping list badges current through two content observers that live from onResume to onPause.
 * During the same window it listens for service results and for authentication and account-reset
 * broadcasts. It starts bootstrap and customer profile services through a handler manager that is
 * paused and resumed with the activity. On each resume it runs a chain of startup dialogs
 * (unsupported version, banner warning, splash), and one shared isDialogDisplayed flag keeps them
 * to one at a time. Subclasses supply getNavigationMenuSelection and must call super.onResume,
 * which onPostResume checks.
 */
package com.taltelin.fragments.common;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.fragments.common.menu.BottomNavigationItem;
import com.taltelin.fragments.common.menu.NavigationDrawerAdapter;
import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.analyticsmanager.menubar.MenuBarUsageExitAppAnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.menubar.MenuBarUsageInAppAnalyticsEvent;
import com.taltelin.mobile.banner.BannerHelper;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeaturesResponse;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.cache.BootstrapFeatureCache;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.cart.repository.CartRepoImpl;
import com.taltelin.mobile.cart.sql.CartItemSQLSchema;
import com.taltelin.mobile.components.botttom_navigation.BottomNavigationViewHelper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.dev.DevMode;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.service.AuthorizationInterruptionResponder;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.service.ServiceResult;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema;
import com.taltelin.mobile.splash.SplashDialogFragment;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.weeklyads.WeeklyAdPreferences;
import com.taltelin.mobile.weeklyads.service.WeeklyAdServiceEvent;

import java.util.List;

/**
 * The activity is its own listener for bottom bar taps, for drawer events (which it forwards to
 * drawerToggle) and for the splash dialog's finish callback.
 */
public abstract class AbstractMenuFragmentActivity
        extends AbstractFragmentActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener,
        DrawerLayout.DrawerListener, SplashDialogFragment.SplashDialogListener {

    public static final String LOG_TAG = "AbstractMenuFragmentActivity";

    /**
     * Options menu captured in onCreateOptionsMenu; it stays null until the framework builds the
     * menu, so onSaveInstanceState checks it before reading the search item.
     */
    protected Menu menu;
    /**
     * Set only when restoring saved state; onPrepareOptionsMenu uses it once to re-expand the
     * search view and then resets it, so later menu preparations leave search alone.
     */
    protected boolean isSearchOpen = false;

    // Whether super.onResume() was called by the subclass
    private boolean onResumeCalled = false;
    /**
     * One-shot flag like isSearchOpen: it decides whether the restored search view gets focus or
     * loses it, then goes back to false.
     */
    private boolean isKeyboardOpen = false;
    /**
     * Shared guard for the sunset, banner warning and splash dialogs; each one returns early while
     * it is true, so only one of them runs at a time.
     */
    private boolean isDialogDisplayed = false;

    /**
     * Query restored into the search view without submitting it; it may become null after
     * restoring a bundle that has no saved query.
     */
    private String enteredSearchText = "";
    /**
     * Stays null when the layout has no R.id.main_bottom_nav; the navigation bar helpers below
     * then return early.
     */
    BottomNavigationView bottomNavigationMenu;

    /**
     * Preference key set to true by either button of the banner warning dialog; once it is set,
     * displayBannerWarning skips straight to the splash step.
     */
    private static final String PREF_NO_BRAND_DIALOG_SHOWN = "PREF_NO_BRAND_DIALOG_SHOWN";

    private static final String PREF_PUSH_DIALOG_SHOWN =
            "PREF_PUSH_DIALOG_SHOWN";

    /**
     * Intent extras read in onCreate and kept across recreation; the banner warning dialog appears
     * only when both title and app package name are present.
     */
    public static final String EXTRA_DISPLAY_BANNER_WARNING_TITLE =
            "com.taltelin.fragments.common.AbstractMenuFragmentActivity.WarningTitle";
    public static final String EXTRA_DISPLAY_BANNER_WARNING_APP_NAME =
            "com.taltelin.fragments.common.AbstractMenuFragmentActivity.AppName";

    /*
     * These extras keep track of the search view state
     * across instance state saves.
     */
    private static final String EXTRA_SEARCH_OPEN =
            "EXTRA_SEARCH_OPEN";
    private static final String EXTRA_KEYBOARD_OPEN =
            "EXTRA_KEYBOARD_OPEN";
    private static final String EXTRA_ENTERED_SEARCH_TEXT =
            "EXTRA_ENTERED_SEARCH_TEXT";

    /**
     * Read from the launching intent into analyticsFeatureName; it is null when the caller did not
     * supply it.
     */
    protected static final String EXTRA_ANALYTICS_FEATURE_NAME =
            "EXTRA_ANALYTICS_FEATURE_NAME";

    /**
     * Badge cap: a count of 999 shows "999", while 1000 or more shows the
     * cart_quantity_more_than_999 string.
     */
    private static final int UPPER_BOUND_QUANTITY = 999;

    /**
     * The navigation drawer contains all of the top-level
     * features visible to the Users.
     */
    protected NavigationDrawerAdapter navigationDrawerAdapter;
    /**
     * Looked up in setupDrawerToggle. Back handling, closing, locking and the open-state checks
     * call it directly, so a subclass layout is expected to provide R.id.drawer_layout.
     */
    private DrawerLayout drawerLayout;
    /**
     * Container of the drawer list; isMenuShowing asks the drawer layout whether this view is
     * open.
     */
    protected LinearLayout drawerListContainer;
    protected ListView drawerList;
    /**
     * Built in setupDrawerToggle; it gets the menu's home taps and every drawer event forwarded
     * from this activity's DrawerListener methods.
     */
    protected ActionBarDrawerToggle drawerToggle;

    /**
     * Created in onCreate, resumed in onResume and paused in onPause; it hands out the named
     * service handlers used by the bootstrap and customer profile requests.
     */
    private ServiceHandlerManager<AbstractMenuFragmentActivity> localHandlerManager;

    /**
     * The three receivers are built in onCreate, registered in onResume and unregistered in
     * onPause.
     */
    private BroadcastReceiver serviceResultReceiver;
    private BroadcastReceiver authenticationResultReceiver;
    private BroadcastReceiver accountResetReceiver;
    /**
     * Taken from the intent or, failing that, from saved state, and written back in
     * onSaveInstanceState so it survives recreation.
     */
    private String displayBannerWarningTitle;
    private String displayBannerWarningAppName;
    /**
     * Badge view added on demand by setUpShoppingListBadge; while it is null, updateQuantity does
     * nothing.
     */
    private TextView shoppingListCountView;
    /**
     * Created lazily by getShoppingListRepository on first use.
     */
    private ShoppingListRepository shoppingListRepository;

    /**
     * Shared by both authentication receivers; it reacts to revoked authorization and to account
     * resets for this activity.
     */
    private AuthorizationInterruptionResponder authResponder = new AuthorizationInterruptionResponder();

    /**
     * Analytics names passed in by the launching intent; either may be null.
     */
    protected String analyticsFeatureName;
    protected String analyticsPageName;

    /**
     * Created at most once by setUpWeeklyAdsBadge; it stays null when the bar has no weekly ad
     * item.
     */
    private TextView weeklyAdCountTextView;
    private TextView cartQuantityText;
    /**
     * Cart repository and helper are built lazily by their getters and cleared in onDestroy, so a
     * later call builds fresh ones.
     */
    private CartRepo cartRepo;
    private CartHelper cartHelper;

    /**
     * One-shot request, consumed by the first opening slide in onDrawerSlide.
     */
    private boolean shouldScrollToTop = false;


    /**
     * Registered in onResume on the FULFILLABLE basket items URI, including descendant URIs. Its
     * Handler is created while the activity is constructed, so change callbacks are delivered on
     * that thread's looper.
     */
    public ContentObserver cartQuantityObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The badge is refreshed only while the activity has a base context attached.
            if (getBaseContext() != null) {
                updateCartQuantity();
            }
        }
    };

    /**
     * No context check here; updateShoppingListQuantity returns on its own when the SURFACE_LIST
     * toggle is off.
     */
    private ContentObserver shoppingListItemsContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            updateShoppingListQuantity();
        }
    };

    /**
     * Layout inflated by onCreate. Subclasses may override it, but the toolbar, drawer and bottom
     * bar setup look their views up by the same ids.
     */
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.menu_fragment_container;
    }

    /**
     * The content view is set before the toolbar, drawer and bottom bar setup because each of them
     * calls findViewById on this layout.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BootstrapFeaturesResponse.loadCachedData(getTaltelinContext());

        /*
         * Inflate content, and make sure the base Layout is showing.
         */
        setContentView(getLayoutId());
        analyticsFeatureName = getIntent().getStringExtra(EXTRA_ANALYTICS_FEATURE_NAME);
        analyticsPageName = getIntent().getStringExtra("EXTRA_ANALYTICS_PAGE_NAME");

        // screens of feature 17 are kept out of screenshots unless the toggle disables it
        if ((getNavigationMenuSelection().getId() == 17) &&
                !ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
                        FeatureSet.FeatureToggle.FEATURE_TOGGLE_DISABLE_SECURE_FLAG)) {
            // FLAG_SECURE stops screenshots of the window. getNavigationMenuSelection is called
            // here from super.onCreate, so a subclass implementation cannot rely on fields the
            // subclass assigns after calling super.onCreate.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams
                    .FLAG_SECURE);
        }
        // On a fresh start this marks the current feature; on recreation it restores the search
        // and keyboard state.
        extractIntentExtras(savedInstanceState);
        // The receivers are only built here; registration waits for onResume.
        setupBroadcastReceiverForShoppingListAuthenticationThatShouldntBeInAbstractMenuFragmentActivity();
        setupBroadcastReceiverForAuthentication();
        setupBroadcastReceiverForAccountReset();

        // This manager must exist before onResume, which resumes it, and before any bootstrap or
        // profile request asks it for handlers.
        localHandlerManager = handlerManagerFactory.getServiceHandlerManager(this,
                AbstractMenuFragmentActivity.class);

        displayBannerWarningTitle = getIntent()
                .getStringExtra(EXTRA_DISPLAY_BANNER_WARNING_TITLE);
        displayBannerWarningAppName = getIntent()
                .getStringExtra(EXTRA_DISPLAY_BANNER_WARNING_APP_NAME);

        // Intent extras take priority. If either one is missing, both are read again from saved
        // state, which also replaces a value the intent did supply. For example, an intent with a
        // title but no package name takes both values from the bundle when there is one.
        if (displayBannerWarningTitle == null
                || displayBannerWarningAppName == null) {

            if (savedInstanceState != null) {
                displayBannerWarningTitle = savedInstanceState
                        .getString(EXTRA_DISPLAY_BANNER_WARNING_TITLE);
                displayBannerWarningAppName = savedInstanceState
                        .getString(EXTRA_DISPLAY_BANNER_WARNING_APP_NAME);
            }

        }

        // The drawer and bottom bar are set up after the toolbar, and all three after
        // setContentView, because each one finds its views in the inflated layout.
        assignToolbar();
        setupDrawerToggle();
        setupBottomNavigation();
    }

    @Override
    protected void attachDevDrawer() {
        // Dev mode attaches to the same drawer layout used for navigation and records this in the
        // inherited drawerAttached flag.
        DevMode.attachDevDrawer(getTaltelinContext(), drawerLayout);
        drawerAttached = true;
    }

    /**
     * Assigns the toolbar and configures the appropriate display settings.  For best results make sure that no
     * other assignments for the toolbar happen elsewhere and this is always done here.
     */
    private void assignToolbar() {
        // The toolbar is optional; without it, whatever support action bar the theme provides is
        // configured instead, if there is one.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // All three display flags are set so the home affordance, hamburger or up arrow, shows and
        // receives taps.
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        // The id is copied into a final local so the delayed Runnable can use it after this
        // callback returns.
        final int itemId = item.getItemId();
        // launch the feature after a short delay
        bottomNavigationMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The id is turned back into a navigation item and launched without clearing the
                // task's top.
                launchFeature(ApplicationNavigationFactory.getApplicationNavigationItemById(itemId), false);
            }
        }, 50);

        // Returning false keeps the tapped item from being shown as selected; the highlight
        // follows this activity's own feature through selectBottomNavigationBarItem in onStart.
        return false;
    }

    /**
     * Does nothing until the weekly ad badge exists. A count of zero hides the badge with
     * INVISIBLE, which keeps its space in the layout.
     */
    private void updateWeeklyAdCount() {

        if (weeklyAdCountTextView != null) {

            int weeklyAdCount = WeeklyAdPreferences.getUnviewedWeeklyAdCount(getTaltelinContext());

            if (weeklyAdCount > 0) {
                weeklyAdCountTextView.setVisibility(View.VISIBLE);
                weeklyAdCountTextView.setText(String.valueOf(weeklyAdCount));
            } else {
                weeklyAdCountTextView.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Shared badge renderer. With a null view it does nothing; 0 or less hides the badge, 5 shows
     * "5", and 1500 shows the capped string.
     */
    private void updateQuantity(TextView quantityTextView, int quantity) {
        if (quantityTextView != null) {
            if (quantity > 0) {
                quantityTextView.setVisibility(View.VISIBLE);
                if (quantity <= UPPER_BOUND_QUANTITY) {
                    quantityTextView.setText(String.valueOf(quantity));
                } else {
                    quantityTextView.setText(getString(R.string.cart_quantity_more_than_999));
                }
            } else {
                quantityTextView.setVisibility(View.INVISIBLE);
            }

        }
    }

    private void updateCartQuantity() {
        // Only the FULFILLABLE basket is counted, which is the same basket the cart observer
        // watches.
        int quantity = getCartHelper().getCartItemsCount(BasketType.FULFILLABLE);
        updateQuantity(cartQuantityText, quantity);
    }

    private void updateShoppingListQuantity() {
        // Gated by the SURFACE_LIST toggle. When it is on, the same count goes to both the bar
        // badge and the drawer adapter, so the drawer list is expected to exist.
        if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_SURFACE_LIST)) {
            int quantity = getShoppingListRepository().getActiveListItemCount();
            updateQuantity(shoppingListCountView, quantity);
            navigationDrawerAdapter.updateShoppingListCount(quantity);
            navigationDrawerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lazy and shared: the helper wraps the same repository returned by getCartRepo.
     */
    protected CartHelper getCartHelper() {
        if (cartHelper == null) {
            cartHelper = new CartHelper(getTaltelinContext(), getCartRepo());
        }
        return cartHelper;
    }

    protected CartRepo getCartRepo() {
        if (cartRepo == null) {
            cartRepo = new CartRepoImpl(getTaltelinContext());
        }
        return cartRepo;
    }

    /**
     * Built lazily from two DAOs over the context; the fourth constructor argument is passed as
     * null.
     */
    protected ShoppingListRepository getShoppingListRepository() {
        if (shoppingListRepository == null) {
            shoppingListRepository = new ShoppingListRepositoryImpl(
                    getTaltelinContext(),
                    new ShoppingListDAO(getTaltelinContext()),
                    new ShoppingListItemDAO(getTaltelinContext()), null);
        }
        return shoppingListRepository;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, for example when returning from another feature, so the bar
        // highlight matches this screen again.
        updateNavigationBarState();
    }

    private void updateNavigationBarState() {
        // Item 0 is made non-checkable, so it stays unhighlighted unless it is this screen's own
        // feature.
        if (bottomNavigationMenu != null) {
            // the first item of the bottom navbar menu is not shown as selected
            bottomNavigationMenu.getMenu().getItem(0).setCheckable(false);

        }
        // Highlights the entry whose id equals this screen's feature id; if no entry matches,
        // nothing changes.
        selectBottomNavigationBarItem(getNavigationMenuSelection().getId());

    }

    /**
     * Linear search over the bar's items that stops at the first id match. The item is made
     * checkable again because updateNavigationBarState may have turned that off for item 0.
     */
    void selectBottomNavigationBarItem(int id) {

        if (bottomNavigationMenu == null) {
            return;
        }

        Menu bottomNavigationMenu = this.bottomNavigationMenu.getMenu();
        for (int i = 0, size = bottomNavigationMenu.size(); i < size; i++) {
            MenuItem item = bottomNavigationMenu.getItem(i);
            if (item.getItemId() == id) {
                item.setCheckable(true);
                item.setChecked(true);
                break;
            }
        }
    }

    protected void refreshBottomNavbar() {
        // Runs from the service event handlers. When the CART bootstrap feature is enabled, it
        // adds the cart item (id 28, order 3) if it is absent and then rebuilds all three badges.
        if (ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                BootstrapFeatureWrapper.BootstrapFeature.CART)) {
            if (bottomNavigationMenu != null) {
                // 28 is the cart feature id
                addNewBottomNav(bottomNavigationMenu.getMenu(), 28, 3, R.string.side_menu_cart, R.drawable.ic_kb_nav_cart);
                setUpWeeklyAdsBadge();
                setUpCartBadge();
                setUpShoppingListBadge();

            }
            BottomNavigationViewHelper.disableShiftMode(bottomNavigationMenu);
        }
    }

    /**
     * Adds an item only when no item with that id exists, so repeated refreshes never duplicate
     * entries. Items go in group 0, and position is used as their order value.
     */
    private void addNewBottomNav(final Menu menu, int id, int position, @StringRes int stringRes,
                                 @DrawableRes int drawableRes) {

        MenuItem existingItem = menu.findItem(id);

        if (existingItem == null) {
            //add a new nav item
            MenuItem newItem = menu.add(0, id, position, getString(stringRes));
            newItem.setIcon(drawableRes);
        }
    }

    /**
     * Returns early when the layout has no bottom bar. Otherwise it registers this activity as the
     * tap listener and adds the visible items the factory lists for this context.
     */
    private void setupBottomNavigation() {
        bottomNavigationMenu = (BottomNavigationView) findViewById(R.id.main_bottom_nav);
        if (bottomNavigationMenu == null) {
            return;
        }
        bottomNavigationMenu.setOnNavigationItemSelectedListener(this);
        List<BottomNavigationItem> bottomNavigationList =
                ApplicationNavigationFactory.getVisibleBottomNavigationList(getTaltelinContext());
        final Menu bottomNavigationMenu = this.bottomNavigationMenu.getMenu();
        for (BottomNavigationItem bottomNavigationItem : bottomNavigationList) {
            addNewBottomNav(bottomNavigationMenu, bottomNavigationItem.getId(), bottomNavigationItem.getOrder(),
                    bottomNavigationItem.getTextResourceId(), bottomNavigationItem.getLeftIconResourceId());
        }

        // Badges are attached only after the items are added, because they find their targets by
        // menu id and by child position in the menu view.
        setUpWeeklyAdsBadge();
        setUpCartBadge();
        setUpShoppingListBadge();
        BottomNavigationViewHelper.disableShiftMode(this.bottomNavigationMenu);
    }


    /**
     * Returns unless a bar exists, it contains item id 6, and its first child is the
     * BottomNavigationMenuView that holds the item views.
     */
    private void setUpWeeklyAdsBadge() {

        // 6 is the weekly ad feature id
        if (bottomNavigationMenu == null ||
                bottomNavigationMenu.getMenu().findItem(6) ==
                        null ||
                bottomNavigationMenu.getChildCount() <= 0 ||
                !(bottomNavigationMenu.getChildAt(0) instanceof BottomNavigationMenuView)) {
            return;
        }
        BottomNavigationMenuView bottomNavMenuView =
                (BottomNavigationMenuView) bottomNavigationMenu.getChildAt(0);

        // The badge is inflated only once; later calls just refresh the count.
        if (weeklyAdCountTextView == null) {
            // The badge goes on the second item view (index 1), so it sits on the weekly ad entry
            // only when that entry is second in the bar.
            View weeklyAdsNavMenuItem = bottomNavMenuView.getChildAt(1);
            if (weeklyAdsNavMenuItem != null &&
                    weeklyAdsNavMenuItem instanceof BottomNavigationItemView) {


                BottomNavigationItemView bottomWeeklyAdView =
                        (BottomNavigationItemView) weeklyAdsNavMenuItem;
                // Inflated with the menu view as parent for layout params but not attached to it;
                // it is added to the item view on the next line.
                View weeklyAdCountMenuIconView = LayoutInflater.from(this)
                        .inflate(R.layout.weekly_ad_count_menu_icon, bottomNavMenuView, false);
                bottomWeeklyAdView.addView(weeklyAdCountMenuIconView);
                weeklyAdCountTextView = (TextView) weeklyAdCountMenuIconView
                        .findViewById(R.id.weekly_ad_count_badge);
                // Starts hidden; updateWeeklyAdCount shows it only for a positive unviewed count.
                weeklyAdCountTextView.setVisibility(View.INVISIBLE);
            }
        }
        updateWeeklyAdCount();
    }

    /**
     * Runs only when the bar holds item id 28. The badge is attached to the fourth item view
     * (index 3).
     */
    private void setUpCartBadge() {
        // 28 is the cart feature id
        if (bottomNavigationMenu.getMenu().findItem(28) != null) {

            BottomNavigationMenuView bottomNavMenuView =
                    (BottomNavigationMenuView) bottomNavigationMenu.getChildAt(0);

            if (cartQuantityText == null) {
                BottomNavigationItemView cart = (BottomNavigationItemView) bottomNavMenuView
                        .getChildAt(3);

                View cartQuantityMenuIconView = LayoutInflater.from(this)
                        .inflate(R.layout.cart_quantity_menu_icon, bottomNavMenuView, false);

                cart.addView(cartQuantityMenuIconView);
                cartQuantityText = (TextView) cartQuantityMenuIconView
                        .findViewById(R.id.cart_quantity_badge);

            }
            // Hidden first so it appears only when updateCartQuantity finds a positive count.
            cartQuantityText.setVisibility(View.INVISIBLE);
            updateCartQuantity();
        }
    }

    /**
     * Needs both the SURFACE_LIST toggle and item id 19. The badge is attached to the last item
     * view in the bar.
     */
    private void setUpShoppingListBadge() {
        // 19 is the shopping list feature id
        if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_SURFACE_LIST)
                && (bottomNavigationMenu.getMenu().findItem(19) != null)) {
            BottomNavigationMenuView bottomNavMenuView =
                    (BottomNavigationMenuView) bottomNavigationMenu.getChildAt(0);

            if (shoppingListCountView == null) {
                BottomNavigationItemView shoppingListNavMenuItem = (BottomNavigationItemView) bottomNavMenuView
                        .getChildAt(bottomNavMenuView.getChildCount() - 1);

                View shoppingListQuantityMenuIconView = LayoutInflater.from(this)
                        .inflate(R.layout.shopping_list_quantity_menu_icon, bottomNavMenuView, false);

                shoppingListNavMenuItem.addView(shoppingListQuantityMenuIconView);
                shoppingListCountView = (TextView) shoppingListQuantityMenuIconView
                        .findViewById(R.id.shopping_list_quantity_badge);

            }
            // Hidden first; updateShoppingListQuantity shows it only for a positive count.
            shoppingListCountView.setVisibility(View.INVISIBLE);
            updateShoppingListQuantity();
        }
    }

    /*
     * This method will perform all of the necessary operations
     * to load and launch the Navigation drawer for this feature.
     */
    protected void setupDrawerToggle() {

        // Any of these three views may be missing from a subclass layout; each later use below is
        // guarded separately.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerListContainer = (LinearLayout) findViewById(R.id.left_drawer_container);
        drawerList = (ListView) findViewById(R.id.left_drawer);

        // The toggle is created even without a drawer layout, because onPostCreate,
        // onConfigurationChanged and the menu code call it unconditionally.
        drawerToggle = new ActionBarDrawerToggle(
                this, /* host Activity */
                drawerLayout, /* DrawerLayout object */
                R.string.main_nav_description_open,  /* "open drawer" description */
                R.string.main_nav_description_close  /* "close drawer" description */
        );

        /*
         * This sets up the Listener that will let the
         * Activity know what's going on with the drawer.
         */
        if (drawerLayout != null) {
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
            // This activity becomes the drawer listener, which is why the onDrawer methods below
            // forward each event to drawerToggle themselves.
            drawerLayout.setDrawerListener(this);
        }

        if (drawerList != null) {
            // The adapter receives the current feature so the drawer can highlight it; clicks go
            // through DrawerItemClickListener.
            navigationDrawerAdapter = new NavigationDrawerAdapter(this,
                    getTaltelinContext(),
                    getNavigationMenuSelection());
            drawerList.setAdapter(navigationDrawerAdapter);
            drawerList.setOnItemClickListener(new DrawerItemClickListener());
        }
        defaultActionBarIcon();
    }

    /**
     * replaces the hamburger that by default opens/closes the navigation drawer with a back button - to use, must
     * have a corresponding reverting call when the same screen returns
     */
    public void replaceDrawerIconWithBackButton() {
        // With the indicator disabled, drawerToggle.onOptionsItemSelected no longer consumes home
        // taps, so they reach super.onOptionsItemSelected as an up action while the drawer stays
        // locked closed.
        drawerToggle.setDrawerIndicatorEnabled(false);
        disableDrawer();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        disableDrawer();
    }

    /**
     * after replaceDrawerIconWithBackButton is called to replace the navigation drawer with a back button, this method
     * restores the drawer indicator (hamburger) and unlocks the drawer - calls to the two methods should be paired
     */
    public void replaceBackButtonWithDrawerIcon() {
        // Shows the hamburger again and unlocks the drawer, undoing
        // replaceDrawerIconWithBackButton.
        drawerToggle.setDrawerIndicatorEnabled(true);
        enableDrawer();
    }


    /**
     * GONE also gives up the bar's layout space; showBottomNavigation makes it VISIBLE again.
     */
    protected void hideBottomNavigation() {
        if (bottomNavigationMenu != null) {
            bottomNavigationMenu.setVisibility(View.GONE);
        }
    }

    protected void showBottomNavigation() {
        if (bottomNavigationMenu != null) {
            bottomNavigationMenu.setVisibility(View.VISIBLE);
        }
    }

    /*
     * Keeps a reference to the options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Stored so onSaveInstanceState can read the search item's expanded state, query and focus
        // later.
        this.menu = menu;

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {

        // Restores the search view once after recreation, using the flags set by
        // extractIntentExtras.
        if (isSearchOpen) {

            final MenuItem search = menu
                    .findItem(R.id.menu_search);
            if (search != null) {
                // The item is expanded before its action view is read, so the SearchView is open
                // when the query is put back.
                MenuItemCompat.expandActionView(search);

                final SearchView searchView = (SearchView) MenuItemCompat
                        .getActionView(search);
                /*
                 * Restore the query and the keyboard focus
                 */
                if (searchView != null) {
                    // Passing false restores the text without submitting a search.
                    searchView
                            .setQuery(enteredSearchText, false);
                    if (isKeyboardOpen) {
                        searchView.requestFocus();
                    } else {
                        searchView.clearFocus();
                    }
                    // Both one-shot flags are cleared so the next menu preparation does not
                    // restore the search again.
                    isKeyboardOpen = false;
                }
                isSearchOpen = false;
            }

        }
        return super.onPrepareOptionsMenu(menu);
    }

    /*
     * Pass the event to ActionBarDrawerToggle if it returns
     * true, then it has handled the app icon touch event.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The drawer is closed before the selection is dispatched; home taps are then handled by
        // the toggle, and all other items by the superclass.
        closeNavigationDrawer();

        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns a drawer row click into a feature launch for the item at that position in the adapter.
     */
    private class DrawerItemClickListener implements
            ListView.OnItemClickListener {

        @Override
        public void onItemClick(final AdapterView<?> parent, final View view,
                                final int position, final long id) {
            closeNavigationDrawer();
            final ApplicationNavigationItem selectedItem =
                    (ApplicationNavigationItem) drawerList
                            .getItemAtPosition(position);
            launchFeature(selectedItem, false);

        }
    }

    /**
     * Launches and records analytics only when FeatureLauncher reports the item as launchable;
     * otherwise the tap does nothing.
     */
    protected void launchFeature(final ApplicationNavigationItem navigationItem, @SuppressWarnings("SameParameterValue")
    final boolean clearTop) {
        if (FeatureLauncher.canLaunch(navigationItem)) {
            FeatureLauncher.launch(
                    this,
                    getTaltelinContext(),
                    navigationItem,
                    clearTop);

            sendUsageAnalyticsEvent(navigationItem);
        }
    }

    /**
     * Items without a task launch class post an exit-app event, with the URL for external pages or
     * no URL for transfer-to-app launchers. Other items post an in-app event unless their id is
     * 28, 19 or 36; for example, tapping the cart (28) posts nothing here.
     */
    private void sendUsageAnalyticsEvent(final ApplicationNavigationItem navigationItem) {
        if (navigationItem.getTaskLaunchClass() == null) {
            if (navigationItem.isForExternalPage()) {
                // External-page items are expected to carry a UrlLauncher as their launch
                // strategy, since this cast reads the URI from it.
                String url = ((UrlLauncher) navigationItem.getLaunchStrategy()).getmUri();
                new MenuBarUsageExitAppAnalyticsEvent(
                        this.getTaltelinContext(),
                        navigationItem.getAnalyticsUsageContext(),
                        url).post();
            } else if (navigationItem.getLaunchStrategy() instanceof TransferToAppOrInstallLauncher) {
                new MenuBarUsageExitAppAnalyticsEvent(
                        this.getTaltelinContext(),
                        navigationItem.getAnalyticsUsageContext(),
                        null).post();
            }
        } else if (navigationItem.getId() != 28 &&
                navigationItem.getId() != 19 &&
                navigationItem.getId() != 36) {
            // cart and shopping list features are not reported here
            new MenuBarUsageInAppAnalyticsEvent(
                    this.getTaltelinContext(),
                    navigationItem.getAnalyticsUsageContext()).post();
        }
    }

    /**
     * Subclasses overriding this must call super. While the drawer on either side is open, back
     * closes drawers instead of leaving the screen.
     */
    @Override
    @CallSuper
    public void onBackPressed() {
        // when back button is pressed, user expects the drawer to close
        if (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    public void closeNavigationDrawer() {
        // Acts only on the left drawer; a drawer on the other side is not closed here.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * Unlocking allows both swipe and toggle opening again after disableDrawer.
     */
    protected void enableDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    protected void disableDrawer() {
        // The drawer is closed before it is locked, so it cannot remain open while locked closed.
        closeNavigationDrawer();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Set whether the drawer list should scroll to the top the next time
     * the drawer slides open.
     *
     * @param shouldScrollToTop True if the drawer list should scroll to
     * the top, false otherwise.
     */
    protected void setShouldScrollToTop(final boolean shouldScrollToTop) {
        this.shouldScrollToTop = shouldScrollToTop;
    }

    /**
     * Return whether the navigation drawer is open.
     *
     * @return True if navigation drawer is open, false otherwise.
     */
    public boolean isNavigationDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    /**
     * The title goes to the support action bar and super is not called, so without a support
     * action bar the title is not shown.
     */
    @Override
    public void setTitle(final CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Synced after restoration so the hamburger or arrow state matches whether the drawer was
        // open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The toggle updates its indicator for the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Search state is saved only when the options menu exists and contains the search item.
        // The banner warning strings are always saved, so they outlive an intent that lacked them.
        super.onSaveInstanceState(outState);

        if (menu != null) {
            final MenuItem search = menu
                    .findItem(R.id.menu_search);
            if (search != null) {

                outState.putBoolean(EXTRA_SEARCH_OPEN,
                        MenuItemCompat.isActionViewExpanded(search));

                final SearchView searchView = (SearchView) MenuItemCompat
                        .getActionView(search);
                if (searchView != null) {
                    outState.putBoolean(EXTRA_KEYBOARD_OPEN, searchView.hasFocus());
                    CharSequence query = searchView.getQuery();
                    // A null query is stored as null; extractIntentExtras reads it back unchanged.
                    outState.putString(EXTRA_ENTERED_SEARCH_TEXT, query != null ? query.toString() : null);
                }
            }
        }

        outState.putString(EXTRA_DISPLAY_BANNER_WARNING_TITLE, displayBannerWarningTitle);
        outState.putString(EXTRA_DISPLAY_BANNER_WARNING_APP_NAME, displayBannerWarningAppName);

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v(LOG_TAG, "onPause invoked");
        // Undoes every registration made in onResume, in roughly the same order, so no receiver or
        // observer outlives the paused state.
        ServiceResult.unregisterServiceResultReceiver(this, serviceResultReceiver);
        unregisterBroadcastReceiverForAuthentication();
        unregisterAccountResetBroadcastReceiver();
        // Handlers are paused together with the activity, mirroring resumeHandlers in onResume.
        localHandlerManager.pauseHandlers();
        AbstractMenuFragmentActivityServiceHandler.unregister();
        // From here until the next onResume, badge counts change only when onResume refreshes them
        // directly.
        getContentResolver().unregisterContentObserver(cartQuantityObserver);
        getContentResolver().unregisterContentObserver(shoppingListItemsContentObserver);

    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.v(LOG_TAG, "onResume invoked");

        // Set before the rest of the resume work; onPostResume throws if a subclass skipped
        // super.onResume.
        onResumeCalled = true;

        /*
         * Make sure the current feature listed in the drawer
         * is highlighted.
         */
        navigationDrawerAdapter.notifyDataSetChanged();

        // The current feature is recorded again on every resume, so it is correct after returning
        // from another screen.
        onFeatureChange();

        ServiceResult.registerServiceResultReceiver(this, serviceResultReceiver);
        registerBroadcastReceiverForAuthentication();
        registerAccountResetBroadcastReceiver();
        AbstractMenuFragmentActivityServiceHandler.register();
        // Handlers are resumed with this activity as the target for any service callbacks.
        localHandlerManager.resumeHandlers(this);

        // The dialog chain runs on each resume; preferences and the isDialogDisplayed flag keep it
        // from stacking dialogs.
        displayDialogs();
        // notifyForDescendants is true, so changes to any URI below the basket items URI also
        // trigger the observer.
        getContentResolver().registerContentObserver(CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE),
                true,
                cartQuantityObserver);
        getContentResolver().registerContentObserver(ShoppingListItemSQLSchema.Companion.buildShoppingListItemsUriForChange(),
                true,
                shoppingListItemsContentObserver);
        // Counts are refreshed at once because changes made while paused were not observed.
        updateCartQuantity();
        updateShoppingListQuantity();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        /*
         * Fail fast if a subclass did not call super.onResume().
         */
        if (!onResumeCalled) {
            // Thrown on the first onPostResume of a subclass whose onResume did not call super.
            throw new RuntimeException(
                    "onResume not called: "
                            + "AbstractMenuFragmentActivity-derived classes must call super.onResume"
                            +
                            " in onResume."
            );
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so a later getter call builds new instances instead of reusing ones tied to this
        // instance.
        cartRepo = null;
        cartHelper = null;
    }

    protected boolean isMenuShowing() {
        // Checks by view, using drawerListContainer, rather than by gravity as
        // isNavigationDrawerOpen does.
        return drawerLayout.isDrawerOpen(drawerListContainer);
    }

    protected void hideMenu(final boolean animate) {
        closeNavigationDrawer();
    }

    private void onFeatureChange() {
        // Passes this screen's navigation item to FeatureLauncher; it runs on a fresh create and
        // on every resume.
        FeatureLauncher.setCurrentApplicationNavigationItem(getNavigationMenuSelection());
    }

    /**
     * Called every time Bootstrap is refreshed, or Bootstrap caches are refreshed.  Override as needed.
     */
    protected void onBootstrapRefresh() { }

    /**
     * Returns the application navigation item this Activity represents.
     *
     * @return The application navigation item for the fragment the user chose.
     */
    @NonNull
    public abstract ApplicationNavigationItem getNavigationMenuSelection();

    private void handleOnComplete() {
        // Turns off the progress indicator switched on by either bootstrap refresh method, then
        // refreshes the drawer.
        setSupportProgressBarIndeterminateVisibility(false);
        refreshNavigationMenu();
    }

    /**
     * refresh the bootstrap service, but does not attempt to obtain bootstrap from the cache
     */
    protected void refreshBootstrapServiceNoCache() {
        Log.v(LOG_TAG, "BootstrapService started - no cache");
        setSupportProgressBarIndeterminateVisibility(true);
        startBootstrapFeature(false);
    }

    /**
     * attempts to refresh the bootstrap service but will get a cached version if it hasn't expired, you should use
     * this unless you know that the data on the server has changed
     */
    protected void refreshBootstrapService() {
        Log.v(LOG_TAG, "BootstrapService started- with cache");
        setSupportProgressBarIndeterminateVisibility(true);
        startBootstrapFeature(true);
    }

    /**
     * Both paths use the handler named "bootstrapHandler" with a new BootstrapServiceListener. The
     * no-cache path expires BootstrapFeatureCache before building its intent, so the service
     * cannot reply from the old cache.
     */
    private void startBootstrapFeature(final boolean allowCache) {
        final Intent intent;
        final BootstrapServiceListener listener = new BootstrapServiceListener();

        if (allowCache) {
            intent = BootstrapFeaturesIntentService.buildGetBootstrapWithCacheIntent(this,
                    localHandlerManager.getServiceHandler("bootstrapHandler", listener));
        } else {
            BootstrapFeatureCache.getInstance().expireCache(getTaltelinContext());
            intent = BootstrapFeaturesIntentService.buildGetBootstrapNoCacheIntent(this,
                    localHandlerManager.getServiceHandler("bootstrapHandler", listener));
        }
        startService(intent);
    }

    protected void refreshUserProfile() {
        // Requests the customer profile with a handler named "customerProfileServiceHandler"; the
        // listener keeps a reference to this activity.
        final CustomerProfileListener listener = new CustomerProfileListener(this);
        startService(CustomerProfileIntentService.buildGetCustomerProfileIntent(this,
                localHandlerManager.getServiceHandler("customerProfileServiceHandler", listener)));
    }

    /**
     * Listener for profile results. It holds the activity it was created with and uses that stored
     * activity's context when building the follow-up request.
     */
    static class CustomerProfileListener implements ServiceHandlerListener<AbstractMenuFragmentActivity> {

        AbstractMenuFragmentActivity activity;

        public CustomerProfileListener(AbstractMenuFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(AbstractMenuFragmentActivity context, Bundle bundle) {
            // A missing profile ends the flow with no further request.
            CustomerProfile profile = bundle.getParcelable("customerProfile");
            if (profile != null) {
                // A loaded profile starts a no-cache bootstrap whose reply goes to the context's
                // FakeHandler component instead of to BootstrapServiceListener.
                context.startService(BootstrapFeaturesIntentService.buildGetBootstrapNoCacheIntent(
                        context, activity.getTaltelinContext().getComponent(FakeHandler.class)));
            }
        }

        @Override
        public void onError(AbstractMenuFragmentActivity context, String errorMessage) {
            // silence is OK
        }

        @Override
        public void onAfterHandleMessage(AbstractMenuFragmentActivity context, Bundle bundle) {
            // silence is OK
        }

    }

    /**
     * this class will handle the different states of calling the bootstrap feature.
     */
    protected static class BootstrapServiceListener implements ServiceHandlerListener<AbstractMenuFragmentActivity> {

        public BootstrapServiceListener() {
        }

        /**
         * On success the drawer is refreshed, the options menu is invalidated so it is rebuilt,
         * and the startup dialog chain runs again.
         */
        @Override
        public void onSuccess(final AbstractMenuFragmentActivity activity, final Bundle bundle) {
            Log.v(LOG_TAG, String.format("BootstrapService returned success from %s",
                    activity.getClass().getSimpleName()));
            activity.refreshNavigationMenu();
            activity.supportInvalidateOptionsMenu();
            activity.displayDialogs();
        }

        @Override
        public void onError(final AbstractMenuFragmentActivity activity, final String messageToUser) {
            Log.v(LOG_TAG, String.format("BootstrapService returned error from %s: %s",
                    activity.getClass().getSimpleName(), messageToUser));
        }

        @Override
        public void onAfterHandleMessage(final AbstractMenuFragmentActivity activity, final Bundle bundle) {
            Log.v(LOG_TAG, String.format("BootstrapService finished in %s",
                    activity.getClass().getSimpleName()));
            // Hides the progress indicator and refreshes the drawer, then calls the
            // onBootstrapRefresh hook subclasses may override.
            activity.handleOnComplete();
            activity.onBootstrapRefresh();
        }
    }

    /**
     * Event handler registered in onResume and unregistered in onPause. Its annotated methods are
     * found and dispatched by ServiceEventHandler according to the HandleService flags.
     */
    private ServiceEventHandler AbstractMenuFragmentActivityServiceHandler = new ServiceEventHandler() {

        @HandleService(PersistEvent=true, RunOnUiThread=true)
        public void handleBootstrapService(BootstrapFeaturesIntentService.BootstrapFeaturesServiceEvent bootstrapEvent) {
            Log.v(LOG_TAG, "preferred store processing AbstractMenuFragmentActivityServiceHandler for " +
                    "BootstrapFeaturesServiceEvent refreshNavigationMenu has been called");
            // Bootstrap events refresh both the drawer and the bottom bar, which may add the cart
            // item and rebuild badges.
            refreshNavigationMenu();
            refreshBottomNavbar();
        }

        @HandleService(RunOnUiThread = true)
        public void handleCircularService(final WeeklyAdServiceEvent circularServiceEvent) {
            // Weekly ad events use the same refresh, so the unviewed weekly ad count badge is
            // updated.
            refreshNavigationMenu();
            refreshBottomNavbar();
        }

    };

    private void setupBroadcastReceiverForShoppingListAuthenticationThatShouldntBeInAbstractMenuFragmentActivity() {
        // Only an UNAUTHORIZED service result is acted on; other results, and intents without the
        // extra, are ignored.
        serviceResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ServiceResult result = (ServiceResult) intent
                        .getSerializableExtra("com.taltelin.mobile.service.SERVICE_RESULT");
                if (result != null) {
                    switch (result) {
                        case UNAUTHORIZED:
                            authResponder.onAuthorizationRevoked(
                                    AbstractMenuFragmentActivity.this, getTaltelinContext(), "");
                            break;
                        default:
                            break;
                    }
                }


            }
        };
    }

    private void setupBroadcastReceiverForAuthentication() {
        authenticationResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // UNAUTHORIZED is checked first, so an intent carrying both extras is treated only
                // as revoked authorization.
                if (intent.hasExtra("UNAUTHORIZED")) {
                    authResponder.onAuthorizationRevoked(AbstractMenuFragmentActivity.this,
                            getTaltelinContext(), intent.getStringExtra("UNAUTHORIZED"));
                } else if (intent.hasExtra("ACCOUNT_RESET")) {
                    authResponder.onAccountReset(AbstractMenuFragmentActivity.this, getTaltelinContext(),
                            intent.getStringExtra("ACCOUNT_RESET"));
                }

            }
        };
    }

    private void registerBroadcastReceiverForAuthentication() {
        IntentFilter intentFilter = new IntentFilter(
                "com.taltelin.mobile.service.AuthorizationInterruptionResponder.ACTION_AUTHENTICATION");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app process
        // reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(authenticationResultReceiver, intentFilter);
    }

    private void unregisterBroadcastReceiverForAuthentication() {
        // An IllegalArgumentException here is logged and not rethrown, so onPause carries on with
        // the remaining cleanup.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(authenticationResultReceiver);
        } catch (IllegalArgumentException IAE) {
            Log.e(LOG_TAG, "A receiver was already unregistered somehow");
        }
    }

    private void setupBroadcastReceiverForAccountReset() {
        // Relays an account-reset broadcast as an ACTION_AUTHENTICATION broadcast carrying the
        // same ACCOUNT_RESET extra; authenticationResultReceiver then passes it to
        // authResponder.onAccountReset.
        accountResetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("ACCOUNT_RESET")) {
                    Intent resetIntent = new Intent(
                            "com.taltelin.mobile.service.AuthorizationInterruptionResponder.ACTION_AUTHENTICATION");
                    resetIntent.putExtra("ACCOUNT_RESET", intent.getStringExtra("ACCOUNT_RESET"));
                    // The package is set to this app's own package for the relayed intent.
                    resetIntent.setPackage(getPackageName());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(resetIntent);
                }
            }
        };
    }

    private void registerAccountResetBroadcastReceiver() {
        // User account reset intent filter
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the account-reset action on the local broadcast manager, the same one the
        // relay sends on.
        intentFilter.addAction("com.taltelin.mobile.util.app.AccountResetUtil.ACTION_ACCOUNT_RESET");
        LocalBroadcastManager.getInstance(this).registerReceiver(accountResetReceiver, intentFilter);
    }

    private void unregisterAccountResetBroadcastReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(accountResetReceiver);
        } catch (IllegalArgumentException IAE) {
            Log.e(LOG_TAG, "A receiver was already unregistered somehow");
        }
    }

    private void extractIntentExtras(final Bundle savedInstanceState) {

        // Despite the name, this reads only the saved state bundle. A fresh start records the
        // current feature; a restore brings back the search flags and query.
        if (savedInstanceState == null) {

            /*
             * When not restored from a saved instance state,
             * update the current feature.
             */
            onFeatureChange();

        } else {

            /*
             * Restore previous state.
             */

            isSearchOpen = savedInstanceState.getBoolean(EXTRA_SEARCH_OPEN, false);

            // May be null if the search view was not saved; onPrepareOptionsMenu passes it on as
            // is.
            enteredSearchText = savedInstanceState.getString(EXTRA_ENTERED_SEARCH_TEXT);
            isKeyboardOpen = savedInstanceState.getBoolean(EXTRA_KEYBOARD_OPEN, false);

        }
    }

    @Override
    public void onDrawerClosed(final View drawerView) {
        // The options menu is invalidated on each open and close so it is prepared again for the
        // new drawer state.
        ActivityCompat.invalidateOptionsMenu(this);
        drawerToggle.onDrawerClosed(drawerView);
    }

    @Override
    public void onDrawerOpened(final View drawerView) {
        ActivityCompat.invalidateOptionsMenu(this);
        // The soft keyboard is hidden when the drawer opens so it does not cover the list.
        GUIUtil.hideSoftKeyboard(drawerView);
        drawerToggle.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerSlide(final View drawerView, final float slideOffset) {
        // Every slide is forwarded first so the toggle's indicator animation follows the drawer.
        drawerToggle.onDrawerSlide(drawerView, slideOffset);

        /*
         * Scroll the drawer to the top of the list.
         */
        if (slideOffset > 0 && shouldScrollToTop && drawerList != null) {

            // The flag is cleared before scrolling, so only the first frame with a positive offset
            // of an opening jumps the list to row 0.
            shouldScrollToTop = false;

            drawerList.setSelection(0);
        }

    }

    @Override
    public void onDrawerStateChanged(final int newState) {
        drawerToggle.onDrawerStateChanged(newState);
    }

    /*
     * Override if the Navigation item should be updated.
     */
    public void refreshNavigationMenu() {
        // Subclasses may override this; the base version only redraws the drawer list, which also
        // re-highlights the current feature.
        Log.v(LOG_TAG, "preferred store processing refreshNavigationMenu method has been invoked");
        navigationDrawerAdapter.notifyDataSetChanged();

    }

    private void displayDialogs() {
        // The sunset dialog shows for an unsupported version or when the toggle forces it. Because
        // it sets isDialogDisplayed, displayBannerWarning then returns at once while the sunset
        // dialog is up.
        if (BootstrapFeaturesResponse.isNotSupportedVersion(getTaltelinContext()) ||
                ConfigurationClient
                        .isFeatureToggleEnabled(getTaltelinContext(),
                                FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_UNSUPPORTED_VERISON)) {
            displayGracefulSunset();
        }
        displayBannerWarning();
    }

    private void displayGracefulSunset() {

        if (isDialogDisplayed) {
            return;
        }
        // The flag is set before the dialog is built; only the two button handlers clear it,
        // because the dialog cannot be cancelled.
        setDialogDisplayed(true);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("We're sorry, but this app version is no longer supported. Please upgrade your app now to get the best mobile experience.")
                .setPositiveButton("Upgrade Now", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the flag and sends the user to the store listing for the current
                        // banner's package.
                        setDialogDisplayed(false);
                        BannerHelper.goToPlayStore(
                                AbstractMenuFragmentActivity.this,
                                getTaltelinContext().getBanner().getPackageName());
                    }
                }).setNegativeButton("Close App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the flag and starts HomeActivity with its close-app intent.
                        setDialogDisplayed(false);
                        closeApp();
                    }
                }).setCancelable(false).create();
        dialog.show();
    }

    protected void closeApp() {
        startActivity(HomeActivity.buildCloseAppIntent(this));
    }

    /**
     * Every path ends in onBannerWarningFinished, which clears the flag and moves on to the splash
     * step: when the preference is already set, when the extras are missing, when the package
     * lookup throws, and after either button of the dialog.
     */
    private void displayBannerWarning() {

        if (isDialogDisplayed) {
            return;
        }
        setDialogDisplayed(true);

        if (getTaltelinContext().getPreferencesManager()
                .getBoolean(PREF_NO_BRAND_DIALOG_SHOWN)) {
            onBannerWarningFinished();
        } else if (displayBannerWarningTitle != null
                && displayBannerWarningAppName != null) {

            Intent appIntent;

            // check to see if it's installed
            try {
                // A null launch intent from the package manager means the named app cannot be
                // launched, which drives the installed branch below.
                appIntent = getPackageManager()
                        .getLaunchIntentForPackage(displayBannerWarningAppName);
            } catch (Exception e) {
                onBannerWarningFinished();
                return;
            }
            // The installed case uses "use", "open it" and an Open button; otherwise the text says
            // download and the button opens the store.
            final boolean installed = appIntent != null;

            new AlertDialog.Builder(this)
                    .setTitle(displayBannerWarningTitle)
                    .setMessage("We've done a little housekeeping! To continue enjoying "
                            + displayBannerWarningTitle + ", please " + (installed ? "use"
                            : "download") + " our new app.\n\nWould you like to " + (installed ? "open it"
                            : "go to the Google Play store") + " now?")
                    .setPositiveButton(
                            installed ? "Open"
                                    : "Download",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The preference is written before navigating away, so this
                                    // dialog is not offered again.
                                    getTaltelinContext()
                                            .getPreferencesManager()
                                            .setBoolean(
                                                    PREF_NO_BRAND_DIALOG_SHOWN,
                                                    true);
                                    // The launch intent is fetched a second time at click time
                                    // rather than reusing appIntent.
                                    if (installed) {
                                        startActivity(getPackageManager()
                                                .getLaunchIntentForPackage(
                                                        displayBannerWarningAppName));
                                    } else {
                                        BannerHelper.goToPlayStore(
                                                AbstractMenuFragmentActivity.this,
                                                displayBannerWarningAppName);
                                    }
                                    onBannerWarningFinished();
                                }

                            }).setNegativeButton("Later", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // "Later" writes the same preference as the positive button, so this choice
                    // also keeps the dialog from coming back.
                    getTaltelinContext()
                            .getPreferencesManager()
                            .setBoolean(PREF_NO_BRAND_DIALOG_SHOWN, true);
                    onBannerWarningFinished();
                }
            }).setCancelable(false).create().show();

        } else {
            onBannerWarningFinished();
        }

    }

    private void onBannerWarningFinished() {
        // Clears the guard first so displaySplashMessage is not blocked by the banner step's own
        // flag.
        setDialogDisplayed(false);
        displaySplashMessage();
    }

    private void setDialogDisplayed(boolean isDisplayed) {
        this.isDialogDisplayed = isDisplayed;
    }

    /**
     * Guarded by the shared flag. When a fragment with DIALOG_TAG already exists, nothing new is
     * shown and the flag stays set until that dialog calls onSplashDialogFinished.
     */
    public void displaySplashMessage() {

        if (isDialogDisplayed) {
            return;
        }
        setDialogDisplayed(true);

        SplashDialogFragment dialog = (SplashDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(SplashDialogFragment.DIALOG_TAG);

        if (dialog == null) {
            dialog = SplashDialogFragment.buildSplashDialogFragment(getTaltelinContext(), getNavigationMenuSelection()
                    .getFeatureToken());
            // A null builder result means there is no splash for this feature, so the flag is
            // cleared and the finish callback runs at once.
            if (dialog != null) {
                dialog.show(getSupportFragmentManager(), SplashDialogFragment.DIALOG_TAG);
            } else {
                setDialogDisplayed(false);
                onSplashDialogFinished();
            }
        }
    }

    @Override
    public void onSplashDialogFinished() {
        // Called when the splash closes; clearing the flag lets the next resume run the dialog
        // chain again.
        setDialogDisplayed(false);
    }
}
