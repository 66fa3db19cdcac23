/*
 * Declares the view and presenter roles for the map screen that confirms a delivery address, and
 * both extend the shared address contract. The presenter takes an attached view, the resolved
 * address and location, the use-button tap and the shopping context. The view renders the address,
 * shows the delivery store and details, and either saves the address or returns to checkout.
 */
package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import android.support.annotation.NonNull;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.ui.AddressContract;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.domain.DeliveryStore;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.ShoppingContext;

/**
 * MapContract.
 */
public interface MapContract {

  /**
   * Map Contract .
   */
  interface View extends AddressContract.View {

    void saveAddress();

    void setDeliveryStore(TaltelinStore taltelinStore);

    void checkBootStrap(DeliveryStore deliveryStore);

    void updateDeliveryDetailsResponse(DeliveryDetailsResponse details);

    boolean isSavedAddressChecked();

    /**
     * The meaning of b is fixed by the implementations, not by this contract.
     */
    void goBackToCheckout(boolean b);

    void useAddress();

    /**
     * The second parameter is a Location, despite its name. hideSaved is passed through to the
     * view implementation.
     */
    void render(DeliveryAddress deliveryAddress, Location address,
        boolean hideSaved);
  }

  /**
   * Presenter Contract .
   */
  interface Presenter extends AddressContract.Presenter {


    /**
     * This detach call pairs with attachView below.
     */
    void onViewDetached();

    void attachView(View mapView);

    void useButtonTapped();

    void updateData(DeliveryAddress deliveryAddress, Location convert);

    /**
     * The address parameter is marked NonNull, so callers must not pass null.
     */
    void handleAddress(ShoppingContext shoppingContext, @NonNull DeliveryAddress deliveryAddress);

  }
}
