package com.taltelin.mobile.home.storeindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.util.DeliveryAddressPreferences;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.home.storeindicator.presenter.StoreIndicatorPresenter;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Department;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.Store;
import com.taltelin.mobile.store.model.StoreType;
import com.taltelin.mobile.store.model.TaltelinStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home's store indicator for home delivery: the saved street for the destination's zip, else the zip. */
@RunWith(RobolectricTestRunner.class)
public class StoreIndicatorPresenterTest {

    private TaltelinContext taltelinContext;

    @Before
    public void setUp() {
        taltelinContext = new TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA,
                new TaltelinVersion("33.0", "1"));
        taltelinContext.getComponentManager().registerComponent(StoreManagerComponent.class);
        taltelinContext.getComponentManager().registerComponent(ConfigurationClient.class);
    }

    private static TaltelinStore store(String storeNumber, String zip) {
        return new TaltelinStore("dranotia", "620", storeNumber, new Location(39.75, -104.99), 1.5,
                "Downtown", "Dranotia Downtown", true, "303-555-0101", "303-555-0102",
                new Address("1701 Wewatta St", null, null, "Denver", "CO", zip, "US", null, null),
                Collections.singletonList(new Hours("Mon-Sun", "6:00 AM - 11:00 PM")),
                Collections.singletonList(new Hours("Mon-Sun", "8:00 AM - 9:00 PM")),
                new HashSet<>(Arrays.asList("09", "0E")),
                Collections.singletonList(new Department("09", "Pharmacy", "303-555-0102",
                        Collections.<Hours>emptyList(), true, "Open until 9:00 PM")),
                StoreType.BANNER_STORE, true, "Open", "Open until 11:00 PM", "Open", "Open until 9:00 PM", "", false);
    }

    private List<String> deliveryStreetShownFor(String destinationZip) {
        taltelinContext.getComponent(StoreManagerComponent.class).updateCurrentShoppingContext(
                store("00003", "80305"), FulfillmentType.HOME_DELIVERY.toString(), destinationZip,
                new StoreManagerComponent.UpdateShoppingContextCallback() {
                    @Override public void onSuccess() { }
                    @Override public void onErrorCode() { }
                    @Override public void onFailure() { }
                });
        final List<String> shown = new ArrayList<>();
        StoreIndicatorPresenter presenter = new StoreIndicatorPresenter(taltelinContext);
        presenter.attachView(new StoreIndicatorContract.View() {
            @Override public void setStoreOrDeliveryStreet(String streetAddress) { shown.add(streetAddress); }
            @Override public void setupNuroLink() { }
            @Override public void clearNuroLink() { }
            @Override public void setStoreOpenStatus(String openText, Boolean isOpen) { }
            @Override public void setContextHeader(FulfillmentType category) { shown.add(category.toString()); }
            @Override public void setViewDetailsEvent(Store store) { shown.add(store == null ? "no details" : "details"); }
            @Override public void setNoStore() { shown.add("no store"); }
            @Override public void clearProgress() { shown.add("done"); }
        });
        return shown;
    }

    @Test
    public void homeDeliveryShowsTheSavedStreetOnlyForItsZip() {
        DeliveryAddress saved = new DeliveryAddress();
        saved.setStreetAddressLine1("1701 Wewatta St");
        saved.setZipCode("80209");
        DeliveryAddressPreferences.saveNewAddress(taltelinContext, saved);

        assertEquals(Arrays.asList(FulfillmentType.HOME_DELIVERY.toString(), "1701 Wewatta St", "no details", "done"),
                deliveryStreetShownFor("80209"));
        assertTrue(deliveryStreetShownFor("80202").contains("80202"));
    }

    @Test
    public void twoAddressesSavedInTheSameMillisecondEachShowForTheirZip() {
        Date savedAt = new Date(1600000000000L);
        DeliveryAddress wewatta = new DeliveryAddress();
        wewatta.setStreetAddressLine1("1701 Wewatta St");
        wewatta.setZipCode("80202");
        wewatta.setDateAddressUpdated(savedAt);
        DeliveryAddress pearl = new DeliveryAddress();
        pearl.setStreetAddressLine1("1250 S Pearl St");
        pearl.setZipCode("80210");
        pearl.setDateAddressUpdated(savedAt);
        DeliveryAddressPreferences.saveNewAddress(taltelinContext, wewatta);
        DeliveryAddressPreferences.saveNewAddress(taltelinContext, pearl);

        assertTrue(deliveryStreetShownFor("80202").contains("1701 Wewatta St"));
        assertTrue(deliveryStreetShownFor("80210").contains("1250 S Pearl St"));
    }
}
