package com.taltelin.mobile.purchasehistory.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Cancelling a pending order from its details: "No" on the confirmation keeps it in progress, "Yes"
 * cancels it on the stand-in, and the refreshed details show it cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private static Activity details(Intent intent) throws InterruptedException {
        Activity details = Robolectric.buildActivity(PurchaseDetailsActivity.class, intent).setup().get();
        CheckoutActivityTest.settle();
        return details;
    }

    private static String shown(Activity activity) {
        return CheckoutActivityTest.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void noKeepsTheOrderAndYesCancelsIt() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CheckoutActivityTest.signInAtPickupStore(application);
        Activity details = details(PurchaseDetailsActivity.buildIntentForSubOrderId(application, "70000002", "home"));
        assertTrue(shown(details), shown(details).contains("In Progress"));

        details.findViewById(R.id.cancel_order_container).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CheckoutActivityTest.settle();
        assertNull(shadowOf(details).getNextStartedActivity());
        Activity again = details(PurchaseDetailsActivity.buildIntentForSubOrderId(application, "70000002", "home"));
        assertTrue(shown(again), shown(again).contains("In Progress"));

        again.findViewById(R.id.cancel_order_container).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CheckoutActivityTest.settle();
        // without the cancelled purchases tab the details open again, now showing the stand-in's state
        Intent refreshed = shadowOf(again).getNextStartedActivity();
        assertEquals(PurchaseDetailsActivity.class.getName(), refreshed.getComponent().getClassName());
        assertTrue(again.isFinishing());
        Activity cancelled = details(refreshed);
        assertTrue(shown(cancelled), shown(cancelled).contains("Canceled"));
    }
}
