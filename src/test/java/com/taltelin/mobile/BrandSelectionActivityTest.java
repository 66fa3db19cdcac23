package com.taltelin.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.context.TaltelinContextProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The drawer's brands item opens the brand selection screen: the app's own brand is installed, the
 * others are offered for download, and a tap on one of those opens its store page, while a tap on
 * the own brand goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandSelectionActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void otherBrandsOpenTheirStorePage() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationNavigationItem brands = ApplicationNavigationFactory.getApplicationNavigationItemById(4);
        // The drawer launches from the screen it is open on.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        brands.getLaunchStrategy().launch(from, ((TaltelinContextProvider) app).getTaltelinContext(), brands,
                new Bundle(), false);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(intent, 0));

        BrandSelectionActivity screen = Robolectric.buildActivity(BrandSelectionActivity.class, intent).setup().get();
        ViewGroup installed = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.brands_installed)).getChildAt(0);
        ViewGroup offered = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.brands_not_installed)).getChildAt(0);
        assertEquals(1, installed.getChildCount());
        assertTrue(offered.getChildCount() > 1);

        offered.getChildAt(0).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id="));

        installed.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }
}
