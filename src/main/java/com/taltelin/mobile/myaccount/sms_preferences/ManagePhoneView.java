package com.taltelin.mobile.myaccount.sms_preferences;

import com.taltelin.mobile.customer.profile.model.CustomerProfile;

/**
 * Minimal method set that a view should display for managing phone numbers.
 */
interface ManagePhoneView {

    /**
     * Request that the view navigate back to the previous screen.
     */
    void navigateBack();

    /**
     * Display the phone number in the edit text view.
     *
     * @param phoneNumber - the phone number to be used.
     */
    void showPhoneNumber(String phoneNumber);

    /**
     * Update the user's mobile number.
     */
    void updateMobileNumber(String mobile, CustomerProfile currentProfile);

    /**
     * Display a progress dialog over the current screen.
     *
     * @param messageId - the resource id for the dialog message.
     */
    void showProgressDialog(int messageId);
}
