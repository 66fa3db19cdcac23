package com.taltelin.mobile.myaccount.sms_preferences;

import com.taltelin.mobile.customer.profile.model.CustomerProfile;

/**
 * Interface containing convenience methods for navigating throughout the SMS Preference flow
 * with out knowing anything about the super container.
 */

interface SmsPrefFlow {

    /**
     * Update the customer's phone number for SMS preference
     *
     * @param currentMobileNumber - Current mobile number
     * @param currentProfile      - Current customer profile
     */
    void updateMobileNumber(String currentMobileNumber, CustomerProfile currentProfile);

    /**
     * Show progress dialog in parent activity
     *
     * @param messageId resource id of the message
     */
    void showProgressDialog(int messageId);

    /**
     * Navigate user to manage number view.
     * @param customerProfile - Customer profile of the request
     */
    void navigateToManagePhone(CustomerProfile customerProfile);

    /**
     * Navigate user back to view sms preference to refresh view
     */
    void navigateToViewSmsPref(Boolean refresh);

    /**
     * Update title for toolbar
     * @param title to update to
     */
    void updateTitle(String title);
}
