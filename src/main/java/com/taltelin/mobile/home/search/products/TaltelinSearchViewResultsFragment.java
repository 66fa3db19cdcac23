package com.taltelin.mobile.home.search.products;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.components.search.TaltelinSearchResultsView;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.products.adapter.SeeMoreItemsHandler;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.shoppinglist.search.FilterData;
import com.taltelin.mobile.shoppinglist.search.ItemsAdapterHost;
import com.taltelin.mobile.shoppinglist.search.ProductAdapterHost;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.List;

/**
 * This class displays suggest search or deep search results from the parent activity.
 * @see com.taltelin.mobile.home.search.products.TaltelinSearchViewResultsUpdater
 *
 */
public class TaltelinSearchViewResultsFragment extends AbstractFragment implements TaltelinSearchViewResultsUpdater {

	public static final String TALTELIN_SEARCH_RESULTS_FRAGMENT = "TALTELIN_SEARCH_RESULTS_FRAGMENT";

	private TaltelinSearchResultsView taltelinSearchResultsView;
	
	/**
	 * These objects are passed in attachRecyclerViewAdapters() and held here so that
	 * they can be handed to the results view once it has been created.
	 */
	private ProductAdapterHost productAdapterHost;	//adapter host for suggest search results
	private ItemsAdapterHost itemsAdapterHost;	//adapter host for deep search results
	private SeeMoreItemsHandler seeMoreItemsHandler;	//click handler for logic related to the "see more items" functionality
	private boolean useShoppingList;
	private boolean fromModifyOrderFlow;
	private boolean fromWeeklyCollection;
	private ShoppingContext shoppingContext;
	private FulfillmentType fulfillmentType;
	
	//host that this fragment registers itself with while attached
	private TaltelinSearchViewResultsViewListener taltelinSearchViewResultsViewListener;

	public interface TaltelinSearchViewResultsViewListener {
		void registerTaltelinResultsView(TaltelinSearchViewResultsUpdater fragment);
		void unRegisterTaltelinResultsView();

		void restartProductRefreshLoader();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		
		//hold onto the handler that will display any deep search results
		if (context instanceof TaltelinSearchViewResultsViewListener) {
			// The listener is only set when the attaching context implements the interface;
			// otherwise the host never learns of this fragment.
			taltelinSearchViewResultsViewListener = (TaltelinSearchViewResultsViewListener)context;
			taltelinSearchViewResultsViewListener.registerTaltelinResultsView(this);
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Assumes onAttach found a listener; if the context did not implement
		// TaltelinSearchViewResultsViewListener this field is still null and detaching throws.
		taltelinSearchViewResultsViewListener.unRegisterTaltelinResultsView();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The refresh loader is restarted on every resume, so results are reloaded each time the
		// fragment returns to the foreground.
		if(getActivity() instanceof TaltelinSearchViewResultsViewListener){
			TaltelinSearchViewResultsViewListener injectListener = (TaltelinSearchViewResultsViewListener) getActivity();
			injectListener.restartProductRefreshLoader();
		}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is inflated before the stored adapter hosts are applied, so
		// attachRecyclerViewAdapters may be called before this method and its values are replayed
		// here; calls made after the view exists only update the fields.
		taltelinSearchResultsView = (TaltelinSearchResultsView)inflater.inflate(R.layout.taltelin_search_view_results_fragment, container, false);
		//complete the rest of the setup using the stored data that we may not have had before this view was inflated
		setRecyclerViewAdaptersAndStore(getTaltelinContext(), productAdapterHost, itemsAdapterHost, seeMoreItemsHandler, useShoppingList,
				fromModifyOrderFlow, fromWeeklyCollection, shoppingContext, fulfillmentType);
		return taltelinSearchResultsView;
	}
	
	@Override
	public void updateDeepSearchAdapter(TaltelinContext context, List<CartProduct> results, FilterData filterData,
			int totalResults, String queryString, boolean shouldResetFilters) {
		// Every delegating method below assumes onCreateView has already run; before that, or if
		// the view is never created, taltelinSearchResultsView is null and these calls throw.
		taltelinSearchResultsView.updateDeepSearchAdapter(context, results, filterData, totalResults, queryString, shouldResetFilters);
	}

