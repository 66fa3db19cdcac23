package com.taltelin.mobile.pharmacy;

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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.newprescriptionhistory.NewPrescriptionHistoryActivity;
import com.taltelin.mobile.pharmacy.patientprofile.PatientAutoRefillEnrollActivity;
import com.taltelin.mobile.pharmacy.patientprofile.PatientProfileActivity;
import com.taltelin.mobile.pharmacy.patientprofile.address.PatientProfileAddressesBillingActivity;
import com.taltelin.mobile.pharmacy.patientprofile.address.PatientProfileAddressesRecyclerViewHolder;
import com.taltelin.mobile.pharmacy.patientprofile.address.PatientProfileEditAddressActivity;
import com.taltelin.mobile.pharmacy.patientprofile.allergies.PatientProfileAllergiesActivity;
import com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsActivity;
import com.taltelin.mobile.pharmacy.patientselector.PatientSelectorActivity;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacyStoreLocatorFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptiondetail.PrescriptionDetailActivity;
import com.taltelin.mobile.pharmacy.prescriptiondetail.PrescriptionDetailItemActivity;
import com.taltelin.mobile.pharmacy.refillsauto.AutoRefillsActivity;
import com.taltelin.mobile.pharmacy.refillsauto.AutoRefillsTermsAndConditionsActivity;


