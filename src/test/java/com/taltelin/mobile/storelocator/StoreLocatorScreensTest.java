package com.taltelin.mobile.storelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;
import com.taltelin.mobile.circular.CircularsActivity;
import com.taltelin.mobile.circular.SelectStoreActivity;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.yellowtag.ui.controller.YellowTagItemsActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The store locator, as home's store indicator and the weekly ad's store choice open it: a typed
 * place lists the stores near it, whose tapped row shows the store's details and their buttons; a
 * place the locator doesn't know says so.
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
        return open(StoreLocatorFragmentActivity.getIntentForHomeStoreIndicator(RuntimeEnvironment.getApplication()));
    }

    private static StoreLocatorFragmentActivity open(Intent intent) {
        Application application = RuntimeEnvironment.getApplication();
        assertNotNull(application.getPackageManager().resolveActivity(intent, 0));
        StoreLocatorFragmentActivity activity =
                Robolectric.buildActivity(StoreLocatorFragmentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void typedPlaceListsTheStoresNearItAndATappedStoreShowsItsDetails() {
        StoreLocatorFragmentActivity activity = open();
        View details = nearestBoulderStore(activity);

        TaltelinStore nearest = StoreLocatorCache.lastResults.stores.get(0);
        assertTrue(nearest.getAddress().getCity(), "Boulder".equals(nearest.getAddress().getCity()));
        assertEquals(nearest.getAddress().getStreetAddress(), textOf(details, R.id.quick_view_store_address_line));
        assertEquals(nearest.getStorePhoneNumber(), textOf(details, R.id.quick_view_store_phone));
        Hours open = nearest.getStoreHours().get(0);
        assertEquals(open.getDayRange() + " " + open.getOpenHours(),
                textOf(details.findViewById(R.id.store_details_store_hours_area), R.id.store_locator_store_details_hour));
        // Boulder has no pharmacy: no pharmacy hours; the store's number dials from its area.
        assertFalse(CheckoutActivityTest.texts(details).contains("Mon-Sun Closed"));
        String phone = nearest.getStorePhoneNumber();
        assertTrue(tap(activity, details, R.id.store_details_store_phone_area, phone).toUri(0).contains(phone));

        // Downtown Denver's pharmacy number dials from the pharmacy's area.
        StoreLocatorFragmentActivity denver = open();
        details = nearestStore(denver, "80202");
        assertTrue(tap(denver, details, R.id.store_details_pharmacy_phone_area, "303-555-0101").toUri(0).contains("303-555-0101"));
    }

    private static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lists the stores near Boulder and taps the nearest: its details. */
    private static View nearestBoulderStore(StoreLocatorFragmentActivity activity) {
        return nearestStore(activity, "Boulder");
    }

    /** Lists the stores near the place and taps the nearest: its details. */
    private static View nearestStore(StoreLocatorFragmentActivity activity, String place) {
        StoreLocatorCache.lastResults = null;
        activity.storeLocatorPresenter.findStoresNearSearchQuery(place);
        await(() -> StoreLocatorCache.lastResults != null && !StoreLocatorCache.lastResults.stores.isEmpty());
        RecyclerView list = activity.findViewById(R.id.stores_list_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.bottom_sheet_content);
    }

    /** Taps a button of the details, which shows its word, and answers what the screen started. */
    private static Intent tap(StoreLocatorFragmentActivity activity, View details, int button, String word) {
        View shown = details.findViewById(button);
        ArrayList<View> words = new ArrayList<>();
        shown.findViewsWithText(words, word, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(word, words.isEmpty());
        Shadows.shadowOf(shown).checkedPerformClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aGuestsWeeklyAdStoreChoiceOpensTheChosenStoresAd() {
        Application application = RuntimeEnvironment.getApplication();
        SelectStoreActivity weeklyAd = Robolectric.buildActivity(SelectStoreActivity.class,
                new Intent(application, SelectStoreActivity.class)).setup().get();
        Shadows.shadowOf(weeklyAd.<View>findViewById(R.id.change_store)).checkedPerformClick();
        StoreLocatorFragmentActivity activity = open(Shadows.shadowOf(weeklyAd).getNextStartedActivity());
        View details = nearestBoulderStore(activity);

        Intent started = tap(activity, details, R.id.quick_view_weeklyad_button, "Weekly Ad");
        assertEquals(CircularsActivity.class.getName(), started.getComponent().getClassName());
        TaltelinStore chosen = StoreLocatorCache.lastResults.stores.get(0);
        assertEquals(chosen.getStoreNumber(), ((TaltelinContextProvider) application).getTaltelinContext()
                .getComponent(StoreManagerComponent.class).getCurrentShoppingContext().getLocation().getDestination().getStore().getStoreNumber());
    }

    @Test
    public void aShoppersStoreDetailsGiveDirectionsShopTheStoreAndShowItsSaleItems() {
        Application application = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(BootstrapFeaturesIntentService.class, BootstrapFeaturesIntentService
                .buildGetBootstrapNoCacheIntent(application, new Handler(Looper.getMainLooper()))).create().handleIntent();
        Robolectric.buildIntentService(OAuthIntentService.class,
                OAuthIntentService.buildGetTokenIntent(application, "shopper@example.com", "secret")).create().handleIntent();
        StoreLocatorFragmentActivity activity = open();
        View details = nearestBoulderStore(activity);

        Intent directions = tap(activity, details, R.id.quick_view_directions_button, "Get Directions");
        assertTrue(directions.getDataString(), directions.getDataString().contains("daddr="));
        tap(activity, details, R.id.quick_view_preferred_store_button, "Shop This Store");
        await(() -> "Currently Shopping".equals(textOf(details, R.id.quick_view_preferred_store_text)));
        assertEquals("Currently Shopping", textOf(details, R.id.quick_view_preferred_store_text));
        Intent saleItems = tap(activity, details, R.id.quick_view_sale_items_button, "Sale Items");
        assertEquals(YellowTagItemsActivity.class.getName(), saleItems.getComponent().getClassName());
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
