package com.taltelin.mobile.digitalcoupons.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.commons.service.EnrichedCouponUPCIntentService;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponDetailActivity;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A signed-in shopper's coupon details list the coupon's qualifying products, which the coupon
 * UPC service fetches from the stand-in for the current store.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailProductsTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDetailsListTheCouponsQualifyingProducts() throws InterruptedException {
        Robolectric.buildIntentService(OAuthIntentService.class,
                OAuthIntentService.buildGetTokenIntent(app, "lena@example.com", "apples7")).create().handleIntent();
        ((TaltelinContextProvider) app).getTaltelinContext().getComponent(StoreManagerComponent.class)
                .setShoppingAtStore(new TaltelinStore("dranotia", "620", "00001", null, 0, "Downtown",
                        "Dranotia Downtown", true, null, null, new Address("1701 Wewatta St", null, null, "Denver",
                        "CO", "80202", "US", null, null), null, null, null, null, null, false, null, null, null,
                        null, null, false));
        // the features as the loading screen fetches them: the coupon UPC feature is on
        Robolectric.buildIntentService(BootstrapFeaturesIntentService.class, BootstrapFeaturesIntentService
                .buildGetBootstrapNoCacheIntent(app, new android.os.Handler(Looper.getMainLooper()))).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        CouponsTabActivity tabs = Robolectric.buildActivity(CouponsTabActivity.class,
                new Intent(app, CouponsTabActivity.class)).setup().get();
        android.support.v7.widget.RecyclerView list = tabs.findViewById(com.taltelin.mobile.R.id.coupon_list);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = null;
        for (Intent next; (next = shadowOf(tabs).getNextStartedActivity()) != null; ) {
            details = CouponDetailActivity.class.getName().equals(next.getComponent().getClassName()) ? next : details;
        }
        assertNotNull(details);
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, details).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent fetch = shadowOf(app).getNextStartedService();
        while (fetch != null && !EnrichedCouponUPCIntentService.class.getName().equals(fetch.getComponent().getClassName())) {
            fetch = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the details start the coupon UPC service", fetch);
        Robolectric.buildIntentService(EnrichedCouponUPCIntentService.class, fetch).create().handleIntent();
        android.support.v7.widget.RecyclerView rows = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            rows = detail.findViewById(com.taltelin.mobile.R.id.coupon_details_recycler);
            if (rows != null && rows.getAdapter().getItemCount() > 2) {
                break;
            }
            Thread.sleep(100);
        }
        // the header and the stand-in's four products of the coupon's category, Dairy
        assertEquals(5, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        rows.findViewsWithText(found, "Salted Butter Quarters", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
