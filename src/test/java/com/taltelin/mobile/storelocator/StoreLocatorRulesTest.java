package com.taltelin.mobile.storelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.service.LocationClient;
import com.taltelin.mobile.storelocator.service.CurrentLocationProvider;
import com.taltelin.mobile.util.app.StoreUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the store locator rests on: finding the device's location, and how the store the user
 * shops at narrows what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorRulesTest {

    private Application app;
    private LocationManager locationManager;
    private final List<String> heard = new ArrayList<>();
    private final LocationClient client = new LocationClient() {
        @Override
        public void handleStartingSearchForCurrentLocation() {
            heard.add("started");
        }

        @Override
        public void handleCurrentLocationFound(Location currentLocation) {
            heard.add("found " + currentLocation.getLatitude() + "," + currentLocation.getLongitude());
        }

        @Override
        public void handleCancelSearchForCurrentLocation() {
            heard.add("cancelled");
        }

        @Override
        public void noLocationProvidersAvailable() {
            heard.add("no providers");
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    private static android.location.Location fix(double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    public void theCurrentLocationComesFromAnEnabledProviderWithPermission() {
        new CurrentLocationProvider().findCurrentLocation(app, client);
        assertEquals("no providers", heard.remove(0));

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        new CurrentLocationProvider().findCurrentLocation(app, client);
        assertEquals("[started, cancelled]", heard.toString());
        heard.clear();

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(39.75, -104.99));
        new CurrentLocationProvider().findCurrentLocation(app, client);
        assertEquals("[started, found 39.75,-104.99]", heard.toString());
        heard.clear();

        // without a recent fix, the next one the provider reports is taken
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        new CurrentLocationProvider().findCurrentLocation(app, client);
        shadowOf(locationManager).simulateLocation(fix(40.01, -105.27));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[started, found 40.01,-105.27]", heard.toString());
    }

    @Test
    public void theShoppingContextNarrowsTheItemListsToItsStore() {
        TaltelinContext taltelinContext = new TaltelinContext(app, Banners.DRANOTIA, new TaltelinVersion("33.0", "1"));
        taltelinContext.getComponentManager().registerComponent(StoreManagerComponent.class);
        StoreManagerComponent storeManager = taltelinContext.getComponent(StoreManagerComponent.class);
        TaltelinStore downtown = new TaltelinStore("00001", "620");

        assertFalse(StoreUtil.isShoppingContext(taltelinContext, downtown));
        assertFalse(StoreUtil.filterAvailableInStore(taltelinContext));
        assertNull(StoreUtil.getFulfillmentTypesToFilter(taltelinContext));

        storeManager.updateCurrentShoppingContext(downtown, FulfillmentType.ELVETRO.toString(), "80202", null);
        assertTrue(StoreUtil.isShoppingContext(taltelinContext, downtown));
        assertFalse(StoreUtil.isShoppingContext(taltelinContext, new TaltelinStore("00002", "620")));
        assertTrue(StoreUtil.filterAvailableInStore(taltelinContext));
        assertEquals(FulfillmentType.ELVETRO.toString(), StoreUtil.getFulfillmentTypesToFilter(taltelinContext));

        storeManager.updateCurrentShoppingContext(downtown, FulfillmentType.HOME_DELIVERY.toString(), "80202", null);
        assertFalse(StoreUtil.filterAvailableInStore(taltelinContext));
        assertEquals(FulfillmentType.HOME_DELIVERY.toString(), StoreUtil.getFulfillmentTypesToFilter(taltelinContext));
    }
}
