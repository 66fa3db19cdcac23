package com.taltelin.mobile.customer.profile.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A profile handed on in a bundle, as the profile service and the SMS screens do, arrives whole.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerProfileParcelTest {

    @Test
    public void aProfileInABundleArrivesWhole() {
        CustomerProfile profile = new Gson().fromJson("{\"userId\":\"u1\",\"emailAddress\":\"shopper@example.com\","
                + "\"lastName\":\"Doe\",\"mobilePhoneNumber\":\"5135550142\",\"mobilePhoneVerified\":true,"
                + "\"relevantAdsOptIn\":true,\"alternateIds\":[],\"bannerSpecificDetails\":{\"communityRewardsEnabled\":true}}",
                CustomerProfile.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("customerProfile", profile);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(parcel);
        read.setClassLoader(CustomerProfile.class.getClassLoader());
        CustomerProfile back = read.getParcelable("customerProfile");

        assertEquals("u1", back.getUserId());
        assertEquals("shopper@example.com", back.getEmailAddress());
        assertNull(back.getFirstName());
        assertEquals("Doe", back.getLastName());
        assertEquals("5135550142", back.getMobilePhoneNumber());
        assertTrue(back.isMobilePhoneVerified());
        assertNull(back.getMobilePhoneVerificationDate());
        assertTrue(back.isRelevantAdsOptIn());
        assertTrue(back.getBannerSpecificDetails().isCommunityRewardsEnabled());
        assertNull(back.getPreferredStoreNumber());
    }
}
