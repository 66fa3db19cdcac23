/*
 * Shows a list of coupons in one of three modes: all coupons, only the coupons loaded to the
 * user's card, or all coupons inside home search. onCreate reads the mode flags, injects
 * dependencies and builds the adapter. onCreateView binds the views and subscribes to the
 * view-model list for that mode. onViewCreated attaches the presenter, which drives loading and
 * the header through the view methods here. Lists that arrive from the view model go to
 * updateCoupons, which picks the list or the empty state. A content observer on the coupon
 * database URI triggers a refresh. Removing a loaded coupon is soft-deleted first and committed
 * only when its undo snackbar closes without the undo action.
 */
package com.taltelin.mobile.digitalcoupons.ui.view;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltelin.mobile.Lce;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.coupons.CouponViewDetailsEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.components.recyclerview.MinimizingKeyboardOnScrollListener;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.couponsreformation.database.PendingCouponDao;
import com.taltelin.mobile.couponsreformation.interactor.CouponAddInteractor;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.digitalcoupons.analytics.ViewQualifyingProductsEvent;
import com.taltelin.mobile.digitalcoupons.dagger.CouponComponentProvider;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri;
import com.taltelin.mobile.digitalcoupons.provider.CouponRetriever;
import com.taltelin.mobile.digitalcoupons.refinement.view.CouponFilterAndSortActivity;
import com.taltelin.mobile.digitalcoupons.ui.CouponActionHelperAnalyticsContract;
import com.taltelin.mobile.digitalcoupons.ui.CouponActionHelperContract;
import com.taltelin.mobile.digitalcoupons.ui.FilterAndSortHeader;
import com.taltelin.mobile.digitalcoupons.ui.SpecialOffer;
import com.taltelin.mobile.digitalcoupons.ui.adapter.CouponsAdapter;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponDetailActivity;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity;
import com.taltelin.mobile.digitalcoupons.ui.presenter.CouponsListContract;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.digitalcoupons.utils.CouponPreferences;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.http.error.NetworkFailureException;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * This fragment shows coupons list.
 */
