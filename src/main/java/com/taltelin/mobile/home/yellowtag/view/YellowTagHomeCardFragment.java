/*
 * Shows up to three sale items on a home-screen card: swapCursor turns a cursor of sale items into
 * yellowTagItems, and updateView pushes that list to the adapter and lets the presenter pick a
 * screen state. The loader under LOADER_ID is started in onActivityCreated and reloaded from
 * onResume, from content observers on basket, shopping-list and yellow-tag URIs, and from service
 * events. Observers and the service handler are registered in onResume and released in onPause, so
 * they only react while the card is resumed. Row taps, action buttons and coupon callbacks build
 * product analytics and hand off to product details, ProductManager or the coupon action. Swiping
 * a row, when the dismiss feature is on, pushes its rank order back and posts an update for that
 * UPC.
 */
package com.taltelin.mobile.home.yellowtag.view;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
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
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.repository.CartItemBuilder;
import com.taltelin.mobile.cart.sql.CartItemSQLSchema;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.home.components.HomeSwipeTouchCallback;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity;
import com.taltelin.mobile.service.ApplicationActionService;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.yellowtag.YellowTagComponentProvider;
import com.taltelin.mobile.yellowtag.domain.YellowTagShoppingList;
import com.taltelin.mobile.yellowtag.provider.YellowTagUriDelegate;
import com.taltelin.mobile.yellowtag.provider.sql.YellowTagShoppingListCursorReader;
import com.taltelin.mobile.yellowtag.service.YellowTagServiceEvent;
import com.taltelin.mobile.yellowtag.ui.adapter.HostAdapter;
import com.taltelin.mobile.yellowtag.ui.adapter.YellowTagListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for the yellow tag items fragment.
 */
