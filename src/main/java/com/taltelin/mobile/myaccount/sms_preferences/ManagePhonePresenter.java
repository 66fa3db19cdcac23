/*
 * Holds the phone-editing logic. On attach it loads the customer profile from the injected context
 * and pushes any stored mobile number to the view. On save it reduces the entry to digits and
 * hands it, with the caller's profile, to the view, then shows a progress dialog. Every view call
 * assumes attachView has run and detachView has not.
 */
package com.taltelin.mobile.myaccount.sms_preferences;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter for managing phone number.
 */
public class ManagePhonePresenter {

    private final TaltelinContext taltelinContext;
    private ManagePhoneView view;
    /**
     * Reloaded on each attach; onSaveClicked uses the profile the caller passes instead of this
     * one.
     */
    private CustomerProfile customerProfile;

    @Inject
    public ManagePhonePresenter(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    /**
     * Attaches a view and finds the current mobile number.
     *
     * @param attachView - The ManagePhoneNumberFragment.
     */
    public void attachView(ManagePhoneView attachView) {
        this.view = attachView;
        checkIfPhoneNumberExists();
    }

    private void checkIfPhoneNumberExists() {
        customerProfile = CustomerProfileUtil.getCustomerProfile(taltelinContext);
        String number = customerProfile == null ? null : customerProfile.getMobilePhoneNumber();
        if (!StringUtils.isEmpty(number)) {
            view.showPhoneNumber(number);
        }
    }

    /**
     * Removes the view if it is currently attached.
     */
    public void detachView() {
        view = null;
    }

    /**
     * Method called when the save clicked button is clicked.
     *
     * @param mobile - The number to be used.
     * @param currentProfile - Current customer profile
     */
    public void onSaveClicked(String mobile, CustomerProfile currentProfile) {
        if (mobile != null) {
            // Removes every non-digit, e.g. (123) 456-7890 becomes 1234567890; a null entry does
            // nothing at all.
            mobile = mobile.replaceAll("[\\D]", "");
            view.updateMobileNumber(mobile, currentProfile);
            view.showProgressDialog(R.string.profile_update_loading);
        }
    }

    /**
     * Displays a new number.
     *
     * @param phone - The new phone number to display and use when saving.
     */
    public void updatePhoneNumber(String phone) {
        // Null or empty input leaves the view unchanged.
        if (!StringUtils.isEmpty(phone)) {
            view.showPhoneNumber(phone);
        }
    }

}
