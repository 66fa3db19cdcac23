/*
 * Base fragment for the home favorites card. It wires the view-all and sign-in buttons, keeps the
 * current shopping context and a presenter, and decides when the favorites loader runs. onCreate
 * reads the shopping context and builds the presenter. onResume reads the context again, attaches
 * the presenter, and restarts the loader for signed-in users with a valid context; onPause
 * detaches the presenter. Subclasses supply the loader callbacks through getCallBack.
 */
package com.taltelin.mobile.home.favorites;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;

import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analyticsmanager.homePage.HomePageUsageAnalyticsEventFactory;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.favorites.view.controller.FavoritesActivity;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.LoginToApplicationActivity;

import javax.inject.Inject;

public abstract class FavoritesBaseFragment extends Fragment implements TaltelinContextProvider, FavoritesHomeView {
	public final static String FRAGMENT_TAG = "FavoritesTagCardFragment";
	@Inject
	protected CartHelper cartHelper;
	@Inject
	protected ProductManager mProductManager;
	/**
	 * Created in onCreate and attached only between onResume and onPause.
	 */
	protected FavoritesHomeCardPresenter presenter;
	/**
	 * Re-read on every onResume, so a store change made elsewhere is picked up before the loader
	 * query uses it.
	 */
	protected ShoppingContext shoppingContext;

	/**
	 * Opens the full favorites screen, then sends the cart or list variant of the view-more
	 * analytics event, depending on whether the CART bootstrap feature is on.
	 */
	@OnClick(R.id.home_favorites_view_all)
	public void viewAllOnClick() {
		Intent intent = new Intent(getActivity(), FavoritesActivity.class);
		getActivity().startActivity(intent);
		(isCartEnabled() ? HomePageUsageAnalyticsEventFactory.buildStartMyCartViewMoreItemsEvent()
				: HomePageUsageAnalyticsEventFactory.buildStartMyListViewMoreItemsEvent())
				.sendServerAnalytics(getTaltelinContext());
	}

	@OnClick(R.id.home_favorites_sign_in)
	public void signInOnClick() {
		Intent intent = LoginToApplicationActivity.IntentBuilder.builder(getTaltelinContext())
				.withAnalyticsDetails("start my cart", "app:products:start-my-cart")
				.create();
		getActivity().startActivity(intent);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shoppingContext = getTaltelinContext().getComponent(StoreManagerComponent.class).getCurrentShoppingContext();
		presenter = new FavoritesHomeCardPresenterImpl(getTaltelinContext());
	}

	@Override
	public void onResume() {
		super.onResume();
		shoppingContext = getTaltelinContext().getComponent(
				StoreManagerComponent.class).getCurrentShoppingContext();
		presenter.attachView(this);

		// Both checks must pass before querying; if either fails, the view keeps its earlier
		// state, because the else branch of restartFavoritesLoader is not reached from here.
		if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()
				&& ShoppingContextUtils.isValid(shoppingContext)) {
			restartFavoritesLoader();
		}
	}

	/**
	 * Loader callbacks the subclass uses to build the favorites query and consume its cursor.
	 */
	abstract LoaderManager.LoaderCallbacks<Object> getCallBack();

	/**
	 * restartLoader with id 0 drops any earlier result and runs the query again; for a signed-out
	 * user or a missing shopping context, the presenter gets updateView(false) instead.
	 */
	protected void restartFavoritesLoader() {
		if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()
				&& shoppingContext != null) {
			getLoaderManager().restartLoader(0, null, getCallBack());

		} else {
			presenter.updateView(false);
		}
	}

	@Override
	public TaltelinContext getTaltelinContext() {
		// Assumes the application context implements TaltelinContextProvider; the cast throws
		// otherwise and also needs the fragment to be attached.
		return ((TaltelinContextProvider) getContext().getApplicationContext()).getTaltelinContext();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.detachView();
	}

	protected boolean isCartEnabled() {
		return ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
				BootstrapFeatureWrapper.BootstrapFeature.CART);
	}

	public ShoppingContext getTaltelinStore() {
		return shoppingContext;
	}

	@Override
	public void startUpdateIntentService(Item item, String selection, String[] selectionArgs) {

		Intent updateParFavorites = ItemCacheIntentService.buildUpdateProductRankIntent(getActivity(), item, selection,
				selectionArgs);
		getContext().startService(updateParFavorites);

	}

	public String getAnalyticsFeatureName() {
		return "start my cart";
	}
}
