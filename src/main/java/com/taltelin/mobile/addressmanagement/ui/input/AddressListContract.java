/*
 * Defines the two sides of the saved-address list screen. The Presenter receives list, refresh,
 * add, edit, delete, selection and return events. The View renders addresses, navigates, closes
 * and applies delivery stores. Both extend the general AddressContract interfaces, so an
 * implementation must satisfy those as well.
 */
package com.taltelin.mobile.addressmanagement.ui.input;

import android.support.annotation.Nullable;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.ui.AddressContract;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.domain.DeliveryStore;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.List;

public interface AddressListContract {

    interface Presenter extends AddressContract.Presenter {

        /**
         * attachView and detachView bracket the period during which the presenter may call the
         * view.
         */
        void attachView(View view);

        void detachView();

        void loadAddresses(List<DeliveryAddress> delivery_addresses);

        void refresh();

        void addNewAddressTapped();

        void editAddress(DeliveryAddress deliveryAddress);

        void deleteAddress(DeliveryAddress deliveryAddress);

        void onAddressSelected(DeliveryAddress deliveryAddress, ShoppingContext shoppingContext);

        void handleReturn(boolean isCheckout);
    }

    interface View extends AddressContract.View {

        void render(List<DeliveryAddress> data,boolean showRefresh);

        void navigateToAddNewAddress();

        void navigateToEditAddress(DeliveryAddress deliveryAddress);

        void delete(DeliveryAddress deliveryAddress);

        void close();

        /**
         * The delivery details response may be null, so implementations must handle a selection
         * without it.
         */
        void updateTimestampAndSelect(DeliveryAddress deliveryAddress, @Nullable DeliveryDetailsResponse deliveryDetailsResponse);

        void setDeliveryStore(TaltelinStore taltelin, String addressName);

        void selectAddress(DeliveryAddress deliveryAddress);

        void getStoreBootStrap(DeliveryStore selectedAddressStore);
    }
}
