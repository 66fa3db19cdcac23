/*
 * Runs the coupon list screen: a view pager of coupon list fragments under a tab bar, with a
 * search box in the toolbar. Launch state (promo category, promo coupon id, search text and a
 * my-coupons flag) is read from the intent or, after recreation, from the saved bundle, and is
 * handed to the pager adapter and used to pick the starting tab. Search text, refresh state and
 * soft-delete clearing are pushed from here to every fragment the adapter returns. The injected
 * repository is refreshed on each resume, and refresh results come back through update. A service
 * event handler is registered on resume and unregistered on pause.
 */
package com.taltelin.mobile.digitalcoupons.ui.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.Content;
import com.taltelin.mobile.Lce;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.coupons.CouponsNavigationEvent;
import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.Floodlight;
import com.taltelin.mobile.analyticsmanager.FloodlightCampaignParams;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.components.recyclerview.ClearFocusOnScrollListener;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.couponsreformation.interactor.CouponRefreshInteractor;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.digitalcoupons.domain.CouponProgram;
import com.taltelin.mobile.digitalcoupons.service.CouponServiceEvent;
import com.taltelin.mobile.digitalcoupons.ui.adapter.CouponsTabAdapter;
import com.taltelin.mobile.digitalcoupons.ui.presenter.CouponsListContract;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponsListFragment;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.onboarding.dagger.OnboardingDIProvider;
import com.taltelin.mobile.push.PushNotificationOnboardingDisplayHelper;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * enables users to filter the coupons by category or view the list in all coupons view or my
 * coupons view.
 */
