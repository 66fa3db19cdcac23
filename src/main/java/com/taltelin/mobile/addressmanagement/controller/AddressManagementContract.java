/*
 * Declares the calls through which the address screens steer their host: showing, hiding or
 * clearing the search view, recording the chosen address, moving between the input, list,
 * autocomplete and map screens, and ending the flow with a result for the order-method screen.
 */
package com.taltelin.mobile.addressmanagement.controller;

import android.support.annotation.Nullable;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.store.model.Location;

public interface AddressManagementContract {

    void clearSearchView();

    void showSearchView();

    void hideSearchView();

    void navigateToEditAddress(DeliveryAddress contactInfo);

    /**
     * The recorded address is the one later sent back by the navigateToOrderMethodNoValidation
     * variants.
     */
    void selectAddress(DeliveryAddress contactInfo);

    void navigateToOrderMethodNoValidation();

    void navigateToOrderMethodChangeToPickUp();

    void navigateToAutoSuggest();

    void navigateToAddressList();

    void navigateToAddNewAddressFragment();

    void navigateToMapFragment(DeliveryAddress address, Location location);

    void navigateToMapFragment(DeliveryAddress address, Location location, DeliveryAddress
        selectedAddress);

    /**
     * The details response may be null.
     */
    void navigateToOrderMethodNoValidation(@Nullable DeliveryDetailsResponse detailsResponse);
}
