package com.taltelin.mobile.addressmanagement.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.controller.AddressManagementActivity;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The cart opens the address list: it shows the addresses that the address service saved.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressManagementTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private static void handle(Intent intent) {
        Robolectric.buildIntentService(AddressIntentService.class, intent).create().get().onHandleIntent(intent);
    }

    private static DeliveryAddress address(String line1, String zip) {
        DeliveryAddress address = new DeliveryAddress();
        address.setStreetAddressLine1(line1);
        address.setCity("Denver");
        address.setState("CO");
        address.setZipCode(zip);
        address.setAddressId(line1);
        return address;
    }

    @Test
    public void addressListShowsTheSavedAddresses() {
        Application application = RuntimeEnvironment.getApplication();
        assertNotNull(application.getPackageManager().resolveService(
                new Intent(application, AddressIntentService.class), 0));
        handle(AddressIntentService.buildSaveAddressIntent(application, address("1701 Wewatta St", "80202")));
        handle(AddressIntentService.buildSaveAddressIntent(application, address("800 Grant St", "80203")));

        Intent intent = AddressManagementActivity.buildIntentToAddressList(application, false);
        assertNotNull(application.getPackageManager().resolveActivity(intent, 0));
        AddressManagementActivity activity =
                Robolectric.buildActivity(AddressManagementActivity.class, intent).setup().get();
        Intent getAll;
        while ((getAll = shadowOf(application).getNextStartedService()) != null
                && !AddressIntentService.class.getName().equals(getAll.getComponent().getClassName())) {
            // other services the screen starts
        }
        assertNotNull("the list asks the address service for the addresses", getAll);
        handle(getAll);
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.findViewById(R.id.address_list);
        // the two addresses between the list's header and footer rows
        assertEquals(2 + 2, list.getAdapter().getItemCount());
    }
}
