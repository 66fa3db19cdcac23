/*
 * Shows one store's details by pushing its data into an attached view and choosing which buttons
 * and icons are visible. attachView must come first: it sets the view, scroll view and store, and
 * the view-touching contract methods do nothing while the view is null. setupStoreData then drives
 * every view update in a fixed order. The button flag from shouldShowButtons and the yellow-tag
 * feature flags from ConfigurationClient decide what stays visible.
 */
package com.taltelin.mobile.storelocator.details;

import android.support.annotation.Nullable;
import android.view.View;

import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.components.NonFocusingScrollView;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.preferredstore.SetAsMyStoreAction;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.StoreType;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;

import javax.inject.Inject;

/**
 * Presenter
 * for store details
 */
public class StoreDetailsPresenter implements StoreDetailsContract.Presenter {
    /**
     * Set by attachView and replaced by updateStore. updateUiBasedOnStoreType checks the type of
     * its parameter but reads this field for the weekly ad and the set-as-my-store steps;
     * setupStoreData passes this same field, so the two agree there.
     */
    private TaltelinStore store;
    @Nullable
    private StoreDetailsContract.View view;
    private NonFocusingScrollView storeDetailView;
    private boolean showPreferredStoreButton;
    /**
     * Defaults to false, so unless shouldShowButtons(true) runs before setupStoreData, the weekly
     * ad, sale items and set-as-my-store buttons all end up hidden.
     */
    private boolean showButtons;
    private final TaltelinContext taltelinContext;

