package com.taltelin.mobile.instore.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.model.TaltelinStore;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-store service finds the store the shopper stands in from the position: the nearest store
 * of the locator's answer within its small radius.
 */
@RunWith(RobolectricTestRunner.class)
public class InStoreIntentServiceTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private int code;
    private Bundle result;

    private void lookUp(String latitude, String longitude) {
        Application application = RuntimeEnvironment.getApplication();
        DetachableResultsReceiver receiver = new DetachableResultsReceiver(null);
        receiver.setReceiver((resultCode, resultData) -> {
            code = resultCode;
            result = resultData;
        });
        Intent intent = InStoreIntentService.buildGetStoreIntent(application, latitude, longitude, receiver);
        assertNotNull(application.getPackageManager().resolveService(intent, 0));
        Robolectric.buildService(InStoreIntentService.class, intent).create().get().onHandleWork(intent);
    }

    @Test
    public void inAStoreFindsThatStore() {
        lookUp("39.753", "-104.999");
        assertEquals(InStoreIntentService.SUCCESS, code);
        TaltelinStore store = result.getParcelable(InStoreIntentService.EXTRA_RESULTS);
        assertEquals("00001", store.getStoreNumber());
        assertTrue(result.getBoolean(InStoreIntentService.WITHIN_GEOFENCE));
    }

    @Test
    public void farFromStoresFindsNone() {
        lookUp("35.0", "-90.0");
        assertEquals(InStoreIntentService.SUCCESS, code);
        assertNull(result.getParcelable(InStoreIntentService.EXTRA_RESULTS));
        assertFalse(result.getBoolean(InStoreIntentService.WITHIN_GEOFENCE));
    }
}
