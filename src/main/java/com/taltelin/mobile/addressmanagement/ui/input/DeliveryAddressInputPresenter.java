/*
 * Drives address checking through a nullable view reference. A click shows progress and asks the
 * view to validate the street, city, state and zip taken from the view model. The later response
 * hides progress and then either applies the corrected address and opens the map, or reports that
 * the address was not validated. Once detachView clears the view, every callback does nothing.
 */
package com.taltelin.mobile.addressmanagement.ui.input;

import android.support.annotation.Nullable;

import com.taltelin.mobile.addressmanagement.viewmodel.DeliveryAddressViewModel;
import com.taltelin.mobile.checkout.domain.AddressValidationRequest;
import com.taltelin.mobile.checkout.domain.AddressValidationResponse;

public class DeliveryAddressInputPresenter implements DeliveryAddressInputContract.Presenter {

    @Nullable
    private DeliveryAddressInputContract.View view;

    public DeliveryAddressInputPresenter() {}

    @Override
    public void attachView(DeliveryAddressInputContract.View view) {
        this.view = view;
    }

    @Override
    public void onCheckAddressClicked(DeliveryAddressViewModel viewModel) {
        if (view != null) {
            view.showProgressDialog(true);
            AddressValidationRequest request = new AddressValidationRequest(
                    viewModel.getStreetAddressLine1(),
                    viewModel.getCity(),
                    viewModel.getState(),
                    viewModel.getZipCode());
            view.validateAddressWithTaltelin(request);
        }
    }


    @Override
    public void onAddressValidationReceived(AddressValidationResponse response) {
        if (view != null) {
            view.showProgressDialog(false);
            // A null response is handled the same way as an unvalidated one, and both show the
            // not-validated dialog.
            if (response != null) {
                if (response.isValidated()) {
                    // This call must come before showMapValidation, because the fragment passes
                    // the deliveryInfo rebuilt here to the map navigation.
                    view.useUpdatedAddress(response);
                    view.showMapValidation(response.getLatLon());
                } else {
                    view.addressNotValidated();
                }
            }
            else {
                view.addressNotValidated();
            }
        }
    }

    @Override
    public void detachView() {
        view = null;
    }



}
