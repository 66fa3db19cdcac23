/*
 * Runs a registration flow of numbered steps for its View. Each navigation method maps a step to
 * the fragment the View should load, then refreshes the step header and bottom button, usually
 * from the step the View reports after the load. The view field is set by onRegistrationStarted
 * and cleared by onRegistrationStopped. The result callbacks check it for null, but the navigation
 * methods expect it attached. When a callback succeeds, it loads the next screen and posts a step
 * event.
 */
package com.taltelin.mobile.registration;

import com.taltelin.mobile.registration.service.RegistrationLoyaltyResponse;
import com.taltelin.mobile.store.model.Address;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class RegistrationPresenter implements RegistrationContract.Presenter {
    /**
     * These three labels go to postStep4Event and record whether the loyalty step ended with a
     * plus card, a virtual card or a skip.
     */
    public static final String CREATE_AN_ACCOUNT_PLUS_CARD = "create an account-plus card";
    public static final String CREATE_AN_ACCOUNT_VIRTUAL_CARD = "create an account-virtual card";
    public static final String CREATE_AN_ACCOUNT_SKIP_CARD = "create an account-skip card";
    /**
     * Non-null only between onRegistrationStarted and onRegistrationStopped.
     */
    private RegistrationContract.View view;

    @Inject
    RegistrationPresenter() {}

    @Override
    public void onRegistrationStarted(RegistrationContract.View view) {
        this.view = view;
    }

    @Override
    public void onRegistrationStopped() {
        this.view = null;
    }

    // Steps run from 1 (account info) to 7 (opt-in and review)
    @Override
    public void loadAppropriateFragment(int step) {
        switch (step) {
        case 1:
            view.loadAccountInfoFragment();
            break;

        case 2:
            view.loadEnterAddressFragment();
            break;

        case 3:
            view.loadSelectStoreFragment(view.getAddress());
            break;

        case 7:
            view.loadOptInAndReviewFragment();
            break;

        case 6:
            view.loadLoyaltyFragment();
            break;

        case 5:
            // Step 5 is add-or-edit: with no address on the View the add form opens, otherwise the
            // edit form is prefilled with that address.
            if (view.getAddress() == null) {
                view.loadAddAddressFragment();
            }
            else {
                view.loadEditAddressFragment(view.getAddress());
            }
            break;

        case 4:
            // Step 4 opens store search at the postal code of the View's current address.
            view.loadFindMoreStores(view.getAddress().getPostalCode());
            break;

        default:
            break;
        }
        // Here header and button follow the requested step itself. An unknown step, e.g. 9, loads
        // nothing and sets no header, but still gets Next, since setBottomAction treats every step
        // but 7 as Next.
        setStepText(step);
        setBottomAction(step);
    }

    @Override
    public void handleBackNavigation(int step) {
        // Back maps 7 to loyalty, 6 to store selection, 4 to store selection with the search
        // cleared, 3 to address entry with the chosen store cleared, and 2 to account info, while
        // 1 cancels the whole registration.
        switch (step) {
        case 7:
            view.loadLoyaltyFragment();
            break;

        case 6:
            view.loadSelectStoreFragment(view.getAddress());
            break;

        case 5:
            // Backing out of an edit opened from review restores the address saved before the edit
            // and returns to review, so the change is discarded.
            if (view.editIsComingFromReview()) {
                view.setAddress(view.getOriginalAddress());
                view.loadOptInAndReviewFragment();
            }
            else if (view.getAddress() == null) {
                view.loadEnterAddressFragment();
            }
            else {
                // The original address, not the edited one, keys the store list here.
                view.loadSelectStoreFragment(view.getOriginalAddress());
            }
            break;

        case 4:
            view.loadSelectStoreFragment(view.getAddress());
            view.clearSearchView();
            break;

        case 3:
            view.loadEnterAddressFragment();
            view.clearSelectedStore();
            break;

        case 2:
            view.loadAccountInfoFragment();
            break;

        case 1:
            view.cancelAccountRegistration();
            break;

        default:
            break;
        }
        // After a cancel at step 1 nothing is refreshed; for other steps the step is re-read from
        // the View after the load rather than taken from the argument.
        if (step != 1) {
            int resultStep = view.getRegistrationStep();
            setStepText(resultStep);
            setBottomAction(resultStep);
        }
    }

    @Override
    public void handleNextNavigation(int step) {
        // Steps 1 and 6 start a check on the View and show a loading dialog without loading a
        // screen, so the refresh below reflects the step the View still reports; other steps load
        // nothing here.
        switch (step) {
        case 1:
            view.startIsEmailAvailableIntentService();
            view.showLoadingDialog();
            break;

        case 6:
            view.validateLoyaltyInformation();
            view.showLoadingDialog();
            break;

        case 3:
            view.validateSelectedStore();
            break;

        default:
            break;
        }

        // At step 7 the header and Create Account button are left as they are.
        if (step != 7) {
            int resultStep = view.getRegistrationStep();
            setStepText(resultStep);
            setBottomAction(resultStep);
        }
    }

    @Override
    public void setStepText(int step) {
        // Steps 2 through 5 share the select-store header; values outside 1 to 7 leave the header
        // untouched.
        if (step == 1) {
            view.setStepAccountInfo();
        }
        else if (step == 6) {
            view.setStepLoyalty();
        }
        else if (step == 3
                || step == 2
                || step == 4
                || step == 5) {
            view.setStepSelectStore();
        }
        else if (step == 7) {
            view.setStepOptIn();
        }
    }

    public void setBottomAction(int step) {
        // Only step 7 shows Create Account; every other value, out-of-range ones included, shows
        // Next.
        if (step != 7) {
            view.setBottomActionNext();
        }
        else {
            view.setBottomActionCreateAccount();
        }
    }

    @Override
    public void accountRegistrationCancelClicked() {
        view.cancelAccountRegistration();
    }

    @Override
    public void onSearchQueryAddress(String query) {
        // Address queries pass only on step 2, empty ones included, whereas the enter-pressed
        // variant below also drops empty queries.
        if (view.getRegistrationStep() == 2) {
            view.searchedForAddressWithQuery(query);
        }
    }

    @Override
    public void onPressedEnterSearchQueryAddress(String query) {
        if (!StringUtils.isEmpty(query) && view.getRegistrationStep() == 2) {
            view.pressedEnterToSearchForAddressWithQuery(query);
        }
    }

    @Override
    public void onSearchQueryStores(String query) {
        if (!StringUtils.isEmpty(query) && view.getRegistrationStep() == 4) {
            view.searchedForStoresWithQuery(query);
        }
    }

    @Override
    public void editAddress(Address address) {
        view.loadEditAddressFragment(address);
    }

    @Override
    public void editAddressFromReview(Address address) {
        view.loadEditAddressFragmentFromReview(address);
    }

    @Override
    public void handleNextNavigationWithoutLoyalty(int step) {
        // Skipping is honoured only from step 6: it opens opt-in and records the skip-card label.
        if (6 == step) {
            navigateToOptInScreen();
            view.postStep4Event(CREATE_AN_ACCOUNT_SKIP_CARD);
        }
    }

    @Override
    public void navigateToFindMoreStores(String zipCode) {
        view.loadFindMoreStores(zipCode);
        int step = view.getRegistrationStep();
        setStepText(step);
        setBottomAction(step);
    }

    @Override
    public void validateStore() {
        view.validateSelectedStore();
    }

    @Override
    public void customerAddressReceived(Address address) {
        view.loadSelectStoreFragment(address);
        int step = view.getRegistrationStep();
        setStepText(step);
        setBottomAction(step);
    }

    @Override
    public void showAddNewAddressScreen() {
        view.loadAddAddressFragment();
    }

    @Override
    public void onEmailAvailableResultReceived(boolean result) {
        // A result arriving after the view has been detached is dropped. True advances to address
        // entry and posts the step 2 event; false shows the email-in-use dialog and stays.
        if (view != null) {
            if (result) {
                view.loadEnterAddressFragment();
                view.postStep2Event();
                int step = view.getRegistrationStep();
                setStepText(step);
                setBottomAction(step);
            }
            else {
                view.showEmailAlreadyInUseDialog();
            }
        }
    }

    @Override
    public void onEmailAvailableResultErred(String errorMessage) {
        // view is null once registration has stopped
        if (view != null) {
            view.showServiceError(errorMessage);
        }
    }

    @Override
    public void validateForExistingLoyalty(String promotionCode) {
        if (!StringUtils.isEmpty(promotionCode)) {
            // A code of exactly 10 characters goes to validateExistingAltId; any other non-empty
            // length, e.g. 16, goes to validateExistingPlusCard. Null or empty codes are ignored.
            if (promotionCode.length() == 10) {
                view.validateExistingAltId(promotionCode);
            }
            else {
                view.validateExistingPlusCard(promotionCode);
            }
        }
    }

    @Override
    public void validateForCreateNewLoyalty(String loyaltyEmail) {
        if (!StringUtils.isEmpty(loyaltyEmail)) {
            view.validateCreateAltId(loyaltyEmail);
        }
    }

    @Override
    public void onRegistrationLoyaltyResponseReceived(RegistrationLoyaltyResponse response, String cardKey) {
        if (view != null) {
            // A null response gives no feedback. An available result advances to opt-in and posts
            // the label for cardKey, and a key other than these two advances without posting. An
            // unavailable one shows its reason.
            if (response != null) {
                if (response.isAvailableToUse()) {
                    navigateToOptInScreen();
                    if ("virtual card".equals(cardKey)) {
                        view.postStep4Event(CREATE_AN_ACCOUNT_VIRTUAL_CARD);
                    }
                    else if ("plus card".equals(cardKey)) {
                        view.postStep4Event(CREATE_AN_ACCOUNT_PLUS_CARD);
                    }
                } else {
                    view.showLoyaltyUnavailableError(response.getReason());
                }
            }
        }
    }

    @Override
    public void onRegistrationLoyaltyResponseErred(String errorMessage) {
        // view is null once registration has stopped
        if (view != null) {
            view.showRegistrationLoyaltyServiceError(errorMessage);
        }
    }

    @Override
    public void navigateToOptInScreen() {
        view.loadOptInAndReviewFragment();
        int step = view.getRegistrationStep();
        setStepText(step);
        setBottomAction(step);
    }

    @Override
    public void storeIsValidated() {
        view.loadLoyaltyFragment();
        view.postStep3Event();
        view.postSelectStoreEvent();
        int step = view.getRegistrationStep();
        setStepText(step);
        setBottomAction(step);
    }
}
