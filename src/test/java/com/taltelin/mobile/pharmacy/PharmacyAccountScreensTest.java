package com.taltelin.mobile.pharmacy;

import static com.taltelin.mobile.pharmacy.PharmacyScreens.next;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.runServices;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.tap;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.newprescriptionhistory.NewPrescriptionHistoryActivity;
import com.taltelin.mobile.pharmacy.patientnotifications.PatientNotificationsActivity;
import com.taltelin.mobile.pharmacy.patientprofile.PatientProfileActivity;
import com.taltelin.mobile.pharmacy.patientprofile.address.PatientProfileAddressesBillingActivity;
import com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsActivity;
import com.taltelin.mobile.pharmacy.refillsauto.AutoRefillsActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The signed-in account's pharmacy screens, each opened as pharmacy home (or the screen before
 * it) opens it, showing what the stand-in holds for the account's patients: the patient profile
 * and its contact, address and card screens, notifications, prescription history and auto
 * refills.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmacyAccountScreensTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void accountScreensShowThePatientsRecords() throws Exception {
        PharmacyHomeActivity home = PharmacyScreens.signIn();

        PatientProfileActivity profile = open(home, "pharmacy_menu_patientprofile_id", PatientProfileActivity.class);
        assertShows(profile, "Pat Lee", "2 allergies");
        assertShows(open(profile, "pharmacy_patient_profile_contacts", PatientProfileContactsActivity.class), "Notification Settings");
        assertShows(open(profile, "pharmacy_patient_profile_addresses", PatientProfileAddressesBillingActivity.class), "1550 Blake St");
        assertShows(open(profile, "pharmacy_patient_profile_billing", PatientProfileAddressesBillingActivity.class), "Ending in 4242");

        assertShows(open(home, "pharmacy_menu_notifications_id", PatientNotificationsActivity.class),
                "Sam Lee", "Amoxicillin 250 mg/5 mL suspension (Rx 6204201) has expired");
        assertShows(open(home, "pharmacy_menu_prescription_history_id", NewPrescriptionHistoryActivity.class), "Pat Lee", "Recent");
        assertShows(open(home, "pharmacy_menu_auto_refills_id", AutoRefillsActivity.class),
                "Lisinopril 10 mg tablet", "Metformin 500 mg tablet");
    }

    @Test
    public void notificationsAskedForBeforeTheScreenTurnsAreShownAfterIt() throws Exception {
        PharmacyHomeActivity home = PharmacyScreens.signIn();
        tap(home, "pharmacy_menu_notifications_id");
        ActivityController<PatientNotificationsActivity> notifications = Robolectric.buildActivity(
                PatientNotificationsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        notifications.recreate(); // turned while the notifications are on their way
        runServices();
        assertShows(notifications.get(), "Sam Lee", "Amoxicillin 250 mg/5 mL suspension (Rx 6204201) has expired");
    }

    private static <T extends Activity> T open(Activity from, String id, Class<T> screen) throws Exception {
        tap(from, id);
        T activity = next(from, screen);
        runServices();
        return activity;
    }

    private static void assertShows(Activity activity, String... expected) {
        String shown = texts(activity);
        for (String text : expected) {
            assertTrue(activity.getClass().getSimpleName() + " shows " + text + ": " + shown, shown.contains(text));
        }
    }
}
