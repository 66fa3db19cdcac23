package com.taltelin.mobile.storelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.store.model.TaltelinStore;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The store locator, as home's store indicator opens it: a typed place lists the stores near it,
 * a place the locator doesn't know says so.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorScreensTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static StoreLocatorFragmentActivity open() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = StoreLocatorFragmentActivity.getIntentForHomeStoreIndicator(application);
        assertNotNull(application.getPackageManager().resolveActivity(intent, 0));
        StoreLocatorFragmentActivity activity =
                Robolectric.buildActivity(StoreLocatorFragmentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void typedPlaceListsTheStoresNearIt() {
        StoreLocatorFragmentActivity activity = open();
        StoreLocatorCache.lastResults = null;
        activity.storeLocatorPresenter.findStoresNearSearchQuery("Boulder");
        await(() -> StoreLocatorCache.lastResults != null && !StoreLocatorCache.lastResults.stores.isEmpty());

        assertFalse(StoreLocatorCache.lastResults.stores.isEmpty());
        TaltelinStore nearest = StoreLocatorCache.lastResults.stores.get(0);
        assertTrue(nearest.getAddress().getCity(), "Boulder".equals(nearest.getAddress().getCity()));
    }

    @Test
    public void unknownPlaceSaysNoLocationFound() {
        StoreLocatorFragmentActivity activity = open();
        String notFound = activity.getString(R.string.store_locator_no_long_lat_found_title);
        activity.storeLocatorPresenter.findStoresNearSearchQuery("Atlantis");
        await(() -> notFound.equals(titleOf(ShadowAlertDialog.getLatestAlertDialog())));

        assertEquals(notFound, titleOf(ShadowAlertDialog.getLatestAlertDialog()));
    }

    private static String titleOf(AlertDialog dialog) {
        return dialog == null ? null : String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getTitle());
    }
}
