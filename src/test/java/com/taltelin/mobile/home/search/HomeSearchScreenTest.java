package com.taltelin.mobile.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.dranotia.mobile.StartApp;
import com.squareup.otto.Subscribe;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsBus;
import com.taltelin.mobile.analytics.events.home.search.HomeSearchAnalyticMetaData;
import com.taltelin.mobile.analytics.events.home.search.HomeSearchAnalyticsEventBus;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.search.filter.FilterSortEvent;
import com.taltelin.mobile.home.search.filter.model.SortItem;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Department;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.StoreType;
import com.taltelin.mobile.store.model.TaltelinStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Home's search screen, opened by the intent home's toolbar search builds: a submitted search
 * shows the stand-in's matching products. From a fresh start a guest searches at the store of the
 * modality that home's card shows, and is told which products can't be had by it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchScreenTest {

    @ClassRule
    public static final AppStandIn STAND_IN = new AppStandIn();

    static TaltelinStore downtown() {
        return new TaltelinStore("dranotia", "620", "00001", new Location(39.753, -104.999), 0,
                "Downtown", "Dranotia Downtown", true, "303-555-0101", "303-555-0101",
                new Address("1701 Wewatta St", null, null, "Denver", "CO", "80202", "US", null, null),
                Collections.<Hours>emptyList(), Collections.<Hours>emptyList(), Collections.<String>emptySet(),
                Collections.<Department>emptyList(), StoreType.BANNER_STORE, false, "Open", "", "Open", "", "",
                false);
    }

    static HomeSearchComponentActivity search(String term) throws Exception {
        return search(HomeSearchComponentActivity.class,
                HomeSearchComponentActivity.buildIntent(RuntimeEnvironment.getApplication()), term);
    }

    /** Opens a search screen with the intent its caller builds and submits the term. */
    static <T extends BaseSearchComponentActivity> T search(Class<T> type, Intent intent, String term)
            throws Exception {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        screen.searchView.getSearchBar().setQuery(term, true);
        RecyclerView results = screen.findViewById(R.id.search_results_view);
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && (results == null || loading(texts(results)))) {
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
            Thread.sleep(50);
            results = screen.findViewById(R.id.search_results_view);
        }
        return screen;
    }

    /** Runs the services the screen started, as Android would (Robolectric only records them). */
    @SuppressWarnings("unchecked")
    static void runStartedServices() throws ClassNotFoundException {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildService((Class<? extends Service>) Class.forName(started.getComponent().getClassName()),
                    started).create().startCommand(0, 1);
        }
    }

    /** The results show nothing yet, or their loading row. */
    private static boolean loading(List<String> shown) {
        return shown.isEmpty() || String.join("|", shown).contains("Searching");
    }

    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void aSearchShowsTheMatchingProductsOfTheStore() throws Exception {
        ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext()
                .getComponent(StoreManagerComponent.class).setPreferredStore(downtown());

        HomeSearchComponentActivity screen = search("milk");

        String shown = String.join("|", texts(screen.findViewById(R.id.search_results_view)));
        assertTrue(shown, shown.contains("Whole Milk"));
        assertTrue(shown, shown.contains("2% Reduced Fat Milk"));
    }

    @Test
    public void typingSuggestsTheProductsWithAWordStartingSo() throws Exception {
        ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext()
                .getComponent(StoreManagerComponent.class).setPreferredStore(downtown());
        HomeSearchComponentActivity screen = Robolectric.buildActivity(HomeSearchComponentActivity.class,
                HomeSearchComponentActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();

        screen.searchView.getSearchBar().setQuery("whole", false);
        String shown = "";
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && !shown.contains("Milk")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            runStartedServices();
            shown = String.join("|", texts(screen.findViewById(R.id.search_results_view)));
        }

        assertTrue(shown, shown.contains("Whole Milk") && shown.contains("Organic Whole Milk"));
        assertFalse(shown, shown.contains("Reduced Fat") || shown.contains("No suggestions found"));
    }

    @Test
    public void aGuestsFirstSearchFromHomeShowsTheProductsOfTheCardsStore() throws Exception {
        Activity home = StartApp.startFromLauncher();
        String card = "";
        for (long end = System.currentTimeMillis() + 10_000;
                !card.contains("Dranotia Downtown") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            card = String.join("|", texts(home.findViewById(R.id.home_content)));
        }
        home.findViewById(R.id.home_search_hint).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeSearchComponentActivity.class.getName(), opened.getComponent().getClassName());

        HomeSearchComponentActivity screen = search(HomeSearchComponentActivity.class, opened, "milk");
        String shown = String.join("|", texts(screen.findViewById(R.id.search_results_view)));
        assertTrue(shown, shown.contains("Whole Milk") && shown.contains("2% Reduced Fat Milk"));

        screen.searchView.getSearchBar().setQuery("qwertyuiop", true);
        shown = resultsShowing(screen, "No results found");
        assertTrue(shown, shown.contains("No results found for \"qwertyuiop\""));

        // Shopping for pickup, the delivery-only strawberries say so and don't go into the cart.
        screen.searchView.getSearchBar().setQuery("strawberries", true);
        shown = resultsShowing(screen, "Fresh Strawberries");
        assertTrue(shown, shown.contains("Not available for Pickup"));
        assertFalse(screen.findViewById(R.id.search_results_view).findViewById(R.id.add_to_cart_btn).isShown());
    }

    /** The coupon search comes on while the search screen is open: a search there still shows products. */
    @Test
    public void aSearchShowsProductsWhenTheCouponSearchComesOnMeanwhile() throws Exception {
        TaltelinContext context = ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext();
        context.getComponent(StoreManagerComponent.class).setPreferredStore(downtown());
        HomeSearchComponentActivity screen = Robolectric.buildActivity(HomeSearchComponentActivity.class,
                HomeSearchComponentActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        context.getComponent(ConfigurationClient.class).updateBootstrapFeatures(
                Collections.singletonList(new ConfigurationFeature("HomeCouponSearch", true)));

        screen.searchView.getSearchBar().setQuery("milk", true);

        String shown = resultsShowing(screen, "Whole Milk");
        assertTrue(shown, shown.contains("Whole Milk"));
    }

    /** A filter search's apply event reports the sort and the counts of its products' search. */
    @Test
    public void theFilterApplyEventReportsTheSortOfItsSearch() {
        TaltelinContext context = ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext();
        HomeSearchAnalyticsEventBus events = HomeSearchAnalyticsEventBus.getInstance(context);
        final List<FilterSortEvent> posted = new ArrayList<>();
        Object listener = new Object() {
            @Subscribe
            public void on(FilterSortEvent event) {
                posted.add(event);
            }
        };
        AnalyticsBus.getInstance().register(listener);
        try {
            events.publishProductEvent(HomeSearchAnalyticMetaData.create(SearchType.FILTER_SEARCH, "butter", 5),
                    SortItem.alphabeticSortItem, null, null, null);
            events.publishCouponEvent(HomeSearchAnalyticMetaData.create(SearchType.FILTER_SEARCH, "butter", 2));
        } finally {
            AnalyticsBus.getInstance().unregister(listener);
        }

        assertEquals(1, posted.size());
        assertEquals(SortItem.alphabeticSortItem.toString(), posted.get(0).getContextData().get("sortProductsBy"));
        assertEquals("7_5_2", posted.get(0).getContextData().get("searchResults"));
    }

    /** The results' texts once they hold the text (or after 15 seconds). */
    private static String resultsShowing(BaseSearchComponentActivity screen, String text) throws Exception {
        String shown = "";
        for (long end = System.currentTimeMillis() + 15_000;
                !shown.contains(text) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
            shown = String.join("|", texts(screen.findViewById(R.id.search_results_view)));
        }
        return shown;
    }
}
