package com.taltelin.mobile.addressmanagement.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.controller.AddressManagementActivity;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.util.DeliveryAddressPreferences;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.search.HomeSearchScreenTestAccess;
import com.taltelin.mobile.store.StoreManagerComponent;

import java.util.Date;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cart opens the address list for delivery: a shopper adds addresses there (Places finds none,
 * so each is entered by hand, validated by the fulfillment service and saved from the map), and
 * the list then shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressManagementTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Idles the main looper a while, as the screens' web calls answer on other threads. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void tap(View view) throws InterruptedException {
        shadowOf(view).checkedPerformClick();
        settle();
    }

    /** Runs the services the screens started, as Android would (Robolectric only records them). */
    @SuppressWarnings("unchecked")
    private static void runServices() throws Exception {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<?> type = Class.forName(started.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) type, started).create().handleIntent();
            } else {
                Robolectric.buildService((Class<? extends Service>) type, started).create().startCommand(0, 1);
            }
            settle();
        }
    }

    /** The address list as the cart's delivery row opens it. */
    private AddressManagementActivity addressList() throws Exception {
        Intent intent = AddressManagementActivity.buildIntentToAddressList(app, false);
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        AddressManagementActivity screen = Robolectric.buildActivity(AddressManagementActivity.class, intent).setup().get();
        runServices();
        return screen;
    }

    private void addAddress(String street) throws Exception {
        AddressManagementActivity screen = addressList();
        tap(screen.findViewById(R.id.add_new_address_button));
        enterAddress(screen, street);
    }

    /**
     * On the address screen's search: Places finds none, so the street is entered by hand (in Denver,
     * CO 80202), validated, saved to the account and used for delivery.
     */
    public static void enterAddress(AddressManagementActivity screen, String street) throws Exception {
        ((SearchView) screen.findViewById(R.id.places_searchView)).setQuery(street, true);
        settle();
        tap(((AlertDialog) ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("AlertDialogWithListener")).getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));

        ((EditText) screen.findViewById(R.id.address_line_one)).setText(street);
        ((EditText) screen.findViewById(R.id.city)).setText("Denver");
        Spinner states = screen.findViewById(R.id.spinner_states);
        for (int i = 0; i < states.getCount(); i++) {
            if ("CO".equals(states.getItemAtPosition(i))) {
                states.setSelection(i);
            }
        }
        ((EditText) screen.findViewById(R.id.zipcode)).setText("80202");
        settle();
        ViewGroup form = (ViewGroup) screen.findViewById(R.id.address_line_one).getParent();
        tap(form.getChildAt(form.getChildCount() - 1));
        for (int i = 0; i < 20 && screen.findViewById(R.id.useButton) == null; i++) {
            runServices();
        }

        tap(screen.findViewById(R.id.checkBox_save_address));
        tap(screen.findViewById(R.id.useButton));
        runServices();
        assertTrue("the address is taken for delivery", screen.isFinishing());
    }

    @Test
    public void twoAddressesAddedFromTheAddressListAreListed() throws Exception {
        ((TaltelinContextProvider) app).getTaltelinContext().getComponent(StoreManagerComponent.class)
                .updateCurrentShoppingContext(HomeSearchScreenTestAccess.downtown(),
                        FulfillmentType.HOME_DELIVERY.toString(), "80202", null);
        addAddress("1701 Wewatta St");
        addAddress("1550 Wynkoop St");

        RecyclerView list = addressList().findViewById(R.id.address_list);
        // the two addresses between the list's header and footer rows
        assertEquals(2 + 2, list.getAdapter().getItemCount());
        String shown = String.join("|", HomeSearchScreenTestAccess.texts(list));
        assertTrue(shown, shown.contains("1701 Wewatta St") && shown.contains("1550 Wynkoop St"));
    }

    @Test
    public void savedAddressesAreListedLatestUpdatedFirstWithTheirOwnDates() {
        TaltelinContext taltelinContext = ((TaltelinContextProvider) app).getTaltelinContext();
        DeliveryAddress older = new DeliveryAddress();
        older.setStreetAddressLine1("1550 Wynkoop St");
        older.setZipCode("80202");
        older.setDateAddressUpdated(new Date(1500000000000L));
        DeliveryAddress newer = new DeliveryAddress();
        newer.setStreetAddressLine1("1701 Wewatta St");
        newer.setZipCode("80202");
        newer.setDateAddressUpdated(new Date(1600000000000L));
        DeliveryAddressPreferences.saveNewAddress(taltelinContext, older);
        DeliveryAddressPreferences.saveNewAddress(taltelinContext, newer);

        List<DeliveryAddress> listed = DeliveryAddressPreferences.getAllAddresses(taltelinContext, null, null);
        assertEquals("1701 Wewatta St", listed.get(0).getStreetAddressLine1());
        assertEquals(new Date(1600000000000L), listed.get(0).getDateAddressUpdated());
        assertEquals("1550 Wynkoop St", listed.get(1).getStreetAddressLine1());
        assertEquals(new Date(1500000000000L), listed.get(1).getDateAddressUpdated());
    }
}
