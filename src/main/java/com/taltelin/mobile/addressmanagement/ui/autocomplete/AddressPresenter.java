/*
 * Shared presenter logic for the address screens, deciding whether a chosen delivery address can
 * be served. checkAddressEligibility shows a cancelable progress dialog, loads the fulfillable
 * cart items asynchronously, builds a delivery-details request from the store banner key, the
 * address zip code, the cart total in cents, the item count and the basket id, and hands it to the
 * view to fetch. Results come back through onDeliveryDetailsReceived, which passes eligible
 * responses to the subclass hook handleEligibleAddress, and through onBootStrapResponse, which
 * uses feature flags to choose between an alternative-store lookup and a delivery-unavailable
 * message. The view is held between attachView and onViewDetached, and each callback skips it
 * while it is null.
 */
package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import android.support.annotation.NonNull;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.ui.AddressContract;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeaturesResponse;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartItemsTask;
import com.taltelin.mobile.cart.utils.CartUtils;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsRequest;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.domain.DeliveryStore;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.ArrayList;
import java.util.Map;

/**
 * Abstract Presenter for the address management screens.
 */

public abstract class AddressPresenter implements AddressContract.Presenter {

    /**
     * Set once in the constructor and left open for subclasses to use.
     */
    protected TaltelinContext taltelinContext;

    /**
     * Null until attachView and again after onViewDetached, so asynchronous callbacks must check
     * it before use.
     */
    private AddressContract.View view;

    /**
     * Supplies both the cart items and the basket id that go into an eligibility request.
     */
    private final CartHelper cartHelper;

    /**
     * Not assigned in this class; whatever a subclass stores here, null included, goes to the
     * view's getTaltelinStoreFromAltStore when delivery is enabled.
     */
    protected DeliveryStore mAlternativeStore;

    protected AddressPresenter(TaltelinContext taltelinContext, CartHelper cartHelper) {
        this.taltelinContext = taltelinContext;
        this.cartHelper = cartHelper;
    }

    /**
     * Requires attachView to have been called, because the progress dialog call uses the view
     * without a null check. The request is built only after the cart items arrive, and the view
     * may detach in the meantime, which is why the callback checks it again.
     */
    protected void checkAddressEligibility(final ShoppingContext shoppingContext, @NonNull final DeliveryAddress deliveryAddress) {

        view.showProgressDialog(true, true);

        // The same basket type is used for the item lookup and the basket id, so the totals and
        // the id describe one basket.
        final BasketType basketType = BasketType.FULFILLABLE;
        cartHelper.getCartItems(shoppingContext, new CartItemsTask.Callback() {
            @Override
            public void itemsRetrieved(@NonNull Map<String, ArrayList<CartItem>> cartItems) {
                // Request for delivery details for the shoppingContext location.
                DeliveryDetailsRequest request = new DeliveryDetailsRequest(
                        shoppingContext.getLocation().getDestination().getStore().getBannerKey(),
                        deliveryAddress.getZipCode(),
                        CartUtils.getCartTotalInCents(cartItems),
                        CartUtils.getCartQuantity(cartItems),
                        cartHelper.getBasketId(basketType));

                // advance to fetch delivery details API.
                if (view != null) {
                    view.fetchDeliveryDetails(
                            shoppingContext.getLocation().getDestination(),
                            request);
                }
            }
        }, basketType);


    }

    /**
     * Invoked only from onDeliveryDetailsReceived, and only while a view is attached and the
     * response reports the address as eligible.
     */
    protected abstract void handleEligibleAddress(DeliveryDetailsResponse response, final ShoppingContext shoppingContext);

    @Override
    public void onBootStrapResponse(BootstrapFeaturesResponse response) {

        // Every flag starts false, so a null response, a null feature list or an absent feature
        // counts as disabled.
        boolean isMonLineV4Enabled = false;
        boolean isCheckoutV5Enabled = false;
        boolean isPaymentNativeEnabled = false;
        boolean isInstacartDeliveryEnabled = false;

        if (response != null && response.getFeatures() != null) {
            for (BootstrapFeatureWrapper feature : response.getFeatures()) {

                // Each feature id is compared with four bootstrap keys and ids that match none are
                // ignored; if a key appears twice, the later entry wins.
                if (feature.getFeatureId()
                        .equals(BootstrapFeatureWrapper.BootstrapFeature.CLICK_LIST_HOME_DELIVERY.getBootstrapKey())) {
                    isMonLineV4Enabled = feature.isEnabled();
                }
                else if (feature.getFeatureId()
                        .equals(BootstrapFeatureWrapper.BootstrapFeature.INSTACART_DELIVERY.getBootstrapKey())) {
                    isInstacartDeliveryEnabled = feature.isEnabled();
                }
                else if (feature.getFeatureId()
                        .equals(BootstrapFeatureWrapper.BootstrapFeature.NATIVE_PAYMENT.getBootstrapKey())) {
                    isPaymentNativeEnabled = feature.isEnabled();
                }
                else if (feature.getFeatureId()
                        .equals(BootstrapFeatureWrapper.BootstrapFeature.CHECKOUT_SERVICE_V5.getBootstrapKey())) {
                    isCheckoutV5Enabled = feature.isEnabled();
                }
            }

            // instacart service is enabled only if all the above three are enabled.
            isCheckoutV5Enabled = isInstacartDeliveryEnabled && isPaymentNativeEnabled && isCheckoutV5Enabled;
        }

        // Past the combination step, isCheckoutV5Enabled stands for the whole Instacart path.
        // Example: Instacart true, native payment false, checkout v5 true gives false, so delivery
        // then depends on the home-delivery flag alone.
        if (view != null) {
            // Either path suffices: home delivery on with the Instacart path off still gives true.
            final boolean isDeliveryAvailableToAddress = isMonLineV4Enabled || isCheckoutV5Enabled;
            if (isDeliveryAvailableToAddress) {
                // Delivery available; look up the Taltelin store for the alternative store.
                view.getTaltelinStoreFromAltStore(mAlternativeStore);
            }
            else {
                // Show error if delivery isn't available.
                view.showProgressDialog(false, true);
                // The progress dialog opened in checkAddressEligibility is closed before the
                // unavailable message is shown.
                view.deliveryNotAvailableToAddress();
            }
        }
    }

    @Override
    public void onDeliveryDetailsReceived(DeliveryDetailsResponse response, ShoppingContext shoppingContext) {

        // With no view attached, the response is dropped and neither branch runs.
        if (view != null) {
            if (response.isEligibleForDelivery()) {
                // All is good for this address.
                handleEligibleAddress(response, shoppingContext);
            } else {
                //  Address is not eligible for DELIVERY
                view.deliveryNotAvailableToAddress();
            }
        }
    }

    /**
     * Must be called before checkAddressEligibility.
     */
    public void attachView(AddressContract.View fragment) {
        this.view = fragment;
    }

    protected void onViewDetached() {
        this.view = null;
    }
}
