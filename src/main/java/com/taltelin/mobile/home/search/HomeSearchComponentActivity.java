/*
 * Home-page search screen that can show a coupons tab next to the product results. When the home
 * coupon bootstrap feature is on, setUpTaltelinSearchResultsViewFragment builds a two-page pager
 * with custom tab headers; when it is off, the pager has one page and the tab bar is hidden. The
 * search hooks inherited from the parent forward each query to the coupons view once it has
 * attached through viewAttached. Result callbacks write the product count into the products tab
 * title. The coupons fragment reports back through updateTabCount, which retitles the coupons tab
 * and publishes coupon analytics. The feature flag is read again on every check rather than
 * stored.
 */
package com.taltelin.mobile.home.search;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.PluralsRes;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.home.search.HomeSearchAnalyticMetaData;
import com.taltelin.mobile.analytics.events.home.search.HomeSearchAnalyticsEventBus;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.commons.EnrichedProductResults;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.digitalcoupons.ui.presenter.CouponsListContract;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponsListFragment;
import com.taltelin.mobile.home.search.dagger.BaseComponent;
import com.taltelin.mobile.home.search.dagger.HomeSearchDIProvider;
import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.model.SortItem;
import com.taltelin.mobile.productcatalog.domain.ProductResults;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Search activity that is seen on the home page of the application
 */
