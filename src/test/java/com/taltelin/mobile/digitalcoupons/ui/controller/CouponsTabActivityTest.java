package com.taltelin.mobile.digitalcoupons.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.yellowtag.ui.controller.YellowTagItemsActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The coupons screen opens from its drawer item, lists the stand-in's coupons in its tabs, and a
 * tap on a coupon opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTabActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void opensFromTheDrawerWithItsTabs() {
        Application application = RuntimeEnvironment.getApplication();
        YellowTagItemsActivity from = Robolectric.buildActivity(YellowTagItemsActivity.class,
                new Intent(application, YellowTagItemsActivity.class)).setup().get();
        ApplicationNavigationItem item = ApplicationNavigationFactory.getApplicationNavigationItemById(7);
        item.getLaunchStrategy().launch(from,
                ((TaltelinContextProvider) application).getTaltelinContext(), item, new Bundle(), false);
        Intent intent = nextStarted(from, CouponsTabActivity.class);

        CouponsTabActivity activity = Robolectric.buildActivity(CouponsTabActivity.class, intent).setup().get();
        android.support.design.widget.TabLayout tabs = activity.findViewById(com.taltelin.mobile.R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        // the first count may come from the empty local table, before the service has stored them
        for (int i = 0; i < 100 && !String.valueOf(tabs.getTabAt(0).getText()).matches(".* \\([1-9]\\d*\\)"); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // the stand-in's coupons of the store's division, counted on the first tab
        assertTrue(String.valueOf(tabs.getTabAt(0).getText()).matches(".* \\([1-9]\\d*\\)"));
        assertNotNull(activity.mPushOnboardingDisplayHelper);

        // A tap on a coupon opens its details.
        android.support.v7.widget.RecyclerView list = activity.findViewById(com.taltelin.mobile.R.id.coupon_list);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent details = nextStarted(activity, CouponDetailActivity.class);
        assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(details, 0));
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, details).setup().get();
        ShadowLooper.idleMainLooper();
        android.view.View root = detail.findViewById(android.R.id.content);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, "Save", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the coupon's title is shown", found.isEmpty());
    }

    private static Intent nextStarted(Activity from, Class<? extends Activity> screen) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("the drawer item did not start " + screen.getName());
    }
}
