package com.taltelin.mobile.components.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analyticsmanager.search.SearchUsageAnalyticsEventFactory;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.search.filter.FilterSearchItemsActivity;
import com.taltelin.mobile.home.search.filter.FilterSortEvent;
import com.taltelin.mobile.home.search.filter.model.SortItem;
import com.taltelin.mobile.home.search.products.TaltelinSearchViewResultsUpdater;
import com.taltelin.mobile.home.search.products.adapter.SeeMoreItemsHandler;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.service.Brand;
import com.taltelin.mobile.productcatalog.service.Department;
import com.taltelin.mobile.productcatalog.service.Nutrition;
import com.taltelin.mobile.shoppinglist.search.AdapterProductUpdater;
import com.taltelin.mobile.shoppinglist.search.FilterData;
import com.taltelin.mobile.shoppinglist.search.ItemsAdapterHost;
import com.taltelin.mobile.shoppinglist.search.PredictiveItemsAdapter;
import com.taltelin.mobile.shoppinglist.search.ProductAdapter;
import com.taltelin.mobile.shoppinglist.search.ProductAdapterHost;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.util.app.GUIUtil;

import io.fabric.sdk.android.services.common.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The view responsible for holding Taltelin search results. This MVP view encompasses both predictive
 * search as well as deep search results.
 */
