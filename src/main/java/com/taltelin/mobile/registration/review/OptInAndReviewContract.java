package com.taltelin.mobile.registration.review;

import com.taltelin.mobile.registration.service.RegistrationResponse;
import com.taltelin.mobile.user.domain.UpdateUserProfileServiceResponse;

/**
 * Contract for the Opt In and Review screen in the registration flow.
 */
public interface OptInAndReviewContract {
    /**
     * MVP Presenter for the Opt In and Review screen.
     */
    interface Presenter {

        /**
         * Bind view to the presenter.
         * @param view view to bind
         */
        void attachView(View view);

        /**
         * Detaches view from the presenter.
         */
        void detachView();

        /**
         * Handles creating an account after the user clicks the create account button.
         */
        void clickedCreateAccount();

        /**
         * Checks whether an inputted email address is unique.
         */
        void checkEmailExists();

        /**
         * Handles whether the email address provided is valid after the result is received.
         * @param emailAvailable flag representing whether a the email address provided is valid.
         * (Meaning it has not been registered already)
         */
        void onEmailAvailableResultReceived(boolean emailAvailable);

        /**
         * Handles email address focus change.
         * @param hasFocus flag to determine whether the email address field has focus
         */
        void emailOnFocusChange(boolean hasFocus);

        /**
         * Reverts the email address back to the previously entered one.
         */
        void revertBackToPreviousEmail();

        /**
         * Handles the error from the create account request by showing an create account error message.
         * @param errorMessage error message to show
         */
        void onCreateAccountErred(String errorMessage);

        /**
         * Handles the success of the create account request.
         * @param result result of the create account request
         * @param hasLoyalty flag representing whether or not the user has a loyalty account
         */
        void onCreateAccountResultsReceived(final RegistrationResponse result, boolean hasLoyalty);

        /**
         * Handles making a request to the cps endpoint to sync up loyalty.
         */
        void syncLoyaltyInformation();

        /**
         * Handles a successful oauth token request.
         */
        void onOAuthTokensReceived();

        /**
         * Handles a failed oauth token request.
         */
        void onOauthTokensError();

        /**
         * Handles the success of a sign in request.
         */
        void onSignInSuccess();

        /**
         * Handles the failure of a sign in request.
         */
        void onSignInError();

        /**
         * Handles the success of an update to an existing customer's loyalty account.
         * @param result response for updating existing customer's loyalty account
         * @param hasLoyalty flag representing whether or not the user has a loyalty account
         */
        void onLoyaltyUpdateSuccess(UpdateUserProfileServiceResponse result, boolean hasLoyalty);

        /**
         * Handles the failure of and update to an existing customer's loyalty account.
         */
        void onLoyaltyUpdateError();

        /**
         * Handles the success of updating an existing customer's personal information.
         */
        void onProfileUpdateSuccess();

        /**
         * Handles the failure of updating an existing customer's personal information.
         */
        void onProfileUpdateError();

        /**
         * Handles a successful request to the cps customer sync endpoint.
         */
        void onCPSSyncSuccess();

        /**
         * Handles the error for requesting to the cps customer sync endpoint.
         */
        void onCPSSyncError();

        /**
         * Handles the edit address event by opening the edit address screen.
         */
        void editAddress();

    }

    /**
     * MVP View for the Opt In and Review screen.
     */
    interface View {

        /**
         * Reads whether a current mode of the optInAndReview is in valid state.
         * @return whether the data is valid
         */
        boolean isViewModelDataValid();

        /**
         * Action to call the create account intent.
         */
        void createAccount();

        /**
         * Opens the edit address screen.
         */
        void openEditAddress();

        /**
         * Calls the service request to check if a given email address already exists in profile.
         */
        void checkEmailExists();

        /**
         * Signs in the user programmatically.
         */
        void signInProgrammatic();

        /**
         * Signs in the user programmatically, fetching oauth tokens first when oauth is enabled.
         */
        void signInProgrammaticWithTokenRefresh();

        /**
         * Navigate to the sign in screen with an error message displaying that the sign in failed.
         */
        void showSignInErrorWithNavigateToSignInPage();

        /**
         * Navigates to the home page after the registration has been successful.
         */
        void navigateToHomePage();

        /**
         * Navigates to home page with a loyalty update error
         */
        void navigateToHomePageWithLoyaltyError();

        /**
         * Navigates to home page with a personal information update error
         */
        void navigateToHomePageWithPersonalInformationUpdateError();

        /**
         * Refreshes the user profile by making a call to the cps endpoint.
         */
        void refreshUserProfile();

        /**
         * Show alert saying that account creation failed.
         * @param errorMessage error message to show
         */
        void showCreateAccountFailed(String errorMessage);

        /**
         * Digitally posts an account created analytic
         * @param gdsSuffix suffix to include as the creation source
         */
        void postAccountCreatedAnalytic(String gdsSuffix);

        /**
         * Calls the service request to update the user's personal information (Used in conjunction with the call
         * to update the user's loyalty information)
         */
        void updateCustomerProfile();

        /**
         * Call to execute sign in cleanup tasks and service calls.
         */
        void onSignInSuccess();

        /**
         * Updates an existing customer's loyalty information
         */
        void updateExistingLoyaltyInformation();

        /**
         * Updates a customer's virtual card information to reflect the fact that they have made an account.
         */
        void updateVirtualLoyaltyInformation();

        /**
         * Show alert saying that email entered has already been registered.
         */
        void showEmailAlreadyInUseDialog();

        /**
         * Gets the current view model for the Opt in and review screen.
         * @return the current view model
         */
        OptInAndReviewViewModel getViewModel();

        /**
         * Shows loading screen.
         */
        void showLoadingDialog();

        /**
         * Dismisses loading screen.
         */
        void dismissLoadingDialog();
    }
}
