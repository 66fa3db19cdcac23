/*
 * Drives the registration review screen by passing user actions to the attached view and reacting
 * to asynchronous results by choosing the view's next step. The only state is the view reference:
 * attachView sets it, detachView clears it, and most callbacks check it for null so that results
 * arriving after detach do nothing. Account creation runs clickedCreateAccount, then
 * view.createAccount, then onCreateAccountResultsReceived, then programmatic sign-in (with a token
 * refresh first when loyalty is valid) or a profile update, ending in navigation or an error
 * dialog. For email, gaining focus saves the current address as the previous one, losing focus
 * asks the view to check availability, and a taken address is rolled back to the saved one.
 */
package com.taltelin.mobile.registration.review;

import com.taltelin.mobile.registration.service.RegistrationResponse;
import com.taltelin.mobile.user.domain.UpdateUserProfileServiceResponse;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is the presenter for Opt-in and review screen. User can opt-in and review account
 * information in this page.
 *
 */
public class OptInAndReviewPresenter implements OptInAndReviewContract.Presenter {
    /**
     * Analytics label posted when the loyalty update fails.
     */
    private static final String CREATE_AN_ACCOUNT_NO_CARD = "create an account-no card";

    /**
     * Null before attachView and after detachView, which is why most callbacks check it first.
     */
    OptInAndReviewContract.View view;

    @Inject
    public OptInAndReviewPresenter() {
    }

