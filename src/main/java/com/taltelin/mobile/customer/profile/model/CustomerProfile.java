package com.taltelin.mobile.customer.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.taltelin.mobile.customer.profile.contract.CustomerProfileContract;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Store;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The signed-in customer's profile for the app's banner: the account's fields and that banner's
 * details (preferred store, shopping contexts). Kept on the device by {@link
 * com.taltelin.mobile.customer.profile.util.CustomerProfileUtil}, and handed between services and
 * screens as a parcel (its JSON, as the preferences keep it).
 */
public class CustomerProfile implements Parcelable {

    private static final Gson GSON = new Gson();

    public static final Creator<CustomerProfile> CREATOR = new Creator<CustomerProfile>() {
        @Override
        public CustomerProfile createFromParcel(Parcel in) {
            return GSON.fromJson(in.readString(), CustomerProfile.class);
        }

        @Override
        public CustomerProfile[] newArray(int size) {
            return new CustomerProfile[size];
        }
    };

    private String userId;
    private String emailAddress;
    private String firstName;
    private String lastName;
    private String loyaltyCardNumber;
    private String homePhoneNumber;
    private String mobilePhoneNumber;
    private boolean mobilePhoneVerified;
    private Date mobilePhoneVerificationDate;
    private boolean relevantAdsOptIn;
    private Address homeAddress;
    private List<Address> allDeliveryAddresses;
    private ArrayList<AlternateIds> alternateIds;
    private BannerSpecificDetails bannerSpecificDetails;
    private Store nearestClickListStore;
    private Store preferredClickListStore;

    /**
     * The profile of a service answer, with the details of the given banner (none when the account
     * has none for it).
     */
    public static CustomerProfile from(CustomerProfileContract contract, String bannerKey) {
        CustomerProfile profile = new CustomerProfile();
        profile.userId = contract.userId;
        profile.emailAddress = contract.emailAddress;
        profile.firstName = contract.firstName;
        profile.lastName = contract.lastName;
        profile.loyaltyCardNumber = contract.loyaltyCardNumber;
        profile.homePhoneNumber = contract.homePhoneNumber;
        profile.mobilePhoneNumber = contract.mobilePhoneNumber;
        profile.mobilePhoneVerified = contract.mobilePhoneVerified;
        profile.mobilePhoneVerificationDate = contract.mobilePhoneVerificationDate;
        profile.relevantAdsOptIn = contract.relevantAdsOptIn;
        profile.homeAddress = contract.homeAddress;
        profile.allDeliveryAddresses = contract.deliveryAddresses != null
                ? new ArrayList<>(contract.deliveryAddresses) : new ArrayList<Address>();
        profile.alternateIds = contract.alternateIds != null
                ? new ArrayList<>(contract.alternateIds) : new ArrayList<AlternateIds>();
        profile.bannerSpecificDetails = contract.bannerSpecificDetails != null && bannerKey != null
                ? contract.bannerSpecificDetails.get(bannerKey) : null;
        if (profile.bannerSpecificDetails == null) {
            profile.bannerSpecificDetails = new BannerSpecificDetails();
        }
        profile.nearestClickListStore = contract.nearestClickListStore;
        profile.preferredClickListStore = contract.preferredClickListStore;
        return profile;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoyaltyCardNumber() {
        return loyaltyCardNumber;
    }

    public String getHomePhoneNumber() {
        return homePhoneNumber;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public boolean isMobilePhoneVerified() {
        return mobilePhoneVerified;
    }

    public Date getMobilePhoneVerificationDate() {
        return mobilePhoneVerificationDate;
    }

    public boolean isRelevantAdsOptIn() {
        return relevantAdsOptIn;
    }

    public void setRelevantAdsOptIn(boolean relevantAdsOptIn) {
        this.relevantAdsOptIn = relevantAdsOptIn;
    }

    public Address getHomeAddress() {
        return homeAddress;
    }

    public List<Address> getAllDeliveryAddresses() {
        return allDeliveryAddresses;
    }

    public ArrayList<AlternateIds> getAlternateIds() {
        return alternateIds;
    }

    public BannerSpecificDetails getBannerSpecificDetails() {
        return bannerSpecificDetails;
    }

    /** The division of the preferred store of this banner, or null when none is chosen. */
    public String getPreferredDivisionNumber() {
        Store store = bannerSpecificDetails != null ? bannerSpecificDetails.getPreferredStore() : null;
        return store != null ? store.getDivisionNumber() : null;
    }

    /** The number of the preferred store of this banner, or null when none is chosen. */
    public String getPreferredStoreNumber() {
        Store store = bannerSpecificDetails != null ? bannerSpecificDetails.getPreferredStore() : null;
        return store != null ? store.getStoreNumber() : null;
    }

    public Store getNearestClickListStore() {
        return nearestClickListStore;
    }

    public Store getPreferredClickListStore() {
        return preferredClickListStore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GSON.toJson(this));
    }
}
