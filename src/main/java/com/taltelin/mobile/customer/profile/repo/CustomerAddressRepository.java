package com.taltelin.mobile.customer.profile.repo;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.store.model.Address;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Changes the addresses of the profile kept on the device, where {@link CustomerProfileRepository}
 * reads them from.
 */
public class CustomerAddressRepository {

    private final TaltelinContext taltelinContext;

    @Inject
    public CustomerAddressRepository(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    /**
     * Sets when the stored profile's address with the given id was last updated; nothing changes
     * when no stored address has that id.
     */
    public void updateDateLastUpdated(long dateLastUpdated, String addressId) {
        CustomerProfile profile = CustomerProfileUtil.getCustomerProfile(taltelinContext);
        if (profile == null || addressId == null) {
            return;
        }
        List<Address> addresses = new ArrayList<>();
        if (profile.getHomeAddress() != null) {
            addresses.add(profile.getHomeAddress());
        }
        if (profile.getAllDeliveryAddresses() != null) {
            addresses.addAll(profile.getAllDeliveryAddresses());
        }
        for (Address address : addresses) {
            if (addressId.equals(address.getAddressId())) {
                address.setDateAddressUpdated(new Date(dateLastUpdated));
                CustomerProfileUtil.setCustomerProfile(taltelinContext, profile);
                return;
            }
        }
    }
}
