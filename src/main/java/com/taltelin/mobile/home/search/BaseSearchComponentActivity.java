package com.taltelin.mobile.home.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.home.search.SearchEvent;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.commons.EnrichedProductResults;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.commons.viewmodel.MonetizationDetails;
import com.taltelin.mobile.components.search.TaltelinSearchResultsView;
import com.taltelin.mobile.components.search.TaltelinSearchView;
import com.taltelin.mobile.components.search.TaltelinSearchViewContract;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri;
import com.taltelin.mobile.favorites.view.controller.FavoritesActivity;
import com.taltelin.mobile.home.search.filter.FilterSortEvent;
import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.model.SortItem;
import com.taltelin.mobile.home.search.products.TaltelinSearchViewResultsFragment;
import com.taltelin.mobile.home.search.products.TaltelinSearchViewResultsUpdater;
import com.taltelin.mobile.home.search.products.adapter.SeeMoreItemsHandler;
import com.taltelin.mobile.home.search.repository.PreviousSearchesRepository;
import com.taltelin.mobile.home.search.service.DeepSearchHelper;
import com.taltelin.mobile.home.search.service.SuggestSearchHelper;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.domain.ProductResults;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity;
import com.taltelin.mobile.productcatalog.util.EnrichedProductQuantityLoader;
import com.taltelin.mobile.productcatalog.util.ProductConverter;
import com.taltelin.mobile.searchhistory.view.PredictiveTextOptionsFragment;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.shoppinglist.scan.SplitWindowCaptureActivity;
import com.taltelin.mobile.shoppinglist.search.FilterData;
import com.taltelin.mobile.shoppinglist.search.ItemsAdapterHost;
import com.taltelin.mobile.shoppinglist.search.ProductAdapterHost;
import com.taltelin.mobile.shoppinglist.util.PredictiveTextItemsFilter;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * This is a base class for the various flavors of search experiences.
 *
 * <p>
 * One of the difficulties in attempting to define a base class for these search activities is that
 * although they all contain a Taltelin Search View component, each has a slightly different context
 * and related behaviors. This base class, as a result, provides or defines contracts for much of the
 * search functionality that is common to all of the search experiences, and defines abstract members
 * for the aspects of Taltelin Search View that are defined by the child classes.
 *
 * <p>
 * In general, if something deals with actions taken by the Taltelin Search View, it's not defined in
 * this class. If something deals with the results that Taltelin Search View passes up through the
 * TaltelinSearchViewContract interface, it is defined in this class.
 */
