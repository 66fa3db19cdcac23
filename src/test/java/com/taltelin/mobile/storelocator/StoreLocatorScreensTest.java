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
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.taltelin.mobile.yellowtag.service.YellowTagDownloadIntentService;
import com.taltelin.mobile.yellowtag.ui.controller.YellowTagItemsActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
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
    public void aShoppersStoreDetailsGiveDirectionsShopTheStoreAndShowItsSaleItems() throws IOException {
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

        // offline, the download fails: its message shows, not the store's empty view
        standIn.stop();
        YellowTagItemsActivity sale = Robolectric.buildActivity(YellowTagItemsActivity.class, saleItems).setup().get();
        assertEquals(1, runDownloads());
        settle(sale);
        assertEquals(application.getString(R.string.http_response_error), ShadowToast.getTextOfLatestToast());
        assertFalse(sale.findViewById(R.id.yellowTag_list_empty_container).isShown());

        // back online, a pull lists the store's sale items from the stand-in, the biggest saving first
        standIn.restart();
        pull(sale);
        assertEquals(Arrays.asList("Fresh Strawberries", "Original Ground Coffee"), rows(sale).subList(0, 2));

        // the sale changes (the strawberries off, the organic milk on): a pull lists just the new sale
        standIn.setPromoPrice("0003338320027", 0);
        standIn.setPromoPrice("0007047000301", 2.99);
        pull(sale);
        assertEquals(Arrays.asList("Organic Whole Milk", "Original Ground Coffee", "All Purpose Flour", "Whole Milk",
                "Salted Butter Quarters", "Frosted Flakes Cereal"), rows(sale));
    }

    /** Pulls the sale items list down, which asks the service again, and waits for the list. */
    private static void pull(YellowTagItemsActivity sale) {
        SwipeRefreshLayout pull = sale.findViewById(R.id.swipeRefreshLayout);
        assertTrue(pull.isShown() && pull.isEnabled());
        long now = SystemClock.uptimeMillis();
        for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 60 },
                { MotionEvent.ACTION_MOVE, 600 }, { MotionEvent.ACTION_UP, 600 } }) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 100, move[1], 0));
        }
        spinnerSettles(pull);
        assertEquals(1, runDownloads());
        settle(sale);
    }

    /** Waits until the list's download has ended and the list has read the table again. */
    private static void settle(YellowTagItemsActivity sale) {
        SwipeRefreshLayout pull = sale.findViewById(R.id.swipeRefreshLayout);
        Fragment list = sale.getSupportFragmentManager().findFragmentById(R.id.content_container);
        await(() -> !pull.isRefreshing() && !LoaderManager.getInstance(list).hasRunningLoaders());
    }

    /**
     * Lets the pulled spinner's animation run. The host draws no frames, so nothing tells the
     * spinner that its animation ended (View.onAnimationEnd, which the frame after the animation's
     * last calls); the test does, as that frame would, on the spinner (the child that is no list).
     */
    public static void spinnerSettles(ViewGroup pull) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        try {
            Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
            animationEnd.setAccessible(true);
            for (int i = 0; i < pull.getChildCount(); i++) {
                if (!(pull.getChildAt(i) instanceof ViewGroup)) {
                    animationEnd.invoke(pull.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the yellow tag downloads that the screens started, as Android would; answers how many. */
    private static int runDownloads() {
        int downloads = 0;
        Intent started;
        while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (YellowTagDownloadIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildIntentService(YellowTagDownloadIntentService.class, started).create().handleIntent();
                downloads++;
            }
        }
        return downloads;
    }

    /** The texts of the sale items list's rows. */
    private static List<String> rows(YellowTagItemsActivity sale) {
        ViewGroup list = sale.findViewById(R.id.yellow_tag_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    @Config(qualifiers = "de")
    public void aDeviceInGermanListsTheStoresNearATypedPlace() {
        StoreLocatorFragmentActivity activity = open();
        StoreLocatorCache.lastResults = null;
        activity.storeLocatorPresenter.findStoresNearSearchQuery("Boulder");
        await(() -> StoreLocatorCache.lastResults != null);

        assertNotNull("the stores near Boulder are listed", StoreLocatorCache.lastResults);
        assertEquals("Boulder", StoreLocatorCache.lastResults.stores.get(0).getAddress().getCity());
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