	@Override
	public void updateSuggestAdapter(List results, String query) {
		taltelinSearchResultsView.updateSuggestAdapter(results, query);
	}

	@Override
	public void showSuggestSearchResults() {
		taltelinSearchResultsView.showSuggestSearchResults();
	}

	@Override
	public void showDeepSearchView() {
		taltelinSearchResultsView.showDeepSearchView();		
	}

	@Override
	public void showDeepSearchLoadingItems(int numberOfItemsToLoad) {
		taltelinSearchResultsView.showDeepSearchLoadingItems(numberOfItemsToLoad);	
	}

	@Override
	public void showLessCharacterError(String query) {
		taltelinSearchResultsView.showLessCharacterError(query);
	}

	/**
	 * Only stores the arguments; nothing reaches the results view until onCreateView passes them
	 * through setRecyclerViewAdaptersAndStore. The context argument is not kept here, and
	 * getTaltelinContext() is used at inflation instead.
	 */
	@Override
	public void attachRecyclerViewAdapters(TaltelinContext context, ProductAdapterHost productAdapterHost, ItemsAdapterHost itemsAdapterHost, SeeMoreItemsHandler seeMoreItemsHandler, boolean useShoppingList, boolean fromModifyOrderFlow, boolean fromWeeklyCollection, ShoppingContext shoppingContext, FulfillmentType fulfillmentType) {
		this.productAdapterHost = productAdapterHost;
		this.itemsAdapterHost = itemsAdapterHost;
		this.seeMoreItemsHandler = seeMoreItemsHandler;
		this.useShoppingList = useShoppingList;
		this.fromModifyOrderFlow = fromModifyOrderFlow;
		this.fromWeeklyCollection = fromWeeklyCollection;
		this.shoppingContext = shoppingContext;
		this.fulfillmentType = fulfillmentType;
	}

	@Override
	public void updateActiveAdapterItems(List<CartProduct> cartProducts) {
		taltelinSearchResultsView.updateActiveAdapterItems(cartProducts);
	}

	@Override
	public boolean hasItems() {
		return taltelinSearchResultsView.hasItems();	
	}

	@Override
	public int getCurrentSearchType() {
		return taltelinSearchResultsView.getCurrentSearchType();	
	}

	@Override
	public void clear() {
		taltelinSearchResultsView.clear();	
	}

	@Override
	public List<CartProduct> getProductResults() {
		return taltelinSearchResultsView.getProductResults();	
	}

	@Override
	public void updateSuggestSearchHeader(@Nullable String searchTerm) {
		taltelinSearchResultsView.updateSuggestSearchHeader(searchTerm);
	}

	@Override
	public void updateDeepSearchHeader() {
		taltelinSearchResultsView.updateDeepSearchHeader();
	}

	@Override
	public void updateActiveAdapterAtPosition(final int position, final Product product) {
		taltelinSearchResultsView.updateActiveAdapterAtPosition(position, product);
	}

	/**
	 * Requires the view to exist already; this is called by onCreateView right after inflation.
	 */
	@Override
	public void setRecyclerViewAdaptersAndStore(TaltelinContext context, ProductAdapterHost productAdapterHost, ItemsAdapterHost itemsAdapterHost, SeeMoreItemsHandler seeMoreItemsHandler, boolean useShoppingList, boolean fromModifyOrderFlow, boolean fromWeeklyCollection, ShoppingContext shoppingContext, FulfillmentType fulfillmentType) {
		taltelinSearchResultsView.setRecyclerViewAdaptersAndStore(context, productAdapterHost, itemsAdapterHost, seeMoreItemsHandler, useShoppingList, fromModifyOrderFlow, fromWeeklyCollection, shoppingContext, fulfillmentType);
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "home";
	}

	@Nullable
	@Override
	public String getAnalyticsPageName() {
		// No analytics page name is reported for this fragment, only the feature name.
		return null;
	}

}
