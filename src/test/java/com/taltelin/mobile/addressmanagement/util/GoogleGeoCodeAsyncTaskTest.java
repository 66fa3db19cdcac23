package com.taltelin.mobile.addressmanagement.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dranotia.mobile.AppStandIn;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A typed address that the places search can't resolve is geocoded: its parts and position, or
 * nothing for an address the geocoder doesn't know.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleGeoCodeAsyncTaskTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void typedAddressIsSplitAndPlaced() {
        GoogleGeoCodeAsyncTask.TaskResult result =
                new GoogleGeoCodeAsyncTask(null).doInBackground("1701 Wewatta St, Denver, CO 80202");
        assertEquals("1701 Wewatta St", result.address.getStreetAddress());
        assertEquals("Denver", result.address.getCity());
        assertEquals("CO", result.address.getState());
        assertEquals("80202", result.address.getPostalCode());
        assertEquals(39.753, result.location.getLatitude(), 1e-6);
    }

    @Test
    public void unknownZipCodeResolvesToNothing() {
        assertNull(new GoogleGeoCodeAsyncTask(null).doInBackground("1 Main St, Nowhere, KS 00000"));
    }
}