    @Override
    public void attachView(OptInAndReviewContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void clickedCreateAccount() {
        // Nothing happens unless the view reports valid data; the loading dialog shown here is
        // dismissed by the result and error callbacks.
        if (view.isViewModelDataValid()) {
            view.showLoadingDialog();
            view.createAccount();
        }
    }

    @Override
    public void editAddress() {
        view.openEditAddress();
    }

    @Override
    public void checkEmailExists() {
        if (view != null) {
            view.checkEmailExists();
        }
    }

    @Override
    public void onEmailAvailableResultReceived(boolean isEmailAvailable) {
        // Only a well-formed address that is reported as taken triggers the dialog and rollback; a
        // malformed address is left to the field's own validation.
        if (view != null && view.getViewModel().isEmailValid() && !isEmailAvailable) {
            view.showEmailAlreadyInUseDialog();
            revertBackToPreviousEmail();
        }
    }

    @Override
    public void emailOnFocusChange(boolean hasFocus) {
        // Losing focus starts the availability check, while gaining focus saves the current
        // address so revertBackToPreviousEmail has a value to restore.
        if (!hasFocus) {
            checkEmailExists();
        } else {
            view.getViewModel().setPreviousEmail(view.getViewModel().getEmailAddress());
        }
    }

    @Override
    public void onCreateAccountErred(String message) {
        if (view != null) {
            view.dismissLoadingDialog();
            view.showCreateAccountFailed(message);
        }
    }

    @Override
    public void onCreateAccountResultsReceived(RegistrationResponse response, boolean hasValidLoyalty) {
        // When the response is null, no view call is made.
        if (view != null && response != null) {
            if (response.isSuccess()) {
                // Default label when loyalty is not valid; with valid loyalty, a non-null
                // createLoyalty gives the virtual-card label and otherwise the plus-card label.
                String customLabel = "create an account-skip card";
                if (hasValidLoyalty) {
                    customLabel = updatedVirtualCard() ? "create an account-virtual card" : "create an account-plus card";

                    // After the token refresh, both onOAuthTokensReceived and onOauthTokensError
                    // continue with signInProgrammatic.
                    view.signInProgrammaticWithTokenRefresh();
                } else {
                    // Without valid loyalty, the user is signed in and the profile is updated
                    // right away; onProfileUpdateSuccess or onProfileUpdateError then ends the
                    // flow.
                    view.signInProgrammatic();
                    view.updateCustomerProfile();
                }
                view.postAccountCreatedAnalytic(customLabel);
            } else {
                // An unsuccessful response goes through the same path as a transport error: the
                // dialog is dismissed and the reason is shown.
                onCreateAccountErred(response.getReason());
            }
        }
    }

    @Override
    public void onOAuthTokensReceived() {
        if (view != null) {
            view.signInProgrammatic();
        }
    }

    /**
     * A token failure still attempts sign-in, so the flow continues either way.
     */
    @Override
    public void onOauthTokensError() {
        if (view != null) {
            view.signInProgrammatic();
        }
    }

    @Override
    public void onSignInSuccess() {
        if (view != null) {
            view.onSignInSuccess();
        }
    }

    @Override
    public void onSignInError() {
        if (view != null) {
            // Posts its own literal label rather than the CREATE_AN_ACCOUNT_NO_CARD constant.
            view.postAccountCreatedAnalytic("account-no card");
            view.dismissLoadingDialog();
            view.showSignInErrorWithNavigateToSignInPage();
        }
    }

    @Override
    public void onProfileUpdateSuccess() {
        if (view != null) {
            // The profile is refreshed before navigating home.
            view.refreshUserProfile();
            view.dismissLoadingDialog();
            view.navigateToHomePage();
        }
    }

    @Override
    public void onProfileUpdateError() {
        if (view != null) {
            view.dismissLoadingDialog();
            view.navigateToHomePageWithPersonalInformationUpdateError();
        }
    }

    @Override
    public void onLoyaltyUpdateSuccess(UpdateUserProfileServiceResponse response, boolean hasValidLoyalty) {
        if (view != null && response != null) {
            // An invalid response is handled as a loyalty failure, which also detaches the view.
            if (response.isValid()) {
                view.refreshUserProfile();

                String customLabel = "create an account-skip card";
                if (hasValidLoyalty) {
                    // Only the virtual-card branch dismisses the dialog and navigates home here;
                    // the plus-card branch just posts its label.
                    if (updatedVirtualCard()) {
                        customLabel = "create an account-virtual card";

                        view.dismissLoadingDialog();
                        view.navigateToHomePage();
                    } else {
                        customLabel = "create an account-plus card";
                    }
                }
                view.postAccountCreatedAnalytic(customLabel);
            } else {
                onLoyaltyUpdateError();
            }
        }
    }

    /**
     * Helper method to determine if a virtual card is updated.
     *
     * @return {@code true} Virtual card is updated. {@code false} Otherwise.
     */
    private boolean updatedVirtualCard() {
        // Checks for non-null rather than non-empty, so an empty createLoyalty string counts as a
        // virtual card here, but syncLoyaltyInformation skips it.
        return view.getViewModel().getLoyaltyInfo().getCreateLoyalty() != null;
    }

    @Override
    public void onLoyaltyUpdateError() {
        if (view != null) {
            view.postAccountCreatedAnalytic(CREATE_AN_ACCOUNT_NO_CARD);

            view.dismissLoadingDialog();
            view.navigateToHomePageWithLoyaltyError();
            // Detaching after navigation makes any later callback a no-op.
            detachView();
        }
    }

    @Override
    public void syncLoyaltyInformation() {
        if (view != null) {
            String existingLoyalty = view.getViewModel().getLoyaltyInfo().getExistingLoyalty();
            String createLoyalty = view.getViewModel().getLoyaltyInfo().getCreateLoyalty();

            // An existing loyalty number takes precedence over a newly created one; if both are
            // empty, no update is requested.
            if (!StringUtils.isEmpty(existingLoyalty)) {
                view.updateExistingLoyaltyInformation();
            } else if (!StringUtils.isEmpty(createLoyalty)) {
                view.updateVirtualLoyaltyInformation();
            }
        }
    }

    @Override
    public void revertBackToPreviousEmail() {
        view.getViewModel().getAccountInfo().setEmailAddress(view.getViewModel().getPreviousEmail());
        // data binding id of the email address property
        view.getViewModel().notifyPropertyChanged(10);
        // The saved address is cleared once it has been restored.
        view.getViewModel().setPreviousEmail("");
    }

    @Override
    public void onCPSSyncError() {
    }

    @Override
    public void onCPSSyncSuccess() {
    }
}
