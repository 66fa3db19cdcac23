/*
 * Declares the calls a search host uses to drive a results display that switches between suggest
 * results and deep search results. In the fragment shown, attachRecyclerViewAdapters only records
 * the adapter hosts and flags, and setRecyclerViewAdaptersAndStore hands them to the results view
 * during inflation. Every other update, show and query call is forwarded straight to that view, so
 * those calls need the view to have been created first.
 */
package com.taltelin.mobile.home.search.products;

import android.view.View;

import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.products.adapter.SeeMoreItemsHandler;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.shoppinglist.search.FilterData;
import com.taltelin.mobile.shoppinglist.search.ItemsAdapterHost;
import com.taltelin.mobile.shoppinglist.search.ProductAdapterHost;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.List;

/**
 * Used to communicate with the {@link TaltelinSearchViewResultsFragment} that displays
 * the Suggest/Deep Search results.
 *
 */
public interface TaltelinSearchViewResultsUpdater {
	View getView();
	boolean hasItems();
	int getCurrentSearchType();
	void clear();	
	void updateSuggestAdapter(List results, String query);
	void updateActiveAdapterItems(List<CartProduct> cartProducts);
	void updateSuggestSearchHeader(String searchTerm);
	void updateDeepSearchHeader();
	void showDeepSearchView();
	void showSuggestSearchResults();
	void showDeepSearchLoadingItems(int numberOfItemsToLoad);
	void showLessCharacterError(String query);
	/**
	 * The fragment shown forwards all six arguments unchanged to its results view and names the
	 * fourth one totalResults.
	 */
	void updateDeepSearchAdapter(
			TaltelinContext context,
			List<CartProduct> newResults,
			FilterData filterData,
			int totalForPageCutoff,
			String queryString,
			boolean isVoiceSearch
			);	
	void updateActiveAdapterAtPosition(final int position, final Product product);
	List<CartProduct> getProductResults();
	void setRecyclerViewAdaptersAndStore(
			TaltelinContext context,
			ProductAdapterHost productAdapterHost, 
			ItemsAdapterHost itemsAdapterHost, 
			SeeMoreItemsHandler seeMoreItemsHandler, 
			boolean useShoppingList,
			boolean fromModifyOrderFlow, 
			boolean fromWeeklyCollection,
			ShoppingContext shoppingContext,
			FulfillmentType fulfillmentType);
	/**
	 * Can be called before the view exists, because the fragment only stores these values and
	 * replays them through setRecyclerViewAdaptersAndStore when it inflates; the context given
	 * here is not kept.
	 */
	void attachRecyclerViewAdapters(
			TaltelinContext context,
			ProductAdapterHost productAdapterHost, 
			ItemsAdapterHost itemsAdapterHost, 
			SeeMoreItemsHandler seeMoreItemsHandler, 
			boolean useShoppingList,
			boolean fromModifyOrderFlow, 
			boolean fromWeeklyCollection,
			ShoppingContext shoppingContext,
			FulfillmentType fulfillmentType);
}
