package com.taltelin.mobile.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.squareup.otto.Subscribe;
import com.taltelin.mobile.analytics.AnalyticsBus;
import com.taltelin.mobile.analytics.AnalyticsEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The store locator asks the location analytics service for the device's location, which it logs
 * once under the store locator's page.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationAnalyticIntentServiceTest {

    private final List<AnalyticsEvent> posted = new ArrayList<>();

    @Subscribe
    public void on(AnalyticsEvent event) {
        posted.add(event);
    }

    @Test
    public void theStoreLocatorLogsTheDevicesLocationOnce() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationAnalyticIntentService.fromStoreLocator(application);
        Intent intent = shadowOf(application).getNextStartedService();
        assertNotNull("declared in the manifest", application.getPackageManager().resolveService(intent, 0));
        LocationAnalyticIntentService service = Robolectric.buildService(LocationAnalyticIntentService.class, intent).create().get();
        service.onHandleIntent(intent);

        // The fused location provider (Play services, which this host lacks) answers through the
        // service's callback.
        Field callback = LocationAnalyticIntentService.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        Location here = new Location("fused");
        here.setLatitude(39.753);
        here.setLongitude(-104.999);
        AnalyticsBus.getInstance().register(this);
        try {
            ((LocationCallback) callback.get(service)).onLocationResult(LocationResult.create(Collections.singletonList(here)));
        } finally {
            AnalyticsBus.getInstance().unregister(this);
        }
        assertEquals(1, posted.size());
        assertEquals("app:storelocator:stores", posted.get(0).getState());
        assertEquals(39.753, posted.get(0).getLocation().getLatitude(), 0.0001);
    }
}
