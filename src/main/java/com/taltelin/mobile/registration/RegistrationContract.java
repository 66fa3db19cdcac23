package com.taltelin.mobile.registration;

import com.taltelin.mobile.registration.service.RegistrationLoyaltyResponse;
import com.taltelin.mobile.store.model.Address;

/**
 * The view-specific contract between the presenter and view.
 */

public interface RegistrationContract {

    /**
     * Calls the presenter makes on the registration screen; fragment loading, validation and
     * analytics posting all go through it.
     */
    interface View {

        /**
         * Updates the activity timeout text.
         * @param timePassed long ms of time elapsed since onResume()
         * @param activityTimeoutText The timeout text to display
         */
        void updateTimeAndText(long timePassed, String activityTimeoutText);

        /**
         * Sets the action bar back icon.
         */
        void setStepAccountInfo();

        /**
         * Sets the action bar back icon.
         */
        void setStepLoyalty();

        /**
         * Sets the action bar back icon.
         */
        void setStepSelectStore();

        /**
         * Sets the action bar back icon.
         */
        void setStepOptIn();

        /**
         * sets bottom bar action text to the next button
         */
        void setBottomActionNext();

        /**
         * Adds an address screen to the back stack
         *
         * @param address the address
         */
        void loadEditAddressFragment(Address address);

        /**
         * Adds an address screen to the back stack
         *
         * @param address the address
         */
        void loadEditAddressFragmentFromReview(Address address);

        /**
         * load the add address fragment
         */
        void loadAddAddressFragment();

        /**
         * Loads the account information fragment.
         */
        void loadAccountInfoFragment();

        /**
         * Loads the enter loyalty information fragment.
         */
        void loadLoyaltyFragment();

        /**
         * validates the loyalty information
         */
        void validateLoyaltyInformation();

        /**
         * validate the preferred store info
         */
        void validateSelectedStore();

        /**
         * pressed enter to search for address with query
         *
         * @param query the query to use in search
         */
        void pressedEnterToSearchForAddressWithQuery(String query);

        /**
         * Shows an error that the loyalty feature is unavailable when trying to create a loyalty card account
         * @param error="" error message/description
         */
        void showLoyaltyUnavailableError(String error);

        /**
         * sets bottom bar action text to the create account
         */
        void setBottomActionCreateAccount();

        /**
         * post select store event.
         */
        void postSelectStoreEvent();

        /**
         * post step2 event.
         */
        void postStep2Event();

        /**
         * post step3 event.
         */
        void postStep3Event();

        /**
         * post step4 event.
         *
         * @param email the email used to create the account
         */
        void postStep4Event(String email);

        /**
         * load in find more stores
         *
         * @param zipOrCity the zip or city for the search
         */
        void loadFindMoreStores(String zipOrCity);

        /**
         * found stores using this query
         *
         * @param query the query for search
         */
        void searchedForStoresWithQuery(String query);

        /**
         * get the current query text
         * @return the current query text
         */
        String getCurrentQueryText();

        /**
         * get the selected preferred store divisionNum
         * @return the selected preferred store divisionNum
         */
        String getSelectedPreferredStoreDivisionNum();

        /**
         * get the selected preferred store Num
         * @return the selected preferred store Num
         */
        String getSelectedPreferredStoreNum();

        /**
         * get the selected preferred store index
         * @return the selected preferred store index
         */
        int getSelectedPreferredStoreIndex();

        /**
         * dismiss loading dialog
         */
        void dismissLoadingDialog();

        /**
         * find and selected addresses for the query
         * @param zipOrCity the query for the search
         */
        void searchedForAddressWithQuery(String zipOrCity);

        /**
         * set the address model field of RegistrationActivity
         * @param address the address
         */
        void setAddress(Address address);

        /**
         * get the original address
         * @return the original address
         */
        Address getOriginalAddress();

        /**
         * validate the exisitng loyalty with this altId
         * @param altId the ID to validate
         */
        void validateExistingAltId(String altId);

        /**
         * validate the new loyalty with this altId
         * @param altId the ID to validate
         */
        void validateCreateAltId(String altId);

        /**
         * Validates that a plus card number is not already in-use for an account.
         * @param plusCardNumber the plus card number to validate.
         */
        void validateExistingPlusCard(String plusCardNumber);

        /**
         * Shows an error message after a service returns an error.
         * @param error the error message that is displayed to the user.
         */
        void showServiceError(String error);


        /**
         * Navigates to the opt-in screen for email and advertisements after validating the address
         */
        void loadOptInAndReviewFragment();

        /**
         * Navigates to the "select store" screen after validating the address
         * @param address the verified address to go to nearest stores to
         */
        void loadSelectStoreFragment(Address address);

        /**
         * shows a loading spinner
         */
        void showLoadingDialog();

