package com.taltelin.mobile.pharmacy;

import static com.taltelin.mobile.pharmacy.PharmacyScreens.home;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.id;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.next;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.runServices;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.tap;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.texts;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.touch;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.pharmacy.common.PharmacyConfirmationFragmentActivity;
import com.taltelin.mobile.pharmacy.easyfill.EasyFillFragmentActivity;
import com.taltelin.mobile.pharmacy.easyfill.EasyFillSubmitFragmentActivity;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacyStoreLocatorFragmentActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Easy Fill from pharmacy home (no sign-in): a pharmacy phone number no pharmacy has is refused;
 * with the store's pharmacy number two prescriptions are found, their pickup time offered, and the
 * submitted refill is confirmed at that pharmacy. A second number is removed by its icon, and the
 * find-location icon opens the pharmacy locator.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyFillTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void refillByPrescriptionNumberIsConfirmedAtThePharmacy() throws Exception {
        EasyFillFragmentActivity entry = entry();
        TextView phone = entry.findViewById(id("easyfill_phone_number_id"));
        assertEquals("Last 4 digits of your phone number", phone.getHint().toString());
        type(entry, "easyfill_phone_number_id", "0142");
        type(entry, "easyfill_pharmacy_phone_number_id", "3035550199");
        type(entry, "easyfill_scan_number_id", "6204101");
        tap(entry, "easyfill_submit");
        runServices();
        assertEquals("We couldn't find a pharmacy with that phone number.", ShadowToast.getTextOfLatestToast());

        type(entry, "easyfill_pharmacy_phone_number_id", "3035550101");
        tap(entry, "easyfillAddAnotherPrescriptionId");
        ViewGroup rows = entry.findViewById(id("easyfill_prescriptions_dynamic_view_container_id"));
        ((TextView) rows.getChildAt(1).findViewById(id("easyfill_scan_number_id"))).setText("6204103");
        tap(entry, "easyfill_submit");
        runServices();
        EasyFillSubmitFragmentActivity submit = next(entry, EasyFillSubmitFragmentActivity.class);
        assertTrue(texts(submit), texts(submit).contains("6204101") && texts(submit).contains("6204103"));
        tap(submit, "easyfill_submit");
        runServices();
        String confirmed = texts(next(submit, PharmacyConfirmationFragmentActivity.class));
        assertTrue(confirmed, confirmed.contains("Dranotia Downtown") && confirmed.contains("1701 Wewatta St"));
    }

    @Test
    public void aSecondNumberIsRemovedByItsIcon() throws Exception {
        EasyFillFragmentActivity entry = entry();
        type(entry, "easyfill_phone_number_id", "0142");
        type(entry, "easyfill_pharmacy_phone_number_id", "3035550101");
        type(entry, "easyfill_scan_number_id", "6204101");
        tap(entry, "easyfillAddAnotherPrescriptionId");
        ViewGroup rows = entry.findViewById(id("easyfill_prescriptions_dynamic_view_container_id"));
        ((TextView) rows.getChildAt(1).findViewById(id("easyfill_scan_number_id"))).setText("6204103");
        touch(rows.getChildAt(1).findViewById(id("easyFillPrescriptionRemoveId")));
        tap(entry, "easyfill_submit");
        runServices();
        String found = texts(next(entry, EasyFillSubmitFragmentActivity.class));
        assertTrue(found, found.contains("6204101"));
        assertFalse(found, found.contains("6204103"));
    }

    @Test
    public void theFindLocationIconOpensThePharmacyLocator() {
        EasyFillFragmentActivity entry = entry();
        touch(entry.findViewById(id("easyFillFindLocationId")));
        next(entry, PharmacyStoreLocatorFragmentActivity.class);
    }

    private static EasyFillFragmentActivity entry() {
        PharmacyHomeActivity home = home();
        tap(home, "pharmacy_menu_easyfill_id");
        return next(home, EasyFillFragmentActivity.class);
    }
}
