package com.taltelin.mobile.purchasehistory.list;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The purchase history screens, opened by the intents the app builds for a signed-in shopper: the
 * list shows the shopper's pending orders from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryScreensTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private static String shown(Intent intent, Class<? extends Activity> screen) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        CheckoutActivityTest.settle();
        return CheckoutActivityTest.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void theListShowsThePendingOrders() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CheckoutActivityTest.signInAtPickupStore(application);

        String shown = shown(PurchaseHistoryActivity.buildIntentForPurchaseHistory(application, "home"),
                PurchaseHistoryActivity.class);

        assertTrue(shown, shown.contains("Pending Orders"));
        assertTrue(shown, shown.contains("70000001"));
        assertTrue(shown, shown.contains("In Progress"));
    }
}