import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The signed-in account's screens one step further in: a patient's allergies, editing an address
 * and the contact settings (each refusing a mistake its form checks first), a prescription's auto
 * refill turned over and saved, enrolling a patient in auto refills (with its terms), and a
 * prescription of the history with its details and one fill, and the history's patient choice.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmacyAccountJobsTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void allergiesListThePatientsAllergies() throws Exception {
        PatientProfileActivity profile = profile();
        tap(profile, "pharmacy_profile_multiple_allergies_link_id");
        String allergies = texts(next(profile, PatientProfileAllergiesActivity.class));
        assertTrue(allergies, allergies.contains("Penicillin") && allergies.contains("Latex"));
    }

    @Test
    public void editedAddressIsSaved() throws Exception {
        PatientProfileActivity profile = profile();
        tap(profile, "pharmacy_patient_profile_addresses");
        PatientProfileAddressesBillingActivity addresses = next(profile, PatientProfileAddressesBillingActivity.class);
        runServices();
        RecyclerView rows = addresses.findViewById(id("allItemsId"));
        ((PatientProfileAddressesRecyclerViewHolder) rows.findViewHolderForAdapterPosition(0)).entireLayoutView.performClick();
        PatientProfileEditAddressActivity edit = next(addresses, PatientProfileEditAddressActivity.class);
        type(edit, "zip", "8020");
        PharmacyScreens.idle();
        assertFalse("a four-digit zip is refused", edit.findViewById(id("saveButton")).isEnabled());
        type(edit, "zip", "80202");
        type(edit, "address1", "1600 Wynkoop St");
        PharmacyScreens.idle(); // the form is validated again once the change is posted
        tap(edit, "saveButton");
        runServices(); // PatientProfilesIntentService saves the address
        assertTrue("saved and closed", edit.isFinishing());
        String saved = texts(Robolectric.buildActivity(PatientProfileAddressesBillingActivity.class, addresses.getIntent()).setup().get());
        assertTrue(saved, saved.contains("1600 Wynkoop St"));
    }

    @Test
    public void contactSettingsRefuseAShortMobileNumberThenSaveTheNewOne() throws Exception {
        PatientProfileActivity profile = profile();
        tap(profile, "pharmacy_patient_profile_contacts");
        PatientProfileContactsActivity contacts = next(profile, PatientProfileContactsActivity.class);
        type(contacts, "mobileNumberId", "303555");
        tap(contacts, "saveButton");
        assertEquals("Correct the fields marked in red.", ShadowToast.getTextOfLatestToast());
        type(contacts, "mobileNumberId", "3035550199");
        tap(contacts, "saveButton");
        runServices(); // PatientProfilesIntentService saves the settings
        assertEquals("Your notification settings were saved.", ShadowToast.getTextOfLatestToast());
        assertTrue("saved and closed", contacts.isFinishing());
    }

    @Test
    public void aPrescriptionsAutoRefillIsSavedOnlyWhenChanged() throws Exception {
        PharmacyHomeActivity home = PharmacyScreens.signIn();
        tap(home, "pharmacy_menu_auto_refills_id");
        AutoRefillsActivity refills = next(home, AutoRefillsActivity.class);
        runServices(); // AutoRefillsIntentService: Pat's refills
        CompoundButton first = firstSwitch(refills);
        boolean wanted = !first.isChecked();
        View save = refills.findViewById(id("layout_item_pharmacy_autorefill_save_id"));
        first.toggle();
        first.toggle();
        assertFalse("toggled back: nothing to save", save.isEnabled());
        first.toggle();
        assertTrue(save.isEnabled());
        save.performClick();
        runServices(); // AutoRefillsIntentService saves, then lists Pat's refills again
        assertEquals("Your auto refill changes have been saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(wanted, firstSwitch(refills).isChecked());
    }

    private static CompoundButton firstSwitch(AutoRefillsActivity refills) {
        PharmacyScreens.idle();
        ListView list = refills.findViewById(android.R.id.list);
        return list.getChildAt(0).findViewById(id("pharmacy_enable_auto_refill_switch"));
    }

    @Test
    public void patientEnrollsInAutoRefills() throws Exception {
        PharmacyHomeActivity home = PharmacyScreens.signIn();
        tap(home, "pharmacy_menu_auto_refills_id");
        AutoRefillsActivity refills = next(home, AutoRefillsActivity.class);
        runServices(); // AutoRefillsIntentService: the patient's refills
        ((Spinner) refills.findViewById(id("spinnerPharmacyPatientFilter"))).setSelection(1); // Sam, not enrolled
        runServices();
        tap(refills, "pharmacy_auto_refill_enroll_button_id");
        PatientAutoRefillEnrollActivity enroll = next(refills, PatientAutoRefillEnrollActivity.class);
        runServices();
        TextView terms = enroll.findViewById(id("pharmacy_auto_refill_enroll_terms_text_id"));
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        String conditions = texts(next(enroll, AutoRefillsTermsAndConditionsActivity.class));
        assertTrue(conditions, conditions.contains("You can turn auto refill off"));
        tap(enroll, "pharmacyNameId");
        PharmacyStoreLocatorFragmentActivity locator = next(enroll, PharmacyStoreLocatorFragmentActivity.class);
        PharmacyScreens.chooseFirstStore(locator, "80202");
        shadowOf(enroll).receiveResult(new Intent(enroll, PharmacyStoreLocatorFragmentActivity.class),
                shadowOf(locator).getResultCode(), shadowOf(locator).getResultIntent());
        PharmacyScreens.idle();
        type(enroll, "mobilePhone", "303555");
        tap(enroll, "contactViaMobileTextId");
        tap(enroll, "pharmacy_auto_refill_enroll_terms_accept");
        assertFalse("a short mobile number is refused", enroll.findViewById(id("pharmacy_auto_refill_enroll_button_id")).isEnabled());
        type(enroll, "mobilePhone", "3035550142");
        PharmacyScreens.idle();
        assertTrue("the form is complete", enroll.findViewById(id("pharmacy_auto_refill_enroll_button_id")).isEnabled());
        tap(enroll, "pharmacy_auto_refill_enroll_button_id");
        runServices(); // AutoRefillsIntentService enrolls the patient
        assertEquals(Activity.RESULT_OK, shadowOf(enroll).getResultCode());
    }

    @Test
    @Config(qualifiers = "h1280dp") // the history's rows all in view
    public void aPrescriptionOfTheHistoryShowsItsDetailsAndAFill() throws Exception {
        PharmacyHomeActivity home = PharmacyScreens.signIn();
        tap(home, "pharmacy_menu_prescription_history_id");
        Activity history = next(home, NewPrescriptionHistoryActivity.class);
        runServices(); // PrescriptionHistoryIntentService
        RecyclerView rows = history.findViewById(id("allItemsId"));
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView name = row.findViewById(id("textview_pharmacy_prescription_name"));
            if (name != null && name.getText().toString().startsWith("Lisinopril")) {
                touch(name); // filled over a month ago: its details
            }
        }
        Activity detail = next(history, PrescriptionDetailActivity.class);
        runServices(); // PrescriptionDetailIntentService
        String shown = texts(detail);
        assertTrue(shown, shown.contains("Take one tablet by mouth once a day") && shown.contains("Ana Ruiz, MD"));
        ViewGroup fills = detail.findViewById(id("parentListOfPrescriptionHistoryId"));
        fills.getChildAt(fills.getChildCount() - 1).performClick();
        String fill = texts(next(detail, PrescriptionDetailItemActivity.class));
        assertTrue(fill, fill.contains("Lisinopril 10 mg tablet") && fill.contains("Dranotia Health Plan") && fill.contains("$4.00"));
    }

    @Test
    public void theHistorysPatientSelectorOpensThePatientChoice() throws Exception {
        PharmacyHomeActivity home = PharmacyScreens.signIn();
        tap(home, "pharmacy_menu_prescription_history_id");
        Activity history = next(home, NewPrescriptionHistoryActivity.class);
        runServices(); // PrescriptionHistoryIntentService
        TextView selector = (TextView) ((ViewGroup) history.findViewById(id("patientSelectorId"))).getChildAt(0);
        assertEquals("Select a Patient", selector.getText().toString());
        touch(selector);
        next(history, PatientSelectorActivity.class);
    }

    private static PatientProfileActivity profile() throws Exception {
        PharmacyHomeActivity home = PharmacyScreens.signIn();
        tap(home, "pharmacy_menu_patientprofile_id");
        PatientProfileActivity profile = next(home, PatientProfileActivity.class);
        runServices();
        return profile;
    }
}
