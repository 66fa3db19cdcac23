/*
 * Base for home-page sale item fragments: it loads items through a cursor loader whose URI depends
 * on the current store, and it creates a presenter that decides when those items must be
 * downloaded again. The shopping context is read in onCreate, before the presenter is built from
 * it, and read again on every resume. The presenter is attached on resume and detached on pause,
 * so presenter calls that reach the view only take effect while the fragment is resumed.
 * Subclasses supply cursor handling, view updates and visibility through the abstract methods, and
 * this class starts the download and update intent services.
 */
package com.taltelin.mobile.home.yellowtag.view;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.taltelin.fragments.common.AnalyticsFragment;
import com.taltelin.fragments.common.FeatureLauncher;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.mobile.analyticsmanager.homePage.HomePageUsageAnalyticsEventFactory;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.yellowtag.presenter.YellowTagHomePresenter;
import com.taltelin.mobile.home.yellowtag.presenter.YellowTagHomePresenterImpl;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.util.app.StoreUtil;
import com.taltelin.mobile.yellowtag.domain.YellowTag;
import com.taltelin.mobile.yellowtag.provider.YellowTagShoppingListItemsUriDelegate;
import com.taltelin.mobile.yellowtag.service.YellowTagDownloadIntentService;
import com.taltelin.mobile.yellowtag.service.YellowTagUpdateIntentService;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

/**
 * Base fragment for you view.
 *
 */
public abstract class YellowTagBaseFragment extends Fragment implements AnalyticsFragment, TaltelinContextProvider, YellowTagBaseView, YellowTagHomeView  {

    /**
     * Cursor loader callbacks
     */
    LoaderManager.LoaderCallbacks callbacks =
            new LoaderManager.LoaderCallbacks<Cursor>() {
                @Override
                public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                    // The URI is built each time a loader is created, so a restarted loader picks
                    // up the current shopping context and filter settings.
                    Uri uri = getUri();

                    // Projection, selection, selection arguments and sort order are all null, so
                    // the loader gets every column and row that the URI returns, in the provider's
                    // order.
                    return new CursorLoader(getActivity(), uri, null,
                            null, null, null);
                }

                @Override
                public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
                    // The subclass receives the new cursor before updateView runs, so the
                    // refreshed view reads the new data.
                    swapCursor(cursor);
                    updateView();
                }

                @Override
                public void onLoaderReset(@NonNull Loader<Cursor> loader) {

                }
            };

    @Inject
    protected CartHelper mCartHelper;

    private Uri getUri() {
        // Both filter settings are read on every call rather than cached, so settings changed
        // while the fragment is alive apply to the next loader.
        final boolean filterAvailableInStore = StoreUtil.filterAvailableInStore(getTaltelinContext());
        final String fulfillmentTypes = StoreUtil.getFulfillmentTypesToFilter(getTaltelinContext());

        // A valid context gives a URI scoped to its destination's division and store numbers with
        // the fulfillable basket type; without one, the basic URI carries no store.
        if(ShoppingContextUtils.isValid(shoppingContext)) {
            return YellowTagShoppingListItemsUriDelegate.buildUri(shoppingContext.getLocation()
                            .getDestination().getDivisionNumber(), shoppingContext.getLocation()
                            .getDestination().getStoreNumber(), BasketType.FULFILLABLE, filterAvailableInStore,
                    fulfillmentTypes);
        }
        else {
            return YellowTagShoppingListItemsUriDelegate.buildBasicUri();
        }
    }

    public static final String FRAGMENT_TAG = "YellowTagCardFragment";
    protected YellowTagHomePresenter presenter;
    protected ShoppingContext shoppingContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before the presenter is created, because the presenter takes its
        // starting shopping context from this field.
        getShoppingContext();
        presenter = new YellowTagHomePresenterImpl(getTaltelinContext(), shoppingContext);
    }

    private void getShoppingContext() {
        shoppingContext = getTaltelinContext().getComponent(StoreManagerComponent.class).getCurrentShoppingContext();
        // An invalid context is stored as null, so the fragment never keeps one that fails
        // validation.
        if (!ShoppingContextUtils.isValid(shoppingContext)) {
            shoppingContext = null;
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // The application context has to implement TaltelinContextProvider; otherwise the cast
        // throws ClassCastException.
        return ((TaltelinContextProvider) getContext().getApplicationContext()).getTaltelinContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume picks up a store change made while the fragment was paused; the
        // presenter's own copy changes only through its validateCurrentStore or
        // getCurrentShoppingContext.
        getShoppingContext();
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    /**
     * Returns true if the cart bootstrap feature is enabled.
     *
     * @return true if the cart is enabled
     */
    protected boolean isCartEnabled() {
        return ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                                                             BootstrapFeatureWrapper.BootstrapFeature.CART);
    }

    /**
     * handle the "View All" button click
     */
    protected void viewAllYellowTags() {
        HomePageUsageAnalyticsEventFactory.buildSaleItemsForYouViewAllSaleItemsEvent().sendServerAnalytics(getTaltelinContext());
        FeatureLauncher.launch(getActivity(), getTaltelinContext(),
                ApplicationNavigationFactory.getApplicationNavigationItemById(8), true);
    }

    @Override
    @NonNull
    public Map<String, Object> getPageViewContextData() {
        // This fragment adds no page view context data, so an empty immutable map is returned.
        return Collections.emptyMap();
    }

    @Override
    public void startIntentService() {
        // The download uses the fragment's own context field, last read on create or resume; if
        // that is invalid, no service is started.
        if(ShoppingContextUtils.isValid(shoppingContext)) {
            // The banner key, division number and store number all come from the same destination,
            // so the download targets exactly the store used to build the loader URI.
            Intent intent = YellowTagDownloadIntentService
                    .buildIntent(getActivity(),
                            getTaltelinContext().getComponent(FakeHandler.class),
                            shoppingContext.getLocation().getDestination().getStore().getBannerKey(),
                            shoppingContext.getLocation().getDestination().getDivisionNumber(),
                            shoppingContext.getLocation().getDestination().getStoreNumber());

            getActivity().startService(intent);
        }
    }

    @Override
    public void startUpdateIntentService(YellowTag yellowTag, String type, String[] productUpcs) {
        // Unlike the download, the update service is started without checking the shopping
        // context; it is given only the tag, the type and the product UPCs.
        final Intent intent = YellowTagUpdateIntentService.buildIntent(getActivity(), yellowTag, type,
                productUpcs);
        getActivity().startService(intent);
    }

    @Override
    public void showSaleItem(boolean isLoading) {
        // Both branches pass isLoading through unchanged: showSaleItem(true) makes the card
        // visible and showSaleItem(false) hides it, and nothing happens at all when canUpdateView
        // returns false.
        if(canUpdateView()) {
            if (isLoading) {
                updateSaleItemVisiblity(true);
            } else {
                updateSaleItemVisiblity(false);
            }
        }
    }

    /**
     * updated the visiblity of the sale item card view.
     * @param isVisible
     */
    protected abstract void updateSaleItemVisiblity(boolean isVisible);

    /**
     *
     * @return true if we can upate the view.
     */
    protected abstract boolean canUpdateView();

    /**
     * alert the parent view that data has changed.
     *
     */
    abstract void updateView();

    /**
     * Restart loaders
     */
    abstract void restartLoader();

    abstract void swapCursor(Cursor cursor);

    @Override
    public String getAnalyticsFeatureName() {
        return "sale items";
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    @Override
    public int getAnalyticsSuite() {
        return 0;
    }

}