public abstract class BaseSearchComponentActivity extends AbstractMenuFragmentActivity implements
		LoaderManager.LoaderCallbacks<List<CartProduct>>,
		TaltelinSearchViewResultsFragment.TaltelinSearchViewResultsViewListener, SeeMoreItemsHandler,
		PredictiveTextOptionsFragment.PredictiveTextOptionsFragmentHost, ItemsAdapterHost, ProductAdapterHost {

	@Inject
	ProductConverterInteractor productConverterInteractor;
    @Inject
    CartHelper cartHelper;
    @Inject
    ProductManager productManager;
    @Inject
    DeepSearchHelper deepSearchHelper;
    @Inject
    PreviousSearchesRepository searchRepository;
    @Inject
    ConfigurationComponent configurationComponent;

	public static final String DEFAULT_SEARCH_TYPE = "search";

	private SuggestSearchHelper suggestSearchHelper;
	private PredictiveTextItemsFilter filter;

	@BindView(R.id.search_view)
	TaltelinSearchView searchView;
	@BindView(R.id.search_scan)
	ImageView scan;
	@BindView(R.id.search_toolbar)
	Toolbar toolbar;

	/**
	 * Updates the search results fragment.
	 */
	protected TaltelinSearchViewResultsUpdater taltelinSearchViewResultsUpdater;
	protected PredictiveTextOptionsFragment predictiveTextOptionsFragment;

	/**
	 * Filter and sort parameters returned by the search filter screen. These are kept as a bundle
	 * so that they may be easily persisted and manipulated.
	 */
	protected Bundle filterData;

	private static final String LAST_QUERY = "LAST_QUERY";
	private static final String LAST_SEARCH_TYPE = "LAST_SEARCH_TYPE";

	private static final String LAST_CATEGORY_ID = "LAST_CATEGORY_ID";
	private static final String LAST_CATEGORY_NAME = "LAST_CATEGORY_NAME";
	public static final String EXTRA_FILTER_HIERARCHY_TAX_NUMBER = "EXTRA_FILTER_HIERARCHY"
			+ "_TAX_NUMBER";
	public static final String EXTRA_SORT_TYPE_QUERY = "EXTRA_SORT_TYPE_QUERY";

	private static final String EXTRA_ERROR_MESSAGE = "EXTRA_ERROR_MESSAGE";
	private static final String FILTER_DATA = "FILTER_DATA";

	public static final int PDP_ACTIVITY_REQUEST_CODE = 2;

	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Injection comes first: the menu base's onCreate already reads the injected cart helper
        // (the bottom bar's cart badge), and the setup helpers use injected fields such as
        // deepSearchHelper and productConverterInteractor.
        getComponent().inject(this);
		super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

		setSupportActionBar(toolbar);
		setUpActionBar();
		setUpOptionsFragment();
		setUpSearchBar();
		setUpScanIcon(View.VISIBLE);
		// The filter has to exist before setUpSuggestSearchHelper, which hands it to the suggest
		// helper.
		filter = new PredictiveTextItemsFilter(getTaltelinContext(), null);
		setUpSuggestSearchHelper();
		setUpDeepSearchHelper();
		// The results fragment is created last. The updater that most methods use is set only when
		// the fragment calls registerTaltelinResultsView.
		setUpTaltelinSearchResultsViewFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.base_search_component_activity;
	}

	/**
	 * Indicate whether this activity is being invoked from the
	 * shopping list subsystem. This method relates to whether there is a shopping list that we
	 * intend to add the item to. It does not relate to the source of an item when added directly
	 * to a cart.
	 *
	 * @return True if adding an item to a list.
	 */
	public abstract boolean isFromShoppingList();

	/**
	 * Indicate whether this activity is being invoked from the
	 * weekly collection subsystem.
	 *
	 * @return True if adding an item to a weekly collection list.
	 */
	public abstract boolean isFromWeeklyCollection();


	/**
	 * Indicate whether this activity is being invoked from the Modify Order flow.
	 *
	 * @return True if in the Modify Order flow.
	 */
	public boolean isModifyOrderFlow(){
		return false;
	}

	/**
	 * Get the order fulfillment type: the current shopping context's shipment type, by which the
	 * result rows tell whether each product can be had.
	 *
	 * @return Fulfillment Type
	 */
	@Nullable
	protected FulfillmentType getFulfillmentType(){
		ShoppingContext shoppingContext = getShoppingContext();
		return ShoppingContextUtils.isValid(shoppingContext)
				? FulfillmentType.byName(shoppingContext.getShipmentType()) : null;
	}

	/**
	 * Indicate the feature name for the SearchEvent.
	 *
	 * @return The analytic feature name for the activity.
	 */
	protected abstract String getAnalyticFeatureName();

	/**
	 * Restore the states and values and reload the appropriate data into models.
	 */
	@Override
	protected void onRestoreInstanceState(final @Nullable Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			final String lastQuery = savedInstanceState.getString(LAST_QUERY);
			filterData = savedInstanceState.getBundle(FILTER_DATA);
			String lastCategoryId = savedInstanceState.getString(LAST_CATEGORY_ID);
			String lastCategoryName = savedInstanceState.getString(LAST_CATEGORY_NAME);
			searchView.setCategoryId(lastCategoryId);
			searchView.setCategoryName(lastCategoryName);
			searchView.setHintText(lastCategoryName);
			int lastSearchType = savedInstanceState.getInt(LAST_SEARCH_TYPE);

			// Results are shown again only when a search type was saved and there is a query or a
			// category to rerun. A saved type of 0, or an empty query with no category, leaves the
			// options screen showing and starts no search.
			if ((lastSearchType != 0) && (!StringUtil.isNullOrBlank(lastQuery) || !StringUtil.isNullOrBlank(lastCategoryId))) {
				getTaltelinSearchViewCallback().showResultsView();
			} else {
				return;
			}
			// The stored search is rerun from the start with the restored query, category and
			// type, because results from before the restart are not kept.
			initializeSearch(lastQuery, lastCategoryId, lastCategoryName, lastSearchType);
		}
	}

	private void initializeSearch(@Nullable final String lastQuery, final String lastCategoryId, final String lastCategoryName, final int lastSearchType) {
		// 5 is the suggest search type, 8 the category search type
		if (lastSearchType == 5) {
			initSuggestSearch(lastQuery);
			getTaltelinSearchViewCallback().onSuggestSearch(lastQuery);
		} else if (lastSearchType == 8) {
			initCategorySearch(lastCategoryId, lastCategoryName);
		} else {
			initDeepSearch(lastQuery);
		}
	}

	private void initSuggestSearch(final String query) {
		searchView.setSearchType(SearchType.PREDICTIVE_SEARCH);
		taltelinSearchViewResultsUpdater.updateSuggestSearchHeader(query);
		taltelinSearchViewResultsUpdater.showSuggestSearchResults();
	}

	/**
	 * Additional TaltelinSearchViewUpdater initialization provided by the child class.
	 *
	 * @param taltelinSearchViewUpdater
	 *            The updater specific to the child class.
	 */
	protected void initTaltelinSearchViewUpdater(
			final TaltelinSearchViewResultsUpdater taltelinSearchViewUpdater) {
		taltelinSearchViewResultsUpdater = taltelinSearchViewUpdater;
		taltelinSearchViewResultsUpdater.attachRecyclerViewAdapters(getTaltelinContext(), this, this,
                this, isFromShoppingList(), isModifyOrderFlow(), isFromWeeklyCollection(),
                getShoppingContext(), getFulfillmentType());
	}

	@Override
	public void restartProductRefreshLoader() {
		// The refresh is skipped until the results fragment has a view and there is a valid
		// shopping context. Without a view there are no adapters to update.
		if(taltelinSearchViewResultsUpdater.getView()!=null && ShoppingContextUtils.isValid(getShoppingContext())){
			// restartLoader discards any earlier refresh so only the newest quantities get
			// applied. forceLoad makes the load run right away instead of waiting for the loader
			// to start by itself.
			getSupportLoaderManager().restartLoader(LOADER_PRODUCT_REFRESH, null, this)
					.forceLoad();
		}
	}

	/**
	 * This is the loader id for refreshing product quantities. It is an instance field but acts as
	 * a constant within this activity.
	 */
	private int LOADER_PRODUCT_REFRESH = 1;

	@Override
	@NonNull
	public Loader<List<CartProduct>> onCreateLoader(final int id, final @Nullable Bundle args) {

        // The loader captures the product list held by the updater at creation time. A restart
        // picks up whatever list is current then.
        List<CartProduct> productResults = taltelinSearchViewResultsUpdater.getProductResults();
        return EnrichedProductQuantityLoader.buildLoader(
            this,
            getTaltelinContext(),
            productResults,
            getBasketType(),
                getShoppingContext(),
                isCartEnabled());
	}

	@Override
	public void onLoaderReset(@NonNull final Loader<List<CartProduct>> loader) {
	}

	protected ShoppingContext getShoppingContext() {
		return getTaltelinContext().getComponent(StoreManagerComponent.class)
        .getCurrentShoppingContext();
	}


	/**
	 * Determines if Cart is enabled via bootstrap feature switch.
	 */
	private boolean isCartEnabled() {
		return ConfigurationClient.isBootstrapFeatureEnabled(
				getTaltelinContext(), BootstrapFeatureWrapper.BootstrapFeature.CART);
	}

	@Override
	public void onLoadFinished(@NonNull final Loader<List<CartProduct>> loader,
     final List<CartProduct> result) {
		// This refreshes the quantities on whichever adapter is active with the loaded cart
		// products.
		taltelinSearchViewResultsUpdater.updateActiveAdapterItems(result);
	}

    /**
     * This is registered when the results view registers and unregistered when it unregisters.
     * Each registration needs a matching unregistration, or the observer outlives the view.
     */
    private void registerCouponObserver() {
        getContentResolver().registerContentObserver(
            CouponContentUri.CONTENT_URI_COUPON_DATABASE, true,
            couponObserver);
    }

    private void unRegisterCouponObserver() {
        getContentResolver().unregisterContentObserver(couponObserver);
    }

    /**
     * Any change under the coupon content URI, including child URIs since descendants are
     * observed, reloads product quantities. The Handler is created on the thread that builds the
     * activity, so onChange runs there.
     */
    ContentObserver couponObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            restartProductRefreshLoader();
        }
    };

	/**
	 * Determines Basket Type per feature
	 */
	@NonNull
    protected BasketType getBasketType(){
		// Modify Order works on the modifiable basket. Every other flow uses the fulfillable
		// basket.
		return isModifyOrderFlow() ? BasketType.MODIFIABLE : BasketType.FULFILLABLE;
	}

    @Override
    protected void onActivityResult(
            final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so cancelling the filter screen keeps the current
        // filterData.
        if (resultCode == RESULT_OK) {
            final Bundle extras = data.getExtras();
            // 1 is the search filter request code
            if (requestCode == TaltelinSearchResultsView.FILTER_ACTIVITY_REQUEST_CODE) {
                filterData = extras;

                ArrayList<ItemHierarchy> filterCategory =
                    data.getParcelableArrayListExtra("EXTRA_DEPARTMENT_FILTER");

                SortItem sortItem = data.getParcelableExtra("EXTRA_SORT");
                String displayName = sortItem.getSearchQuery();
                // The deepest selected department, the last in the list, supplies the tax number.
                // An empty department list makes get(size() - 1) throw, and a missing list or sort
                // item throws a NullPointerException.
                String tax = filterCategory.get(filterCategory.size() - 1).getTaxNumber();
                filterData.putString(EXTRA_FILTER_HIERARCHY_TAX_NUMBER, tax);
                // The sort item's search query, not its display name, is stored as the sort type
                // query, despite the local variable's name.
                filterData.putString(EXTRA_SORT_TYPE_QUERY, displayName);
                onFilterSearch();
            }
        }
    }

	@Override
	public void onBackPressed() {
		GUIUtil.hideSoftKeyboard(searchView);
		// In a category search, back returns to the options screen and clears the category state
		// in place instead of leaving the activity.
		if(searchView.isCategorySearch()){
			showOptionsFragment();
			resetSearchView();
			hideTaltelinSearchViewResults();
		}else{
			super.onBackPressed();
		}
	}

	private void resetSearchView(){
		searchView.setSearchType(null);
		// Clearing the category id to "" rather than null matters because performDeepSearch calls
		// isEmpty() on it.
		searchView.setQuery("", false);
		searchView.setCategoryId("");
		searchView.setCategoryName("");
		searchView.setHintText(getString(R.string.home_search_hint));
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void getNextSetOfProducts() {
		// Paging continues the same kind of search. It starts from the point the previous result
		// reports for the next batch, so a previous result must already exist.
		if (searchView.isCategorySearch()) {
			String categoryId = searchView.getCategoryId();
			performCategorySearch(categoryId, deepSearchHelper
							.getPreviousResult()
							.getStartingPointForNextBatch(),
                    SearchType.CATEGORY_SEARCH.toCficEventSearchType());
		} else {
			performDeepSearch(searchView.getInterpretedText(), deepSearchHelper
			  .getPreviousResult()
			  .getStartingPointForNextBatch(), SearchType.DEEP_SEARCH.toCficEventSearchType(), DEFAULT_SEARCH_TYPE);
		}
	}

	@Override
	public String getSearchString() {
		return searchView.getInterpretedText();
	}

	@Override
	public void listItemClicked(final Product product, final int position) {
		launchPDPActivity(position, (EnrichedProduct) product);
	}

    @Override
    public void onSeeMoreItemClick() {
        searchView.setSearchType(SearchType.DEEP_SEARCH);
        // "See more" promotes the current query to a full deep search from the first item, tagged
        // with its own event source.
        triggerDeepSearch(searchView.getQuery(), SearchType.DEEP_SEARCH.toCficEventSearchType(), "see more results");
    }

    @Override
    protected CartHelper getCartHelper() {
        return cartHelper;
    }

    protected <T extends Product> void addProduct(final T product,
                                                 final ProductAnalytic productAnalytic, final ProductManager.ItemAction mode) {
        productManager.addProduct(product, productAnalytic, mode, getShoppingContext());
    }

	@Override
	public void launchScan() {
		onSearchScan();
	}

	/**
	 * Handles when a category is clicked to set the category name and trigger a category search.
	 *
	 * @param categoryId
	 *            The category clicked id.
	 * @param categoryName
	 *            The category clicked name.
	 */
	@Override
	public void onCategoryClick(final String categoryId, final String categoryName) {
		initCategorySearch(categoryId, categoryName);
	}

	@OnClick(R.id.search_scan)
	public void onSearchScan() {
		startActivity(getBarcodeIntent());
	}

	@Override
	public void launchFavorites() {
		startActivity(FavoritesActivity.buildIntentWithBackNavigation(this, isFromShoppingList()));
	}

	/**
	 * Handle the delegated entry for when a user clicks a previous search item.
	 *
	 * @param query
	 *            The chosen search item.
	 */
	@Override
	public void onPreviousSearchClicked(final String query) {
		searchView.setSearchType(SearchType.PREVIOUS_SEARCH);
		showTaltelinSearchViewResults();
		hideOptionsFragment();
		setUpScanIcon(View.GONE);
		// Previous searches are reported with event search type 2.
		triggerDeepSearch(query, 2, DEFAULT_SEARCH_TYPE);
	}

	/**
	 * Handles setting up the contextual views.
	 *
	 * @param taltelinSearchViewResultsUpdater
	 *            The Updater for setting up searching.
	 */
	@Override
	public void registerTaltelinResultsView(final TaltelinSearchViewResultsUpdater taltelinSearchViewResultsUpdater) {
		this.taltelinSearchViewResultsUpdater = taltelinSearchViewResultsUpdater;
		initTaltelinSearchViewUpdater(this.taltelinSearchViewResultsUpdater);
        registerCouponObserver();
	}

	/**
	 * Unregisters the TaltelinSearchViewResultsUpdater.
	 */
	@Override
	public void unRegisterTaltelinResultsView() {
        unRegisterCouponObserver();
	}

	/**
	 * Triggers the deep search with the entered query.
	 *
	 * @param query
	 *            The entered query to initiate search.
	 */
	protected void triggerDeepSearch(final String query, final int cficSearchEvent, final String eventSource) {
		// A fresh deep search drops any applied filter or sort. The bundle is cleared in place, so
		// the same instance stays saved in the instance state.
		if (filterData != null) {
			filterData.clear();
		}

		// The text is set first, because the header, search history and search all read it back
		// from the search view.
		searchView.setText(query);

		taltelinSearchViewResultsUpdater.updateDeepSearchHeader();
		searchRepository.addPreviousSearch(searchView.getQuery());
		performDeepSearch(searchView.getInterpretedText(), 0, cficSearchEvent, eventSource);
	}

	/**
	 * Returns the barcode scanning intent. Some subclasses may need to customize the intent that is
	 * launched.
	 *
	 * @return The barcode scanning intent to be launched.
	 */
	protected Intent getBarcodeIntent() {
		Intent intent;
		if (isFromWeeklyCollection()) {
			intent = SplitWindowCaptureActivity.buildReadBarcodeIntent(this,
               "weekly item search");
		} else {
			intent = SplitWindowCaptureActivity.buildReadBarcodeIntent(this,
					getAnalyticFeatureName());
		}
		return intent;
	}

	/**
	 * Handle the processing of an upstream event for suggestSearch.
	 *
	 * @param query
	 *            The upstream event triggered by Taltelin Search View.
	 */
	protected void onSuggestSearch(@NonNull final String query) {
		final ShoppingContext context = getShoppingContext();
		// Without a valid store context, no request is sent, as for the deep and category searches.
		if (!ShoppingContextUtils.isValid(context)) {
			return;
		}
		performSuggestSearch(query, context.getLocation().getDestination().getDivisionNumber(),
				context.getLocation().getDestination().getStoreNumber(), context.getLocation()
						.getDestination().getStore().getBannerKey(), DEFAULT_SEARCH_TYPE);
	}

	/**
	 * Event triggered by deep search from TaltelinSearchView.
	 *
	 * @param query
	 *            The entered query to initiate deep search.
	 */
	protected void onDeepSearch(final String query) {
		if (filterData != null) {
			filterData.clear();
		}
		initDeepSearch(query);
	}

	private void initDeepSearch(final String query) {
		searchView.setSearchType(SearchType.DEEP_SEARCH);
		taltelinSearchViewResultsUpdater.updateDeepSearchHeader();
		// Unlike triggerDeepSearch, the query is searched as passed in, and history is recorded
		// after the search starts.
		performDeepSearch(query, 0, SearchType.DEEP_SEARCH.toCficEventSearchType(), DEFAULT_SEARCH_TYPE);
		searchRepository.addPreviousSearch(searchView.getQuery());
	}

	/**
	 * The category search runs before the category id and name are stored on the search view. The
	 * ordering matters for anything reading them during performCategorySearch.
	 */
	private void initCategorySearch(@NonNull final String categoryId, final String categoryName) {
		searchView.setSearchType(SearchType.CATEGORY_SEARCH);
		searchView.setHintText(categoryName);
		taltelinSearchViewResultsUpdater.updateDeepSearchHeader();
		hideOptionsFragment();
		showTaltelinSearchViewResults();
		performCategorySearch(categoryId, 0, SearchType.CATEGORY_SEARCH.toCficEventSearchType());
		searchView.setCategoryId(categoryId);
		searchView.setCategoryName(categoryName);
	}

	/**
	 * Triggers the TaltelinSearchViewResults fragment to be visible.
	 */
	protected void showTaltelinSearchViewResults() {
		toggleFragmentVisibility("TALTELIN_SEARCH_RESULTS_FRAGMENT", View.VISIBLE);
	}

	/**
	 * If there is no fragment with the tag, nothing happens. A fragment that is found but has no
	 * view yet makes getView() return null and throw.
	 */
	private void toggleFragmentVisibility(final String taltelinSearchResultsFragmentTag,
			final int visible) {
		final Fragment frag = getSupportFragmentManager().findFragmentByTag(taltelinSearchResultsFragmentTag);
		if (frag != null) {
			frag.getView().setVisibility(visible);
		}
	}

	/**
	 * Triggers the TaltelinSearchViewResult fragment for Activity Class to be hidden.
	 */
	protected void hideTaltelinSearchViewResults() {
		toggleFragmentVisibility("TALTELIN_SEARCH_RESULTS_FRAGMENT", View.GONE);
	}

    @NonNull
    protected ProductAnalytic getProductAnalytic(int position,
                                                 @Nullable String basketId, String orderId,
                                                 String defaultFeatureName,
                                                 MonetizationDetails monetizationDetails,
                                                 String pageName){

        // The analytic search type comes from the updater's current search type code, not from the
        // search view.
        SearchType searchType =
            SearchType.fromCficSearchEvent(taltelinSearchViewResultsUpdater.getCurrentSearchType());

        // If we are performing a category search, adjust feature and page name manipulation.
        String featureName = isCategorySearch() ? "browse products" : defaultFeatureName;
        String adjustedPageName = isCategorySearch() ? "app:products:list:" +
            searchView.getCategoryName().replace(" ", "-") : pageName;

        // The selected category is only set for a category search.
        String selectedCategory = isCategorySearch() ? searchView.getCategoryName() : "";

        return new ProductAnalytic.Builder()
                .withItemPosition(position)
                .withSearchTerm(getSearchString())
                .withFeatureName(featureName)
                .withBasketId(basketId)
                .withBasketType(getBasketType())
                .withItemSource(ItemSource.Catalog.toString())
                .withSearchType(searchType)
                .withOrderId(orderId)
                .withPageName(adjustedPageName)
                .withMonetizationDetails(monetizationDetails)
                .withSelectedCategory(selectedCategory)
                .build();
    }

	protected abstract void sendErrorAnalytics(int eventSearchType, @Nullable SortItem finalSortItem,
           @Nullable ArrayList<ItemHierarchy> finalFilterHierarchy, @Nullable SearchFilter searchFilter);

	/**
	 * Handle search filter by the event that the user triggered upstream the event to search with
	 * the applied filters.
	 */
	protected void onFilterSearch() {
		searchView.setSearchType(SearchType.FILTER_SEARCH);
		taltelinSearchViewResultsUpdater.updateDeepSearchHeader();
		// Filtered searches are reported with event search type 3 and always start again from the
		// first item.
		performDeepSearch(searchView.getInterpretedText(), 0, 3, DEFAULT_SEARCH_TYPE);
	}

    private void launchPDPActivity(final int clickedPosition, final EnrichedProduct product) {

        MonetizationDetails monetizationDetails = product.getMonetizationDetails();
        ProductAnalytic productAnalytic =
            getProductAnalytic(clickedPosition, getCartHelper().getBasketId(getBasketType()),
                               null, "product details", monetizationDetails, null);

            // Products without a UPC open the customer-defined detail screen, keyed by title and
            // category. Only products with a UPC use the product screen and the slide transition.
            if (StringUtils.isEmpty(product.getUpc())) {
                ProductDetailFragmentActivity.launchForCustomerDefined(this, product.getDisplayTitle(),
                        product.getPrimaryCategoryName(),
                        product.getPrimaryCategoryId(),
                        productAnalytic,
                        clickedPosition,
                        PDP_ACTIVITY_REQUEST_CODE);
            } else {
                startActivityForResult(ProductDetailFragmentActivity.launchForProduct(this,
                        product.getUpc(), productAnalytic, clickedPosition), PDP_ACTIVITY_REQUEST_CODE);

                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
    }

	protected void preSuggestSearch(final String query) {
		// On the shopping list flow, a free-form entry for the typed text is shown before the
		// suggest results arrive.
		showFreeFormItem(query);
		initSuggestSearch(query);
	}

	private void showFreeFormItem(final String query) {
		if (isFromShoppingList()) {
			final Optional<Item> freeFormItem = filter.generateFreeFormFilterResultItem(query);
			if (freeFormItem.isPresent()) {
                CartProduct converted = ProductConverter.INSTANCE.convertFreeFormToCartProduct(freeFormItem.get());
                taltelinSearchViewResultsUpdater.updateSuggestAdapter(Collections.singletonList(converted),
                        query);
			}
		}
	}

    /**
     * Will gather all the final values and display and prompt the list to refresh.
     * @param enrichedProductResults - search results
     * @param finalFilterHierarchy   - chosen hierarchy
     * @param searchFilter           - chosen search filter
     * @param finalSortItem          - chosen sort item
     */
    protected void updateDeepSearchResults(final EnrichedProductResults enrichedProductResults,
                                           final ArrayList<ItemHierarchy> finalFilterHierarchy,
                                           final SearchFilter searchFilter,
                                           final SortItem finalSortItem) {

        // The adapter update happens inside the converter callback, so results appear only after
        // conversion finishes.
        productConverterInteractor.execute(enrichedProductResults.getItems(), getBasketType(), (products -> {
            final FilterData data =
                    new FilterData(enrichedProductResults.getMetadata(),
                            enrichedProductResults.getSearchString(),
                            finalFilterHierarchy,
                            finalSortItem,
                            searchFilter);

            taltelinSearchViewResultsUpdater.updateDeepSearchAdapter(getTaltelinContext(), products, data,
                    enrichedProductResults.getFoundCount(), getAnalyticFeatureName(), isCategorySearch());
        }));
    }

    protected void updateSuggestAdapter(ProductResults results, List<CartProduct> products) {
        taltelinSearchViewResultsUpdater.updateSuggestAdapter(products,
                results.getSearchString());
    }

    /**
     * Determines the appropriate analytic call to be made based on the related data.
     */
	protected void sendDeepSearchSuccessAnalytics(final int foundCount,
                                               final String eventSource,
                                               final SortItem finalSortItem,
                                               final ArrayList<ItemHierarchy> finalFilterHierarchy,
                                               final SearchFilter searchFilter,
                                               final SearchType searchType) {

        // An applied filter is reported as a filter event instead of a search event. finalSortItem
        // must then be non-null, because its display name is read.
        if (isFiltered(finalFilterHierarchy, searchFilter)) {
            sendApplyFilterEvent(foundCount, finalSortItem, finalFilterHierarchy, searchFilter);
        } else {
            sendDeepSearchEvent(foundCount, eventSource, searchType);
        }
    }

    private void sendDeepSearchEvent(final int foundCount, final String eventSource,
                                     final SearchType searchType) {
        // If we are performing a category search, adjust the page name.
        final String adjustedPageName = isCategorySearch() ? "app:products:list:" +
                        searchView.getCategoryName().replace(" ", "-") : getAnalyticFeatureName();

        new SearchEvent(getTaltelinContext(), searchView.getQuery(), foundCount, 0
                , searchType,eventSource , adjustedPageName).post();
    }

    private void sendApplyFilterEvent(int foundCount, SortItem finalSortItem,
                              ArrayList<ItemHierarchy> finalFilterHierarchy, SearchFilter searchFilter) {
        FilterSortEvent.buildFilterApplyEvent(
                getTaltelinContext(),
                searchView.getQuery(),
                foundCount,
                finalFilterHierarchy,
                searchFilter,
                finalSortItem.getDisplayName()
        ).post();
    }

    /**
     * Determines if a filter hierarchy or a non-default search filter is applied.
     */
    protected boolean isFiltered(final ArrayList<ItemHierarchy> finalFilterHierarchy, final SearchFilter searchFilter) {
        // Any hierarchy counts as filtered, even an empty one, and so does a search filter that is
        // not the default.
        return (finalFilterHierarchy != null) || (searchFilter != null && !searchFilter.isDefault());
    }

    /**
     * The converted products get their list, cart and weekly collection quantities filled in, in
     * that order, before they are returned.
     */
    protected List<CartProduct> updateProductQuantity(List<EnrichedProduct> results) {
        List<CartProduct> products = ProductConverter.INSTANCE.convertToCartItems(getTaltelinContext(), results);
        ProductConverter.INSTANCE.getListQuantity(getTaltelinContext(), products);
        ProductConverter.INSTANCE.getCartQuantity(getTaltelinContext(), products, getBasketType());
        ProductConverter.INSTANCE.getWeeklyCollectionQuantity(getTaltelinContext(), products);
        return products;
    }

	@NonNull
	private TaltelinSearchViewContract getTaltelinSearchViewCallback() {
		// A new callback object is made on every call. It forwards search view events to this
		// activity and toggles the scan icon.
		return new TaltelinSearchViewContract() {

			@Override
			public void onDeepSearch(final String query) {
				setUpScanIcon(View.GONE);
				BaseSearchComponentActivity.this.onDeepSearch(query);
			}

			@Override
			public void preSuggestSearch(final String query) {
				setUpScanIcon(View.GONE);
				BaseSearchComponentActivity.this.preSuggestSearch(query);
			}

			@Override
			public void onSuggestSearch(final String query) {
				BaseSearchComponentActivity.this.onSuggestSearch(query);
			}

			@Override
			public void onClose() {
				setUpScanIcon(View.VISIBLE);
				BaseSearchComponentActivity.this.onClose();
			}

			@Override
			public void onSuggestError(final String message) {
				taltelinSearchViewResultsUpdater.showLessCharacterError(message);
			}

			@Override
			public void showResultsView() {
				BaseSearchComponentActivity.this.showTaltelinSearchViewResults();
				BaseSearchComponentActivity.this.hideOptionsFragment();
			}

			@Override
			public void onDeepError(final String message) {
				// The message passed in is ignored, and a fixed error string is shown instead.
				GUIUtil.displayMessage(BaseSearchComponentActivity.this, getResources().
						getString(R.string.multiple_lists_cfic_data_entered_error));
			}

			@Override
			public void onCategorySearch(final int visibility) {
				setUpScanIcon(visibility);
			}
		};
	}

	protected void onClose() {
		taltelinSearchViewResultsUpdater.clear();
		hideTaltelinSearchViewResults();
		showOptionsFragment();
	}

	private void hideOptionsFragment() {
		toggleFragmentVisibility("PredictiveTextOptionsFragment", View.GONE);
	}

	private void showOptionsFragment() {
		toggleFragmentVisibility("PredictiveTextOptionsFragment", View.VISIBLE);
	}


	private void performSuggestSearch(final String query, final String divisionNumber,
			final String storeNumber, final String bannerKey, final String featureName) {
		suggestSearchHelper.performSuggestSearch(query, divisionNumber, storeNumber, bannerKey, featureName);
	}

	protected void performDeepSearch(@NonNull final String query, final int startingPoint, final int cficSearchEvent,
			final String event) {

		final String sortTypeQuery;
		final String taxNumber;
		final ArrayList<ItemHierarchy> filterHierarchy;
		final SortItem sortItem;
		final SearchFilter searchFilter;

		taltelinSearchViewResultsUpdater.showDeepSearchView();

		// Loading placeholders are shown only for a first page. Later pages add to the list
		// already shown.
		if (startingPoint == 0) {
			taltelinSearchViewResultsUpdater.showDeepSearchLoadingItems(cficSearchEvent);
		}

		// Saved filter and sort values apply only while filterData holds entries, since a cleared
		// bundle means no filter.
		if (filterData != null && !filterData.isEmpty()) {
			sortTypeQuery = filterData.getString(EXTRA_SORT_TYPE_QUERY);
			taxNumber = filterData.getString(EXTRA_FILTER_HIERARCHY_TAX_NUMBER);
			filterHierarchy = filterData.getParcelableArrayList(
                "EXTRA_DEPARTMENT_FILTER");
			sortItem = filterData.getParcelable("EXTRA_SORT");
			searchFilter = filterData.getParcelable("EXTRA_FILTER");
		} else {
			sortTypeQuery = null;
			sortItem = null;
			filterHierarchy = null;
			searchFilter = null;
			// Without filters, the current category id is used as the tax number, which narrows a
			// deep search to that category. This needs getCategoryId() to be non-null.
			if(!searchView.getCategoryId().isEmpty()) {
				taxNumber = searchView.getCategoryId();
			} else {
				taxNumber = null;
			}
		}

		final ShoppingContext context = getShoppingContext();
		// Without a valid store context, no request is sent and a toast is shown. The loading
		// placeholders stay visible.
		if (ShoppingContextUtils.isValid(context)) {
			deepSearchHelper.performSearch(query, startingPoint, cficSearchEvent, sortTypeQuery, taxNumber,
                    sortItem, filterHierarchy, searchFilter, event, context.getLocation().getDestination()
                            .getDivisionNumber(), context.getLocation().getDestination()
                            .getStoreNumber(), context.getLocation().getDestination().getStore()
                            .getBannerKey());
		} else {
			Toast.makeText(this, R.string.no_store_error_message, Toast.LENGTH_LONG).show();
		}
	}

	private void performCategorySearch(final String query, final int startingPoint, final int cficSearchEvent) {

		taltelinSearchViewResultsUpdater.showDeepSearchView();

		if (startingPoint == 0) {
			taltelinSearchViewResultsUpdater.showDeepSearchLoadingItems(cficSearchEvent);
		}

		final ShoppingContext context = getShoppingContext();
		if (ShoppingContextUtils.isValid(context)) {
			deepSearchHelper.performCategorySearch(startingPoint, cficSearchEvent, query, context.getLocation().getDestination()
					.getDivisionNumber(), context.getLocation().getDestination()
					.getStoreNumber(), context.getLocation().getDestination().getStore()
					.getBannerKey());
		} else {
			Toast.makeText(this, R.string.no_store_error_message, Toast.LENGTH_LONG).show();
		}
	}

	private void setUpSearchBar() {
		searchView.requestFocus();
		searchView.registerSearchBarListeners(getTaltelinSearchViewCallback());
	}

	private void setUpOptionsFragment() {
		// Without a store (a guest who chose none) the options are not tied to one.
		final ShoppingContext context = getShoppingContext();
		predictiveTextOptionsFragment = PredictiveTextOptionsFragment.getInstance(ShoppingContextUtils.isValid(context)
				? context.getLocation().getDestination().getDivisionStoreNumber() : "");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.predictive_options_container, predictiveTextOptionsFragment,
						"PredictiveTextOptionsFragment").commit();
	}

	/**
	 * Sets up the TaltelinSearchViewResults fragment that may be triggered by upstream event.
	 */
	protected void setUpTaltelinSearchResultsViewFragment() {
		final TaltelinSearchViewResultsFragment taltelinSearchViewResultsFragment = new TaltelinSearchViewResultsFragment();
		// The results fragment is added hidden. It becomes visible only through
		// showTaltelinSearchViewResults.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.taltelin_search_result_container, taltelinSearchViewResultsFragment,
						"TALTELIN_SEARCH_RESULTS_FRAGMENT").hide(taltelinSearchViewResultsFragment).commit();
	}

	private void setUpActionBar() {
		final ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			replaceDrawerIconWithBackButton();
		} else {
			// The activity cannot work without a toolbar set as the action bar, so it fails fast.
			throw new RuntimeException("HomeSearchActivity requires a tool bar.");
		}
	}

	private void setUpScanIcon(final int visibility) {
		scan.setVisibility(visibility);
	}

	private boolean isCurrentSearchType(final int searchType) {
		return this.taltelinSearchViewResultsUpdater.getCurrentSearchType() == searchType;
	}

	private boolean isCategorySearch() {
		return searchView.isCategorySearch();
	}

	/**
	 * Sets up the helper for suggestSearch and handle the message whether it be a failure or a success.
	 */
	@SuppressLint("HandlerLeak")
	private void setUpSuggestSearchHelper() {
		final Handler handler = new Handler(getMainLooper()) {
			@Override
			public void handleMessage(final Message msg) {

				// 5 is the suggest search type
				if (!isCurrentSearchType(5)) {
					return;
				}

				final Bundle result = msg.getData();
				if (result.getString(EXTRA_ERROR_MESSAGE) == null) {
					final ProductResults productResults = result
							.getParcelable("EXTRA_SEARCH_RESULTS");
					// Results are applied only if their search string still matches the text in
					// the search view, so a late reply for an earlier query never overwrites newer
					// results.
					if (productResults.getSearchString().equals(searchView.getInterpretedText())) {

						@SuppressWarnings("unchecked")
						final ArrayList<CartProduct> enrichedProducts =
							(ArrayList) result.getParcelableArrayList("EXTRA_CART_PRODUCTS");

                        updateSuggestAdapter(productResults, enrichedProducts);
					}
				} else {
					sendErrorAnalytics(5, null, null, null);
				}
			}
		};

		suggestSearchHelper = new SuggestSearchHelper(
				getTaltelinContext(), new Messenger(handler), getBasketType(), isFromShoppingList(),
				productConverterInteractor);
		suggestSearchHelper.setFilter(filter);
	}

	/**
	 * Sets up the deep search helper for multiple different kinds of deep searching.
	 * Handles the result message of each deep search.
	 */
	@SuppressLint("HandlerLeak")
	private void setUpDeepSearchHelper() {
		final Handler handler = new Handler(getMainLooper()) {
			@Override
			public void handleMessage(final Message msg) {

				// The message is dropped unless the updater's current search type maps to a
				// SearchType that accepts deep search results. A reply to a search the user has
				// already left is not rendered.
				if (!isValidDeepSearch()) {
					return;
				}

				final Bundle result = msg.getData();
				if (result.getString(EXTRA_ERROR_MESSAGE) == null) {
                    final EnrichedProductResults enrichedProductResults =
                            result.getParcelable("EXTRA_SEARCH_RESULTS");

					// The results are applied only if they are present and their search string
					// matches the current interpreted text. An older response that arrives after
					// the user has changed the query is dropped.
					if (enrichedProductResults != null &&
						enrichedProductResults.getSearchString().equals(searchView.getInterpretedText())) {

                        ArrayList<ItemHierarchy> finalFilterHierarchy =
                                deepSearchHelper.getFinalFilterHierarchy();
                        SearchFilter searchFilter = deepSearchHelper.getSearchFilter();
                        SortItem finalSortItem = deepSearchHelper.getFinalSortItem();

                        updateDeepSearchResults(
                                enrichedProductResults,
                                finalFilterHierarchy,
                                searchFilter,
                                finalSortItem
                        );

						// Category results post a page view instead of a search event. The page
						// name is built from the category name.
						if((SearchType.fromCficSearchEvent(
								enrichedProductResults.getSeachType())).equals(SearchType.CATEGORY_SEARCH)){
							String pageName = "app:products:list:" +
									searchView.getCategoryName().replace(" ", "-");
                            new PageViewEvent(
								new AnalyticsEventInfo(getAnalyticFeatureName(),
								0), pageName).post();
						}else {
                            sendDeepSearchSuccessAnalytics(
                                    enrichedProductResults.getFoundCount(),
                                    deepSearchHelper.getEventSource(),
                                    deepSearchHelper.getFinalSortItem(),
                                    deepSearchHelper.getFinalFilterHierarchy(),
                                    deepSearchHelper.getSearchFilter(),
                                    SearchType.fromCficSearchEvent(
                                            enrichedProductResults.getSeachType())
                            );
                        }
					}
				} else {
					sendErrorAnalytics(deepSearchHelper.getSearchType(), deepSearchHelper
							.getFinalSortItem(), deepSearchHelper.getFinalFilterHierarchy(), deepSearchHelper.getSearchFilter());
				}
			}

			/**
			 * Determines which search types are allowed to get through the valid messages.
			 */
			private boolean isValidDeepSearch() {
				return SearchType.fromCficSearchEvent(taltelinSearchViewResultsUpdater.getCurrentSearchType()).isValidDeepSearch();
			}
		};

		// All deep search replies come through this handler on the main thread.
		deepSearchHelper.setCallback(new Messenger(handler));
	}

	/**
	 * Store the query, current search type, and data useful across resume and pause activity
	 * lifecycles.
	 *
	 * @param outState
	 *            The bundle used to store the parameters.
	 */
	@Override
    protected void onSaveInstanceState(final Bundle outState) {
		outState.putString(LAST_QUERY, getSearchString());
		outState.putInt(LAST_SEARCH_TYPE, taltelinSearchViewResultsUpdater.getCurrentSearchType());
		outState.putString(LAST_CATEGORY_ID, searchView.getCategoryId());
		outState.putString(LAST_CATEGORY_NAME, searchView.getCategoryName());
		// filterData may be null, and restore then reads it back as null.
		outState.putBundle(FILTER_DATA, filterData);

		// The values are written before super so that they are part of the saved state.
		super.onSaveInstanceState(outState);
	}
}
