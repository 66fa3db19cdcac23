/*
 * Shows a cart item that needs resolving at the top of a list of candidate replacements, and lets
 * the user open, add or swap those candidates into the fulfillable basket. A caller creates the
 * fragment through buildFragment. On a fresh start onCreate reads those arguments; on a restore it
 * reads the keys written by onSaveInstanceState instead. Outside code pushes candidates in through
 * updateItems, which keeps only products offered for the fragment's fulfillment type and hands
 * them to the ResolutionAdapter, and adapter callbacks come back through the listener methods. A
 * content observer, registered between onResume and onPause, re-reads cart quantities whenever the
 * fulfillable basket changes, and the search term and search flag pick the analytics feature and
 * page names.
 */
package com.taltelin.mobile.checkout.ui.itemresolution;

import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.productcatalog.util.ProductConverter;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.sql.CartItemSQLSchema;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.components.itemdetails.ProductPriceView;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * View that allows users to search and replace an item that has been suggested or
 * is unavailable in their store.
 */
public class ItemResolutionFragment extends AbstractFragment
		implements ResolutionAdapter.ResolutionAdapterListener {
	/**
	 * Bundle keys shared by buildFragment, onCreate and onSaveInstanceState; a value written under
	 * one key must be read under the same one, so the stored string, not the constant name, is
	 * what has to match.
	 */
	private static final String SAVED_CFIC_ITEMS =
			"SAVED_CFIC_ITEMS";
	private static final String EXTRA_REFERENCE_ITEM =
			"EXTRA_REFERENCE_ITEM";
	private static final String EXTRA_SEARCH =
			"EXTRA_SEARCH";
	private static final String EXTRA_REFERENCE_REMOVED =
			"EXTRA_REFERENCE_REMOVED";
	private static final String EXTRA_FULFILLMENT_TYPE = "EXTRA_FULFILLMENT_TYP";
	private static final String EXTRA_USER_INITIATED_SEARCH = "EXTRA_USER_INITIATED_SEARCH";
	/**
	 * Set during onCreate's component inject call, so it must not be used before that call.
	 */
	@Inject
	CartHelper mCartHelper;
	@Inject
	ProductManager mProductManager;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private RecyclerView mRecycler;
	/**
	 * Candidates currently shown; updateItems replaces the whole list, and updateCartQty treats a
	 * null list like an empty one.
	 */
	private ArrayList<CartProduct> mItems;
	private CartItem mReferenceItem;
	private FulfillmentType mFulfillmentType;
	private ResolutionAdapter mAdapter;
	/**
	 * Becomes true once the reference item has been removed from the cart, so later adds don't
	 * remove it again; it is saved across restores for the same reason.
	 */
	private boolean mReferenceDeleted = false;
	private String mSearchTerm;
	/** Flag indicating that the ui should show the first time loading indicator */
	private boolean mFirstTimeLoading;
	/**
	 * True once updateItems has received a non-null search term; it picks the search analytics
	 * feature name and is passed to the adapter on every update.
	 */
	private boolean mUserInitiatedSearch;
	private String analyticFeatureForAddingItems;
	private ShoppingContext shoppingContext;


	/**
	 * The Handler is created when the fragment is constructed, so onChange runs on that thread's
	 * looper; each cart change re-applies cart quantities to the current list.
	 */
	ContentObserver cartObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(final boolean selfChange) {
			super.onChange(selfChange);
			updateCartQty();
		}
	};

	/**
	 * Arguments carry the reference item, the fulfillment type and the shopping context. No search
	 * term is put in, so EXTRA_SEARCH reads as null in onCreate on a fresh start.
	 */
	public static ItemResolutionFragment buildFragment(
			@NonNull final CartItem referenceItem,
			@NonNull final ShoppingContext shoppingContext,
			@NonNull final FulfillmentType fulfillmentType) {
		ItemResolutionFragment ui = new ItemResolutionFragment();
		Bundle args = new Bundle();
		args.putParcelable(EXTRA_REFERENCE_ITEM, referenceItem);
		args.putSerializable(EXTRA_FULFILLMENT_TYPE, fulfillmentType);
		shoppingContext.persistIntoBundle(args);
		ui.setArguments(args);
		ui.setHasOptionsMenu(true);
		return ui;
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any step that touches mCartHelper or mProductManager, such as
		// updateCartQty in onResume.
		CheckoutComponentProvider.INSTANCE.getComponent().inject(this);
		setHasOptionsMenu(true);
		mItems = new ArrayList<>();
		if (savedInstanceState != null) {
			shoppingContext = ShoppingContext.readFromBundle(savedInstanceState);
			mSearchTerm = savedInstanceState.getString(EXTRA_SEARCH);
			mItems = savedInstanceState.getParcelableArrayList(SAVED_CFIC_ITEMS);
			mReferenceItem = savedInstanceState.getParcelable(EXTRA_REFERENCE_ITEM);
			// On a restore the adapter is built over the saved list rather than an empty one.
			mAdapter = new ResolutionAdapter(getContext(), mItems, this, getDefaultAdapterText());
			mReferenceDeleted = savedInstanceState.getBoolean(EXTRA_REFERENCE_REMOVED);
			mUserInitiatedSearch = savedInstanceState.getBoolean(EXTRA_USER_INITIATED_SEARCH);
			analyticFeatureForAddingItems = getString(mUserInitiatedSearch
					? R.string.cart_resolution_add_item_search_analytic
					: R.string.cart_resolution_add_item_suggestion_analytic);
			// A restored fragment skips the first-load spinner.
			mFirstTimeLoading = false;
			mFulfillmentType = (FulfillmentType)savedInstanceState
					.getSerializable(EXTRA_FULFILLMENT_TYPE);
		} else {
			shoppingContext = ShoppingContext.readFromBundle(getArguments());
			mSearchTerm = getArguments().getString(EXTRA_SEARCH);
			mItems = new ArrayList<>(0);
			mReferenceItem = getArguments().getParcelable(EXTRA_REFERENCE_ITEM);
			mAdapter = new ResolutionAdapter(getContext(), mItems, this, getDefaultAdapterText());
			mFirstTimeLoading = true;
			// On a fresh start the feature name is the suggestion one until updateItems receives
			// a search term; a restore takes it from the saved search flag.
			analyticFeatureForAddingItems = getString(R.string
					.cart_resolution_add_item_suggestion_analytic);
			mFulfillmentType = (FulfillmentType) getArguments().getSerializable(EXTRA_FULFILLMENT_TYPE);
		}
		// On a fresh start mUserInitiatedSearch is still false, so the adapter begins in
		// suggestion mode.
		mAdapter.setSearched(mUserInitiatedSearch);
	}

	private CharSequence getDefaultAdapterText() {
		return getText(R.string.cart_resolution_auto_search);
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater,
			@Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View v = inflater.inflate(R.layout.cart_resolution_fragment,
				container, false);
		setRecyclerView(v);
		setReferenceView(v);
		return v;
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Shows the loading spinner only on a fresh start; it stays until a caller passes false to
		// setRefreshing.
		setRefreshing(mFirstTimeLoading);
	}

	@Override public void onResume() {
		super.onResume();
		// The observer lives only between onResume and onPause, so the immediate updateCartQty
		// picks up cart changes made while paused, such as those made in the detail screen opened
		// from this list.
		registerContentObserver();
		updateCartQty();
	}

	@Override public void onPause() {
		super.onPause();
		unRegisterContentObserver();
	}

	private void setReferenceView(final View v) {
		/* Wire refresh controller */
		mSwipeRefreshLayout = v.findViewById(
				com.dranotia.mobile.R.id.swipeRefreshLayout);
		// Pull-to-refresh is turned off; the layout only serves as the progress indicator driven
		// by setRefreshing.
		mSwipeRefreshLayout.setEnabled(false);

		final View referenceRow = v.findViewById(R.id.reference_row);
		referenceRow.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(final View v) {
				openReferenceItemDetails(mReferenceItem);
			}
		});
		final TextView itemName = referenceRow.findViewById(R.id.item_name);
		itemName.setText(mReferenceItem.getDisplayTitle());

		final ProductPriceView productPriceView = referenceRow
				.findViewById(R.id.product_price);
		productPriceView.bind(mReferenceItem, false);

		final ImageView itemImage = referenceRow.findViewById(
				R.id.item_image);
		final String url = mReferenceItem.getPrimaryImageUrl();
		// A null or empty URL loads the no-image drawable directly; RGB_565 drops alpha and uses
		// half the memory per pixel of ARGB_8888.
		if (StringUtils.isEmpty(url)) {
			Picasso.get().load(R.drawable.ic_no_image).config(Bitmap
					.Config.RGB_565).into(itemImage);
		} else {
			Picasso.get().load(url).config(Bitmap.Config.RGB_565)
					.error(R.drawable.ic_no_image)
					.placeholder(R.drawable.ic_loading_image)
					.into(itemImage);
		}

		final TextView itemQuantityText = referenceRow.findViewById(
				R.id.item_quantity_text);
		// cart_quantity_label is used as a format string that takes the cart quantity as its one
		// integer argument.
		itemQuantityText.setText(String.format(Locale.getDefault(),
				getContext().getResources().getString(
				R.string.cart_quantity_label),
				mReferenceItem.getCartQuantity()));

		TextView aisleCategory = referenceRow.findViewById(
				R.id.aisle_category);
		// The aisle line is hidden when there is no aisle or category text, so the row does not
		// show an empty line.
		if (StringUtils.isEmpty(mReferenceItem.getAisleAndCategory())) {
			aisleCategory.setVisibility(View.GONE);
		} else {
			aisleCategory.setVisibility(View.VISIBLE);
			aisleCategory.setText(mReferenceItem.getAisleAndCategory());
		}
		// The whole row is given one spoken description, built by getADAString, for accessibility
		// services.
		referenceRow.setContentDescription(getADAString());
	}

	/**
	 * Builds the spoken description from title, optional aisle, category, price and quantity. The
	 * aisle part appears only when the aisle-locations bootstrap feature is enabled; otherwise it
	 * is an empty string.
	 */
	private String getADAString() {
		String quantity = "Quantity " + Integer.toString(mReferenceItem.getCartQuantity());
		String location = ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
				BootstrapFeatureWrapper.BootstrapFeature.AISLE_LOCATIONS_FEATURE_ID) ?
				"located in " + mReferenceItem.getPrimaryAisleDescription() + ", " : "";
		String categoryDescription = "Category, " + mReferenceItem.getPrimaryCategoryName() + ", ";
		// With a promo price the text is " on sale for P, " followed by " usually R" when a
		// regular price exists, or by the bare regular display price when it does not. Without a
		// promo it is " price R", or the bare regular display price.
		String price = mReferenceItem.isPromoPriceAvailable() ? " on sale for " + mReferenceItem
				.getPromoDisplayPrice() + ", " + ((mReferenceItem.hasRegularPrice()) ?
				" usually " + mReferenceItem.getRegularDisplayPrice() :
				mReferenceItem.getRegularDisplayPrice()) : (mReferenceItem.hasRegularPrice()) ?
				" price " + mReferenceItem.getRegularDisplayPrice() : mReferenceItem
						.getRegularDisplayPrice();
		// Example: title Milk, aisle feature off, category Dairy, promo $2.99 with regular $3.49,
		// quantity 2 gives "Milk,  , Category, Dairy, ,  on sale for $2.99,  usually $3.49,
		// Quantity 2".
		return String.format(Locale.getDefault(), "%s %s, %s, %s, %s",
				mReferenceItem.getDisplayTitle() + ", ", location, categoryDescription, price,
				quantity);
	}

	/**
	 * Open cart item details.
	 */
	private void openCartItemDetails(final CartProduct cartProduct, int index) {

		// The search type is DEEP_SEARCH whenever the search term is non-null, even if it is
		// empty, and the monetization details come from the tapped product.
		ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
				.withItemPosition(index)
				.withSearchTerm(mSearchTerm)
				.withFeatureName(getAnalyticsFeatureName())
				.withBasketId(mCartHelper.getBasketId(BasketType.FULFILLABLE))
				.withBasketType(BasketType.FULFILLABLE)
				.withItemSource(ItemSource.ItemCatalog.toString())
				.withSearchType(mSearchTerm != null ? SearchType.DEEP_SEARCH : null)
				.withReferenceUpc(mReferenceItem.getUpc())
				.withMonetizationDetails((cartProduct.getMonetizationDetails()))
				.build();

		ProductDetailFragmentActivity.launchForProductCartOnlyActions(getActivity(), cartProduct.getUpc(), productAnalytic);
	}

	/**
	 * Opens the reference item details in a read only mode.
	 */
	private void openReferenceItemDetails(final CartItem cartItem) {

		ProductAnalytic productAnalytic;

		// Here the feature name is fixed by whether a non-empty search term exists, rather than
		// taken from getAnalyticsFeatureName.
		if(StringUtil.isNotEmpty(mSearchTerm)) {
			productAnalytic = new ProductAnalytic.Builder()
					.withItemPosition(0)
					.withSearchTerm(mSearchTerm)
					.withFeatureName("replacement item search")
					.withBasketId(mCartHelper.getBasketId(BasketType.FULFILLABLE))
					.withBasketType(BasketType.FULFILLABLE)
					.withSearchType(SearchType.DEEP_SEARCH)
					.withReferenceUpc(mReferenceItem.getUpc())
					.build();
		}
		else {
			productAnalytic = new ProductAnalytic.Builder()
					.withItemPosition(0)
					.withFeatureName("replacement item suggestions")
					.withBasketId(mCartHelper.getBasketId(BasketType.FULFILLABLE))
					.withBasketType(BasketType.FULFILLABLE)
					.withReferenceUpc(mReferenceItem.getUpc())
					.build();
		}

		ProductDetailFragmentActivity.launchReadOnly(getActivity(), cartItem, null,
				productAnalytic);
	}

	/**
	 * Set up the recycler view.
	 */
	private void setRecyclerView(final View v) {
		mRecycler = v.findViewById(R.id.resolution_recycler);
		mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

		PaddedDividerItemDecoration decoration = new PaddedDividerItemDecoration(getContext(),
				mAdapter);
		mRecycler.addItemDecoration(decoration);
		DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
		// With change animations off, rows rebound after a cart quantity update redraw in place
		// instead of cross-fading.
		itemAnimator.setSupportsChangeAnimations(false);
		mRecycler.setItemAnimator(itemAnimator);
		mRecycler.setAdapter(mAdapter);
	}

	/**
	 * Preserve the state of current fragment if it goes away.
	 */
	@Override
	public void onSaveInstanceState(@NonNull final Bundle outState) {
		// Every key read in onCreate's restore branch is written here, so any new piece of state
		// needs an entry on both sides.
		super.onSaveInstanceState(outState);
		shoppingContext.persistIntoBundle(outState);
		outState.putParcelableArrayList(SAVED_CFIC_ITEMS, mItems);
		outState.putParcelable(EXTRA_REFERENCE_ITEM, mReferenceItem);
		outState.putString(EXTRA_SEARCH, mSearchTerm);
		outState.putBoolean(EXTRA_REFERENCE_REMOVED, mReferenceDeleted);
		outState.putBoolean(EXTRA_USER_INITIATED_SEARCH, mUserInitiatedSearch);
		outState.putSerializable(EXTRA_FULFILLMENT_TYPE, mFulfillmentType);
	}

	/**
	 * A non-null search term switches the fragment to search mode for good. A later null term
	 * clears mSearchTerm but leaves mUserInitiatedSearch and the feature name unchanged.
	 */
	public void updateItems(@NonNull final ArrayList<EnrichedProduct> items,
			final String searchTerm) {
		if (searchTerm != null) {
			mUserInitiatedSearch = true;
			analyticFeatureForAddingItems = getString(R.string
					.cart_resolution_add_item_search_analytic);
		}
		mSearchTerm = searchTerm;
		ArrayList<CartProduct> processedItems = new ArrayList<>();
		for(EnrichedProduct product : items) {
			// A product is kept only when it lists fulfillment options, those options contain the
			// fulfillment type's string form, and isAvailableOnClickList is true; a product with
			// null options is dropped even if it is available.
			if (product.getFulfillmentOptions() != null && product.getFulfillmentOptions()
					.contains(mFulfillmentType.toString()) && product.isAvailableOnClickList()) {
				CartProduct cartProduct = new CartProduct(product);
				cartProduct.setMonetizationDetails(product.getMonetizationDetails());
				processedItems.add(cartProduct);
			}
		}
		// The new list replaces the old one instead of being merged with it, and updateCartQty
		// then attaches cart quantities and pushes it to the adapter.
		mItems = processedItems;
		updateCartQty();
	}

	private void swapItems(final CartItem reference,
						   final CartProduct replacement, final int index, ProductManager.ItemAction action) {
		// A null reference or replacement makes the whole action a no-op, including the analytics.
		if (reference == null || replacement == null) {
			return;
		}
		String basketId = mCartHelper.getBasketId(BasketType.FULFILLABLE);
		// The reference is removed only on the first CART_INCREMENT. Other actions leave it in the
		// cart, and once mReferenceDeleted is true later increments only add the replacement. The
		// removal happens before addProduct is called.
		if(!mReferenceDeleted) {
			if (action.equals(ProductManager.ItemAction.CART_INCREMENT)) {
				ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
						.withSearchTerm(mSearchTerm)
						.withFeatureName("unavailable items")
						.withBasketId(basketId)
						.withBasketType(BasketType.FULFILLABLE)
						.withItemSource(ItemSource.ItemCatalog.toString())
						.withPageName("app:checkout:clicklist:unavailable-items")
						.build();
				mCartHelper.removeFromCart(reference, productAnalytic, BasketType.FULFILLABLE);
				mReferenceDeleted = true;
			}
		}
		ProductAnalytic productAnalytic;
		// Branches on a non-empty term, so an empty term takes the suggestions branch with no
		// search type.
		if (StringUtil.isNotEmpty(mSearchTerm)) {
			productAnalytic = new ProductAnalytic.Builder()
					.withItemPosition(index)
					.withSearchTerm(mSearchTerm)
					.withFeatureName(getAnalyticsFeatureName())
					.withBasketId(basketId)
					.withBasketType(BasketType.FULFILLABLE)
					.withItemSource(ItemSource.ItemCatalog.toString())
					.withSearchType(SearchType.DEEP_SEARCH)
					.withReferenceUpc(mReferenceItem.getUpc())
					.withPageName("app:checkout:clicklist:replacement-item-search")
					.build();

		} else {
			productAnalytic = new ProductAnalytic.Builder()
					.withItemPosition(index)
					.withSearchTerm(mSearchTerm)
					.withFeatureName(getAnalyticsFeatureName())
					.withBasketId(basketId)
					.withBasketType(BasketType.FULFILLABLE)
					.withItemSource(ItemSource.ItemCatalog.toString())
					.withReferenceUpc(mReferenceItem.getUpc())
					.withPageName("app:checkout:clicklist:replacement-item-suggestions")
					.build();
		}
		mProductManager.addProduct(replacement, productAnalytic, action);
	}

	/**
	 * Map the current items with the cart quantities.
	 */
	private void updateCartQty() {
		// With nothing to show, the adapter gets an empty list so it can display its empty state.
		if (mItems == null || mItems.isEmpty()) {
			//set ui to no item or an empty state
			mAdapter.updateItems(Collections.emptyList(), mUserInitiatedSearch);
		} else {
			// The return value is not used; the same mItems list is then handed to the adapter
			// together with the current search flag.
			ProductConverter.INSTANCE.getCartQuantity(mItems, BasketType.FULFILLABLE, mCartHelper);
			mAdapter.updateItems(mItems, mUserInitiatedSearch);
		}
	}

	/**
	 * Toggles the pull and refresh UI.
	 *
	 * @param isRefreshing - true to show progress, false to remove it.
	 */
	public void setRefreshing(final boolean isRefreshing) {
		// The layout is null until onCreateView binds it, so earlier calls are ignored.
		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setRefreshing(isRefreshing);
		}
	}

	/**
	 * Register the content observer. Listens to all cart updates.
	 */
	private void registerContentObserver() {
		// notifyForDescendants is true, so changes to any URI under the fulfillable basket items
		// URI also fire the observer.
		getContext().getContentResolver().registerContentObserver(
				CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE),
				true, cartObserver);
	}

	private void unRegisterContentObserver() {
		getContext().getContentResolver().unregisterContentObserver(cartObserver);
	}

	//region ResolutionAdapterListener implementation

	@Override
	public void onItemSelected(final CartProduct cartProduct, final int index) {
		openCartItemDetails(cartProduct, index);
	}

	@Override
	public void onItemAction(final CartProduct cartProduct, final int index,
							 final ProductManager.ItemAction action) {
		// Every add or quantity action from the adapter goes through swapItems, measured against
		// the reference item.
		swapItems(mReferenceItem, cartProduct, index, action);
	}

	@Override
	public CouponAnalytics onCouponAnalyticsAction(final CartProduct cartProduct, final int index,
			final CouponAnalyticAction action) {

		final ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
				.withItemPosition(index)
				.withSearchTerm(mSearchTerm)
				.withFeatureName(getAnalyticsFeatureName())
				.withBasketId(mCartHelper.getBasketId(BasketType.FULFILLABLE))
				.withBasketType(BasketType.FULFILLABLE)
				.withItemSource(ItemSource.ItemCatalog.toString())
				.withSearchType(mSearchTerm != null ? SearchType.DEEP_SEARCH : null)
				.withReferenceUpc(mReferenceItem.getUpc())
				.withMonetizationDetails((cartProduct.getMonetizationDetails()))
				.build();

		// The feature and page names passed here are always the search variants, whatever the
		// search state, while productAnalytic carries the name from getAnalyticsFeatureName.
		return action.sendAnalyticEvent(index, "replacement item search", cartProduct,
				productAnalytic, "app:checkout:clicklist:replacement-item-search", getTaltelinContext());
	}
	//endregion ResolutionAdapterListener implementation

	@Override
	public String getAnalyticsPageName() {
		return "replacement item suggestions";
	}

	@Override
	public String getAnalyticsFeatureName() {
		// Returns the suggestion name until a search term arrives, or until a restore finds the
		// saved search flag set.
		return analyticFeatureForAddingItems;
	}
}
