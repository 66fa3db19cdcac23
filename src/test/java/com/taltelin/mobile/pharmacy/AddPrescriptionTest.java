package com.taltelin.mobile.pharmacy;

import static com.taltelin.mobile.pharmacy.PharmacyScreens.app;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.id;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.next;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.runServices;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.tap;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.texts;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.touch;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.MultiLineEditTextWithErrorSign;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;
import com.taltelin.mobile.pharmacy.addprescription.OrderConfirmationActivity;
import com.taltelin.mobile.pharmacy.addprescription.PickUpInformationActivity;
import com.taltelin.mobile.pharmacy.addprescription.PrescriptionInformationActivity;
import com.taltelin.mobile.pharmacy.addprescription.ReviewRequestActivity;
import com.taltelin.mobile.pharmacy.addprescription.SelectPatientActivity;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Add a prescription (the bootstrap's PharmacyAddPrescription on), signed in, from pharmacy home:
 * the patient and order type, the prescriptions (a prescriber phone one digit short refused first),
 * the pharmacy to pick them up at (its promise time explained), the review and the confirmation of
 * the request the stand-in took. Pharmacy home then offers a guest the add flow in place of transfer
 * and new prescription: the patient form refuses a birth date to come, a place with two matches
 * offers both, a ZIP code lists its pharmacies, and the one chosen is reviewed and confirmed. A
 * pharmacy that lists no hours is shown, reviewed and confirmed as well.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPrescriptionTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void addedPrescriptionIsConfirmedAtTheRecentPharmacy() throws Exception {
        addPrescriptionOn();
        PharmacyHomeActivity home = PharmacyScreens.signIn();
        tap(home, "pharmacy_menu_transfer_or_add_prescription_id");
        SelectPatientActivity patient = next(home, SelectPatientActivity.class);
        assertTrue(texts(patient), texts(patient).contains("Pat Lee"));
        ((Spinner) patient.findViewById(id("pharmacy_add_prescription_patient_order_type_filter"))).setSelection(1);
        tap(patient, "pharmacy_add_prescription_signed_in_next_button");
        PrescriptionInformationActivity information = next(patient, PrescriptionInformationActivity.class);
        runServices(); // PatientRecentPharmaciesIntentService: the patient's recent pharmacies
        ListView rows = prescribe(information, "303555019");
        assertNull("a nine-digit phone is refused", shadowOf(information).getNextStartedActivity());
        ((TextView) rows.getChildAt(0).findViewById(id("pharmacy_edit_text_add_prescription_prescriber_phone_number"))).setText("3035550190");
        tap(information, "pharmacy_add_prescription_next_button_two");

        PickUpInformationActivity recent = next(information, PickUpInformationActivity.class);
        tap(recent, "pharmacy_add_transfer_select_recent_button");
        tap(recent, "pharmacy_add_prescription_pharmacy_filter_frame_Layout");
        choose(1); // the patient's recent pharmacy
        runServices(); // PickUpStoreIntentService, then PromiseTimeIntentService
        PickUpInformationActivity pickUp = next(recent, PickUpInformationActivity.class);
        assertTrue(texts(pickUp), texts(pickUp).contains("1701 Wewatta St") && texts(pickUp).contains("Promise Time"));
        touch(pickUp.findViewById(id("add_prescription_pharmacy_promise_time_head")));
        android.support.v7.app.AlertDialog promise = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) promise.findViewById(android.R.id.message)).getText().toString().startsWith("The promise time is"));
        shadowOf(promise.getButton(DialogInterface.BUTTON_POSITIVE)).checkedPerformClick();
        tap(pickUp, "pharmacy_add_prescription_review_request_button");

        ReviewRequestActivity review = next(pickUp, ReviewRequestActivity.class);
        assertTrue(texts(review), texts(review).contains("Amoxicillin 500 mg") && texts(review).contains("Ana Ruiz"));
        tap(review, "pharmacy_add_prescription_submit_request_button");
        runServices(); // AddPrescriptionIntentService
        String confirmed = texts(next(review, OrderConfirmationActivity.class));
        assertTrue(confirmed, confirmed.contains("Pat Lee") && confirmed.contains("In-Store Pickup")
                && confirmed.contains("1701 Wewatta St"));
    }

    @Test
    public void aGuestsRequestIsConfirmedAtThePharmacyFoundByZip() throws Exception {
        addPrescriptionOn();
        PharmacyHomeActivity home = PharmacyScreens.home();
        assertEquals(View.GONE, home.findViewById(id("pharmacy_menu_transfer_id")).getVisibility());
        assertEquals(View.GONE, home.findViewById(id("pharmacy_menu_new_prescription_id")).getVisibility());
        tap(home, "pharmacy_menu_transfer_or_add_prescription_id");
        SelectPatientActivity patient = next(home, SelectPatientActivity.class);
        edit(patient, "pharmacy_edit_text_add_prescription_first_name").setText("Pat");
        edit(patient, "pharmacy_edit_text_add_prescription_last_name").setText("Lee");
        type(patient, "pharmacy_edit_text_add_prescription_birth_date_id", "03/12/2099");
        type(patient, "pharmacy_edit_text_add_prescription_address_line1", "1550 Blake St");
        edit(patient, "pharmacy_edit_text_add_prescription_city").setText("Denver");
        ((Spinner) patient.findViewById(id("pharmacy_spinner_add_prescription_state_or_province_id"))).setSelection(
                Arrays.asList(patient.getResources().getStringArray(R.array.state_abbreviation_array_required_usa_only)).indexOf("CO"));
        type(patient, "pharmacy_edit_text_add_prescription_zipcode", "80202");
        type(patient, "pharmacy_edit_text_add_prescription_mobile_number", "3035550142");
        tap(patient, "pharmacy_add_prescription_next_button");
        assertEquals(View.VISIBLE, patient.findViewById(id("pharmacy_date_of_birth_error_layout")).getVisibility());
        assertNull("a birth date to come is refused", shadowOf(patient).getNextStartedActivity());
        type(patient, "pharmacy_edit_text_add_prescription_birth_date_id", "03/12/1984");
        tap(patient, "pharmacy_add_prescription_next_button");
        PrescriptionInformationActivity information = next(patient, PrescriptionInformationActivity.class);
        prescribe(information, "3035550190");

        PickUpInformationActivity search = next(information, PickUpInformationActivity.class);
        type(search, "pharmacy_add_transfer_search_location_text", "Denver");
        tap(search, "pharmacy_add_transfer_search_pharmacies");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)); // the search's progress comes first
        AlertDialog places = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(places.isShowing());
        assertEquals("[Denver, CO 80202, Denver, CO 80218]", Arrays.toString(shadowOf(places).getItems()));
        places.cancel();
        RecyclerView stores = searchPharmacies(search, "80202");
        assertTrue(texts(search), texts(search).contains("Dranotia Downtown | 0.00 miles away | 1701 Wewatta St | Denver, CO 80202"));
        stores.scrollToPosition(1);
        PharmacyScreens.idle();
        assertTrue(texts(search), texts(search).contains("Dranotia Capitol Hill | 2.10 miles away | 1155 E 9th Ave | Denver, CO 80218"));
        shadowOf(stores.getLayoutManager().findViewByPosition(1)).checkedPerformClick();
        runServices(); // PromiseTimeIntentService
        PickUpInformationActivity pickUp = next(search, PickUpInformationActivity.class);
        assertTrue(texts(pickUp), texts(pickUp).contains("1155 E 9th Ave | Denver, CO 80218"));
        tap(pickUp, "pharmacy_add_prescription_review_request_button");
        ReviewRequestActivity review = next(pickUp, ReviewRequestActivity.class);
        assertTrue(texts(review), texts(review).contains("1155 E 9th Ave | Denver, CO 80218"));
        tap(review, "pharmacy_add_prescription_submit_request_button");
        runServices(); // AddPrescriptionIntentService: taken by the stand-in only for one of its pharmacies
        String confirmed = texts(next(review, OrderConfirmationActivity.class));
        assertTrue(confirmed, confirmed.contains("Pat Lee") && confirmed.contains("1155 E 9th Ave"));
    }

    @Test
    public void aRequestAtAPharmacyThatListsNoHoursIsConfirmed() throws Exception {
        addPrescriptionOn();
        standIn.clearPharmacyHours("00004"); // Colorado Springs North
        PharmacyHomeActivity home = PharmacyScreens.signIn();
        tap(home, "pharmacy_menu_transfer_or_add_prescription_id");
        SelectPatientActivity patient = next(home, SelectPatientActivity.class);
        ((Spinner) patient.findViewById(id("pharmacy_add_prescription_patient_order_type_filter"))).setSelection(1);
        tap(patient, "pharmacy_add_prescription_signed_in_next_button");
        PrescriptionInformationActivity information = next(patient, PrescriptionInformationActivity.class);
        runServices(); // PatientRecentPharmaciesIntentService
        prescribe(information, "3035550190");

        PickUpInformationActivity select = next(information, PickUpInformationActivity.class);
        tap(select, "pharmacy_add_transfer_search_button");
        PickUpInformationActivity search = next(select, PickUpInformationActivity.class);
        RecyclerView stores = searchPharmacies(search, "80920");
        shadowOf(stores.getLayoutManager().findViewByPosition(0)).checkedPerformClick();
        runServices(); // PromiseTimeIntentService
        PickUpInformationActivity pickUp = next(search, PickUpInformationActivity.class);
        tap(pickUp, "pharmacy_add_prescription_review_request_button");
        ReviewRequestActivity review = next(pickUp, ReviewRequestActivity.class);
        tap(review, "pharmacy_add_prescription_submit_request_button");
        runServices(); // AddPrescriptionIntentService
        String confirmed = texts(next(review, OrderConfirmationActivity.class));
        assertTrue(confirmed, confirmed.contains("7950 N Academy Blvd"));
    }

    /** Searches pharmacies near a place and runs the search's service; returns the store list. */
    private static RecyclerView searchPharmacies(PickUpInformationActivity search, String place) throws Exception {
        type(search, "pharmacy_add_transfer_search_location_text", place);
        tap(search, "pharmacy_add_transfer_search_pharmacies");
        await(() -> shadowOf(app()).peekNextStartedService() != null);
        runServices(); // PickUpStoreIntentService
        return search.findViewById(id("add_prescription_store_locations_list_items"));
    }

    /** Fills the first prescription as a new one from a prescriber and taps Next; returns the list. */
    private static ListView prescribe(PrescriptionInformationActivity information, String prescriberPhone) {
        ListView rows = information.findViewById(id("pharmacy_add_or_transfer_prescription_list"));
        View row = rows.getChildAt(0);
        row.findViewById(id("pharmacy_add_prescription_prescription_filter_frame_Layout")).performClick();
        choose(1); // Call My Doctor (New)
        ((TextView) row.findViewById(id("pharmacy_edit_text_add_prescription_medication_name"))).setText("Amoxicillin 500 mg");
        ((TextView) row.findViewById(id("pharmacy_edit_text_add_prescription_prescriber_name"))).setText("Ana Ruiz");
        ((TextView) row.findViewById(id("pharmacy_edit_text_add_prescription_prescriber_phone_number"))).setText(prescriberPhone);
        PharmacyScreens.scrollToEnd(rows);
        tap(information, "pharmacy_add_prescription_next_button_two");
        return rows;
    }

    /** Waits for what the screen's search does on its own thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int wait = 0; wait < 50 && !done.getAsBoolean(); wait++) {
            Thread.sleep(100);
            PharmacyScreens.idle();
        }
    }

    private static void addPrescriptionOn() {
        ((TaltelinContextProvider) app()).getTaltelinContext().getComponent(ConfigurationClient.class)
                .updateBootstrapFeatures(Collections.singletonList(new ConfigurationFeature("PharmacyAddPrescription", true)));
    }

    private static TextView edit(Activity screen, String id) {
        return ((MultiLineEditTextWithErrorSign) screen.findViewById(id(id))).getEditText();
    }

    /** Taps an item of the pop-up list shown last. */
    private static void choose(int position) {
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        ListView list = content instanceof ListView ? (ListView) content : find(content);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        PharmacyScreens.idle();
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = find(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