public class CouponsTabActivity extends AbstractMenuFragmentActivity
        implements SearchView.OnQueryTextListener,
        CouponRefreshInteractor.Listener,
        CouponsListFragment.CouponResultsViewListener {

    /**
     * Used as both an intent extra and a saved-state key; the value is passed to the pager adapter
     * as the category filter.
     */
    public static final String BUNDLE_PROMO_CATEGORY_FILTER = "promoCouponCategoryFilter";
    public static final String BUNDLE_PROMO_ID_FILTER = "promoCouponIdFilter";
    /**
     * Boolean extra that makes assignWidgets open the pager on position 1.
     */
    public static final String MY_COUPONS = "myCoupons";
    /**
     * Private key shared by the search intent extra and the saved-state entry, so a restored
     * activity gets back the last typed query.
     */
    private static final String SEARCH_TEXT = "couponSearchText";

    /**
     * Set by the injection call in onCreate, so it is non-null by the time onResume and
     * forceCouponCacheUpdate use it.
     */
    @Inject CouponRepository couponRepository;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CouponsTabAdapter pagerAdapter;
    private String promoImageCouponCategory;
    private String promoImageCouponId;
    private String mSearchQuery;
    private SearchView mSearchView;
    /**
     * Built in assignToolbar around mSearchView and attached to each list view in viewAttached, so
     * scrolling a list can take focus away from the search box.
     */
    private RecyclerView.OnScrollListener mClearSearchFocusOnScrollListener;
    private ServiceHandlerManager<CouponsTabActivity> mManager;
    @Inject PushNotificationOnboardingDisplayHelper mPushOnboardingDisplayHelper;
    /**
     * True only when the intent or saved bundle holds MY_COUPONS set to true; nothing else in this
     * class sets it.
     */
    private boolean myCoupons;



    /**
     * provides an instance of this activity initialized with the digital coupon id of a
     * promoted image
     *
     * @param context
     * @param digitalCouponID The service id of a coupon associated with Promoted Image.
     * @return Intent
     */
    public static Intent buildIntentCouponID(Context context, String digitalCouponID) {
        Intent intent = new Intent(context, CouponsTabActivity.class);
        intent.putExtra(BUNDLE_PROMO_ID_FILTER, digitalCouponID);
        return intent;
    }

    /**
     * provides an instance of this activity initialized with a category to filter by, as provided
     * by a promoted image
     *
     * @param context
     * @param digitalCouponCategoryID The category id of a coupon associated with Promoted Image.
     * @return Intent
     */
    public static Intent buildIntentCategory(Context context, String digitalCouponCategoryID) {
        Intent intent = new Intent(context, CouponsTabActivity.class);
        intent.putExtra(BUNDLE_PROMO_CATEGORY_FILTER, digitalCouponCategoryID);
        return intent;
    }


    /**
     * instantiates an instance of this activity with an optional query string passed which is used
     * to seed the default search text.
     *
     * @param context     the context
     * @param searchQuery the query string to be used in search view
     * @return Intent
     */
    public static Intent buildIntentSearch(Context context, String searchQuery) {
        Intent intent = new Intent(context, CouponsTabActivity.class);
        intent.putExtra(SEARCH_TEXT, searchQuery);
        return intent;
    }

    /**
     * Opens the activity on the pager's position 1 rather than position 0.
     */
    public static Intent buildIntentMyCoupons(Context context) {
        Intent intent = new Intent(context, CouponsTabActivity.class);
        intent.putExtra(MY_COUPONS, true);
        return intent;
    }

    /**
     * No extras, so onCreate sees null promo filters, an empty search query and myCoupons false.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, CouponsTabActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes right after super.onCreate and before anything that reads
        // couponRepository or mPushOnboardingDisplayHelper.
        OnboardingDIProvider.getInstance().getDagger().inject(this);

        // The saved bundle wins over the intent, so after rotation the user's last query is kept
        // instead of the launch query. The page view below is posted only on a fresh start, so a
        // recreation does not count it twice.
        if (savedInstanceState != null) {
            promoImageCouponCategory = savedInstanceState.getString(BUNDLE_PROMO_CATEGORY_FILTER);
            promoImageCouponId = savedInstanceState.getString(BUNDLE_PROMO_ID_FILTER);
            mSearchQuery = savedInstanceState.getString(SEARCH_TEXT, "");
            myCoupons = savedInstanceState.getBoolean(MY_COUPONS, false);

        } else {
            promoImageCouponCategory = getIntent().getStringExtra(BUNDLE_PROMO_CATEGORY_FILTER);
            promoImageCouponId = getIntent().getStringExtra(BUNDLE_PROMO_ID_FILTER);
            // If the extra is absent the query becomes "" rather than null; onCreateOptionsMenu
            // still checks for null in case the extra holds a null value.
            mSearchQuery = getIntent().hasExtra(SEARCH_TEXT)
                    ? getIntent().getStringExtra(SEARCH_TEXT)
                    : "";
            myCoupons = getIntent().hasExtra(MY_COUPONS) && getIntent().getBooleanExtra(MY_COUPONS, false);
            new PageViewEvent(new AnalyticsEventInfo("Coupons", 0),
                    "app:coupon:list:coupons").post();
        }
        mManager = getHandlerManager();

        // The adapter has to exist before assignWidgets, which attaches it to the pager.
        pagerAdapter = new CouponsTabAdapter(getSupportFragmentManager(), this, promoImageCouponCategory, promoImageCouponId);

        // Order matters: assignToolbar creates mSearchView and installs the support action bar
        // that showHamburgerMenu reads, and assignWidgets needs pagerAdapter from the line above.
        assignToolbar();
        showHamburgerMenu();
        assignWidgets();

        // The landing-page Floodlight is sent only when the DOUBLE_CLICK bootstrap feature is on.
        // It carries the banner key as U1 and the user's pid as U6.
        if (ConfigurationClient
                .isBootstrapFeatureEnabled(getTaltelinContext(), BootstrapFeatureWrapper.BootstrapFeature.DOUBLE_CLICK)) {
            Floodlight landingPageFloodlight = new Floodlight(FloodlightCampaignParams.COUPON_LANDING_PAGE_TAG);
            landingPageFloodlight.setU1(getTaltelinContext().getBanner().getBannerKey());
            landingPageFloodlight.setU6(getTaltelinContext().getComponent(UserPidComponent.class).getPid());
            getTaltelinContext().getComponent(AnalyticsManager.class).sendDoubleClick(landingPageFloodlight);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. The forced refresh with a listener is in forceCouponCacheUpdate.
        couponRepository.refreshCoupons();
        // Paired with unregister in onPause, so coupon events are handled only while the activity
        // is in the foreground.
        couponActionServiceEventHandler.register();
    }

    /**
     * Sets up the pager.
     */
    private void assignWidgets() {
        viewPager = (ViewPager) findViewById(R.id.tabs_view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Position 0 is treated as all coupons and any other position as my coupons.
                // Returning to position 0 first clears soft-deleted coupons in every list view,
                // then posts the page view and navigation events.
                if (position == 0) {
                    List<Fragment> fragments = pagerAdapter.getAllFragments();
                    if (fragments != null) {
                        for (Fragment fragment : fragments) {
                            if (fragment != null && fragment instanceof CouponsListContract.View) {
                                ((CouponsListContract.View) fragment).clearSoftDeletedCoupons();
                            }
                        }
                    }
                    new PageViewEvent(new AnalyticsEventInfo("Coupons", 0),
                            "app:coupon:list:coupons").post();
                    new CouponsNavigationEvent(getTaltelinContext(), CouponsNavigationEvent.Action.AllCouponsStartNavigate).post();
                } else {
                    new PageViewEvent(new AnalyticsEventInfo("my coupons", 0),
                            "app:coupon:list:mycoupons").post();

                    new CouponsNavigationEvent(getTaltelinContext(), CouponsNavigationEvent.Action.MyCouponsStartNavigate).post();
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //Nothing
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //nothing
            }
        });
        // Called after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        // Runs after the listener and tab setup, so a my-coupons launch starts with position 1
        // selected.
        if (myCoupons) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Forces a refresh with this activity as the listener, so progress and the result come back
     * through update. The announcement is made on tabLayout for accessibility services.
     */
    public void forceCouponCacheUpdate() {
        couponRepository.refreshCoupons(true, this);
        AccessibilityUtil.announcement(tabLayout, getString(R.string.coupon_refresh_ada));
    }

    @Override
    public void update(@NotNull Lce<? super CouponProgram> couponProgramLce) {
        if (couponProgramLce instanceof com.taltelin.mobile.Error) {
            int currentTabIndex = viewPager.getCurrentItem();
            ErrorMessenger.from(getTaltelinContext()).showToast(this, ((com.taltelin.mobile.Error) couponProgramLce).getApplicationException().getUserFacingMessage(), currentTabIndex == 1 ? "my coupons" : "Coupons",
                    currentTabIndex == 1 ? "app:coupon:list:mycoupons" : "app:coupon:list:coupons",
                    ErrorEventConstants.COUPONS);

            onCouponRefreshComplete();
        } else if (couponProgramLce instanceof Content) {
            onCouponRefreshComplete();

        } else {
            setRefreshing(true);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys that onCreate reads when savedInstanceState is non-null.
        outState.putString(SEARCH_TEXT, mSearchQuery);
        outState.putString(BUNDLE_PROMO_CATEGORY_FILTER, promoImageCouponCategory);
        outState.putString(BUNDLE_PROMO_ID_FILTER, promoImageCouponId);
    }

    /**
     * Defines the hamburger menu.
     */
    private void showHamburgerMenu() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }


    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(7);
    }

    /**
     * Sets up the top toolbar for the coupon list, including the search bar.
     */
    private void assignToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(com.google.android.gms.R.id.toolbar);
        // The search view lives inside the toolbar; registering this activity sends text changes
        // and submits to onQueryTextChange and onQueryTextSubmit.
        mSearchView = (SearchView) toolbar.findViewById(R.id.coupon_search_search_view);
        mSearchView.setOnQueryTextListener(this);
        mClearSearchFocusOnScrollListener = new ClearFocusOnScrollListener(mSearchView);
        toolbar.setTitle(R.string.coupons_title);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Seeds the search box with the launch or restored query. Passing true as submit runs
        // onQueryTextSubmit, which sends the query to the fragments and hides the keyboard.
        // Returns true without adding any items to the menu.
        if (mSearchQuery != null && !mSearchQuery.isEmpty()) {
            mSearchView.setFocusable(true);
            mSearchView.setQuery(mSearchQuery, true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The sort item clears the promo category filter and consumes the event; other items go to
        // the base class.
        if (id == R.id.sort) {
            resetPromoCategory();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * reset the promo coupon category
     */
    private void resetPromoCategory() {
        // Clearing the field also keeps it out of the next saved state. Fragment arguments lose
        // the "EXTRA_PROMO_CATEGORY_FILTER" entry, but no fragment is told to reload here.
        promoImageCouponCategory = null;

        List<Fragment> fragments = pagerAdapter.getAllFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.getArguments() != null) {
                    fragment.getArguments().remove("EXTRA_PROMO_CATEGORY_FILTER");
                }
            }
        }
    }

    /**
     * Positions at or beyond the tab count are ignored. Position 0 gets the all-coupons label and
     * any other position the my-coupons label. For example, count 12 at position 0 gives the
     * all-coupons string followed by " (12)".
     */
    public void updateTabTitle(int count, int position) {
        if (position < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);

            if (tab != null) {
                tab.setText(getString(position == 0 ? R.string.coupons_tab_all_coupons
                        : R.string.coupons_tab_my_coupons) + " (" + count + ")");
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Both submit and text change store the query and send it to the fragments; only submit
        // clears focus and hides the soft keyboard.
        mSearchQuery = query;
        sendSearchQuery(query, true);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        mSearchQuery = newText;

        sendSearchQuery(newText, false);
        return true;
    }


    /**
     * Sends the text with COUPON_SEARCH to each fragment that implements CouponsListContract.View;
     * null entries and other fragment types are skipped.
     */
    private void sendSearchQuery(String query, boolean clearFocus) {
        List<Fragment> fragments = pagerAdapter.getAllFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment instanceof CouponsListContract.View) {
                    ((CouponsListContract.View) fragment).onReceiveSearchText(query, SearchType.COUPON_SEARCH);
                }
            }
        }

        if (clearFocus) {
            mSearchView.clearFocus();
            GUIUtil.hideSoftKeyboard(mSearchView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment_container_tabs;
    }

    /**
     * Null views are ignored. The one shared listener is attached to each view that reports itself
     * here.
     */
    @Override
    public void viewAttached(CouponsListContract.View view) {
        if (view != null) {
            view.attachOnScrollListener(mClearSearchFocusOnScrollListener);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden search box takes no toolbar space. Nothing happens
     * if the toolbar has not been set up yet.
     */
    @Override
    public void displaySearchView(boolean shouldShow) {
        if (mSearchView != null) {
            if (shouldShow) {
                mSearchView.setVisibility(View.VISIBLE);
            } else {
                mSearchView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateTabCount(int count, int position) {
        updateTabTitle(count, position);
    }

    /**
     * Only CouponsListFragment instances get the flag, a narrower set than the contract views used
     * for search.
     */
    private void setRefreshing(boolean isRefreshing) {
        List<Fragment> fragments = pagerAdapter.getAllFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment instanceof CouponsListFragment) {
                    ((CouponsListFragment) fragment).setRefreshing(isRefreshing);
                }
            }
        }
    }

    private void onCouponRefreshComplete() {
        setRefreshing(false);
    }

    /**
     * Created with the activity but active only between onResume and onPause. The onboarding modal
     * is considered only for a successful Modify event whose coupon is present and not added to
     * card; the helper then decides whether it is due.
     */
    private ServiceEventHandler couponActionServiceEventHandler = new ServiceEventHandler() {
        @HandleService(RunOnUiThread = true)
        public void handleEvent(final CouponServiceEvent couponServiceEvent) {
            if (couponServiceEvent.getCouponServiceType() == CouponServiceEvent.CouponServiceType.Modify) {
                if (couponServiceEvent.getType() == ServiceEvent.ServiceResponseType.Success) {
                    if (couponServiceEvent.getCoupon().isPresent() && !couponServiceEvent.getCoupon().get().isAddedToCard()) {
                        // show the push onboarding modal when it is due
                        if (mPushOnboardingDisplayHelper.shouldShowPushCouponOnboarding(getTaltelinContext())) {
                            mPushOnboardingDisplayHelper.display(CouponsTabActivity.this);
                        }
                    }
                }
            }

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration made in onResume.
        couponActionServiceEventHandler.unregister();
    }
}
