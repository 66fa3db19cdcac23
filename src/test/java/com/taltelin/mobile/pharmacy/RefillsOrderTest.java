package com.taltelin.mobile.pharmacy;

import static com.taltelin.mobile.pharmacy.PharmacyScreens.id;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.next;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.runServices;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.tap;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.pharmacy.common.PharmacyConfirmationFragmentActivity;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.refillslist.RefillsFromListActivity;
import com.taltelin.mobile.pharmacy.refillslist.RefillsFromListOrderSummaryRetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Refills from the list, signed in: reviewing an empty refill cart is refused; the refillable
 * prescriptions added to the cart are priced in the order summary, and the placed order is
 * confirmed, after which the list shows them in progress.
 */
@RunWith(RobolectricTestRunner.class)
public class RefillsOrderTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void refillsAddedToTheCartAreOrderedAndConfirmed() throws Exception {
        PharmacyHomeActivity home = PharmacyScreens.signIn();
        tap(home, "pharmacy_menu_refills_id");
        RefillsFromListActivity refills = next(home, RefillsFromListActivity.class);
        runServices();
        tap(refills, "button_pharmacy_refill_checkout");
        assertEquals("No prescriptions in your refill cart", ShadowToast.getTextOfLatestToast());

        ListView list = refills.findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View add = list.getChildAt(i).findViewById(id("pharmacy_refill_add_to_cart"));
            if (add != null && add.getVisibility() == View.VISIBLE) {
                add.performClick();
            }
        }
        tap(refills, "button_pharmacy_refill_checkout");
        RefillsFromListOrderSummaryRetailActivity summary = next(refills, RefillsFromListOrderSummaryRetailActivity.class);
        runServices();
        String order = texts(summary);
        assertTrue(order, order.contains("Lisinopril 10 mg tablet") && order.contains("Metformin 500 mg tablet")
                && order.contains("$10.75") && !order.contains("Atorvastatin"));

        tap(summary, "button_pharmacy_refill_checkout");
        runServices();
        String confirmed = texts(next(summary, PharmacyConfirmationFragmentActivity.class));
        assertTrue(confirmed, confirmed.contains("2 of 2 prescriptions have been submitted for refill."));

        PharmacyHomeActivity back = PharmacyScreens.home();
        tap(back, "pharmacy_menu_refills_id");
        RefillsFromListActivity again = next(back, RefillsFromListActivity.class);
        runServices();
        assertTrue(texts(again), texts(again).contains("In Progress"));
    }
}
