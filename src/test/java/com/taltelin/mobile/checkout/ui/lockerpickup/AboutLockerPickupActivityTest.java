package com.taltelin.mobile.checkout.ui.lockerpickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.checkout.ui.lockerpickup.learnmore.AboutLockerPickupActivity;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The locker pickup page, started by the intent its helper builds in the app the manifest names:
 * the app's injector takes it in, it shows its page under its own action bar, and Up goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutLockerPickupActivityTest {

    private static BackendStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws IOException {
        standIn = BackendStandIn.start(0);
        System.setProperty("webservice.url", standIn.baseUrl() + "/");
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
        System.clearProperty("webservice.url");
    }

    @Test
    public void showsTheLockerPageAndGoesBackOnUp() {
        ActivityController<AboutLockerPickupActivity> controller = Robolectric.buildActivity(
                AboutLockerPickupActivity.class,
                AboutLockerPickupActivity.buildIntent(RuntimeEnvironment.getApplication()))
                .setup();
        AboutLockerPickupActivity activity = controller.get();

        assertTrue(activity.getSupportActionBar().isShowing());
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown.contains(activity.getString(com.dranotia.mobile.R.string.about_locker_pickup_info)));
        // nothing bannerizes this page's texts: they name the banner themselves
        assertFalse(shown, shown.contains("#{"));

        MenuItem up = new RoboMenuItem(android.R.id.home);
        assertTrue(activity.onOptionsItemSelected(up));
        assertTrue(activity.isFinishing());
        assertEquals(com.dranotia.mobile.R.anim.pull_in_left,
                shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
