package com.taltelin.mobile.productcatalog.productdetails.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.search.HomeSearchComponentActivity;
import com.taltelin.mobile.home.search.HomeSearchScreenTestAccess;
import com.taltelin.mobile.store.StoreManagerComponent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A product's coupons: its details show two of them and "see more" opens the list of all four
 * (its category's coupon and the three naming the product).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCouponListScreenTest {

    @ClassRule
    public static final AppStandIn STAND_IN = new AppStandIn();

    /**
     * ButterKnife's click debouncer is process-wide and turns itself on again from the main
     * looper: an earlier test's click whose looper was dropped leaves it off.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            HomeSearchScreenTestAccess.runStartedServices();
            Thread.sleep(50);
        }
    }

    @Test
    public void seeMoreListsAllTheProductsCoupons() throws Exception {
        ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext()
                .getComponent(StoreManagerComponent.class).setPreferredStore(HomeSearchScreenTestAccess.downtown());
        HomeSearchComponentActivity search = HomeSearchScreenTestAccess.search("cheerios");
        RecyclerView results = search.findViewById(R.id.search_results_view);
        Intent opened = null;
        for (int i = 0; i < results.getChildCount() && opened == null; i++) {
            if (!String.join("|", HomeSearchScreenTestAccess.texts(results.getChildAt(i))).contains("Cheerios")) {
                continue;
            }
            results.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(search).getNextStartedActivity();
        }
        assertNotNull("no search result opened a screen", opened);
        ActivityController<ProductDetailFragmentActivity> detailsScreen =
                Robolectric.buildActivity(ProductDetailFragmentActivity.class, opened).setup();
        Activity details = detailsScreen.get();
        View seeMore = details.findViewById(R.id.see_more_coupons);
        RecyclerView shownCoupons = details.findViewById(R.id.coupon_list);
        waitFor(() -> seeMore.getVisibility() == View.VISIBLE && shownCoupons.getAdapter() != null
                && shownCoupons.getAdapter().getItemCount() == 2);
        assertEquals(2, shownCoupons.getAdapter().getItemCount());

        seeMore.performClick();
        Intent list = shadowOf(details).getNextStartedActivity();
        assertNotNull("see more opened nothing: "
                + HomeSearchScreenTestAccess.texts(details.getWindow().getDecorView()), list);
        assertEquals(ProductCouponListActivity.class.getName(), list.getComponent().getClassName());
        ActivityController<ProductCouponListActivity> couponsScreen =
                Robolectric.buildActivity(ProductCouponListActivity.class, list).setup();
        Activity coupons = couponsScreen.get();
        RecyclerView all = coupons.findViewById(R.id.coupon_list);
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 4);
        assertEquals(4, all.getAdapter().getItemCount());
        String shown = String.join("|", HomeSearchScreenTestAccess.texts(coupons.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("$1.00 off two boxes of Honey Nut Cheerios"));
        // Closing the screens unregisters their coupon event handlers, as leaving them would.
        couponsScreen.pause().stop().destroy();
        detailsScreen.pause().stop().destroy();
    }
}
