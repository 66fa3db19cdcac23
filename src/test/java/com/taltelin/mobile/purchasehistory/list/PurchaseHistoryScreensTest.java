package com.taltelin.mobile.purchasehistory.list;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsActivity;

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
        return CheckoutActivityTest.texts(activity.getWindow().getDecorView()) + scrolled(activity);
    }

    /** The texts of the rows of the screen's list further down, scrolled to one after another. */
    private static String scrolled(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            texts.append(CheckoutActivityTest.texts(list));
        }
        return texts.toString();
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

    @Test
    public void theDetailsShowTheOrderedItemsAndStore() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CheckoutActivityTest.signInAtPickupStore(application);

        // As home's pickup reminder opens an order; the order's web call answers on the main thread.
        String shown = shown(PurchaseDetailsActivity.buildIntentForSubOrderId(application, "70000001", "home"),
                PurchaseDetailsActivity.class);

        assertTrue(shown, shown.contains("Whole Milk"));
        assertTrue(shown, shown.contains("Organic Whole Milk"));
        assertTrue(shown, shown.contains("1701 Wewatta St"));
    }
}
