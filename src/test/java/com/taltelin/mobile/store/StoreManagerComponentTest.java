package com.taltelin.mobile.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Department;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.StoreType;
import com.taltelin.mobile.store.model.TaltelinStore;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stores the store manager keeps: the preferred store and the current shopping context. */
@RunWith(RobolectricTestRunner.class)
public class StoreManagerComponentTest {

    private TaltelinContext taltelinContext;

    @Before
    public void setUp() {
        taltelinContext = new TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA,
                new TaltelinVersion("33.0", "1"));
        taltelinContext.getComponentManager().registerComponent(StoreManagerComponent.class);
    }

    private static TaltelinStore store(String storeNumber, String zip) {
        return new TaltelinStore("dranotia", "620", storeNumber, new Location(39.75, -104.99), 1.5,
                "Downtown", "Dranotia Downtown", true, "303-555-0101", "303-555-0102",
                new Address("1701 Wewatta St", null, null, "Denver", "CO", zip, "US", null, null),
                Collections.singletonList(new Hours("Mon-Sun", "6:00 AM - 11:00 PM")),
                Collections.singletonList(new Hours("Mon-Sun", "8:00 AM - 9:00 PM")),
                new HashSet<>(Arrays.asList("09", "94")),
                Collections.singletonList(new Department("09", "Pharmacy", "303-555-0102",
                        Collections.<Hours>emptyList(), true, "Open until 9:00 PM")),
                StoreType.BANNER_STORE, true, "Open", "Open until 11:00 PM", "Open", "Open until 9:00 PM", "", false);
    }

    @Test
    public void preferredStoreIsKeptAcrossComponentsAndCleared() {
        StoreManagerComponent manager = taltelinContext.getComponent(StoreManagerComponent.class);
        assertFalse(manager.userHasPreferredStore());
        assertNull(manager.getCurrentShoppingContext());

        manager.setPreferredStore(store("00001", "80202"));

        // a new context reads the same preferences, as the app does after a restart
        TaltelinContext restarted = new TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA,
                new TaltelinVersion("33.0", "1"));
        restarted.getComponentManager().registerComponent(StoreManagerComponent.class);
        StoreManagerComponent again = restarted.getComponent(StoreManagerComponent.class);
        TaltelinStore preferred = again.getPreferredStore();
        assertEquals(store("00001", "80202"), preferred);
        assertEquals("Dranotia Downtown", preferred.getVanityName());
        assertEquals("80202", preferred.getAddress().getPostalCode());
        assertTrue(preferred.hasPharmacy());
        assertTrue(preferred.isClickListEnabled());
        assertFalse(preferred.isClickListHomeDeliveryEnabled());
        // without a shopping context the preferred store is where the user shops
        assertEquals("00001", again.getCurrentDestinationLocation().getStoreNumber());
        assertEquals(preferred, again.getCurrentStore());

        again.clearPreferredStores();
        assertFalse(manager.userHasPreferredStore());
    }

    @Test
    public void theLastChangedShoppingContextIsCurrent() {
        StoreManagerComponent manager = taltelinContext.getComponent(StoreManagerComponent.class);
        manager.setPreferredStore(store("00001", "80202"));
        final boolean[] told = new boolean[1];

        manager.setShoppingAtStore(store("00002", "80218"));
        manager.updateCurrentShoppingContext(store("00003", "80305"), FulfillmentType.HOME_DELIVERY.toString(), "80209",
                new StoreManagerComponent.UpdateShoppingContextCallback() {
                    @Override public void onSuccess() { told[0] = true; }
                    @Override public void onErrorCode() { }
                    @Override public void onFailure() { }
                });

        assertTrue(told[0]);
        assertEquals("00003", manager.getCurrentDestinationLocation().getStoreNumber());
        assertEquals("80209", manager.getDeliveryShoppingContext().getLocation().getDestination().getZipCode());
        assertEquals("00002", manager.getElvetroShoppingContext().getLocation().getDestination().getStoreNumber());
        assertEquals("00003", manager.getCurrentStore().getStoreNumber());

        // shopping at a store again replaces the pickup context and makes it current
        manager.setShoppingAtStore(store("00001", "80202"));
        assertEquals("00001", manager.getCheckoutShoppingContext().getLocation().getDestination().getStoreNumber());
        assertEquals(2, manager.getShoppingContexts().size());

        manager.clearShoppingContextForLogout();
        assertEquals("00001", manager.getCurrentShoppingContext().getLocation().getDestination().getStoreNumber());
    }
}
