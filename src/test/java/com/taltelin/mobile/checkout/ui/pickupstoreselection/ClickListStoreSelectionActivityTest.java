package com.taltelin.mobile.checkout.ui.pickupstoreselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.dranotia.mobile.AppStandIn;
import com.dranotia.mobile.R;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.store.StoreManagerComponent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The pickup store choice as the order method's "change store" opens it: a search for a place
 * finds it through the stand-in's store locator, ClickListStoresIntentService lists the pickup
 * stores near it (less the one shopped at), and the tapped store becomes the pickup store.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickListStoreSelectionActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void aSearchedPlaceListsItsPickupStoresAndTheTappedOneBecomesThePickupStore() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CheckoutActivityTest.signInAtPickupStore(application);
        ClickListStoreSelectionActivity activity = Robolectric.buildActivity(ClickListStoreSelectionActivity.class,
                ClickListStoreSelectionActivity.buildIntent(application, false)).setup().get();
        CheckoutActivityTest.runStartedServices(application);
        SearchView search = activity.findViewById(R.id.clicklist_search_toolbar).findViewById(R.id.clicklist_search_view);

        // a search of nothing but punctuation is no place
        search.setQuery("??", true);
        assertEquals(application.getString(R.string.store_locator_no_search_value_entered_text),
                ShadowToast.getTextOfLatestToast());

        search.setQuery("Boulder", true);
        CheckoutActivityTest.runStartedServices(application);
        String shown = CheckoutActivityTest.texts(activity.getWindow().getDecorView());
        // the store shopped at stays on top; the nearest other pickup store follows
        assertTrue(shown, shown.contains("Your store\nDranotia Downtown"));
        assertTrue(shown, shown.contains("Pickup stores near you\nDranotia Boulder Table Mesa\n4100 Table Mesa Dr\nBoulder, CO 80305\nPickup\nDelivery\n0.3 mi"));

        RecyclerView stores = activity.findViewById(R.id.clicklist_store_results_recycler);
        for (int i = 0; i < stores.getAdapter().getItemCount(); i++) {
            android.view.View row = stores.findViewHolderForAdapterPosition(i).itemView;
            if (CheckoutActivityTest.texts(row).contains("Dranotia Boulder Table Mesa")) {
                row.performClick();
                break;
            }
        }
        CheckoutActivityTest.runStartedServices(application);
        assertTrue(activity.isFinishing());
        StoreManagerComponent storeManager = ((TaltelinContextProvider) application).getTaltelinContext()
                .getComponent(StoreManagerComponent.class);
        assertEquals("00003", storeManager.getCurrentDestinationLocation().getStore().getStoreNumber());
    }
}