        /**
         * clears the selected store's TextView and model objects associated
         */
        void clearSelectedStore();

        /**
         * clear out the search view
         */
        void clearSearchView();

        /**
         * Calls API to check if provided email has already been used
         */
        void startIsEmailAvailableIntentService();

        /**
         * Warns that the provided email is already associated with an account
         */
        void showEmailAlreadyInUseDialog();

        /**
         * User is done with registration, cancel it
         */
        void cancelAccountRegistration();

        /**
         * gets the registration step
         * @return the registration step
         */
        int getRegistrationStep();

        /**
         * Shows a registration service failure error message.
         * @param errorMessage the error message to show.
         */
        void showRegistrationLoyaltyServiceError(String errorMessage);

        /**
         * Loads add a new address fragment.
         */
        void loadEnterAddressFragment();

        /**
         * @return true if the address edit was started from the review screen.
         */
        boolean editIsComingFromReview();

        /**
         * @return The verified address the user entered.
         */
        Address getAddress();
    }

    /**
     * Drives the registration flow; it must receive onRegistrationStarted before other calls and
     * onRegistrationStopped when the screen stops.
     */
    interface Presenter {

        /**
         * Registers the view for start lifecycle events from the Android OS.
         *
         * @param view the view that will receive start events.
         */
        void onRegistrationStarted(View view);

        /**
         * Unregisters the view for start lifecycle events from the Android OS.
         */
        void onRegistrationStopped();

        /**
         * handles back navigation from hardware or bottom bar back button
         *
         * @param fragmentContainerId fragment container when back is pressed
         */
        void handleBackNavigation(int fragmentContainerId);

        /**
         * handles next navigation from the bottom bar next button
         *
         * @param fragmentContainerId fragment container when next is pressed
         */
        void handleNextNavigation(int fragmentContainerId);

        /**
         * loads the appropriate fragment for DashboardActivity when moving to a
         * DashboardActivity
         *
         * @param fragmentContainerId fragment container to load new fragment into
         */
        void loadAppropriateFragment(int fragmentContainerId);

        /**
         * set the status text for the registration progress
         *
         * @param fragmentContainerId fragment container when changed
         */
        void setStepText(int fragmentContainerId);

        /**
         * navigate to find more stores with this query
         * @param query the query for the search
         */
        void navigateToFindMoreStores(String query);

        /**
         * search queried for stores
         * @param query the query for the search
         */
        void onSearchQueryStores(String query);

        /**
         * search queries addresses
         * @param query the query for the search
         */
        void onSearchQueryAddress(String query);

        /**
         * pressed enter to search for this address query
         * @param query the query for the search
         */
        void onPressedEnterSearchQueryAddress(String query);

        /**
         * customer address received
         * @param address the address
         */
        void customerAddressReceived(Address address);

        /**
         * handle next navigation without loyalty screen
         * @param fragmentContainerId the frag container to come from
         */
        void handleNextNavigationWithoutLoyalty(int fragmentContainerId);

        /**
         * Validate the card number plus card number against the services.
         * @param plusCardNumber the Plus card number
         */
        void validateForExistingLoyalty(String plusCardNumber);

        /**
         * Validate that the value provided for creating a plus card is acceptable against the services.
         * @param altId the alt ID given to create a loyalty card
         */
        void validateForCreateNewLoyalty(String altId);

        /**
         * For validating preferred store and then continuing to the correct destination after success
         */
        void validateStore();

        /**
         * Navigates to the opt-in screen.
         */
        void navigateToOptInScreen();

        /**
         * Edit address
         * @param address the Address object that represents an existing card holder
         */
        void editAddress(Address address);

        /**
         * Edit address from review
         * @param address the Address object that represents an existing card holder
         */
        void editAddressFromReview(Address address);

        /**
         * Response from Registration Loyalty API call
         * @param response The response holding data from the API call
         * @param cardNumber The card number that was used to request membership into plus rewards
         */
        void onRegistrationLoyaltyResponseReceived(RegistrationLoyaltyResponse response, String cardNumber);

        /**
         * Response from Registration Loyalty API call
         * @param errorMessage The error message received from the API call
         */
        void onRegistrationLoyaltyResponseErred(String errorMessage);

        /**
         * Cancel Activity after first phase of registration completed
         */
        void accountRegistrationCancelClicked();

        /**
         * Show Add New Address Screen
         */
        void showAddNewAddressScreen();

        /**
         * called when the store has been validated
         */
        void storeIsValidated();

        /**
         * called when the email availability job service has sent back it's result
         * @param isAvaliable true if it is available
         */
        void onEmailAvailableResultReceived(boolean isAvaliable);

        /**
         * called when the email availability job service erred in calling the taltelin api
         * @param errorMessage the error message
         */
        void onEmailAvailableResultErred(String errorMessage);
    }

}
