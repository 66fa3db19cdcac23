package com.taltelin.mobile.registration;

import com.taltelin.mobile.registration.account_info.AccountInfo;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;

/**
 * Registration Host interface provides a communication interface with the RegistrationActivity.
 *
 */

public interface RegistrationHost {

    /**
     * Set Account Information Created in Registration
     * @param accountInfo AccountInfo from Account Fragment
     */
    void setAccountInfo(AccountInfo accountInfo);

    /**
     * Get Account Information created in Registration
     * @return AccountInfo
     */
    AccountInfo getAccountInfo();

    /**
     * Set Loyalty Information created in Registration
     * @param cardNumber String
     */
    void setExistingLoyalty(String cardNumber);

    /**
     * get Loyalty Information created in Registration
     * @return cardNumber String
     */
    String getExistingLoyalty();

    /**
     * Set Loyalty Information created in Registration
     * @param altId String as an alternate identifier to the plus card
     */
    void setCreateLoyalty(String altId);

    /**
     * get Loyalty Information created in Registration
     * @return altId String
     */
    String getCreateLoyalty();

    /**
     * Returns the Create Account object that contains all the information
     * about the account.
     *
     * @return CreateAccount object created&gathered during registration.
     */
    CreateAccount getCreateAccountInfo();

    /**
     * Return store object created&gathered during registration.
     *
     * @return TaltelinStore
     */
    TaltelinStore getPrefStore();

    /**
     * Set store object created&gathered during registration.
     * @param prefStore TaltelinStore
     */
    void setPrefStore(TaltelinStore prefStore);

    /**
     * Finishes the registration.
     */
    void finishRegistration();

    /**
     * set the preferred store index
     * @param prefStoreIndex the preferred store index
     */
    void setPrefStoreIndex(int prefStoreIndex);

    /**
     * get the address search query
     * @return the query string
     */
    String getSearchValue();

    /**
     * set the address query in the host activity
     * @param zipOrCity the string zip or query
     */
    void setAddressSearchQuery(String zipOrCity);

    /**
     * set the query for the store search
     * @param query the string query
     */
    void setStoreSearchQuery(String query);

    /**
     * customer address retrieved
     * @param address the address
     */
    void customerAddressRetrieved(Address address);

    /**
     * hide the keyboard
     */
    void hideKeyboard();

    /**
     * Skips the loyalty step.
     */
    void skipLoyalty();

    /**
     * set the bottom action button
     * @param enabled true if its enabled else false
     * @param shouldShowLoading true if it should show loading
     */
    void enableBottomAction(boolean enabled, boolean shouldShowLoading);

    /**
     * shows the keyboard
     */
    void showKeyboard();

    /**
     * Opens the extended store search seeded with the given query.
     */
    void navigateToFindMoreStores(String query);

    /**
     * Clears the current search text.
     */
    void clearSearch();

    /**
     * Leaves registration for sign-in and shows an error there.
     */
    void navigateToSignInScreenWithErrorMessage();

    /**
     * Leaves registration for the home page showing the given message.
     */
    void navigateToHomePageWithErrorMessage(String errorMessage);

    /**
     * Goes to opt-in with the address the user confirmed.
     */
    void navigateToOptInScreen(Address address);

    /**
     * Goes to store selection near the given address.
     */
    void navigateToSelectStore(Address address);

    /**
     * Opens the screen for entering a new address.
     */
    void navigateToAddNewAddress();

    /**
     * Opens the address editor for the given address.
     */
    void editAddress(Address address);

    /**
     * Opens the address editor from the review step, so returning goes back to review.
     */
    void editAddressFromReview(Address address);

    /**
     * Starts barcode scanning for the loyalty card.
     */
    void readBarCode();

    /**
     * Stores the search view's current text as the address query.
     */
    void storeSearchViewAddressSearchQuery();

    /**
     * Validates a store picked from the extended store search.
     */
    void validateSelectedStoreFromFindMoreStores();
}
