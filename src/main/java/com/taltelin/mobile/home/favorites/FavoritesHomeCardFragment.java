/*
 * Shows up to three usual items on a home screen card and keeps them current. A CursorLoader
 * queries the store's item cache; it is restarted by the base class on resume and by content
 * observers whenever item, fulfillable basket or shopping list data changes. onLoadFinished picks
 * the items, feeds the adapter, toggles the containers and tells the presenter whether any were
 * found. Observers and the bootstrap service handler are registered in onResume and removed in
 * onPause. Swipes push an item's rank back through the item cache service, and the adapter
 * callbacks build analytics before opening details or adding products.
 */
package com.taltelin.mobile.home.favorites;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.home.HomePageSwipeEvent;
import com.taltelin.mobile.analyticsmanager.homePage.HomePageUsageAnalyticsEventFactory;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.sql.CartItemSQLSchema;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.favorites.di.FavoriteDIProvider;
import com.taltelin.mobile.favorites.view.adapter.FavoriteItemAdapter;
import com.taltelin.mobile.favorites.view.controller.FavoritesActivity;
import com.taltelin.mobile.home.components.HomeSwipeTouchCallback;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.itemcache.sql.ItemCursorReader;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.util.app.StoreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FavoritesHomeCardFragment extends FavoritesBaseFragment
		implements HomeSwipeTouchCallback.Listner, AdapterHost {
	@BindView(R.id.favourite_card_list)
	RecyclerView favouriteCardRecyclerView;
	@BindView(R.id.home_favorites_pager_title)
	TextView favoritesTitle;
	/**
	 * Set on every load: true when there is no cursor or the query returned three rows or fewer.
	 * onItemSwipe reads it to choose how far to push a swiped item's rank.
	 */
	private boolean LESS_THAN_COUNT;
	@BindView(R.id.home_favorites_no_text)
	public TextView favoritesNoText;
	@BindView(R.id.home_favorites_sign_in)
	public TextView signInText;
	@BindView(R.id.home_favorites_no_text_container)
	public View favoritesNoTextContainer;
	@BindView(R.id.home_favorites_unauth_container)
	public View unauthContainer;
	@BindView(R.id.home_favorites_view_all)
	public View favoritesViewAllContainer;
	@BindView(R.id.favourite_list_container)
	View favoriteListContainer;

	private FavoriteItemAdapter adapter;
	private List<Item> favoriteItems = new ArrayList<>();
	/**
	 * Maximum number of items the card shows; also the cap on in-cart or in-list fillers and the
	 * rank step used on swipe when few rows exist.
	 */
	static final int QUERY_COUNT_LIMIT = 3;
	private Unbinder unbinder;
	private ItemTouchHelper itemTouchHelper;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {

		View homeFavoritesCard = inflater.inflate(R.layout.home_favorites_card, container, false);
		unbinder = ButterKnife.bind(this, homeFavoritesCard);
		return homeFavoritesCard;
	}

	/**
	 * Sends the cart or list view-more analytics event, chosen by the CART feature, before opening
	 * FavoritesActivity.
	 */
	@OnClick(2131428397)
	public void viewAll() {
		(isCartEnabled() ? HomePageUsageAnalyticsEventFactory.buildStartMyCartViewMoreItemsEvent()
				: HomePageUsageAnalyticsEventFactory.buildStartMyListViewMoreItemsEvent())
				.sendServerAnalytics(getTaltelinContext());
		Intent intent = new Intent(getActivity(), FavoritesActivity.class);
		getActivity().startActivity(intent);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Texts are set here before the bootstrap features may have loaded, and are set again when
		// the bootstrap service reports success.
		configureFavoritesText();
		adapter = new FavoriteItemAdapter(FavoritesHomeCardFragment.this, getTaltelinContext(), false, true) {
			@Override
			public void onItemAction(int position, ProductManager.ItemAction action) {
				super.onItemAction(position, action);
			}
		};
		favouriteCardRecyclerView.setAdapter(adapter);
		// Nested scrolling is off so the card's list does not scroll on its own inside the page's
		// scrolling parent.
		ViewCompat.setNestedScrollingEnabled(favouriteCardRecyclerView, false);
		favouriteCardRecyclerView.addItemDecoration(new PaddedDividerItemDecoration(getContext()));
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		favouriteCardRecyclerView.setLayoutManager(linearLayoutManager);
		favouriteCardRecyclerView.setHasFixedSize(true);

		// Created here but attached only in configureSwipeControls, so swipe-to-dismiss stays off
		// until the bootstrap service succeeds with HOME_SCREEN_DISMISS enabled.
		itemTouchHelper = new ItemTouchHelper(new HomeSwipeTouchCallback(this));
	}

	private void configureSwipeControls() {
		if (ConfigurationClient.isBootstrapFeatureEnabled(
			getTaltelinContext(), BootstrapFeatureWrapper.BootstrapFeature.HOME_SCREEN_DISMISS)) {
			itemTouchHelper.attachToRecyclerView(favouriteCardRecyclerView);
		}
	}

	private void configureFavoritesText() {
		// The no-favorites message is filled with the banner's display text and the cart or lists
		// label, following the CART feature flag.
		favoritesNoText.setText(String.format(Locale.getDefault(),
			getString(R.string.home_no_favorites),
			getTaltelinContext().getBanner().getDisplayText(),
			getString(isCartEnabled() ? R.string.side_menu_cart : R.string.side_menu_lists))
		);

		favoritesTitle.setText(getString(isCartEnabled() ?
			R.string.home_favorites_ribbon_text_cart : R.string.home_favorites_ribbon_text_list).toUpperCase());

		favoritesTitle.setContentDescription(getString((isCartEnabled() ?
			R.string.home_favorites_without_ribbon_text_cart_accessibility :
			R.string.home_favorites_without_ribbon_text_list_accessibility)
		));
	}

	@Override
	public void onResume() {
		// super.onResume may already restart the loader. The presenter is then updated from the
		// items of the last load, which are empty before the first load finishes.
		super.onResume();
		registerContentObservers();
		favoritesServiceHandler.register();
		presenter.updateView(isFavoritePresent());
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterContentObservers();
		favoritesServiceHandler.unregister();
	}

	private void unregisterContentObservers() {
		getContext().getContentResolver().unregisterContentObserver(favoriteItemObserver);
	}

	/**
	 * The same observer watches item cache, fulfillable basket and shopping list URIs, so a change
	 * to items, cart contents or list contents triggers a reload. The boolean chooses whether
	 * changes to descendant URIs also notify.
	 */
	private void registerContentObservers() {

		getContext().getContentResolver().registerContentObserver(Item.buildUriForItems(), true,
			favoriteItemObserver);
		getContext().getContentResolver().registerContentObserver(CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE), false,
			favoriteItemObserver);

		getContext().getContentResolver().registerContentObserver(ShoppingListItemSQLSchema.Companion.buildShoppingListItemsUriForChange(), true,
			favoriteItemObserver);
		getContext().getContentResolver().registerContentObserver(Item.buildUriForItems(), false,
			favoriteItemObserver);
	}

	private boolean isFavoritePresent() {
		return favoriteItems.size() > 0;
	}

	/**
	 * The Handler binds to the looper of the thread that constructs the fragment, and onChange is
	 * delivered there. The activity check skips reloads once the fragment is detached.
	 */
	ContentObserver favoriteItemObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			if (getActivity() != null
				&& ShoppingContextUtils.isValid(shoppingContext)) {
				restartFavoritesLoader();
			}

		}
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FavoriteDIProvider.getDagger().inject(this);
		// Replaces the injected ProductManager with one built from the injected cartHelper and
		// this context, so it must come after inject.
		mProductManager = new ProductManager(cartHelper, getTaltelinContext());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void showItemDetails(Item item, int position) {
		// Set up analytics
		ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
			.withItemPosition(position)
			.withFeatureName(getAnalyticsFeatureName())
			.withBasketId(cartHelper.getBasketId(BasketType.FULFILLABLE))
			.withBasketType(BasketType.FULFILLABLE)
			.withItemSource(ItemSource.Usuals.toString())
			.withFromHomePage(true)
			.withMonetizationDetails(item.getMonetizationDetails())
			.build();

		ProductDetailFragmentActivity.launchForProduct(getActivity(), item.getUpc(), productAnalytic);
	}


	@Override
	public void renderUnAuthState() {
		if (canUpdateView()) {
			favoritesNoTextContainer.setVisibility(View.GONE);
			unauthContainer.setVisibility(View.VISIBLE);
			favoritesViewAllContainer.setVisibility(View.GONE);
			favoriteListContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void renderFavoritesPresentState(boolean isFavoritesPreset) {
		if (canUpdateView()) {
			favoriteListContainer.setVisibility(isFavoritesPreset ? View.VISIBLE : View.GONE);
			unauthContainer.setVisibility(View.GONE);
			favoritesNoTextContainer.setVisibility(isFavoritesPreset ? View.GONE : View.VISIBLE);
			favoritesViewAllContainer.setVisibility(isFavoritesPreset ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * ButterKnife's unbind in onDestroyView nulls the bound views, so render calls that arrive
	 * without a view are ignored.
	 */
	private boolean canUpdateView() {
		return favouriteCardRecyclerView != null && unauthContainer != null;
	}

	@Override
	LoaderManager.LoaderCallbacks<Object> getCallBack() {
		return callbacks;
	}

	/**
	 * The raw type lets this Cursor callback be returned as LoaderCallbacks<Object> from
	 * getCallBack.
	 */
	LoaderManager.LoaderCallbacks callbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {

			TaltelinContext taltelinContext = getTaltelinContext();
			boolean filterByStore = StoreUtil.filterAvailableInStore(taltelinContext);
			String filterByFulfillmentType = StoreUtil.getFulfillmentTypesToFilter(taltelinContext);
			// Rows are partitioned by the shopping context's division and store numbers and
			// filtered by in-store availability and fulfillment types from StoreUtil;
			// shoppingContext must be non-null here.
			Uri storePartitionedItemCacheUri = Item.buildUriForItemsUi(
				shoppingContext.getLocation().getDestination().getDivisionNumber(),
				shoppingContext.getLocation().getDestination().getStoreNumber(),
				BasketType.FULFILLABLE, filterByStore, filterByFulfillmentType);
			// Keeps only rows whose item source is Usuals, compared case-insensitively. They are
			// ordered by item rank and then by id, so equal ranks keep a stable order.
			String selection = "upper(itemSource) = ? ";
			String selArgs[] = new String[]{ItemSource.Usuals.toString().toUpperCase()};
			String sortOrder = String.format("%s.%s ASC, %s.%s ASC", "itemCache",
				"itemRank", "itemCache",
				"_id");
			return new CursorLoader(getContext(), storePartitionedItemCacheUri, null, selection,
				selArgs, sortOrder);
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor itemList) {
			loadFavoritesListItems(itemList);
			presenter.updateView(isFavoritePresent());
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			// The list is not cleared here, so the presenter sees the items of the last load.
			presenter.updateView(isFavoritePresent());
		}


		private void loadFavoritesListItems(Cursor itemList) {
			favoriteItems.clear();
			int limit = QUERY_COUNT_LIMIT;


			// Based on the total row count, not on what is shown: 3 rows gives true, 4 rows gives
			// false.
			if (itemList == null || itemList.getCount() <= QUERY_COUNT_LIMIT) {
				LESS_THAN_COUNT = true;
			} else {
				LESS_THAN_COUNT = false;
			}

			if (itemList != null && itemList.getCount() > 0) {
				renderFavoritesPresentState(true);
				// Items already in the cart or list are kept aside and only used to fill up the card
				List<Item> storedItems = new ArrayList<>();
				// moveToFirst plus do-while reads the first row directly; the count check above
				// keeps this from running on an empty cursor.
				itemList.moveToFirst();
				do {
					Item item = ItemCursorReader.getInstance().readFromCursor(itemList);
					// Items not yet in the cart or list are shown first. For example, rows A (in
					// cart), B, C (in list), D, E give B, D, E, and the loop stops at E. Rows A
					// (in cart), B, C (in list) give B, then the fillers A and C.
					if (item.getCartQuantity() == 0 && item.getListQuantity() == 0) {
						favoriteItems.add(item);
					} else {
						if (limit > 0) {
							storedItems.add(item);
							limit--;
						}
					}
				} while (favoriteItems.size() < QUERY_COUNT_LIMIT && itemList.moveToNext());

				// Fillers are appended in cursor order until three items are shown or none remain.
				while (favoriteItems.size() < QUERY_COUNT_LIMIT && !storedItems.isEmpty()) {
					favoriteItems.add(storedItems.get(0));
					storedItems.remove(0);
				}
			} else {
				renderFavoritesPresentState(false);
			}

			// Called even on an empty result, so the adapter is emptied when no rows match.
			adapter.setFavoritesList(favoriteItems);

		}
	};

	private ServiceEventHandler favoritesServiceHandler = new ServiceEventHandler() {

		// Runs on the UI thread as the annotation requests. On success the CART and
		// HOME_SCREEN_DISMISS flags may have changed, so the texts and swipe handling are
		// refreshed.
		@HandleService(RunOnUiThread = true)
		public void handleBootstrapFeaturesServiceEvent(BootstrapFeaturesIntentService.BootstrapFeaturesServiceEvent event) {
			if (event.getType() == ServiceEvent.ServiceResponseType.Success) {
				configureFavoritesText();
				configureSwipeControls();
			}
		}
	};

	/**
	 * Unlike showItemDetails, these analytics carry the home page name instead of the
	 * from-home-page flag; ProductManager then adds the item with the requested action.
	 */
	@Override
	public void actionButtonClicked(Item item, int position, ProductManager.ItemAction action) {
		// Set up analytics
		ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
			.withItemPosition(position)
			.withFeatureName(getAnalyticsFeatureName())
			.withBasketId(cartHelper.getBasketId(BasketType.FULFILLABLE))
			.withBasketType(BasketType.FULFILLABLE)
			.withItemSource(ItemSource.Usuals.toString())
			.withMonetizationDetails(item.getMonetizationDetails())
			.withPageName("app:home")
			.build();

		mProductManager.addProduct(item, productAnalytic, action);

	}

	/**
	 * The coupon action sends its own event with the position, feature name, item, product
	 * analytics and home page name, and its result goes back to the adapter.
	 */
	@Override
	public CouponAnalytics onCouponAnalyticsAction(Item item, int position, CouponAnalyticAction couponAnalyticAction) {
		// Set up analytics
		ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
			.withItemPosition(position)
			.withFeatureName(getAnalyticsFeatureName())
			.withBasketId(cartHelper.getBasketId(BasketType.FULFILLABLE))
			.withBasketType(BasketType.FULFILLABLE)
			.withItemSource(ItemSource.Usuals.toString())
			.withFromHomePage(true)
			.withMonetizationDetails(item.getMonetizationDetails())
			.build();

		return couponAnalyticAction.sendAnalyticEvent(position, getAnalyticsFeatureName(), item, productAnalytic,
			"app:home", getTaltelinContext());
	}

	@Override
	public void onItemSwipe(int position) {
		// The rank is changed on this new Item built from the swiped one's UPC, source, division
		// and rank, not on the item held in favoriteItems.
		Item item = new Item(favoriteItems.get(position).getUpc(), favoriteItems.get(position).getSource(),
			favoriteItems.get(position).getDivision(), favoriteItems.get(position),
			favoriteItems.get(position).getItemRank());
		// With three rows or fewer, the rank grows by 3 (1 becomes 4). Otherwise a rank of 2 or
		// more grows by 1 (4 becomes 5), and a lower rank becomes 2 (0 becomes 2).
		if (LESS_THAN_COUNT) {
			item.setItemRank(item.getItemRank() + QUERY_COUNT_LIMIT);
		} else if (item.getItemRank() >= 2) {
			item.setItemRank(item.getItemRank() + 1);
		} else {
			item.setItemRank(2);
		}
		// The service updates the stored rank of the row matching this UPC among Usuals items; the
		// swipe event then carries the swiped position.
		startUpdateIntentService(item, "itemUPC=? AND  upper(itemSource) =? ",
			new String[]{item.getUpc(), ItemSource.Usuals.toString().toUpperCase()});
		HomePageSwipeEvent homePageSwipeEvent =
			new HomePageSwipeEvent(getTaltelinContext(), "start my cart", position);
		homePageSwipeEvent.post();
	}
}
