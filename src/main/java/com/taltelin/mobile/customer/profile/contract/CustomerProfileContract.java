package com.taltelin.mobile.customer.profile.contract;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.customer.profile.model.AlternateIds;
import com.taltelin.mobile.customer.profile.model.BannerSpecificDetails;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Store;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The customer profile as the profile web service sends it: the account's own fields, and the
 * details of each banner the account shops at, keyed by banner key.
 */
public class CustomerProfileContract {

    @Expose
    public String userId;

    @Expose
    public String emailAddress;

    @Expose
    public String firstName;

    @Expose
    public String lastName;

    @Expose
    public String loyaltyCardNumber;

    @Expose
    public String homePhoneNumber;

    @Expose
    public String mobilePhoneNumber;

    @Expose
    public boolean mobilePhoneVerified;

    @Expose
    public Date mobilePhoneVerificationDate;

    @Expose
    public boolean relevantAdsOptIn;

    @Expose
    public Address homeAddress;

    @Expose
    public List<Address> deliveryAddresses;

    @Expose
    public List<AlternateIds> alternateIds;

    @Expose
    public Map<String, BannerSpecificDetails> bannerSpecificDetails;

    @Expose
    public Store nearestClickListStore;

    @Expose
    public Store preferredClickListStore;
}
