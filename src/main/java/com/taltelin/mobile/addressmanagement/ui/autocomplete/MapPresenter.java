package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.domain.DeliveryStore;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.model.StoreId;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;

import javax.inject.Inject;

/**
 * Map screen presenter; every view call is guarded by a null check except in
 * handleEligibleAddress, which assumes the view is still attached.
 */
public class MapPresenter extends AddressPresenter implements MapContract.Presenter {

    @Nullable
    private MapContract.View view;
    /**
     * Held separately from the superclass copy so the alternative-store path can refresh the cart
     * directly.
     */
    private CartHelper mCartHelper;

    @Inject
    public MapPresenter(@NonNull TaltelinContext taltelinContext, @NonNull CartHelper cartHelper) {
        super(taltelinContext,cartHelper);
        mCartHelper = cartHelper;
    }

    @Override
    public void attachView (MapContract.View view) {

        super.attachView(view);

        this.view = view;

        // Initial render with no address selected yet
        if (view != null) {
            // The third argument is true only on this first render and false on every render from
            // updateData.
            view.render(null, null, true);
        }
    }

    @Override
    public void updateData(DeliveryAddress deliveryAddress, Location location) {
        if (view != null) {
            view.render(deliveryAddress, location, false);
        }
    }

    @Override
    public void useButtonTapped() {

        if (view != null) {
            view.useAddress();
        }
    }

    @Override
    public void handleAddress(ShoppingContext shoppingContext, @NonNull DeliveryAddress deliveryAddress) {

        // Eligibility is checked only while a view is attached; with no view the address is
        // dropped without any call.
        if (view != null) {
            checkAddressEligibility(shoppingContext, deliveryAddress);
        }
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        // After detaching, every guarded method becomes a no-op until attachView is called again.
        this.view = null;
    }

    /**
     * Checks to see if address should be saved then
     * saves it.
     */
    private void checkToSaveAddress() {
        if (view != null && view.isSavedAddressChecked()) {
            view.saveAddress();
        }
    }

    @Override
    public void onAlternativeStoreFound(TaltelinStore nearestStore) {
        // The cart's products are refreshed (off the main thread) for the nearest store even when no view is attached; only the save
        // and store update need a view.
        final StoreId storeId = new StoreId(nearestStore.getDivisionNumber(), nearestStore.getStoreNumber());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> mCartHelper.refreshCartProductsSynchronous(storeId, BasketType.FULFILLABLE, null));
        if (view != null) {
            // Saving runs before the store is set, so the checkbox state is read while the view
            // still shows it.
            checkToSaveAddress();
            view.setDeliveryStore(nearestStore);
        }

    }

    /**
     * Returns to checkout when the delivery store matches the current destination store,
     * otherwise keeps the delivery store as the alternative store and checks it.
     */
    @Override
    protected void handleEligibleAddress(DeliveryDetailsResponse details, ShoppingContext shoppingContext) {

        // view is dereferenced without a null check below, so this path must only run while a view
        // is attached.
        DeliveryStore selectedStore = details.getStore();
        checkToSaveAddress();
        view.updateDeliveryDetailsResponse(details);
        // The store counts as unchanged only when both the division number and the store number
        // match the destination.
        if (shoppingContext.getLocation().getDestination().getDivisionNumber().equals(selectedStore.getDivisionNumber()) && shoppingContext.getLocation().getDestination().getStoreNumber().equals(selectedStore.getStoreNumber())) {
            view.goBackToCheckout(false);
        } else {
            // Kept on the superclass field so later steps can use the store that differs from the
            // destination.
            mAlternativeStore = selectedStore;
            view.checkBootStrap(mAlternativeStore);
        }
    }
}
