package com.taltelin.mobile.storelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.store.model.Hours;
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
 * whose tapped row shows the store's details; a place the locator doesn't know says so.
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
    public void typedPlaceListsTheStoresNearItAndATappedStoreShowsItsDetails() {
        StoreLocatorFragmentActivity activity = open();
        StoreLocatorCache.lastResults = null;
        activity.storeLocatorPresenter.findStoresNearSearchQuery("Boulder");
        await(() -> StoreLocatorCache.lastResults != null && !StoreLocatorCache.lastResults.stores.isEmpty());

        assertFalse(StoreLocatorCache.lastResults.stores.isEmpty());
        TaltelinStore nearest = StoreLocatorCache.lastResults.stores.get(0);
        assertTrue(nearest.getAddress().getCity(), "Boulder".equals(nearest.getAddress().getCity()));

        RecyclerView list = activity.findViewById(R.id.stores_list_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        View details = activity.findViewById(R.id.bottom_sheet_content);
        assertEquals(nearest.getAddress().getStreetAddress(), textOf(details, R.id.quick_view_store_address_line));
        assertEquals(nearest.getStorePhoneNumber(), textOf(details, R.id.quick_view_store_phone));
        Hours open = nearest.getStoreHours().get(0);
        assertEquals(open.getDayRange() + " " + open.getOpenHours(),
                textOf(details.findViewById(R.id.store_details_store_hours_area), R.id.store_locator_store_details_hour));
    }

    private static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
