package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.checkout.domain.AddressValidationRequest;
import com.taltelin.mobile.checkout.domain.AddressValidationResponse;
import com.taltelin.mobile.store.model.Location;

import java.util.List;

/**
 * Contract for google address auto complete classes.
 */
public interface AutoCompleteSuggestionsContract {

    /**
     * Contract used by the PlacesAdapterHost view.
     */
    interface View {

        /**
         * Update method in order to pass through data to the adapter.
         *
         * @param data A list of new adapter data.
         */
        void updateData(List<AutoCompleteSuggestionsFragment.AutoCompleteSuggestion> data);

        /**
         * Show that the address couldn't be found.
         */
        void showAddressNotFound();

        /**
         * Navigate to the add new address view.
         */
        void navigateToAddNewAddress();

        /**
         * Navigate to the address mapper view.
         *
         * @param address Address used to navigate.
         * @param shoppingLocation Location information for the address.
         */
        void navigateToUseAddressMap(DeliveryAddress address, Location shoppingLocation);

        /**
         * Clear the UI search view.
         */
        void clearSearchView();

        /**
         * Shows an address not validated dialog message.
         */
        void showAddressNotVerified();

		/**
         * Method to indicate if loading has completed or not.
         *
         * @param isLoading true if loading data, false when done.
         */
        void setLoading(boolean isLoading);

        /**
         * Runs a places prediction query for the given text.
         */
        void onSearch(String query);

        /**
         * Validate an address through Taltelin's services.
         * @param addressValidationRequest An address request.
         */
        void validateAddressWithTaltelin(AddressValidationRequest addressValidationRequest);
    }

    /**
     * Contract used by the presenter.
     */
    interface Presenter {

        /**
         * Method used to update the presenter with the most recent search prediction.
         *
         * @param predictions The predictions for the provided address.
         */
        void updateSuggestions(List<AutoCompleteSuggestionsFragment.AutoCompleteSuggestion> predictions);

        /**
         * Provide an ability for the presenter to handle the error case when no full address can be found.
         */
        void askToEnterManuallyOrChangeSearch();

        /**
         * Handle the item selected.
         *
         * @param placeId Place id for the address string.
         */
        void resolveToFullAddress(String placeId);

        /**
         * Handle the task of taking the enter manually press.
         */
        void enterManuallyTapped();

        /**
         * Handle a "Search Another Term" tapped method.
         */
        void searchAnotherTermTapped();

        /**
         * Handle the task of building the predictions
         *
         * @param findKey - the key representing the found item.
         */
        void onSearch(String findKey);

        /**
         * Method used to attach the fragment to the presenter.
         *
         * @param fragment UI layer to talk to the presenter.
         */
        void attachView(AutoCompleteSuggestionsContract.View fragment);

        /**
         * Method used to detach the view from the presenter.
         */
        void detachView();

        /**
         * Call to validate and display given address request when is validated.
         * @param addressValidationResponse - address validation response.
         */
        void onAddressValidationReceived(AddressValidationResponse addressValidationResponse);
    }
}
