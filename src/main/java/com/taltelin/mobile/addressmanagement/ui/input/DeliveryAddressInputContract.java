/*
 * Declares both sides of the delivery-address entry screen. The Presenter is attached to and
 * detached from a view; it turns a check-address click into a validation request and reacts to the
 * response. The View shows progress, sends the request, applies a corrected address, opens the map
 * step or reports that the address was not validated.
 */
package com.taltelin.mobile.addressmanagement.ui.input;

import com.taltelin.mobile.addressmanagement.viewmodel.DeliveryAddressViewModel;
import com.taltelin.mobile.checkout.domain.AddressValidationRequest;
import com.taltelin.mobile.checkout.domain.AddressValidationResponse;

import java.util.List;

public interface DeliveryAddressInputContract {

    interface Presenter {

        void attachView(View view);

        void detachView();

        void onCheckAddressClicked(DeliveryAddressViewModel viewModel);

        void onAddressValidationReceived(AddressValidationResponse response);

    }

    interface View {

        void showMapValidation(final List<Double> latLng);

        void useUpdatedAddress(AddressValidationResponse taltelin);

        void showProgressDialog(boolean show);

        void validateAddressWithTaltelin(AddressValidationRequest request);

        void addressNotValidated();

    }

}