public class YellowTagHomeCardFragment
		extends YellowTagBaseFragment
		implements HomeSwipeTouchCallback.Listner, HostAdapter {

	/**
	 * Single loader id shared by initLoader, restartLoader, getLoader and the service handlers, so
	 * every reload of this card goes through this one loader.
	 */
	private static final int LOADER_ID = 0;

	@BindView(R.id.yellow_tag_list)
	RecyclerView recyclerView;

	@BindView(R.id.home_yellow_tag_no_store_container)
	View noStoreContainer;

	@BindView(R.id.yellow_tag_list_container)
	View yellowTagListContainer;

	@BindView(R.id.home_yellow_tag_no_text)
	TextView yellowTagNoText;

	@BindView(R.id.home_yellowtag_no_container)
	View yellowTagNoContainer;

	/**
	 * Maximum number of sale items shown on the card.
	 */
	public static final int MAX_SALE_ITEMS = 3;

	private Unbinder unbinder;

	private YellowTagListAdapter adapter;

	/**
	 * Set by swapCursor: true when the last cursor had at most MAX_SALE_ITEMS rows, false
	 * otherwise; onItemSwipe reads it to choose how far to move a swiped item's rank order.
	 */
	private boolean LESS_THAN_COUNT;

	/**
	 * Cart-enabled state cached in onResume so handleBootStrapRefresh can tell whether a bootstrap
	 * refresh actually changed it.
	 */
	private boolean isCartEnabled;

	/**
	 * List of items that should be displayed in the view.
	 */
	private List<YellowTagShoppingList> yellowTagItems = new ArrayList<>();

	/**
	 * new Handler() binds to the looper of the thread that creates the fragment, so onChange runs
	 * there; the context check drops notifications that arrive after the fragment is detached.
	 */
	ContentObserver yellowTagObserver = new ContentObserver(new Handler()) {
		@Override public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			if (getContext() != null) {
				restartLoader();
			}
		}
	};

	/**
	 * Created in onViewCreated but attached to the list only when the dismiss feature is enabled,
	 * as decided in configureSwipeControls.
	 */
	private ItemTouchHelper itemTouchHelper;

	/**
	 * Refresh and yellow-tag events both restart the card's loader on the UI thread; bootstrap
	 * events go to handleBootStrapRefresh instead.
	 */
	private ServiceEventHandler YellowTagPagerFragmentServiceHandler =
			new ServiceEventHandler() {

				@HandleService(PersistEvent = true, RunOnUiThread = true)
				public void handleGeneralRefreshServiceEvent(
						ApplicationActionService.GeneralRefreshServiceEvent event) {
					getLoaderManager().restartLoader(LOADER_ID, null, callbacks);
				}

				@HandleService(PersistEvent = true, RunOnUiThread = true)
				public void handleYellowTag(YellowTagServiceEvent event) {
					getLoaderManager().restartLoader(LOADER_ID, null, callbacks);
				}

				@HandleService(RunOnUiThread = true)
				public void handleBootstrapRefresh(
						BootstrapFeaturesIntentService.BootstrapFeaturesServiceEvent event) {
					handleBootStrapRefresh();
				}
			};

	@Override
	public void updateView() {
		// Pushes the current items to the adapter first, then the presenter chooses a state from
		// whether the list is empty and from doesAdapterHaveContent, which is true when the
		// adapter is null or has no rows.
		updateYellowTagListItems(yellowTagItems);
		presenter.renderState(yellowTagItems.size() == 0, getTaltelinContext(),
				doesAdapterHaveContent());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLoaderManager();
		// Injection runs here, before the view exists, so injected members are in place before any
		// click, swipe or analytics code reads them.
		YellowTagComponentProvider.INSTANCE.getComponent().inject(this);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yellowtag_card, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		boolean isAuthenticated =
				getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated();
		// The adapter is built with the sign-in state at view creation; handleAdapterChanges
		// refreshes that state on every resume.
		adapter = new YellowTagListAdapter(this, getTaltelinContext(), isAuthenticated, true);
		recyclerView.addItemDecoration(new PaddedDividerItemDecoration(getContext()));
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(true);
		adapter.notifyDataSetChanged();
		// Swipes are reported back to onItemSwipe through HomeSwipeTouchCallback's listener.
		itemTouchHelper = new ItemTouchHelper(new HomeSwipeTouchCallback(this));
		configureSwipeControls();
	}

	private void configureSwipeControls() {
		// Runs again on each bootstrap refresh; attaching the helper to the RecyclerView it is
		// already attached to leaves it unchanged.
		if (ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
				BootstrapFeatureWrapper.BootstrapFeature.HOME_SCREEN_DISMISS)) {
			itemTouchHelper.attachToRecyclerView(recyclerView);
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initLoader reuses an existing loader with this id instead of creating a new one, so the
		// query is not started afresh each time the activity is created.
		getLoaderManager().initLoader(LOADER_ID, null, callbacks);
	}

	/**
	 * Launch Store locator.
	 */
	@OnClick(R.id.home_yellow_tag_set_store)
	public void openStoreLocatorFragment() {
		getActivity().startActivity(new Intent(getActivity(), StoreLocatorFragmentActivity.class));
	}

	/**
	 * Launch Login activity.
	 */
	@OnClick(R.id.home_yellow_tag_sign_in)
	public void openLoginActivity() {
		// The analytics details tag the login as started from the sale-items card.
		Intent loginActivityIntent = LoginToApplicationActivity.IntentBuilder
				.builder(getTaltelinContext())
				.withAnalyticsDetails("sale items", "app:products:my-sale-items").create();
		getActivity().startActivity(loginActivityIntent);
	}

	@Override
	public void onResume() {
		super.onResume();
		YellowTagPagerFragmentServiceHandler.register();
		presenter.validateCurrentStore();
		// An existing loader is forced to reload so the card shows fresh data on return; if there
		// is none, restartLoader creates it, but only while an activity is attached.
		Loader loader = getLoaderManager().getLoader(LOADER_ID);
		handleAdapterChanges();
		isCartEnabled = isCartEnabled();
		registerContentObserver();
		if (loader != null) {
			loader.forceLoad();
		} else {
			restartLoader();
		}
	}

	private void handleAdapterChanges() {
		boolean isAuthenticated =
				getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated();
		adapter.setUserAuthentication(isAuthenticated);
		// Clearing and re-setting the adapter makes RecyclerView drop its current view holders and
		// bind every row again, so rows redraw with the new sign-in state.
		recyclerView.setAdapter(null);
		recyclerView.setAdapter(adapter);
	}

	private void registerContentObserver() {
		// Three registrations share one observer: the fulfillable basket URI and the yellow-tag
		// URI match exactly, while the shopping-list URI also matches its descendant URIs. A
		// change on any of them restarts the loader.
		getContext().getContentResolver().registerContentObserver(CartItemSQLSchema.buildBasketItemsUriByType(
				BasketType.FULFILLABLE), false, yellowTagObserver);
		getContext().getContentResolver()
		            .registerContentObserver(ShoppingListItemSQLSchema.Companion.buildShoppingListItemsUriForChange(), true,
				            yellowTagObserver);
		getContext().getContentResolver()
		            .registerContentObserver(YellowTagUriDelegate.YELLOW_TAG_ITEMS_URI, false, yellowTagObserver);
	}

	private void unregisterContentObserver() {
		// One call removes the observer from all three URIs registered in registerContentObserver.
		getContext().getContentResolver().unregisterContentObserver(yellowTagObserver);
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterContentObserver();
		YellowTagPagerFragmentServiceHandler.unregister();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls the bound views, which makes canUpdateView false and the guarded show
		// and update methods no-ops until the view is recreated.
		unbinder.unbind();
	}

	@Override
	void restartLoader() {
		// Skips the restart when no activity is attached, since observer and event callbacks can
		// arrive after detach.
		if (getActivity() != null) {
			getLoaderManager().restartLoader(LOADER_ID, null, callbacks);
		}
	}

	@Override
	public void showItemDetails(YellowTagShoppingList yellowTagItem, int itemPosition,
			boolean isAuthenticated) {

		// The CartItem is built only to read the UPC that the detail screen is launched with.
		CartItem cartItem = CartItemBuilder.buildFromYellowTag(yellowTagItem);
		// Analytics mark the item as a yellow-tag entry from the home page in the fulfillable
		// basket, carrying its list position and monetization details.
		ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
				.withItemPosition(itemPosition)
				.withFeatureName(getAnalyticsFeatureName())
				.withBasketId(mCartHelper.getBasketId(BasketType.FULFILLABLE))
				.withBasketType(BasketType.FULFILLABLE)
				.withItemSource(ItemSource.YellowTag.toString())
				.withFromHomePage(true)
				.withMonetizationDetails(yellowTagItem.getMonetizationDetails())
				.build();
		ProductDetailFragmentActivity
				.launchForProductTempStore(getActivity(), cartItem.getUpc(), productAnalytic,
						shoppingContext);
	}

	@Override
	public void onActionPressed(YellowTagShoppingList yellowTagItem, int position,
			ProductManager.ItemAction action) {
		// Same analytics as showItemDetails except that the home page is passed as a page name
		// rather than the from-home-page flag.
		ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
				.withItemPosition(position)
				.withFeatureName(getAnalyticsFeatureName())
				.withBasketId(mCartHelper.getBasketId(BasketType.FULFILLABLE))
				.withBasketType(BasketType.FULFILLABLE)
				.withItemSource(ItemSource.YellowTag.toString())
				.withPageName("app:home")
				.withMonetizationDetails(yellowTagItem.getMonetizationDetails())
				.build();
		// ProductManager acts on the item according to the action; this fragment only supplies the
		// cart helper, context and analytics.
		new ProductManager(mCartHelper, getTaltelinContext())
				.addProduct(yellowTagItem, productAnalytic, action);
	}

	@Override
	public CouponAnalytics onCouponAnalyticsAction(YellowTagShoppingList yellowTagItem,
			int position, CouponAnalyticAction action) {
		ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
				.withItemPosition(position)
				.withFeatureName(getAnalyticsFeatureName())
				.withBasketId(mCartHelper.getBasketId(BasketType.FULFILLABLE))
				.withBasketType(BasketType.FULFILLABLE)
				.withItemSource(ItemSource.YellowTag.toString())
				.withFromHomePage(true)
				.withMonetizationDetails(yellowTagItem.getMonetizationDetails())
				.build();
		// Returns whatever the coupon action builds while sending its event, so the caller gets
		// that analytics object back.
		return action.sendAnalyticEvent(position, getAnalyticsFeatureName(), yellowTagItem,
				productAnalytic, "app:home", getTaltelinContext());
	}

	@Override
	public void swapCursor(Cursor data) {
		// The list is cleared even for a null or empty cursor, so those leave the card with no
		// items.
		yellowTagItems.clear();
		if (data != null && data.getCount() > 0) {
			List<YellowTagShoppingList> cartItemQuantity = new ArrayList<>();
			// Example: a cursor of 3 rows sets LESS_THAN_COUNT to true; 4 rows set it to false.
			if (data.getCount() <= MAX_SALE_ITEMS) {
				LESS_THAN_COUNT = true;
			} else {
				LESS_THAN_COUNT = false;
			}
			data.moveToFirst();
			// Caps the fallback list at three items that already have a cart or list quantity.
			int count = 3;
			// Reading stops once three items with zero quantities are collected or the cursor
			// ends, so later rows are never read.
			do {
				YellowTagShoppingList cartItem =
						YellowTagShoppingListCursorReader.getInstance().readFromCursor(data);
				// Items with no cart and no list quantity are preferred. Example: rows A (in
				// cart), B (neither), C (in list) give B first, with A and C kept as fallbacks, so
				// the card shows B, A, C.
				if (cartItem.getCartQuantity() == 0 && cartItem.getListQuantity() == 0) {
					yellowTagItems.add(cartItem);
				} else if (count > 0) {
					cartItemQuantity.add(cartItem);
					count--;
				}
			} while (yellowTagItems.size() < MAX_SALE_ITEMS && data.moveToNext());

			// Fallbacks fill the remaining slots in cursor order, keeping the card at
			// MAX_SALE_ITEMS items at most.
			while (yellowTagItems.size() < MAX_SALE_ITEMS && !cartItemQuantity.isEmpty()) {
				yellowTagItems.add(cartItemQuantity.get(0));
				cartItemQuantity.remove(0);
			}
		}
	}

	@Override
	public boolean doesAdapterHaveContent() {
		// True when there is no adapter yet or it holds no rows.
		return adapter == null || adapter.getItemCount() <= 0;
	}

	@Override
	protected void updateSaleItemVisiblity(boolean isAnyItemPresent) {
		// A true argument shows the no-items container and hides the list; false does the reverse.
		// The no-store container is hidden either way.
		yellowTagNoContainer.setVisibility(isAnyItemPresent ? View.VISIBLE : View.GONE);
		noStoreContainer.setVisibility(View.GONE);
		yellowTagListContainer.setVisibility(isAnyItemPresent ? View.GONE : View.VISIBLE);
	}

	public void updateYellowTagListItems(List<YellowTagShoppingList> items) {
		if (canUpdateView()) {
			// Skipped between onDestroyView and the next onCreateView, when the bound views are
			// null.
			adapter.setYellowTagsLists(items);
		}
	}

	@Override
	public void showUnAuthenticatedContainer() {
		if (canUpdateView()) {
			yellowTagNoContainer.setVisibility(View.GONE);
			noStoreContainer.setVisibility(View.VISIBLE);
			yellowTagListContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void showNoSaleItemFound() {
		if (canUpdateView()) {
			yellowTagNoContainer.setVisibility(View.VISIBLE);
			noStoreContainer.setVisibility(View.GONE);
			yellowTagListContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected boolean canUpdateView() {
		// Both fields are nulled by unbind, so this is false while the view is destroyed.
		return yellowTagNoText != null && recyclerView != null;
	}

	private void handleBootStrapRefresh() {
		// Observers are re-registered only when the cached cart-enabled value changed; swipe
		// controls are re-checked on every bootstrap refresh.
		if (isCartEnabled != isCartEnabled()) {
			isCartEnabled = isCartEnabled();
			unregisterContentObserver();
			registerContentObserver();
		}
		configureSwipeControls();
	}

	/**
	 * Navigates to the full list of yellow tag items.
	 */
	@OnClick(R.id.home_yellow_tag_view_all)
	public void yellowTagAllDetails() {
		viewAllYellowTags();
	}

	@Override
	public void onItemSwipe(int itemPosition) {
		// The swiped position indexes yellowTagItems, the list last handed to the adapter in
		// updateView.
		YellowTagShoppingList yellowTagShoppingList =
				new YellowTagShoppingList(yellowTagItems.get(itemPosition));
		// Rank order is pushed back: with at most three rows it grows by MAX_SALE_ITEMS (rank 2
		// becomes 5); otherwise a rank below 100 jumps to 100 and a rank of 100 or more grows by 1
		// (100 becomes 101).
		if (LESS_THAN_COUNT) {
			yellowTagShoppingList.setRankOrder(yellowTagShoppingList.getRankOrder() + MAX_SALE_ITEMS);
		} else if (yellowTagShoppingList.getRankOrder() >= 100) {
			yellowTagShoppingList.setRankOrder(yellowTagShoppingList.getRankOrder() + 1);
		} else {
			yellowTagShoppingList.setRankOrder(100);
		}
		// The update is scoped by a selection on this item's UPC.
		String args = "upc='" + yellowTagShoppingList.getUpc() + "'";
		startUpdateIntentService(yellowTagShoppingList, args, null);
		// The swipe is reported with the card name and the swiped row position.
		new HomePageSwipeEvent(getTaltelinContext(), "sale items", itemPosition).post();
	}
}
