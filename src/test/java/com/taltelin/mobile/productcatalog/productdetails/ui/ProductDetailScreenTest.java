package com.taltelin.mobile.productcatalog.productdetails.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.itemdetails.ProductPriceView;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.search.HomeSearchComponentActivity;
import com.taltelin.mobile.home.search.HomeSearchScreenTestAccess;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.store.StoreManagerComponent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The product detail screen, opened the way search opens it: a tap on a search result shows that
 * product's details.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailScreenTest {

    @ClassRule
    public static final AppStandIn STAND_IN = new AppStandIn();

    @Test
    public void aTappedSearchResultOpensItsDetails() throws Exception {
        String shown = shownOnceLoaded(openWholeMilksDetails());
        assertTrue(shown, shown.contains("Whole Milk"));
    }

    @Test
    public void aPriceBelowTheAdvertisedMinimumShowsOnceTheProductIsInTheCart() throws Exception {
        Activity details = openWholeMilksDetails();
        ProductPriceView price = details.findViewById(R.id.product_price);
        Product product = new Product();
        product.setRegularPriceString("$3.49");
        product.setBelowMinimumAdvertisedPrice(true);

        // Out of the cart the price stays hidden, as the details screen binds it; in the cart it shows.
        price.bind(product, false);
        price.bind(product, true);

        TextView regularPrice = price.findViewById(R.id.reg_price);
        assertEquals(View.VISIBLE, regularPrice.getVisibility());
        assertEquals("$3.49", regularPrice.getText().toString());
        assertEquals(View.GONE, price.findViewById(R.id.min_adv_price).getVisibility());
    }

    @Test
    public void detailsRestoredAfterTheAppWasStoppedStillOfferTheList() throws Exception {
        Intent opened = openWholeMilksDetails().getIntent();
        ActivityController<ProductDetailFragmentActivity> first =
                Robolectric.buildActivity(ProductDetailFragmentActivity.class, opened).setup();
        shownOnceLoaded(first.get());
        // Android stops the app in the background and later restores the screen from its saved state.
        Bundle saved = new Bundle();
        first.pause().saveInstanceState(saved).stop().destroy();
        Activity restored = Robolectric.buildActivity(ProductDetailFragmentActivity.class, opened).setup(saved).get();

        String shown = shownOnceLoaded(restored);
        assertTrue(shown, shown.contains("Whole Milk"));
        assertTrue(restored.findViewById(R.id.add_list_container).isShown());
    }

    private static String shownOnceLoaded(Activity details) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        String shown = "";
        while (System.currentTimeMillis() < end && !shown.contains("Whole Milk")) {
            shadowOf(Looper.getMainLooper()).idle();
            HomeSearchScreenTestAccess.runStartedServices();
            Thread.sleep(50);
            shown = String.join("|", HomeSearchScreenTestAccess.texts(details.getWindow().getDecorView()));
        }
        return shown;
    }

    /** Searches for whole milk and opens the details of the result that a tap opens. */
    private static Activity openWholeMilksDetails() throws Exception {
        ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext()
                .getComponent(StoreManagerComponent.class).setPreferredStore(HomeSearchScreenTestAccess.downtown());
        HomeSearchComponentActivity search = HomeSearchScreenTestAccess.search("whole milk");
        RecyclerView results = search.findViewById(R.id.search_results_view);

        Intent opened = null;
        for (int i = 0; i < results.getChildCount() && opened == null; i++) {
            results.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(search).getNextStartedActivity();
        }
        assertNotNull("no search result opened a screen", opened);
        assertEquals(ProductDetailFragmentActivity.class.getName(), opened.getComponent().getClassName());

        return Robolectric.buildActivity(ProductDetailFragmentActivity.class, opened).setup().get();
    }
}