@SuppressWarnings({"PMD.ExcessiveImports", "PMD.GodClass"})
public class CouponsListFragment extends ButterKnifeFragment implements SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener, CouponAddInteractor.Listener, CouponActionHelperAnalyticsContract, CouponActionHelperContract,
    CouponsListContract.View, CouponDetailFragment.DismissListener {
    public static final String LOG_TAG = "CouponsListFragment";

    // Passed to startActivityForResult in onFilterItemsClick and matched in onActivityResult,
    // where an OK result sets fromFilterAppliedFlow.
    public static final int REQUEST_CODE_FOR_FILTER = 300;

    // EXTRA_MY_COUPONS and EXTRA_HOME_SEARCH are written both to the factory arguments and to the
    // saved state, under the same keys, so onCreate can read either bundle the same way.
    public static final String EXTRA_MY_COUPONS = "EXTRA_MY_COUPONS";
    private static final String EXTRA_HOME_SEARCH = "EXTRA_HOME_SEARCH";
    private static final String EXTRA_SEARCH_TERM = "EXTRA_COUPON_SEARCH_TERM";
    private static final String EXTRA_RECYCLER_VIEW_STATE = "EXTRA_RECYCLER_VIEW_STATE";
    private static final String EXTRA_OLD_SORT_ORDER = "EXTRA_OLD_SORT_ORDER";
    public static final String EXTRA_OLD_CATEGORIES = "EXTRA_OLD_CATEGORIES";
    // Holds a category that getCoupons uses as the only filter until the user applies a filter
    // from the filter screen.
    public static final String EXTRA_PROMO_CATEGORY_FILTER = "EXTRA_PROMO_CATEGORY_FILTER";
    // Holds a coupon id that onResume reads once, opens in the details screen, and then overwrites
    // with null in the arguments.
    private static final String EXTRA_PROMO_ID_FILTER = "EXTRA_PROMO_ID_FILTER";

    @BindView(R.id.coupons_sign_in)
    Button signInButton;

    @BindView(R.id.coupons_register_shoppers_card)
    Button registerShopperCardButton;

    @BindView(R.id.coupon_list)
    RecyclerView recyclerView;

    @BindView(com.dranotia.mobile.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    // The four state views (recyclerView, noShopperCardView, unauthenticatedView, mNoCouponsView)
    // are switched together. Each show method and refreshData makes exactly one of them visible
    // and hides the other three.
    @BindView(R.id.coupons_list_empty_view)
    TextView mNoCouponsTextView;

    @BindView(R.id.coupons_unauthenticated_view)
    View unauthenticatedView;
    @BindView(R.id.coupons_no_shopper_card_view)
    View noShopperCardView;
    @BindView(R.id.coupons_list_empty_view_container)
    View mNoCouponsView;
    // Passed to ViewModelProviders in onCreate, so it must be injected before that call.
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @BindView(R.id.title_heading)
    TextView couponTitle;
    @BindView(R.id.sub_heading)
    TextView couponSubHeader;

    @BindView(R.id.filterItems)
    TextView filterItems;

    @BindView(R.id.coupon_tab_header)
    CardView couponTabHeader;
    // True for the loaded-coupons tab. It selects the LiveData that is observed, the filter
    // intent, the analytics and page names, the tab index passed to the listener, and whether
    // removing a coupon shows the undo snackbar.
    public boolean showLoadedCouponsOnly;
    // Created in onAttach and unregistered and cleared in onDetach, so each attach gets a new
    // observer.
    private ContentObserver couponContentObserver;
    // Built once in onCreate, so it outlives view recreation. setupRecyclerView may raise its span
    // count to two.
    private StaggeredGridLayoutManager mLayoutManager;
    private CouponsAdapter adapter;
    // Empty on first creation and restored from saved state. A blank value makes
    // buildCouponAnalytics use filter analytics, and a non-empty value selects the "no search
    // results" empty text.
    private String mSearchTerm;
    private SearchType mSearchType;
    private boolean forHomeSearch;
    @Inject
    CouponRepository couponRepository;
    @Inject
    CouponsListContract.Presenter presenter;
    // A snapshot of the sort and category preferences used by the last load. getCoupons compares
    // it with the current preferences to detect a change. A null category list means "filter by
    // all".
    private int persistedPreferenceSortOrder;
    private List<String> persistedPreferredCategories = new ArrayList<>();
    private CouponResultsViewListener mCouponResultsViewListener;
    // Set in getCoupons when the sort or filter differs from the snapshot. refreshData reads it to
    // scroll back to the top and then resets it.
    private boolean mSortOrFilterChanged = false;
    // -1 means there is no position to restore. refreshData applies a restored position once and
    // then sets this back to -1.
    private int mRecyclerPosition = -1;
    // Once the filter screen returns OK, the promo-category argument stops overriding the saved
    // preferences. Nothing in this class clears the flag again.
    private boolean fromFilterAppliedFlow = false;
    private CouponListViewModel viewModel;
    // The adapter's item count, taken after a removal is committed or undone, and used for the
    // empty check and the tab count.
    private int mLoadedCouponCnt;

    @Inject
    PendingCouponDao pendingCouponDao;

    // onCreate reads these arguments only when there is no saved state. After a recreation the
    // same flags come from onSaveInstanceState.
    private static CouponsListFragment buildFragment(boolean showLoadedCouponsOnly, boolean forHomeSearch) {
        CouponsListFragment couponsListFragment = new CouponsListFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_MY_COUPONS, showLoadedCouponsOnly);
        bundle.putBoolean(EXTRA_HOME_SEARCH, forHomeSearch);
        couponsListFragment.setArguments(bundle);

        return couponsListFragment;
    }

    public static CouponsListFragment buildAllCouponsFragment() {
        return buildFragment(false, false);
    }

    public static CouponsListFragment buildAllCouponsForHomeSearchFragment() {
        return buildFragment(false, true);
    }

    public static CouponsListFragment buildMyCouponsFragment() {
        return buildFragment(true, false);
    }

    // Adds the category to the arguments bundle built by buildAllCouponsFragment, so
    // getArguments() is known to be non-null here.
    public static CouponsListFragment buildAllCouponsFragmentWithPromoCategory(String promoCategory) {
        CouponsListFragment couponsListFragment = buildAllCouponsFragment();
        couponsListFragment.getArguments().putString(EXTRA_PROMO_CATEGORY_FILTER, promoCategory);
        return couponsListFragment;
    }

    public static CouponsListFragment buildAllCouponsFragmentWithPromoId(String promoId) {
        CouponsListFragment couponsListFragment = buildAllCouponsFragment();
        couponsListFragment.getArguments().putString(EXTRA_PROMO_ID_FILTER, promoId);
        return couponsListFragment;
    }

    // Builds the analytics for the tapped position before handing the request to the presenter.
    public void showCouponDetails(String couponId, int position) {
        presenter.showCouponDetails(couponId, position, recyclerView, buildCouponAnalytics(position),
            "NORMAL_COUPON");
    }

    // Replays the stored search term and type through onReceiveSearchText, so the presenter
    // repeats the last search after the details screen closes.
    @Override
    public void onCouponDetailDismiss() {
        onReceiveSearchText(mSearchTerm, mSearchType);
    }

    // The mode flags must be set before the adapter is built, because the adapter takes
    // showLoadedCouponsOnly and getAnalyticsFeatureName, which depends on it.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        if (savedInstanceState == null) {
            showLoadedCouponsOnly = getArguments().getBoolean(EXTRA_MY_COUPONS, false);
            forHomeSearch = getArguments().getBoolean(EXTRA_HOME_SEARCH, false);
            mSearchTerm = StringUtils.EMPTY;
        } else {
            showLoadedCouponsOnly = savedInstanceState.getBoolean(EXTRA_MY_COUPONS, false);
            forHomeSearch = savedInstanceState.getBoolean(EXTRA_HOME_SEARCH, false);
            mSearchTerm = savedInstanceState.getString(EXTRA_SEARCH_TERM, StringUtils.EMPTY);
            mRecyclerPosition = savedInstanceState.getInt(EXTRA_RECYCLER_VIEW_STATE);
            persistedPreferenceSortOrder = savedInstanceState.getInt(EXTRA_OLD_SORT_ORDER);
            persistedPreferredCategories = savedInstanceState.getStringArrayList(EXTRA_OLD_CATEGORIES);
        }

        // Injection has to come before the view model lookup, because that lookup uses the
        // injected viewModelFactory.
        CouponComponentProvider.INSTANCE.getComponent().inject(this);
        // The view model is scoped to the activity, so every fragment of this class in the same
        // activity shares one CouponListViewModel instance.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(
            CouponListViewModel.class);

        adapter = new CouponsAdapter(getTaltelinContext(), presenter, showLoadedCouponsOnly, false, getAnalyticsFeatureName(), false,
            this, true);
        // One span with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, giving a
        // single vertical column by default.
        mLayoutManager = new StaggeredGridLayoutManager(1, 1);

        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        // Observed with the fragment as lifecycle owner, so the adapter keeps receiving pending
        // coupons across view recreation until the fragment is destroyed.
        pendingCouponDao.getPendingCoupons().observe(this, pendingCouponList -> {
            adapter.setPendingCoupons(pendingCouponList);
        });

        // Whether any coupon exists is forwarded to the presenter, which decides whether the
        // filter-and-sort link is shown.
        viewModel.isCouponPresent().observe(this, this::updateFilterAndSortLink);
    }

    // Runs from onCreateView each time the view is rebuilt, while the fragment itself owns the
    // observer. Removing the old observers first stops duplicate subscriptions that would call
    // updateCoupons several times per change.
    private void addCouponObserver() {
        if (showLoadedCouponsOnly) {
            viewModel.getFilteredMyCoupons().removeObservers(this);
            viewModel.getFilteredMyCoupons().observe(this, this::updateCoupons);
        } else {
            viewModel.getFilteredAllCoupons().removeObservers(this);
            viewModel.getFilteredAllCoupons().observe(this, this::updateCoupons);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is optional. When it does not implement the listener, the tab counts, search
        // bar and viewAttached calls are skipped.
        if (context instanceof CouponResultsViewListener) {
            mCouponResultsViewListener = (CouponResultsViewListener) context;
        }
        registerContentObserver();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregisterContentObserver();
        mCouponResultsViewListener = null;
    }

    private void registerContentObserver() {
        // new Handler() binds to the calling thread's looper. onAttach runs on the main thread, so
        // onChange runs there too and can touch the views.
        couponContentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // Prefers a presenter refresh with the current search term, and falls back to a
                // full getCoupons when there is no presenter.
                if (presenter != null) {
                    presenter.refreshCouponData(mSearchTerm);
                } else {
                    getCoupons();
                }
            }
        };

        // notifyForDescendants is false, so only changes reported on this exact URI trigger
        // onChange.
        getContext().getContentResolver().registerContentObserver(CouponContentUri.CONTENT_URI_COUPON_DATABASE, false,
            couponContentObserver);
    }

    private void unregisterContentObserver() {
        getContext().getContentResolver().unregisterContentObserver(couponContentObserver);
        couponContentObserver = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached only after the view exists, because it calls back into bound
        // views such as the headers and the list.
        presenter.attachView(this, showLoadedCouponsOnly, forHomeSearch, mSearchTerm);
        if (mCouponResultsViewListener != null) {
            mCouponResultsViewListener.viewAttached(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with attachView in onViewCreated, so the presenter never holds a view that has
        // been destroyed.
        presenter.detachView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // The superclass inflates the layout. Every bound view used below is accessed only after
        // this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Home search disables pull-to-refresh. The other modes register this fragment, whose
        // onRefresh asks the host tab activity to update its cache.
        if (forHomeSearch) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        signInButton.setOnClickListener(this);
        registerShopperCardButton.setOnClickListener(this);
        setupRecyclerView();
        // Subscribes last, once the recycler has its adapter, so the first list that arrives can
        // be displayed at once.
        addCouponObserver();
        return view;
    }

    private void setupRecyclerView() {
        // Two columns are used only on devices that are not small and where the layout helper
        // allows multiple columns. All other devices keep one.
        if (!LayoutTypeSpecifications.isThisDeviceSmall(getContext()) &&
            LayoutTypeSpecifications.shouldShowMultipleColumns(getActivity())) {
            mLayoutManager.setSpanCount(2);
        }

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MinimizingKeyboardOnScrollListener());

        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Turning off change animations means items updated in place are redrawn without the
        // default cross-fade.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(defaultItemAnimator);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The presenter decides on search bar visibility each time the options menu is prepared,
        // and the host listener shows or hides it.
        displaySearchBar(presenter.searchBarVisibility());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The promo id is cleared in the arguments before its details open, so a later resume of
        // the same fragment does not open them again. It always opens at position 0.
        if (getArguments() != null && getArguments().getString(EXTRA_PROMO_ID_FILTER) != null) {
            String promoId = getArguments().getString(EXTRA_PROMO_ID_FILTER);
            getArguments().putString(EXTRA_PROMO_ID_FILTER, null);
            presenter.showCouponDetails(promoId, 0, recyclerView, buildCouponAnalytics(0), "NORMAL_COUPON");
        }
        if (presenter != null) {
            presenter.clearSoftDeleteCoupons();
            // The all-coupons and loaded-coupons modes refresh on every resume. Home search
            // refreshes only when a search term is already set.
            if (!forHomeSearch) {
                presenter.refreshCouponData(mSearchTerm);
            } else if (!StringUtils.isEmpty(mSearchTerm)) {
                presenter.refreshCouponData(mSearchTerm);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_MY_COUPONS, showLoadedCouponsOnly);
        outState.putString(EXTRA_SEARCH_TERM, mSearchTerm);
        // Records the first fully visible item of the first span. When no item is fully visible
        // this is RecyclerView.NO_POSITION (-1), which refreshData ignores because it only
        // restores positions that are 0 or more.
        int[] firstVisibleItemPositions = new int[((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).getSpanCount()];
        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
        outState.putInt(EXTRA_RECYCLER_VIEW_STATE, firstVisibleItemPositions[0]);
        outState.putInt(EXTRA_OLD_SORT_ORDER, persistedPreferenceSortOrder);
        outState.putBoolean(EXTRA_HOME_SEARCH, forHomeSearch);

        // Categories are saved only when non-null, so a "filter by all" state comes back as null
        // after a restore.
        if (persistedPreferredCategories != null) {
            outState.putStringArrayList(EXTRA_OLD_CATEGORIES, new ArrayList<>(persistedPreferredCategories));
        }
    }

    // Example: if the snapshot sort is 1 and the saved preference is now 2, mSortOrFilterChanged
    // becomes true, and refreshData scrolls to the top. The snapshot is then overwritten with the
    // current values.
    @Override
    public void getCoupons() {
        couponTabHeader.setVisibility(View.VISIBLE);
        if (persistedPreferenceSortOrder != CouponPreferences.getCouponSortPreference(getTaltelinContext())) {
            mSortOrFilterChanged = true;
        }

        if (persistedPreferredCategories != null && !persistedPreferredCategories.equals(CouponPreferences.getCouponFilterPreference(getTaltelinContext()))) {
            mSortOrFilterChanged = true;
        }

        String promoCategory = null;
        // While the filter screen has not returned OK, a promo-category argument replaces the
        // filter with a one-item list. The sort comes from preferences, and the change flag is
        // forced false so the list does not jump to the top.
        if (!fromFilterAppliedFlow && getArguments() != null &&
            getArguments().getString(EXTRA_PROMO_CATEGORY_FILTER) != null) {
            promoCategory = getArguments().getString(EXTRA_PROMO_CATEGORY_FILTER);
            persistedPreferredCategories = new ArrayList<>();
            persistedPreferredCategories.add(promoCategory);
            persistedPreferenceSortOrder = CouponPreferences.getCouponSortPreference(getTaltelinContext());
            mSortOrFilterChanged = false;
        } else {
            // When the "filter by all" preference is set, the categories become null instead of
            // the saved list. This matches the null meaning used when the snapshot is compared and
            // saved.
            persistedPreferredCategories = CouponPreferences.shouldFilterByAll(getTaltelinContext()) ? null :
                CouponPreferences.getCouponFilterPreference(getTaltelinContext());
            persistedPreferenceSortOrder = CouponPreferences.getCouponSortPreference(getTaltelinContext());
        }

        if (adapter != null) {
            presenter.setHeaderText(forHomeSearch, new FilterAndSortHeader(persistedPreferredCategories, persistedPreferenceSortOrder));
        }

        if (presenter != null) {
            // The presenter receives the categories (possibly null), the sort, the click-list
            // toggle preference, and the promo category, which is null unless the override above
            // applied.
            presenter.getCoupons(persistedPreferredCategories, persistedPreferenceSortOrder, isClickListFilterToggleEnabled(), promoCategory);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result counts. A cancelled filter screen keeps the promo-category override.
        // Android delivers this before onResume, whose refresh then sees the flag.
        if (requestCode == REQUEST_CODE_FOR_FILTER && Activity.RESULT_OK == resultCode) {
            fromFilterAppliedFlow = true;
        }
    }

    // Reads the preference each time it is called, so a change takes effect on the next load or
    // analytics build.
    private boolean isClickListFilterToggleEnabled() {
        return CouponPreferences.isClickListFilterToggleEnabled(getTaltelinContext());
    }

    @Override
    public void showFilterItem() {
        filterItems.setVisibility(View.VISIBLE);
        filterItems.setText(getString(R.string.coupon_list_header_filter_text));
        filterItems.setContentDescription(getString(R.string.filter_and_sort_accessibility));
        displaySearchBar(true);
    }

    @Override
    public void showSortSelectionInHeader(String header) {
        // Fills the sorted-by format string with the header text that the presenter supplies.
        couponTitle.setText(String.format(getString(R.string.coupon_list_header_sorted_by), header));
    }

    @Override
    public void setListSearchHeader(String header) {
        couponTitle.setText(String.format(getString(R.string.coupon_list_header_search), header));
    }

    @Override
    public void setHomeSearchHeader() {
        couponTitle.setText(getString(R.string.coupon_list_header_home_search));
    }

    @Override
    public void hideSubHeader() {
        couponSubHeader.setVisibility(View.GONE);
    }

    @OnClick(R.id.filterItems)
    public void onFilterItemsClick() {
        // The result comes back through onActivityResult under REQUEST_CODE_FOR_FILTER. The
        // transition call changes only the animation of the opening screen.
        startActivityForResult(getCouponFilterAndSortIntent(), REQUEST_CODE_FOR_FILTER);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    // The filter screen is built for the mode set by showLoadedCouponsOnly. The method is
    // protected, so a subclass can supply another intent.
    protected Intent getCouponFilterAndSortIntent() {
        if (showLoadedCouponsOnly) {
            return CouponFilterAndSortActivity.buildIntentForMyCoupons(getContext());
        } else {
            return CouponFilterAndSortActivity.buildIntentForAllCoupons(getContext());
        }
    }

    @Override
    public void attachOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        // A null listener is ignored. Listeners added here are never removed in this class, so
        // each call adds one more.
        if (scrollListener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void searchCoupons(String searchTerm) {
        // Forwards the search only after onCreate has built the adapter.
        if (adapter != null) {
            presenter.searchCoupons(searchTerm);
        }
    }

    @Override
    public void hideTabHeader() {
        couponTabHeader.setVisibility(View.GONE);
    }

    @Override
    public String getAnalyticsFeatureName() {
        // The result is also passed to the adapter and used as the component name outside home
        // search.
        if (showLoadedCouponsOnly) {
            return "my coupons";
        } else {
            return "Coupons";
        }
    }

    @Override
    public void onAfterCouponRemoval(Coupon coupon, int position) {
        // Only the loaded-coupons tab offers undo. In the all-coupons mode this callback does
        // nothing.
        if (showLoadedCouponsOnly) {
            showUndoRemoveFromCardSnackbar(getView(), coupon, position);
        }
    }

    public void refreshData(List<Coupon> allCoupons) {
        recyclerView.setVisibility(View.VISIBLE);
        noShopperCardView.setVisibility(View.GONE);
        unauthenticatedView.setVisibility(View.GONE);
        mNoCouponsView.setVisibility(View.GONE);
        showCouponTitle();
        adapter.refresh(allCoupons);
        // A sort or filter change wins over a restored position. Either way the flag is cleared,
        // so only the first refresh after a change scrolls.
        if (mSortOrFilterChanged) {
            recyclerView.scrollToPosition(0);
        } else if (mRecyclerPosition >= 0) {
            recyclerView.scrollToPosition(mRecyclerPosition);
            mRecyclerPosition = -1;
        }
        mSortOrFilterChanged = false;
        // A null list reports a tab count of 0 rather than failing.
        updateTabTitles(allCoupons != null ? allCoupons.size() : 0);
    }

    @Override
    public void enableFilterOption() {
        filterItems.setEnabled(true);
    }


    private void updateTabTitles(int couponCount) {
        if (mCouponResultsViewListener != null) {
            // The second argument is the tab index: 1 for loaded coupons and 0 for all coupons.
            mCouponResultsViewListener.updateTabCount(couponCount, (showLoadedCouponsOnly ? 1 : 0));
        }
    }

    @Override
    public void showUnauthenticatedView() {
        recyclerView.setVisibility(View.GONE);
        noShopperCardView.setVisibility(View.GONE);
        unauthenticatedView.setVisibility(View.VISIBLE);
        mNoCouponsView.setVisibility(View.GONE);
        hideCouponTitle();
    }

    @Override
    public void showNoShoppersCardView() {
        recyclerView.setVisibility(View.GONE);
        noShopperCardView.setVisibility(View.VISIBLE);
        unauthenticatedView.setVisibility(View.GONE);
        mNoCouponsView.setVisibility(View.GONE);
        hideCouponTitle();
    }

    @Override
    public void showCouponsView() {
        recyclerView.setVisibility(View.VISIBLE);
        noShopperCardView.setVisibility(View.GONE);
        unauthenticatedView.setVisibility(View.GONE);
        mNoCouponsView.setVisibility(View.GONE);
        showCouponTitle();
    }

    public void showNoCouponsView() {
        // Skipped when the fragment is no longer in an activity, because the messages are read
        // through getActivity().
        if (getActivity() != null) {
            recyclerView.setVisibility(View.GONE);
            noShopperCardView.setVisibility(View.GONE);
            unauthenticatedView.setVisibility(View.GONE);
            mNoCouponsView.setVisibility(View.VISIBLE);
            presenter.updateFilterAndSortHeaderForNoCouponsView();
            updateTabTitles(0);
            // The empty text is chosen in order: search term first, then the loaded-coupons tab,
            // then all coupons. So a search with no results shows the search message in either
            // tab.
            if (mSearchTerm != null && !mSearchTerm.isEmpty()) {
                mNoCouponsTextView.setText(getActivity().getString(R.string.coupons_no_search_results));
            } else if (showLoadedCouponsOnly) {
                mNoCouponsTextView.setText(getActivity().getString(R.string.coupons_no_my_filter_results));
            } else {
                mNoCouponsTextView.setText(getActivity().getString(R.string.coupons_no_all_filter_results));
            }
        }
    }


    @Override
    public void disableFilterOption() {
        filterItems.setEnabled(false);
    }


    @Override
    public void clearSoftDeletedCoupons() {
        if (presenter != null) {
            presenter.clearSoftDeleteCoupons();
        }
    }

    @Override
    public void onReceiveSearchText(String searchTerm, SearchType searchType) {
        // The term and type are kept for later refreshes and analytics even when there is no
        // presenter to forward them to.
        mSearchTerm = searchTerm;
        mSearchType = searchType;
        if (presenter != null) {
            presenter.onReceivedSearch(mSearchTerm);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the two buttons registered in onCreateView by their view ids. Other views are
        // ignored.
        if (v.getId() == R.id.coupons_sign_in) {
            signIn();
        } else if (v.getId() == R.id.coupons_register_shoppers_card) {
            registerCard();
        }
    }

    @Override
    public Optional<Coupon> getCoupon(TaltelinContext taltelinContext, String couponId) {
        // Reads one coupon through the content resolver. The result is an Optional, so a missing
        // coupon shows up as an empty value, not as a thrown error.
        return new CouponRetriever().fetchCoupon(taltelinContext, getContext().getContentResolver(), couponId);
    }

    @Override
    public void signIn(TaltelinContext taltelinContext) {
        // The breadcrumb here is the current host activity class. The private signIn uses
        // CouponsTabActivity and adds analytics details.
        Intent intent = LoginToApplicationActivity.IntentBuilder.builder(getTaltelinContext())
            .withBreadCrumbClass(getActivity().getClass().getName()).create();
        getContext().startActivity(intent);
    }

    @Override
    public void registerCard() {
        // The loyalty-link screen is told to return to CouponsTabActivity.
        startActivity(LoyaltyLinkOptionsFragmentActivity.buildLoyaltyLinkOptionsIntent(getActivity(),
            CouponsTabActivity.class, true));
    }

    @Override
    public void showSpecialCouponDialog(TaltelinContext taltelinContext) {
        SpecialOffer.buildSpecialOfferDialog(getContext(), taltelinContext).show();
    }

    @Override
    public void onCouponAdd(TaltelinContext taltelinContext, Coupon coupon, CouponAnalytics analytics) {
        // The accessibility announcement is made before the request. The outcome comes back later
        // through update, with this fragment as the listener.
        AccessibilityUtil.announcement(getView(), getContext().getString(R.string.accessibility_coupon_added));
        couponRepository.addCouponToCard(coupon, analytics, this);
    }

    /**
    * Shows an error message when adding a coupon to the card fails.
    *
    * @param newState The Lce state.
    */
    @Override
    public void update(@NotNull Lce<? super CouponAddInteractor.CouponAddSuccess> newState) {
        if (newState instanceof com.taltelin.mobile.Error) {
            ApplicationException exception = (((com.taltelin.mobile.Error) newState).getApplicationException());
            // No snackbar can be shown without a view, so an error that arrives after the view is
            // gone is dropped.
            if (getView() != null) {
                String messageToDisplay;
                // A network failure shows the fixed pending-coupon message. Any other error shows
                // the exception's own display text.
                if (exception instanceof NetworkFailureException) {
                    messageToDisplay = getString(R.string.coupon_pending_message);
                } else {
                    messageToDisplay = exception.getMessageToDisplay();
                }

                ErrorMessenger.from(getTaltelinContext()).showSnackbar(getView(), messageToDisplay, getComponentName(),
                    getPageName(), ErrorEventConstants.COUPONS);
            }
        }
    }

    @Override
    public void showCouponDetailActivity(Coupon coupon, String showCouponListOnUnexpanded,
        CouponAnalytics couponAnalytics) {
        // The cast requires the host context to be a FragmentActivity.
        CouponDetailActivity.startWithTransition((FragmentActivity) getContext(),
            CouponDetailActivity.buildIntent(getContext(), coupon, couponAnalytics,
                showCouponListOnUnexpanded));
    }

    @Override
    public void showErrorToast() {

        ErrorMessenger.from(getTaltelinContext()).showToast(getContext(),
            R.string.coupon_detail_general_error_message, getComponentName(), getPageName(),
            ErrorEventConstants.COUPONS);
    }

    @Override
    public void getCouponsFor(boolean showLoadedCouponsOnly, String searchTerm) {
        // The view model loads the coupons. The results reach updateCoupons through the LiveData
        // observed in addCouponObserver, not through a return value.
        viewModel.getCoupons(showLoadedCouponsOnly, searchTerm);
    }

    private void updateFilterAndSortLink(boolean show) {
        presenter.showOrHideFilterAndSortOption(show);
    }

    @Override
    public void searchCouponsFor(String searchTerm,
        boolean showLoadedCouponsOnly) {
        // Like getCouponsFor, the results come back through the observed LiveData.
        viewModel.searchCoupons(searchTerm, showLoadedCouponsOnly);
    }

    @Override
    public void hideCouponTitle() {
        couponTitle.setVisibility(View.GONE);
    }

    @Override
    public void showCouponTitle() {
        couponTitle.setVisibility(View.VISIBLE);
    }

    private void updateCoupons(List<Coupon> couponList) {
        // A non-empty list goes to refreshData. An empty one shows the no-coupons state and
        // reports a tab count of 0.
        if (!couponList.isEmpty()) {
            refreshData(couponList);
        } else {
            showNoCouponsView();
        }
    }

    private void signIn() {
        // Used by the sign-in button on the unauthenticated view. The breadcrumb is fixed to
        // CouponsTabActivity, and the analytics use the loaded-coupons page name.
        Intent intent = LoginToApplicationActivity.IntentBuilder.builder(getTaltelinContext())
            .withAnalyticsDetails("my coupons",
                "app:coupon:list:mycoupons")
            .withBreadCrumbClass(CouponsTabActivity.class.getName())
            .create();
        startActivity(intent);
    }

    // The coupon leaves the adapter and is marked soft-deleted at once, but it is removed for real
    // only when the snackbar closes without its action. Example: with 3 coupons, a removal leaves
    // 2 on screen. A timeout commits the removal and reports 2, while an undo puts the coupon back
    // at its position and reports 3.
    private void showUndoRemoveFromCardSnackbar(View v, final Coupon coupon, final int position) {
        adapter.remove(coupon);
        presenter.addSoftDeleteCoupons(coupon);

        AccessibilityUtil.announcement(v, getString(R.string.accessibility_coupon_removed));

        Snackbar snackbar =
            Snackbar.make(getView(),
                String.format(Locale.US,
                    getString(LayoutTypeSpecifications.isThisDeviceSmall(getContext()) ?
                        R.string.coupon_remove_snackbar_text : R.string.coupon_remove_snackbar_text_single_line),
                    coupon.getTitle()), Snackbar.LENGTH_SHORT);
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                // Pressing the undo action also dismisses the snackbar with DISMISS_EVENT_ACTION.
                // Skipping that event stops an undone coupon from being removed anyway.
                if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                    presenter.removeCoupon(coupon, getAnalyticsFeatureName(), position,
                        getPageName());
                    mLoadedCouponCnt = adapter.getItemCount();
                    // When the last coupon is removed, the empty state replaces the list.
                    if (mLoadedCouponCnt == 0) {
                        showNoCouponsView();
                    }
                    updateTabTitles(mLoadedCouponCnt);
                }
            }
        });
        snackbar.setAction(getString(R.string.coupon_remove_snackbar_action_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon is reinserted at the position it was removed from, and its soft
                // delete is undone before the list view is shown again.
                adapter.add(coupon, position);
                presenter.undoSoftDelete(coupon);

                mLoadedCouponCnt = adapter.getItemCount();
                showCouponsView();
                updateTabTitles(mLoadedCouponCnt);
            }
        });
        snackbar.show();
    }

    private void displaySearchBar(boolean visible) {
        if (mCouponResultsViewListener != null) {
            mCouponResultsViewListener.displaySearchView(visible);
        }
    }

    public void setRefreshing(boolean isRefreshing) {

        // Pending soft deletes are cleared before any change to the spinner.
        clearSoftDeletedCoupons();

        // The spinner is turned on only when it is not already spinning, and it can always be
        // turned off. Nothing happens when the layout is not bound or the fragment is not added.
        if (swipeRefreshLayout != null && isAdded() && (!isRefreshing || !swipeRefreshLayout.isRefreshing())) {
            swipeRefreshLayout.setRefreshing(isRefreshing);

        }
    }

    @Override
    public void onRefresh() {
        // Only a CouponsTabActivity host can force the cache update. With any other host, a
        // pull-to-refresh does nothing here.
        if (getActivity() != null && getActivity() instanceof CouponsTabActivity) {
            ((CouponsTabActivity) getActivity()).forceCouponCacheUpdate();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupons_list_fragment;
    }

    private String getComponentName() {
        // In home search, the analytics component depends on the last search type: predictive
        // search gets one name, and every other type is treated as internal search.
        if (forHomeSearch) {
            if (mSearchType == SearchType.PREDICTIVE_SEARCH) {
                return "predictive search";
            } else {
                return "internal search";
            }
        }
        return getAnalyticsFeatureName();
    }

    @Override
    public CouponAnalytics buildCouponAnalytics(int componentPosition) {
        // A null or blank term gives filter analytics that include the click-list toggle.
        // Otherwise the analytics carry the term, its type and the home-search flag.
        if (StringUtil.isNullOrBlank(mSearchTerm)) {
            return CouponAnalytics.buildCouponAnalyticForFilter(componentPosition, getComponentName(),
                getPageName(), isClickListFilterToggleEnabled());
        } else {
            return CouponAnalytics.buildCouponAnalyticsWithSearch(componentPosition, getComponentName(), mSearchTerm,
                mSearchType, forHomeSearch, getPageName());
        }
    }

    @Override
    public void sendOnShowCouponDetailAnalytics(int componentPosition, Coupon coupon) {
        // Posts a page view for the details page before the coupon-details event.
        new PageViewEvent(new AnalyticsEventInfo("Coupons", 0), "app:coupon:detail").post();
        new CouponViewDetailsEvent(getTaltelinContext(), coupon, buildCouponAnalytics(componentPosition)).post();
    }

    @Override
    public void sendOnViewAllQualifyingProducts(int componentPosition, Coupon coupon) {
        CouponAnalytics couponAnalytics = buildCouponAnalytics(componentPosition);
        // Keeps the position and page from buildCouponAnalytics but replaces the component name
        // before posting the "view all" event.
        couponAnalytics.setComponentName("coupon carousel");
        new CouponViewDetailsEvent(getTaltelinContext(), coupon, couponAnalytics, "view all").post();
    }

    @NonNull
    @Override
    public String getPageName() {
        // Home search takes priority over the loaded-coupons flag when choosing the page name.
        if (forHomeSearch) {
            return "app:search:coupons";
        }
        if (showLoadedCouponsOnly) {
            return "app:coupon:list:mycoupons";
        }
        return "app:coupon:list:coupons";
    }

    @Override
    public void showQualifyingProducts(int position, com.taltelin.mobile.util.Lce<List<CartProduct>> lce) {
        adapter.showQualifyingProducts(position, lce);

        scrollToItem(position);
        if (lce.hasData()) {
            // The event is posted only when products were loaded, with a one-based position.
            // Example: the first card, at position 0, reports 1.
            new ViewQualifyingProductsEvent(getTaltelinContext(), getPageName(), getComponentName(), position + 1).post();
        }
    }

    @Override
    public void hideQualifyingProducts(int position) {
        adapter.hideQualifyingProducts(position);
    }

    @Override
    public void scrollToItem(int position) {
        recyclerView.getLayoutManager().scrollToPosition(position);
    }

    @Nullable
    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    // Implemented by the host activity when it wants callbacks. onAttach picks it up and onDetach
    // drops it. updateTabCount receives the count and a tab index of 0 or 1.
    public interface CouponResultsViewListener {
        void displaySearchView(boolean visible);

        void updateTabCount(int couponCount, int couponTab);

        void viewAttached(CouponsListContract.View view);
    }
}
