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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.pharmacy.common.PharmacyConfirmationFragmentActivity;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacyStoreLocatorFragmentActivity;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.pharmacy.prescriptionnew.NewPrescriptionPatientFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptionnew.NewPrescriptionPharmacySelectionFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptionnew.NewPrescriptionPrescriberFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptionnew.NewPrescriptionSummaryFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptiontransfer.TransferPrescriptionPatientFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptiontransfer.TransferPrescriptionPharmaciesFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptiontransfer.TransferPrescriptionPrescriptionsFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptiontransfer.TransferPrescriptionSummaryFragmentActivity;

import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A guest's prescription requests from pharmacy home, step by step as the screens lead: the
 * patient, the other pharmacy or the prescriber, the pharmacy found by its zip code in the store
 * search, the prescriptions, the summary, and the confirmation once the stand-in took the request.
 * Each step keeps its button off while a field its validators check is wrong (an email without a
 * domain, a short phone number, a prescription with neither medication nor rx number).
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionRequestsTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void transferRequestIsConfirmedAtTheChosenPharmacy() throws Exception {
        PharmacyHomeActivity home = home();
        assertEquals("the add flow is off", View.GONE, home.findViewById(id("pharmacy_menu_transfer_or_add_prescription_id")).getVisibility());
        tap(home, "pharmacy_menu_transfer_id");
        TransferPrescriptionPatientFragmentActivity patient = next(home, TransferPrescriptionPatientFragmentActivity.class);
        type(patient, "patient_email_id", "rx@dranotia");
        assertRefused(patient, "prescription_transfer_patient_next_id");
        fillPatient(patient);
        TransferPrescriptionPharmaciesFragmentActivity pharmacies = next(patient, TransferPrescriptionPharmaciesFragmentActivity.class);
        type(pharmacies, "prescription_from_pharmacy_name_id", "Corner Drug");
        type(pharmacies, "prescription_from_pharmacy_phone_number_id", "720555");
        assertRefused(pharmacies, "prescription_from_button_id");
        type(pharmacies, "prescription_from_pharmacy_phone_number_id", "7205550123");
        type(pharmacies, "prescription_from_city_id", "Boulder");
        chooseState(pharmacies, "prescription_from_state_or_province_id", "CO");
        tap(pharmacies, "prescription_to_pharmacy_id");
        PharmacyStoreLocatorFragmentActivity locator = next(pharmacies, PharmacyStoreLocatorFragmentActivity.class);
        PharmacyScreens.chooseFirstStore(locator, "80202");
        shadowOf(pharmacies).receiveResult(new Intent(pharmacies, PharmacyStoreLocatorFragmentActivity.class),
                shadowOf(locator).getResultCode(), shadowOf(locator).getResultIntent());
        idle();
        tap(pharmacies, "prescription_from_button_id");
        TransferPrescriptionPrescriptionsFragmentActivity prescriptions = next(pharmacies, TransferPrescriptionPrescriptionsFragmentActivity.class);
        assertRefused(prescriptions, "prescriptionReviewId"); // neither a medication nor an rx number
        type(prescriptions, "prescriptionTransferAddPrescriptionMedicationNameId", "Lisinopril 10 mg");
        type(prescriptions, "prescriptionTransferAddPrescriptionPrescriptionId", "5551234");
        tap(prescriptions, "prescriptionAddAnotherPrescriptionId");
        ViewGroup rows = prescriptions.findViewById(id("prescriptions_transfer_ParentListOfPrescriptionsId"));
        ((TextView) rows.getChildAt(1).findViewById(id("prescriptionTransferAddPrescriptionPrescriptionId"))).setText("5555678");
        tap(prescriptions, "prescriptionReviewId");
        TransferPrescriptionSummaryFragmentActivity summary = next(prescriptions, TransferPrescriptionSummaryFragmentActivity.class);
        assertTrue(texts(summary), texts(summary).contains("Corner Drug") && texts(summary).contains("Boulder, Colorado")
                && texts(summary).contains("Lisinopril 10 mg") && texts(summary).contains("5555678"));
        tap(summary, "summaryButtonId");
        runServices();
        String confirmed = texts(next(summary, PharmacyConfirmationFragmentActivity.class));
        assertTrue(confirmed, confirmed.contains("Your transfer request has been sent.") && confirmed.contains("1701 Wewatta St"));
    }

    @Test
    public void newPrescriptionRequestIsConfirmed() throws Exception {
        PharmacyHomeActivity home = home();
        tap(home, "pharmacy_menu_new_prescription_id");
        NewPrescriptionPatientFragmentActivity patient = next(home, NewPrescriptionPatientFragmentActivity.class);
        fillPatient(patient);
        NewPrescriptionPrescriberFragmentActivity prescriber = next(patient, NewPrescriptionPrescriberFragmentActivity.class);
        type(prescriber, "pharmacy_prescriber_name_id", "Ana Ruiz");
        type(prescriber, "pharmacy_prescriber_phone_id", "303555019");
        assertRefused(prescriber, "prescriber_next_button_id");
        type(prescriber, "pharmacy_prescriber_phone_id", "3035550190");
        type(prescriber, "pharmacy_prescriber_city_id", "Denver");
        chooseState(prescriber, "pharmacy_prescriber_state_or_province_id", "CO");
        type(prescriber, "pharmacy_prescriber_drugs_id", "Amoxicillin");
        tap(prescriber, "prescriber_next_button_id");
        NewPrescriptionPharmacySelectionFragmentActivity selection = next(prescriber, NewPrescriptionPharmacySelectionFragmentActivity.class);
        PharmacyScreens.chooseFirstStore(selection, "80202");
        NewPrescriptionSummaryFragmentActivity summary = next(selection, NewPrescriptionSummaryFragmentActivity.class);
        assertTrue(texts(summary), texts(summary).contains("Ana Ruiz") && texts(summary).contains("Amoxicillin")
                && texts(summary).contains("Denver, Colorado 80202"));
        tap(summary, "newPrescriptionSummaryButtonId");
        runServices();
        String confirmed = texts(next(summary, PharmacyConfirmationFragmentActivity.class));
        assertTrue(confirmed, confirmed.contains("1701 Wewatta St"));
    }

    /** A confirmed new prescription forgets what was entered for it and keeps the transfer under way. */
    @Test
    public void confirmedNewPrescriptionKeepsTheTransferUnderWay() throws Exception {
        PharmacyHomeActivity home = home();
        tap(home, "pharmacy_menu_transfer_id");
        fillPatient(next(home, TransferPrescriptionPatientFragmentActivity.class));
        newPrescriptionRequestIsConfirmed();
        TaltelinContext context = ((TaltelinContextProvider) app()).getTaltelinContext();
        assertNull(PharmacyPreferences.getNewPrescriptionData(context).getNewPrescriptionTransaction().getPatientProfile());
        assertNotNull(PharmacyPreferences.getTransferPrescriptionData(context).getTransferPrescriptionTransaction().getPatientProfile());
    }

    /** The screen keeps its button off while a field its validators check is wrong. */
    private static void assertRefused(Activity screen, String button) {
        idle();
        assertFalse(button + " is off", screen.findViewById(id(button)).isEnabled());
    }

    private static void fillPatient(Activity patient) {
        type(patient, "patient_first_name_id", "Pat");
        type(patient, "patient_last_name_id", "Lee");
        tap(patient, "patient_birthday_id");
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(1984, 2, 12);
        shadowOf(birthday.getButton(DialogInterface.BUTTON_POSITIVE)).checkedPerformClick();
        type(patient, "patient_mobile_phone_id", "3035550142");
        type(patient, "patient_address_id", "1550 Blake St");
        type(patient, "patient_city_id", "Denver");
        chooseState(patient, "patient_state_or_province_id", "CO");
        type(patient, "patient_zip_id", "80202");
        type(patient, "patient_email_id", "rx@dranotia.test");
        tap(patient, "prescription_transfer_patient_next_id");
    }

    private static void chooseState(Activity screen, String spinner, String state) {
        ((Spinner) screen.findViewById(id(spinner))).setSelection(Arrays.asList(
                screen.getResources().getStringArray(R.array.state_or_province_abbreviation_array)).indexOf(state));
    }
}
