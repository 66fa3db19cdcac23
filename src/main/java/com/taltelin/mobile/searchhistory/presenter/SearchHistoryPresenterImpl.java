/*
 * Decides which shortcut options the search history screen offers and loads its primary search
 * categories when a view is attached. The fragment pushes context flags in through the setters,
 * and getOptionItems reads them each time it is called, so the result reflects whatever was set
 * last. onViewAttached reads the store number and small-device flag, so those setters must run
 * before the view is attached. Clicks on options come back through onItemClick, which calls the
 * view's scan or favorites method.
 */
package com.taltelin.mobile.searchhistory.presenter;

import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.repository.PreviousSearchesRepository;
import com.taltelin.mobile.search.category.model.Category;
import com.taltelin.mobile.search.category.model.SearchCategories;
import com.taltelin.mobile.searchhistory.OptionItem;
import com.taltelin.mobile.searchhistory.SearchHistoryContract;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryPresenterImpl
		extends AbstractPresenter<SearchHistoryContract.View>
		implements SearchHistoryContract.Presenter {

	private SearchHistoryContract.View view;

	/**
	 * The three option constants are static and shared; onItemClick identifies a clicked item by
	 * equals against them, so the adapter must hand back these objects or equal ones.
	 */
	final static OptionItem SCAN_OPTION =
			new OptionItem(
					R.string.scan_product,
					R.string.scan_product_desc,
					R.drawable.ic_scan_to_list);

	final static OptionItem FAVORITES_OPTION_CART =
			new OptionItem(
					R.string.cart_favorites_title,
					R.string.cart_favorites_desc,
					R.drawable.ic_start_my_cart);

	final static OptionItem FAVORITES_OPTION_LIST =
			new OptionItem(
					R.string.list_favorites_title,
					R.string.list_favorites_desc,
					R.drawable.ic_start_my_list_add_from_list);

	private String divisionStoreNumber;
	private boolean hasFavorites;
	private boolean isFromShoppingList;
	private boolean isFromWeeklyCollection;
	private boolean isFromModifyOrderFlow;
	private boolean isSmallDevice;
	private PreviousSearchesRepository previousSearchesRepository;
	private TaltelinContext taltelinContext;
	private ConfigurationComponent configurationComponent;

	public SearchHistoryPresenterImpl(PreviousSearchesRepository previousSearchesRepository,
									  TaltelinContext taltelinContext,
									  ConfigurationComponent configurationComponent) {
		this.previousSearchesRepository = previousSearchesRepository;
		this.taltelinContext = taltelinContext;
		this.configurationComponent = configurationComponent;
	}

	@Override
	protected void onViewAttached() {
		super.onViewAttached();
		getCategoryList(divisionStoreNumber);
	}

	@Override
	public Iterable<String> getSearchHistory() {
		return previousSearchesRepository.getAllPreviousSearches();
	}

	@Override
	public List<OptionItem> getOptionItems() {
		// Insertion order is display order: scan, then list, then cart. Example: scan feature on,
		// hasFavorites true, not from shopping list, weekly collection or modify order gives
		// [SCAN_OPTION, FAVORITES_OPTION_CART].
		List<OptionItem> options = new ArrayList<>();
		if (isScanOptionEnabled()) {
			options.add(SCAN_OPTION);
		}
		if (isListEnabled()) {
			options.add(FAVORITES_OPTION_LIST);
		}
		if (isCartEnabled()) {
			options.add(FAVORITES_OPTION_CART);
		}
		return options;
	}

	/**
	 * Enable or disable visibility of the "Start My List" item.
	 *
	 * @return whether "Start List" is visible
	 */
	boolean isListEnabled() {
		// List and cart are mutually exclusive, because list requires isFromShoppingList and cart
		// requires its negation, so at most one favorites option is added.
		return hasFavorites && isFromShoppingList;
	}

	/**
	 * Enable or disable visibility of the "Start My Cart" item.
	 *
	 * @return whether "Start Cart" is visible
	 */
	boolean isCartEnabled() {
		// Entering from weekly collection or the modify order flow hides the cart option even when
		// favorites exist.
		return hasFavorites && !isFromShoppingList && !isFromWeeklyCollection && !isFromModifyOrderFlow;
	}

	/**
	 * Enable or disable visibility of the "Scan to List" item.
	 *
	 * @return whether "Scan to List" is visible
	 */
	boolean isScanOptionEnabled() {
		// Depends only on the bootstrap feature flag, not on favorites or on how the screen was
		// entered.
		return configurationComponent.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.SCAN_TO_LIST_FEATURE_ID);
	}

	@Override
	public void setHasFavorites(boolean hasFavorites) {
		this.hasFavorites = hasFavorites;
	}

	@Override
	public void setFromShoppingList(boolean isFromShoppingList) {
		this.isFromShoppingList = isFromShoppingList;
	}

	@Override
	public void setFromWeeklyCollection(boolean isFromWeeklyCollection) {
		this.isFromWeeklyCollection = isFromWeeklyCollection;
	}

	@Override
	public void setFromModifyOrderFlow(boolean isFromModifyOrderFlow) {
		this.isFromModifyOrderFlow = isFromModifyOrderFlow;
	}

	@Override
	public void setDivisionStoreNumber(String divisionStoreNumber) {
		this.divisionStoreNumber = divisionStoreNumber;
	}

	@Override
	public void setSmallDevice(boolean isSmallDevice) {
		this.isSmallDevice = isSmallDevice;
	}

	/**
	 * Callback to be invoked when a predictive text option is clicked.
	 *
	 * @param item The clicked option.
	 */
	@Override
	public void onItemClick(OptionItem item) {

		// Scan is checked first and returns, so a scan click never reaches the favorites branch;
		// an item equal to none of the constants does nothing.
		if (SCAN_OPTION.equals(item)) {
			getViewOrThrow().tryLaunchingScan();
			return;
		}

		if (FAVORITES_OPTION_CART.equals(item) ||
				FAVORITES_OPTION_LIST.equals(item)) {
			getViewOrThrow().launchFavorites();
		}
	}

	/**
	 * Receives the field value as it stands at attach time; if setDivisionStoreNumber was not
	 * called first, null is passed to the repository.
	 */
	private void getCategoryList(String divisionStoreNumber) {
		SearchCategories searchCategories =
				previousSearchesRepository.getSearchCategories(divisionStoreNumber);

		List<Category> primaryCategories = getPrimaryCategories(searchCategories);
		// With no primary categories the view is not called, so the category area keeps whatever
		// it already shows.
		if (!primaryCategories.isEmpty()) {
			getViewOrThrow().displayPrimarySearchCategories(primaryCategories);
		}
	}

	/**
	 * On a small device the list is cut to at most four: six categories give the first four, three
	 * give all three. Otherwise the full list is returned. subList is a view backed by the
	 * repository's list, not a copy.
	 */
	private List<Category> getPrimaryCategories(SearchCategories searchCategories) {
		if (isSmallDevice
				&& !searchCategories.getPrimaryCategories().isEmpty()) {
			//NOTE: This just takes at most the first four primary categories.
			List<Category> primaryCategories = searchCategories.getPrimaryCategories();
			return primaryCategories.subList(0, Math.min(4, primaryCategories.size()));
		}
		return searchCategories.getPrimaryCategories();
	}

}