    @Inject
    public StoreDetailsPresenter(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    @Override
    public void attachView(StoreDetailsContract.View view,
                           NonFocusingScrollView storeDetailView,
                           TaltelinStore store) {
        this.view = view;
        this.storeDetailView = storeDetailView;
        this.store = store;
    }

    @Override
    public void updateStore(TaltelinStore store) {
        // A store passed before attachView is dropped, so the store then comes only from
        // attachView.
        if (view != null) {
            this.store = store;
        }
    }

    @Override
    public void setupStoreData() {
        if (view != null) {
            view.updateViewAnalyticsEvent(store);
            view.updateDirectionsButton(store);
            view.displayStoreHours(store.getStoreHours());
            view.displayPharmacyHours(store.getPharmacyHours());
            view.displayServicesAvailableAtStore(storeDetailView, store);
            view.updateDirectionsView(store);
            // Order matters: this step may make buttons visible, and the next call runs after it
            // so that a false showButtons can still force them to GONE.
            updateUiBasedOnStoreType(view, store, taltelinContext);
            shouldHideButtons(view, showButtons);
            showCalloutIcons(view, store.isClickListEnabled(), store.isClickListHomeDeliveryEnabled());
        }
    }
    /**
     * The Boolean parameter is unboxed, so passing null would throw a NullPointerException.
     */
    public void shouldHideButtons(StoreDetailsContract.View view, Boolean showButtons) {
        if (!showButtons) {
            view.setViewWeeklyAdVisibility(View.GONE);
            view.setViewSaleItemsVisibility(View.GONE);
            view.setSetAsMyStoreVisibility(View.GONE);
        }
    }

    /**
     * Sale-items visibility is decided twice, and the second check wins when it applies. For
     * example, with only the store-level flag on and a store that is not the current destination,
     * the first check shows the items and the second hides them.
     */
    public void showSaleItems(StoreDetailsContract.View view, TaltelinStore store, TaltelinContext context) {

        //ViewSaleItems Visibility logic when any yellow tag feature is enabled
        if (isYellowTagsFeatureEnabled()) {
            view.setViewSaleItemsVisible(store);
        } else {
            view.setViewSaleItemsVisibility(View.GONE);
        }

       //ViewSaleItems visibility logic for FredMeyer and store level yellow tags
        if (isYellowTagsEnableForFredMeyer(context)) {
            // TaltelinStore equality decides the match. Any other store has its sale items hidden,
            // even if the first check made them visible.
            if (store.equals(TaltelinStore.from(context.getComponent(StoreManagerComponent.class).
                    getCurrentDestinationLocation().getStore()))) {
                view.setViewSaleItemsVisible(store);

            } else {
                view.setViewSaleItemsVisibility(View.GONE);
            }
        }
    }

    public void updateUiBasedOnStoreType(StoreDetailsContract.View view, TaltelinStore store, TaltelinContext context) {
        // Calling equals on the constant means a null storeType gives false and takes the hide-all
        // branch.
        boolean isBannerStore = StoreType.BANNER_STORE.equals(store.storeType);

        if (isBannerStore) {
            showSaleItems(view, store, context);

            view.setViewWeeklyAdVisibility(View.VISIBLE);
            view.updateViewWeeklyAd(this.store);

            // This visibility can be overridden below: when the store is the current
            // shopping-context store, the button is forced visible.
            view.setSetAsMyStoreVisibility(SetAsMyStoreAction.isActionVisible(context, this.store) ?
                View.VISIBLE : View.GONE);

            // The button is shown as preferred only when the shopping context is valid and its
            // destination store equals this store.
            if (!isShoppingContext(this.store)) {
                view.updateSetAsMyStore(this.store);
            } else {
                view.setSetAsMyStoreVisibility(View.VISIBLE);
                view.updateSetAsMyStoreIsPreferredStore();
            }
        } else {
            view.setViewWeeklyAdVisibility(View.GONE);
            view.setViewSaleItemsVisibility(View.GONE);
            view.setSetAsMyStoreVisibility(View.GONE);
        }
    }

    /**
     * Each flag sets its own icon independently, so pickup can be visible while delivery is gone.
     */
    public void showCalloutIcons(StoreDetailsContract.View view, boolean pickupEnabled, boolean deliveryEnabled) {
        if (pickupEnabled) {
            view.setPickupCalloutVisibility(View.VISIBLE);
        } else {
            view.setPickupCalloutVisibility(View.GONE);
        }

        if (deliveryEnabled) {
            view.setDeliveryCalloutVisiblity(View.VISIBLE);
        } else {
            view.setDeliveryCalloutVisiblity(View.GONE);
        }
    }

    @Override
    public void shouldShowPreferredStoreButton(boolean shouldShow) {
        showPreferredStoreButton = shouldShow;
    }

    @Override
    public void shouldShowButtons(boolean shouldShow) {
        showButtons = shouldShow;
    }

    @Override
    public void shoppingAtStoreUpdated() {
        if (view != null) {
            // The store is not checked here; the view is only told that the shop-to-store state
            // changed.
            view.updateSetAsMyStoreIsShopToStore();
        }
    }

    private boolean isShoppingContext(TaltelinStore store) {
        final StoreManagerComponent storeManagerComponent = taltelinContext.getComponent(StoreManagerComponent.class);
        ShoppingContext shoppingContext = storeManagerComponent.getCurrentShoppingContext();
        // isValid is checked first, so the getLocation().getDestination() chain is only reached
        // for a valid context.
        return ShoppingContextUtils.isValid(shoppingContext) &&
                TaltelinStore.from(shoppingContext.getLocation().getDestination().getStore()).
                        equals(store);
    }

    /**
     * Return true if either yellow tag feature is enabled
     */
    private boolean isYellowTagsFeatureEnabled() {
        // Sale items can show if either the general or the store-level yellow-tag flag is on.
        return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.YELLOW_TAG_FEATURE_ID)
                || ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.YELLOW_TAG_STORE_LEVEL_FEATURE_ID);
    }
    /**
     * Return true if Yellow tags is enabled for the FREDMEYER banner,
     * or if store level yellow tags are enabled
     */
    private boolean isYellowTagsEnableForFredMeyer(TaltelinContext context) {
        // Because && binds tighter than ||, this reads as (Fred Meyer banner and yellow tags on)
        // or store-level yellow tags on. So with the store-level flag on, any banner returns true.
        return context.getBanner().getBannerKey().equalsIgnoreCase(Banners.FREDMEYER.getBannerKey()) &&
                ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.YELLOW_TAG_FEATURE_ID) ||
                ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.YELLOW_TAG_STORE_LEVEL_FEATURE_ID);
    }
}
