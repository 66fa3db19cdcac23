package com.taltelin.mobile.customer.profile.repo;

import android.support.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.model.ExpandedCustomerProfileEntity;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;

import javax.inject.Inject;

/**
 * The active (signed-in) customer's profile, as stored on the device after the last fetch from the
 * profile service.
 */
public class CustomerProfileRepository {

    private final TaltelinContext taltelinContext;

    @Inject
    public CustomerProfileRepository(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    /**
     * @return the active profile, or null when no profile is stored
     */
    @Nullable
    public ExpandedCustomerProfileEntity getActiveProfile() {
        CustomerProfile profile = CustomerProfileUtil.getCustomerProfile(taltelinContext);
        return profile == null ? null : ExpandedCustomerProfileEntity.from(profile);
    }

    /**
     * Reads the active profile on the calling thread, for callers outside a coroutine.
     *
     * @return the active profile, or null when no profile is stored
     */
    @Nullable
    public ExpandedCustomerProfileEntity getActiveProfileBlocking() {
        return getActiveProfile();
    }
}
