package com.taltelin.mobile.checkout.payment;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;

import javax.inject.Inject;

/**
 * The signed-in customer's profile, as the app stored it at sign-in, for the checkout's payment and
 * sign-in steps: the wallet knows the customer's cards by the profile's id.
 */
public class CustomerProfileProvider {

    private final TaltelinContext taltelinContext;

    @Inject
    public CustomerProfileProvider(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    /**
     * @return the stored profile, null when none is stored
     */
    public CustomerProfile getCustomerProfile() {
        return CustomerProfileUtil.getCustomerProfile(taltelinContext);
    }

    /**
     * @return the id of the stored profile
     */
    public String getProfileId() {
        return getCustomerProfile().getUserId();
    }
}
