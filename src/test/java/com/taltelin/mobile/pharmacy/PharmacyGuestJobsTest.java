package com.taltelin.mobile.pharmacy;

import static com.taltelin.mobile.pharmacy.PharmacyScreens.app;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.home;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.id;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.idle;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.next;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.runServices;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.tap;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.texts;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.barcode.BarcodeCaptureFragment;
import com.taltelin.mobile.pharmacy.common.PharmacyLockedFragmentActivity;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.patientprofile.PharmacyShopperCardScannerActivity;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacyLocatorFragmentActivity;
import com.taltelin.mobile.pharmacy.signin.PharmacySigninFragmentActivity;
import com.taltelin.mobile.storelocator.details.StoreDetailFragmentActivity;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Pharmacy screens reached without signing in: the pharmacy locator (an unknown place first),
 * the locked account screen after three wrong passwords, and the shopper card scanner (which no
 * screen of this version opens: it is started from its own intent).
 */
@RunWith(RobolectricTestRunner.class)
public class PharmacyGuestJobsTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void locatorFindsPharmaciesNearAZipCodeAndShowsOne() throws Exception {
        PharmacyHomeActivity home = home();
        tap(home, "pharmacy_menu_pharmacy_locator_id");
        PharmacyLocatorFragmentActivity locator = next(home, PharmacyLocatorFragmentActivity.class);
        type(locator, "store_search_text", "Atlantis");
        tap(locator, "store_search_button");
        String notFound = locator.getString(R.string.store_locator_no_long_lat_found_title);
        for (int wait = 0; wait < 50 && !notFound.equals(titleOfLatestAlert()); wait++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(notFound, titleOfLatestAlert());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        PharmacyScreens.chooseFirstStore(locator, "80202");
        assertTrue(texts(locator), texts(locator).contains("1701 Wewatta St"));
        Intent details = shadowOf(locator).getNextStartedActivity();
        assertEquals(StoreDetailFragmentActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void locatorKeepsANewSearchAfterARotationWhenTheUserComesBack() throws Exception {
        PharmacyHomeActivity home = home();
        tap(home, "pharmacy_menu_pharmacy_locator_id");
        ActivityController<PharmacyLocatorFragmentActivity> locator = Robolectric.buildActivity(
                PharmacyLocatorFragmentActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        String downtown = firstStoreFoundNear(locator.get(), "80202");
        assertTrue(downtown, downtown.contains("1701 Wewatta St"));
        locator.recreate(); // rotated
        String north = firstStoreFoundNear(locator.get(), "80920");
        assertTrue(north, north.contains("7950 N Academy Blvd"));
        locator.pause().stop().restart().start().resume(); // away and back
        idle();
        assertEquals(north, firstStore(locator.get()));
    }

    /** Searches the pharmacies near a zip code (answered on the locator's own thread): the first one listed. */
    private static String firstStoreFoundNear(Activity locator, String zip) throws InterruptedException {
        type(locator, "store_search_text", zip);
        tap(locator, "store_search_button");
        for (int wait = 0; wait < 50 && !firstStore(locator).contains(zip); wait++) {
            Thread.sleep(100);
            idle();
        }
        return firstStore(locator);
    }

    /** The street and city line of the first pharmacy the locator lists, "" while it lists none. */
    private static String firstStore(Activity locator) {
        ListView stores = locator.findViewById(android.R.id.list);
        if (stores == null || stores.getChildCount() == 0) {
            return "";
        }
        View row = stores.getChildAt(0);
        return ((TextView) row.findViewById(id("store_address1"))).getText() + " "
                + ((TextView) row.findViewById(id("store_citystatezip"))).getText();
    }

    private static String titleOfLatestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void thirdWrongPasswordLocksTheAccount() throws Exception {
        PharmacyHomeActivity home = home();
        tap(home, "pharmacy_menu_signin_id");
        PharmacySigninFragmentActivity signIn = next(home, PharmacySigninFragmentActivity.class);
        for (int attempt = 0; attempt < 3; attempt++) {
            type(signIn, "pharmacy_signin_email_id", "rx@dranotia.test");
            type(signIn, "pharmacy_signin_password_id", "pharmacy" + attempt);
            tap(signIn, "pharmacy_signin_button_id");
            runServices(); // PharmacyAuthenticationIntentService
        }
        String locked = texts(next(signIn, PharmacyLockedFragmentActivity.class));
        assertTrue(locked, locked.contains("Your account is locked after 3 failed sign-ins."));
    }

    @Test
    public void scannedShopperCardIsReturned() {
        PharmacyShopperCardScannerActivity scanner = Robolectric.buildActivity(PharmacyShopperCardScannerActivity.class,
                PharmacyShopperCardScannerActivity.buildPharmacyShopperCardScannerActivityIntent(app())).setup().get();
        idle();
        Result card = new Result();
        card.setContents("4000123456789");
        card.setBarcodeFormat(BarcodeFormat.EAN13);
        ((BarcodeCaptureFragment) scanner.getSupportFragmentManager().findFragmentById(id("content_container"))).handleResult(card);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("4000123456789", shadowOf(scanner).getResultIntent().getStringExtra("EXTRA_RESULT"));
    }
}