public class TaltelinSearchResultsView extends LinearLayout implements
                                                          TaltelinContextProvider,
                                                          TaltelinSearchViewResultsUpdater {
    /**
     * Request code passed to startActivityForResult when opening either filter screen; the hosting
     * activity must match on it for the result.
     */
    public static final int FILTER_ACTIVITY_REQUEST_CODE = 1;

    @BindView(R.id.search_results_view)
    RecyclerView recyclerView;

    @BindView(R.id.sub_heading)
    TextView subHeading;

    @BindView(R.id.title_heading)
    TextView titleHeading;

    @BindView(R.id.filterItems)
    TextView filterItems;

    @BindString(R.string.sub_header_during_filter_loading)
    String itemsAt;

    @BindString(R.string.results)
    String results;

    @BindString(R.string.results_by)
    String resultsBy;

    @BindString(R.string.home_suggested_search_header_main)
    String suggestedSearchHeaderLine1;

    /**
     * The tag strings are compared by reference in isDeepSearchActive, which works only because
     * setTag always receives these same field instances.
     */
    private final String DEEP_SEARCH_TAG = "DEEP_SEARCH_TAG";
    private final String SUGGEST_SEARCH_TAG = "SUGGEST_SEARCH_TAG";

    private ProductAdapter deepSearchAdapter;
    private PredictiveItemsAdapter suggestSearchAdapter;
    public TaltelinSearchResultsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Initialize the view by bining and setting the recycler view.
     */
    public void init(Context context) {
        View view = inflate(context, R.layout.taltelin_search_results_view, this);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Any scroll state change pulls focus to the list and hides the soft keyboard, so typing
        // in the search field ends as soon as the user scrolls results.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.requestFocus();
                GUIUtil.hideSoftKeyboard(recyclerView);
            }
        });
    }

    private boolean fromShoppingList;
    private ShoppingContext shoppingContext;

    @Override
    public void attachRecyclerViewAdapters(TaltelinContext taltelinContext,
                                           ProductAdapterHost productAdapterHost,
                                           ItemsAdapterHost itemsAdapterHost,
                                           SeeMoreItemsHandler seeMoreItemsHandler,
                                           boolean fromShoppingList,
                                           boolean allowContribution,
                                           boolean allowSearch,
                                           ShoppingContext shoppingContext, FulfillmentType fulfillmentType) {
        setRecyclerViewAdaptersAndStore(taltelinContext, productAdapterHost, itemsAdapterHost, seeMoreItemsHandler, fromShoppingList, allowContribution, allowSearch, shoppingContext, fulfillmentType);
    }

    /**
     * Sets the product and the items adapters as well as the divider decorator. The itemAnimator is
     * also set to disable change animations so that there is not random flickering whenever the
     * product adapter notifies a change of data. This method also shows the suggest search view.
     *
     * @param taltelinContext        the instance of TaltelinContext
     * @param productAdapterHost   the host for the deep search product adapter
     * @param itemsAdapterHost     the host for the suggest search item adapter
     * @param seeMoreItemsHandler  the handler for the SEE MORE button
     * @param allowContribution    whether the product can be added
     * @param allowSearch          whether the user can inline search in the products
     * @param fulfillmentType      the shipmentType of th current shopping context
     */
    @Override
    public void setRecyclerViewAdaptersAndStore(TaltelinContext taltelinContext, ProductAdapterHost productAdapterHost,
                                                ItemsAdapterHost itemsAdapterHost,
                                                SeeMoreItemsHandler seeMoreItemsHandler, boolean fromShoppingList,
                                                boolean allowContribution,
                                                boolean allowSearch, ShoppingContext shoppingContext,
                                                FulfillmentType fulfillmentType) {
        // The divider decoration is built against the deep search adapter but stays attached to
        // the RecyclerView whichever adapter is shown.
        deepSearchAdapter = new ProductAdapter(productAdapterHost, taltelinContext, allowContribution, allowSearch, fulfillmentType);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Change animations are off so notifying a data change redraws rows in place instead of
        // cross-fading them.
        itemAnimator.setSupportsChangeAnimations(false);
        RecyclerView.ItemDecoration itemDecoration = new PaddedDividerItemDecoration(getContext(), deepSearchAdapter);
        // Each call adds another decoration; calling this method more than once stacks dividers.
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(itemAnimator);

        suggestSearchAdapter = new PredictiveItemsAdapter(
            itemsAdapterHost,
            taltelinContext,
            fromShoppingList,
            false,
            allowContribution,
            allowSearch,
            seeMoreItemsHandler,
            fulfillmentType
        );

        // The suggest adapter is the one shown first; deep search only becomes active after
        // showDeepSearchView.
        recyclerView.setAdapter(suggestSearchAdapter);
        recyclerView.setTag(SUGGEST_SEARCH_TAG);
        // shoppingContext must be set here before any header method runs, since they dereference
        // it without a null check.
        this.shoppingContext = shoppingContext;
        this.fromShoppingList = fromShoppingList;
    }

    /**
     * This method updates the deep search adapter data. A call to this method will also notifyAll to
     * the adapter.
     *
     * @param taltelinContext the instance of {@link TaltelinContext}
     * @param data          the data to be added to the deep search adapter
     * @param filterData    the filter data from the activity saving filter specific details
     */
    @Override
    public void updateDeepSearchAdapter(TaltelinContext taltelinContext,
                                        List<CartProduct> data,
                                        FilterData filterData, int itemsCount, String currentSearchTerm,
                                        boolean isDisabled) {
        setDeepSearchHeader(taltelinContext, filterData, itemsCount, currentSearchTerm, isDisabled);
        deepSearchAdapter.setLoading(false);
        // The count passed to the adapter is at least 1, e.g. itemsCount 0 or -1 becomes 1, while
        // the header still shows the raw itemsCount.
        deepSearchAdapter.setData(data, itemsCount <= 0 ? 1 : itemsCount);
    }

    @Override
    public void showDeepSearchView() {
        // Swapping the adapter and tag together keeps getActiveProductAdapter in step with what is
        // displayed.
        recyclerView.setAdapter(deepSearchAdapter);
        recyclerView.setTag(DEEP_SEARCH_TAG);
    }

    @Override
    public void showDeepSearchLoadingItems(int searchType) {
        deepSearchAdapter.setSearchType(searchType);
        deepSearchAdapter.setLoading(true);
        // Loading is shown as an empty list with a count of 1, so there is a row to render the
        // loading state in.
        deepSearchAdapter.setData(Collections.<CartProduct>emptyList(), 1);
    }

    /**
     * Method to set the appropriate deep search header in the UX.
     *
     * @param taltelinContext     the instance of Taltelin context to pass along
     * @param filterData        the filter data to display the proper filter values
     * @param itemsCount        the number of search results
     * @param currentSearchTerm the current search term
     * @param isDisabled        if true, the filter button is not made visible
     */
    private void setDeepSearchHeader(TaltelinContext taltelinContext, final FilterData filterData,
                                     int itemsCount, String currentSearchTerm, boolean isDisabled) {
        String headerString;
        // Plural suffix for every count except one: 1 gives "" and 0 or 2 give "s".
        String resultsText = itemsCount != 1 ? "s" : "";

        String sortTypeDisplayName = getSortTypeDisplayName(filterData);

        titleHeading.setText(String.format("%s %s", resultsBy, sortTypeDisplayName));

        // Only ElveTro shows the store street address; every other shipment type uses the
        // delivery string without a store.
        if ("ElveTro".equals(shoppingContext.getShipmentType())) {
            String storeName = shoppingContext.getLocation()
                .getDestination()
                .getStore()
                .getAddress()
                .getStreetAddress();
            headerString = getContext().getString(
                R.string.shopping_list_items_header_1_B_text,
                itemsCount,
                resultsText,
                storeName
            );
        } else {
            headerString = getContext().getString(
                R.string.shopping_list_items_header_1_B_text_delivery_shopping_context,
                itemsCount,
                resultsText
            );
        }
        subHeading.setText(headerString);
        subHeading.setVisibility(VISIBLE);

        // The filter button is shown here when enabled but never hidden here; it stays hidden only
        // if something else set it GONE earlier, such as updateHeader.
        if (!isDisabled) {
            filterItems.setVisibility(VISIBLE);
        }
        filterItems.setText(getFilterDisplayString(getContext(), filterData));
        // A new listener is attached on every header update, capturing the latest filterData and
        // taltelinContext.
        filterItems.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFilter(taltelinContext, filterData);
            }
        });
        // Enabled state and text colour follow canEditFilter, even when the button is visible.
        toggleFilterEnable(filterData.canEditFilter());
    }

    /**
     * Method to update the deep search header in the UX.
     */
    @Override
    public void updateDeepSearchHeader() {
        updateHeader(results, shoppingContext.getLocation()
            .getDestination()
            .getStore()
            .getAddress()
            .getStreetAddress(), true);
    }

    /**
     * Method to update the suggest search header in the UX.
     *
     * @param currentSearchTerm the current search term
     */
    @Override
    public void updateSuggestSearchHeader(String currentSearchTerm) {
        // suggestedSearchHeaderLine1 is used as a format pattern with the search term as its
        // argument.
        updateHeader(String.format(suggestedSearchHeaderLine1, currentSearchTerm), shoppingContext.getLocation()
            .getDestination()
            .getStore()
            .getAddress()
            .getStreetAddress(), true);
    }

    /**
     * Opens up the filter items activity
     *
     * @param taltelinContext the current instance of {@link TaltelinContext}
     * @param filterData    the filter specific data
     */
    private void onClickFilter(TaltelinContext taltelinContext, FilterData filterData) {

        // When the redesign feature is off, brands and nutritions are replaced by null, so the
        // filter screen receives null for those extras.
        ArrayList<Department> departments = filterData.getDepartments();
        ArrayList<Brand> brands = filterData.getBrands();
        ArrayList<Nutrition> nutritions = filterData.getNutritions();

        ((Activity) getContext()).startActivityForResult(
            ConfigurationClient.isBootstrapFeatureEnabled(
                taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.FILTER_PAGE_REDESIGN
            ) ? getIntentForFilterActivity(
                filterData,
                departments,
                brands,
                nutritions,
                FilterSearchItemsActivity.class
            ) : getIntentForFilterActivity(
                filterData,
                departments,
                null,
                null,
                FilterSearchItemsActivity.class
            ),
            FILTER_ACTIVITY_REQUEST_CODE
        );

        // The bus event and the analytics event are both sent after the filter screen is launched.
        FilterSortEvent.buildFilterClickEvent()
            .post();

        SearchUsageAnalyticsEventFactory.buildFilterClickEvent().send(getTaltelinContext());
    }

    private Intent getIntentForFilterActivity(
        FilterData filterData,
        ArrayList<Department> departments,
        ArrayList<Brand> brands,
        ArrayList<Nutrition> nutritions,
        Class activityClass
    ) {
        Intent intent = new Intent(getContext(), activityClass);
        intent.putParcelableArrayListExtra("EXTRA_DEPARTMENTS", departments);
        intent.putParcelableArrayListExtra("EXTRA_AVAILABLE_BRANDS", brands);
        intent.putParcelableArrayListExtra("EXTRA_AVAILABLE_NUTRITIONS", nutritions);
        intent.putExtra("EXTRA_SEARCH_QUERY", filterData.getSearchQuery());
        intent.putParcelableArrayListExtra("EXTRA_DEPARTMENT_FILTER", filterData.getItemHierarchy());
        intent.putExtra("EXTRA_FILTER", filterData.getSearchFilter());
        intent.putExtra("EXTRA_SORT", filterData.getSortItem());
        return intent;
    }

    /**
     * Update the header text in the shopping list
     *
     * @param title         the title text to display
     * @param subTitle      the subtitle text to display
     * @param isFilterEmpty whether the filter is empty
     */
    private void updateHeader(String title, String subTitle, boolean isFilterEmpty) {
        titleHeading.setText(title);
        subHeading.setText(subTitle);
        // Subheading visibility changes only for HomeDelivery; for other shipment types it keeps
        // whatever visibility it had before.
        if ("HomeDelivery".equals(shoppingContext.getShipmentType())) {
            subHeading.setVisibility(isFilterEmpty  ? GONE : VISIBLE);
        }
        // The filter button is always hidden in these headers, which is why setDeepSearchHeader
        // must show it again.
        filterItems.setVisibility(GONE);
    }

    /**
     * Determines the string to show when doing {@link #updateDeepSearchAdapter(TaltelinContext,
     * List, FilterData, int, String, boolean)}}.
     * <p>
     * Shows <code>Filtered</code> if something is filtered, <code>Filter</code> otherwise
     *
     * @param context      the current context
     * @param filterData   the current filter data
     *
     * @return the filter label to display
     */
    private String getFilterDisplayString(Context context,
                                          FilterData filterData) {

        int messageId = filterData.isFiltered() ? R.string.search_results_filtered_text : R.string.filter;
        return context.getString(messageId);
    }

    private String getSortTypeDisplayName(FilterData filterData) {
        SortItem item = filterData.getSortItem();
        // Falls back to the relevance sort name when no sort is set or its display name is null or
        // empty.
        if (item != null && !CommonUtils.isNullOrEmpty(item.getDisplayName())) {
            return item.getDisplayName();
        } else {
            return SortItem.getRelevance()
                .getDisplayName();
        }
    }

    private void toggleFilterEnable(boolean filterEnabled) {
        filterItems.setEnabled(filterEnabled);
        filterItems.setTextColor(ContextCompat.getColor(
            getContext(),
            filterEnabled ? R.color.material_orange_500 : R.color.material_grey_600
        ));
    }

    /**
     * Update the suggest adapter
     *
     * @param predictiveItems   the items to suggest in a list
     * @param currentSearchTerm the current search term considered for the suggestions
     */
    @Override
    public void updateSuggestAdapter(List predictiveItems, String currentSearchTerm) {
        suggestSearchAdapter.updateData(predictiveItems, currentSearchTerm);
    }

    /**
     * Method to show the recycler view with the suggest search results.
     */
    @Override
    public void showSuggestSearchResults() {
        recyclerView.setAdapter(suggestSearchAdapter);
        recyclerView.setTag(SUGGEST_SEARCH_TAG);
    }

    /**
     * Method to show error when the search term is too short.
     *
     * @param currentSearchTerm the current search term
     */
    @Override
    public void showLessCharacterError(String currentSearchTerm) {
        showSuggestSearchResults();
        // The suggest list is cleared only outside the shopping list flow; from a shopping list
        // the previous suggestions stay visible.
        if (!fromShoppingList) {
            suggestSearchAdapter.updateData(Collections.emptyList(), currentSearchTerm);
        }
    }

    /**
     * @see ProductAdapter#updateAtPos(int, Product)
     */
    @Override
    public void updateActiveAdapterAtPosition(int position, Product searchItem) {
        getActiveProductAdapter().updateAtPos(position, searchItem);
    }

    /**
     * @see ProductAdapter#updateData(List)
     */
    @Override
    public void updateActiveAdapterItems(List<CartProduct> appendList) {
        getActiveProductAdapter().updateData(appendList);
    }

    @Override
    public boolean hasItems() {
        return getActiveProductAdapter().hasItems();
    }

    private AdapterProductUpdater getActiveProductAdapter() {
        // Everything but the tagged deep search state routes to the suggest adapter, including a
        // tag that was never set.
        return isDeepSearchActive() ? deepSearchAdapter : suggestSearchAdapter;
    }

    private boolean isDeepSearchActive() {
        return recyclerView.getTag() == DEEP_SEARCH_TAG;
    }

    @Override
    public int getCurrentSearchType() {
        return getActiveProductAdapter().getSearchType();
    }

    /**
     * Clears the data in the current deep search or predictive items adapter set using {@link
     * #setRecyclerViewAdaptersAndStore(TaltelinContext, ProductAdapterHost, ItemsAdapterHost,
     * SeeMoreItemsHandler, boolean, boolean, boolean, ShoppingContext, FulfillmentType)}}. The method to
     * determine which adapter is set is {@link #isDeepSearchActive()}} which is
     * triggered when {@link #showDeepSearchView()}} is called.
     */
    @Override
    public void clear() {
        getActiveProductAdapter().clear();
    }

    @Override
    public List<CartProduct> getProductResults() {
        return getActiveProductAdapter().getProductResults();
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        Context context = getContext().getApplicationContext();
        // Assumes the application context implements TaltelinContextProvider; otherwise the cast
        // throws.
        return ((TaltelinContextProvider) context).getTaltelinContext();
    }

    @Override
    public View getView() {
        return this;
    }
}