public class HomeSearchComponentActivity extends SearchComponentActivity
        implements CouponsListFragment.CouponResultsViewListener {

    /**
     * These indices must match the positions in HomeSearchPagerAdapter.getItem: products at 0 and
     * coupons at 1.
     */
    private static final int COUPONS_TAB_INDEX = 1;
    private static final int PRODUCT_TAB_INDEX = 0;
    @BindView(R.id.home_search_view_pager)
    ViewPager resultsViewPager;
    @BindView(R.id.home_search_activity_tab_layout)
    TabLayout tabLayout;
    /**
     * Plain tab titles without counts, used to reset the tabs after a search closes.
     */
    @BindString(R.string.home_search_products_tab_title)
    String productTabTitle;
    @BindString(R.string.home_search_coupons_tab_title)
    String couponTabTitle;
    /**
     * Stays null until the coupons fragment calls viewAttached. Until then every coupon search is
     * skipped.
     */
    private CouponsListContract.View couponsListView;

    /**
     * Builds an intent that starts this activity.
     */
    public static Intent buildIntent(Context context) {
        // Explicit intent with no extras; the activity needs nothing from the caller.
        return new Intent(context, HomeSearchComponentActivity.class);
    }

    /**
     * Left empty, so the parent's calls to this method have no effect on this screen.
     */
    @Override
    public void displaySearchView(boolean finishInstantly) {
    }

    @Override
    protected void showTaltelinSearchViewResults() {
        // Sets the tab bar for the current search type before the pager becomes visible.
        toggleTabLayout();
        GUIUtil.setVisibility(View.VISIBLE, resultsViewPager);
    }

    @Override
    protected void updateDeepSearchResults(EnrichedProductResults enrichedProductResults,
                                           ArrayList<ItemHierarchy> itemHierarchies,
                                           SearchFilter searchFilter, SortItem selectedSortOption) {
        super.updateDeepSearchResults(enrichedProductResults, itemHierarchies,
                searchFilter, selectedSortOption);

        // The deep-search count replaces the products tab title, for example "Products (12)"-style
        // text built from the plural resource.
        loadCouponsAndUpdateProductTabTitle(enrichedProductResults.getFoundCount());

    }

    @Override
    protected void updateSuggestAdapter(ProductResults productResults,
                                        List<CartProduct> cartProducts) {
        super.updateSuggestAdapter(productResults, cartProducts);

        // Suggestion results update the same products tab title as deep-search results.
        loadCouponsAndUpdateProductTabTitle(productResults.getFoundCount());
    }

    @Override
    protected void hideTaltelinSearchViewResults() {
        toggleTabLayout();
        // INVISIBLE keeps the pager's layout space, whereas GONE would let the surrounding views
        // reflow.
        GUIUtil.setVisibility(View.INVISIBLE, resultsViewPager);
    }

    @Override
    protected void preSuggestSearch(@NonNull String searchText) {
        super.preSuggestSearch(searchText);

        // Predictive searches always reach the coupons view as PREDICTIVE_SEARCH, whatever event
        // started them.
        performCouponSearch(searchText, SearchType.PREDICTIVE_SEARCH);
    }

    @Override
    protected void performDeepSearch(@NonNull String searchTerm, int page, int searchEvent,
                                     String filterQuery) {
        super.performDeepSearch(searchTerm, page, searchEvent, filterQuery);

        // The numeric search event is converted into a SearchType so that coupons are searched in
        // the same mode as products.
        performCouponSearch(searchTerm, SearchType.fromCficSearchEvent(searchEvent));
    }

    @Override
    protected void onClose() {
        super.onClose();

        // Runs after the parent's close handling so that the tabs fall back to their plain titles.
        clearTabTitle();
    }

    @Override
    public BaseComponent getComponent() {
        return HomeSearchDIProvider.getInstance().getDagger();
    }

    @Override
    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(1);
    }

    @Override
    protected void sendDeepSearchSuccessAnalytics(int numTrips, String barcode, SortItem sort,
                                                  ArrayList<ItemHierarchy> itemHierarchies,
                                                  SearchFilter searchFilter, SearchType searchType) {
        // Replaces the parent's success analytics with a home-search product event that carries
        // the search type and barcode.
        sendHomeSearchAnalytics(searchType, numTrips, barcode, sort, itemHierarchies, searchFilter);
    }

    private void sendHomeSearchAnalytics(SearchType searchType, int numTrips, String barcode, SortItem sort,
                                         ArrayList<ItemHierarchy> itemHierarchies,
                                         SearchFilter filterMetadata) {
        HomeSearchAnalyticMetaData analyticMetaData = HomeSearchAnalyticMetaData.create(
                searchType, searchView.getQuery(), numTrips, barcode);

        // The query and category are read from the search view at publish time, not from when the
        // search started.
        HomeSearchAnalyticsEventBus.getInstance(getTaltelinContext()).publishProductEvent(
                analyticMetaData, sort, itemHierarchies, filterMetadata,
                searchView.getCategoryName()
        );
    }

    @Override
    protected void sendErrorAnalytics(int searchEvent, SortItem selectedSortOption,
                                      ArrayList<ItemHierarchy> itemHierarchies,
                                      SearchFilter filterMetadata) {
        // Uses the three-argument create, so no barcode is given, and puts Integer.MIN_VALUE where
        // the count goes.
        HomeSearchAnalyticMetaData analyticMetaData = HomeSearchAnalyticMetaData.create(
                SearchType.fromCficSearchEvent(searchEvent),
                searchView.getQuery(),
                Integer.MIN_VALUE
        );
        HomeSearchAnalyticsEventBus.getInstance(getTaltelinContext()).publishProductEvent(
                analyticMetaData, selectedSortOption, itemHierarchies,
                filterMetadata,
                searchView.getCategoryName());
    }

    /**
     * With the feature off there is no visible tab bar, so the count is dropped.
     */
    private void loadCouponsAndUpdateProductTabTitle(int foundCount) {
        if (!isCouponFeatureEnabled()) {
            return;
        }

        updateTabTitle(foundCount,
                R.plurals.home_search_products_tab_title_with_quantity,
                PRODUCT_TAB_INDEX);
    }

    private void updateTabTitle(int foundCount,
                                @PluralsRes int stringRes,
                                int tabIndex) {
        // getTabAt returns null for an index with no tab, for example before the tabs are set up,
        // and the update is then skipped.
        TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        if (tab != null) {
            // foundCount is passed twice: once to choose the plural form and once as the format
            // argument. For example, 1 selects the singular text and 7 selects the plural text
            // with "7".
            String tabTitle = GUIUtil.getQuantityString(this, stringRes,
                    foundCount, foundCount);
            tab.setText(tabTitle);
        }
    }

    /**
     * Resets both tabs, so a count from an earlier search never stays visible.
     */
    private void clearTabTitle() {
        // clearTabAt is only called when the feature, and with it both tabs, is present.
        if (isCouponFeatureEnabled()) {
            clearTabAt(PRODUCT_TAB_INDEX, productTabTitle);
            clearTabAt(COUPONS_TAB_INDEX, couponTabTitle);
        }
    }

    private void toggleTabLayout() {
        if (!isCouponFeatureEnabled()) {
            return;
        }

        // Category searches hide the tab bar entirely. Any other search type shows it and clears
        // any stale counts.
        if (searchView.getSearchType() == SearchType.CATEGORY_SEARCH) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            clearTabTitle();
        }
    }

    private void clearTabAt(int index, String tabTitle) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.setText(tabTitle);
        }
    }

    /**
     * cficSearchEvent is forwarded unchanged to the coupons view.
     */
    private void performCouponSearch(@NonNull String searchText, SearchType cficSearchEvent) {
        if (isCouponFeatureEnabled() && couponsListView != null) {
            // couponsListView is set only through viewAttached, so the search is skipped until
            // the coupons fragment has attached.
            couponsListView.onReceiveSearchText(searchText, cficSearchEvent);
        }
    }

    private boolean isCouponFeatureEnabled() {
        return ConfigurationClient.isBootstrapFeatureEnabled(
                getTaltelinContext(),
                BootstrapFeatureWrapper.BootstrapFeature.HOME_COUPON_SEARCH_FEATURE_ID
        );
    }

    @Override
    public void viewAttached(CouponsListContract.View couponsListView) {
        // Keeps only the most recent coupons view. A later attach replaces the earlier one.
        this.couponsListView = couponsListView;
    }

    @Override
    public void updateTabCount(int couponCount, int savingsTotal) {
        // An empty search string means there is no active query, so a late coupon count changes
        // neither the title nor the analytics.
        if (StringUtils.isEmpty(getSearchString())) {
            return;
        }
        updateTabTitle(couponCount,
                R.plurals.home_search_coupons_tab_title_with_quantity,
                COUPONS_TAB_INDEX);

        // Uses the results updater's current search type and the interpreted text rather than the
        // raw query.
        HomeSearchAnalyticMetaData analyticMetaData = HomeSearchAnalyticMetaData.create(
                SearchType.fromCficSearchEvent(taltelinSearchViewResultsUpdater.getCurrentSearchType()),
                searchView.getInterpretedText(),
                couponCount);
        HomeSearchAnalyticsEventBus.getInstance(getTaltelinContext()).publishCouponEvent(analyticMetaData);
    }

    @Override
    protected String getAnalyticFeatureName() {
        return "predictive search";
    }

    @Override
    protected void setUpTaltelinSearchResultsViewFragment() {
        // The adapter receives the same flag that decides the tab setup below, so the page count
        // (2 or 1) and the tab bar agree.
        HomeSearchPagerAdapter pagerAdapter = new HomeSearchPagerAdapter(
                getTaltelinContext(), this,
                getSupportFragmentManager(), isCouponFeatureEnabled());
        resultsViewPager.setAdapter(pagerAdapter);

        if (isCouponFeatureEnabled()) {
            // Overscroll feedback appears only when there are two swipeable pages.
            resultsViewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            // setupWithViewPager creates the tabs from the adapter's count and titles, so the
            // custom-view loop must run after it.
            tabLayout.setupWithViewPager(resultsViewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    // Each tab gets its own freshly inflated header view, because one view cannot
                    // be attached to two tabs.
                    View tabView = pagerAdapter.getTabView(tabLayout);
                    tab.setCustomView(tabView);
                }
            }
            setTabSelectListener();
        } else {
            resultsViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void setTabSelectListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Do Nothing
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Category options show only while the products tab is selected and hide on the
                // coupons tab.
                if (tab.getPosition() == PRODUCT_TAB_INDEX) {
                    predictiveTextOptionsFragment.setCategoryVisibility(View.VISIBLE);
                } else {
                    predictiveTextOptionsFragment.setCategoryVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Do Nothing
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_search_activity;
    }
}
