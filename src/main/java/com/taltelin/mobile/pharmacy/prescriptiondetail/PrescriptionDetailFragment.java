/*
 * Displays a prescription detail response as a header (patient, prescriber, dates, refills
 * remaining, drug, fulfillment and fill location) followed by one tappable row per refill event.
 * The host creates it through one of two factory methods that store a feature string in the
 * arguments; onCreate reads that string and the cached patient profile, and onCreateView binds the
 * views. Data arrives through setPrescriptionDetails after the service returns, or from saved
 * state, which onCreateView then repopulates. Populating writes into bound views, so
 * setPrescriptionDetails must follow onCreateView.
 */
package com.taltelin.mobile.pharmacy.prescriptiondetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.PrescriptionDetailResponse;
import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.RefillEvent;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.util.log.Log;

import org.apache.commons.lang3.StringUtils;

/**
 * This fragment is instantiated two different ways:  for the Refills feature, or
 * for the Refill History feature.
 * The feature name set by the factory method decides which item screen a tapped row opens
 * and is reported as the analytics feature name.
 */
public class PrescriptionDetailFragment extends AbstractFragment {
    private static final String LOG_TAG = "PrescriptionDetailFragment";
    public static final String ARGUMENT_ANALYTICS_FEATURE_NAME_KEY = "ARGUMENT_ANALYTICS_FEATURE_NAME_KEY";
    private static final String DISPLAY_VALUE_FOR_EMPTY_HEADER_DATES = " ";
    private static final String DISPLAY_VALUE_FOR_EMPTY_HEADER_DATES_ADA = " ";
    /**
     * Read from the arguments in onCreate; only the exact value "refills" makes a tapped row open
     * the refills item screen.
     */
    private String pharmacyFeatureName;  //Refills or Refill History

    //incoming data, set after the service returns
    private PrescriptionDetailResponse dataToDisplay;

    // UI fields
    private TextView patientNameView;
    private TextView prescriberView;
    private TextView prescribedDateView;
    private TextView refillDateView;
    private TextView nextRefillDateView;
    private TextView remainingRefillsText;
    private TextView prescriptionNameView;
    private TextView dosingNameView;

    private TextView fillLocationNameView;
    private TextView fillLocationAddressView;
    private TextView fillLocationCityStateZipView;
    private TextView fillLocationPhoneView;
    private TextView fulfillmentTypeView;
    private TextView prescriptionNumberView;

    private LinearLayout fulfillmentTypeLayout;
    private LinearLayout fillLocationLayout;

    /**
     * Container that receives one inflated row per refill event.
     */
    private LinearLayout historyLayoutToAddTo;
    /**
     * Visible when there are no refill events, hidden once rows are added.
     */
    private TextView emptyTextView;

    /**
     * Taken in onCreate from the host activity's pharmacy user repository; its mail-order flag
     * decides whether the fulfillment type section is shown.
     */
    private PatientProfile patientProfile;

    /**
     * Key for keeping dataToDisplay in this fragment's instance state; written in
     * onSaveInstanceState and read in onCreate.
     */
    private static final String EXTRA_PRESCRIPTION_DETAILS = "EXTRA_PRESCIPTION_DETAILS";

    /**
     * Factory method for the refills feature.
     */
    public static PrescriptionDetailFragment buildFragmentForRefills() {
        PrescriptionDetailFragment fragment = new PrescriptionDetailFragment();
        Bundle bundle = new Bundle();
        // This string is what getAnalyticsFeatureName returns and what row clicks compare against
        // "refills".
        bundle.putString(ARGUMENT_ANALYTICS_FEATURE_NAME_KEY, "refills");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory method for the prescription history feature.
     */
    public static PrescriptionDetailFragment buildFragmentForHistory() {
        PrescriptionDetailFragment fragment = new PrescriptionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_ANALYTICS_FEATURE_NAME_KEY, "prescription history");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The activity encapsulating this Fragment makes a callback here to set the prescription details
     * that have been returned from the service.
     */
    public void setPrescriptionDetails(PrescriptionDetailResponse data) {
        dataToDisplay = data;
        // Requires the views from onCreateView to be bound, since populating writes straight into
        // them.
        populateRefillsScreenSection();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BasePharmacyFragmentActivity; the profile is that
        // activity's cached patient profile.
        patientProfile = ((BasePharmacyFragmentActivity) getActivity()).getPharmacyUserRepo()
                .getPatientProfileCacheBeingUsed();
        pharmacyFeatureName = getArguments().getString(ARGUMENT_ANALYTICS_FEATURE_NAME_KEY);
        Log.v(LOG_TAG, "onCreate processing for featureName <" + pharmacyFeatureName + ">" +
                "  patientName <" + patientProfile.getFirstName() + " " + patientProfile.getLastName() +
                ">  isMailOrder:" + patientProfile.getMailOrder());
        // Restore state
        if (savedInstanceState != null) {
            // Restores the response saved by onSaveInstanceState; onCreateView then repopulates
            // the views from it, which is why the activity does not restart the service after
            // recreation.
            Parcelable p = savedInstanceState.getParcelable(EXTRA_PRESCRIPTION_DETAILS);
            dataToDisplay = (PrescriptionDetailResponse) p;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current response, which is still null if the service has not returned, in
        // which case nothing is repopulated after recreation.
        outState.putParcelable(EXTRA_PRESCRIPTION_DETAILS, dataToDisplay);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.pharmacy_prescription_detail, container, false);
        setupViewHandlesForRefillsScreen(v);
        // Runs after the handles are bound and fills the views only when a response was restored.
        restoreViewState();
        return v;
    }

    private void setupViewHandlesForRefillsScreen(View view) {
        historyLayoutToAddTo = (LinearLayout) view.findViewById(R.id.parentListOfPrescriptionHistoryId);
        setupViewHandlesForHeader(view);
        emptyTextView = (TextView) view.findViewById(R.id.textViewNoRefillsMessage);
    }

    private void restoreViewState() {
        if (dataToDisplay != null) {
            populateRefillsScreenSection();
        }
    }

    /**
     * After the header section is set, populate the Refill History section.
     *
     */
    private void populateRefillsScreenSection() {
        populateHeaderSection();
        // A null or empty event list shows the empty message and adds no rows; otherwise the rows
        // are added and the message is hidden.
        if (dataToDisplay.getRefillEvents() == null || dataToDisplay.getRefillEvents().size() == 0) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            addRefillHistoryViews();
            emptyTextView.setVisibility(View.GONE);
        }
    }

    private void addRefillHistoryViews() {
        Log.v(LOG_TAG, "addRefillHistoryViews adding entries count:" + dataToDisplay.getRefillEvents().size());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Each event gets its own row, inflated from the row layout and appended to
        // historyLayoutToAddTo in list order.
        for (final RefillEvent refillEvent : dataToDisplay.getRefillEvents()) {
            Log.v(LOG_TAG, "addRefillHistoryViews processing refill:" + refillEvent.getFormattedFillDate() +
                    " / " + refillEvent.getAmountPaidByPatient());
            // Inflated with no parent, so the row stays detached until addView appends it below.
            FrameLayout rowView = (FrameLayout) inflater.inflate(R.layout.pharmacy_prescription_detail_row, null);
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v(LOG_TAG, "onClick of row:" + refillEvent.getProductDescription() + " / " +
                            refillEvent.getAmountPaidByPatient());
                    Intent intent;
                    // refillEvent is captured per row, so each row opens the item screen for its
                    // own fill; "refills" selects the refills builder, and any other feature
                    // string selects the history builder.
                    if (pharmacyFeatureName.equals("refills")) {
                        intent = PrescriptionDetailItemActivity.buildIntentForRefills(v.getContext(), refillEvent);
                    } else {
                        intent = PrescriptionDetailItemActivity.buildIntentForRefillsHistory(v.getContext(),
                                refillEvent);
                    }
                    startActivity(intent);
                }
            });
            TextView dateTextView = (TextView) rowView.findViewById(R.id.prescription_refill_list_date_id);
            TextView costTextView = (TextView) rowView.findViewById(R.id.prescription_refill_list_cost_id);
            dateTextView.setText(refillEvent.getFormattedFillDate());
            costTextView.setText(refillEvent.getAmountPaidByPatient());
            // Builds one spoken sentence for accessibility services: the fill-date label, the
            // date, a period, the cost label, the amount, a period, then the tap hint.
            StringBuilder buf = new StringBuilder();
            buf.append(getResources().getString(R.string.pharmacy_prescription_detail_item_filldate_text))
                    .append(refillEvent.getFormattedFillDate()).append(". ")
                    .append(getResources().getString(R.string.pharmacy_prescription_detail_item_cost_text))
                    .append(refillEvent.getAmountPaidByPatient()).append(". ")
                    .append(getResources().getString(R.string.ada_pharmacy_prescription_details_tap_for_fill_details_text));
            rowView.setContentDescription(buf.toString());
            historyLayoutToAddTo.addView(rowView);
        }
    }

    private void setupViewHandlesForHeader(View v) {
        patientNameView = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_patient);
        prescriberView = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_prescriber);
        prescribedDateView = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_prescribed_date);
        refillDateView = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_expiration_date);
        nextRefillDateView = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_next_refill);
        remainingRefillsText = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_remaining_refills);
        prescriptionNameView = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_prescription_name);
        dosingNameView = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_dosing);

        fillLocationNameView = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_store_name);
        fillLocationAddressView = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_store_address);
        fillLocationCityStateZipView = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_store_citystatezip);
        fillLocationPhoneView = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_store_phone);
        fulfillmentTypeView = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_fulfillment_type);
        prescriptionNumberView = (TextView) v.findViewById(R.id.pharmacy_prescription_detail_prescription_number);

        fulfillmentTypeLayout = (LinearLayout) v.findViewById(R.id.pharmacy_prescription_detail_fulfillment_layout);
        fillLocationLayout = (LinearLayout) v.findViewById(R.id.pharmacy_prescription_detail_refill_layout);
    }

    /**
     * Empty dates should display with a space.
     */
    private void populateHeaderSection() {
        String strValue;

        patientNameView.setText(dataToDisplay.getPatientName());
        prescriberView.setText(dataToDisplay.getPrescriberName().getFullName());

        displayHeaderDateProcessing(prescribedDateView, dataToDisplay.getPrescribedDate());

        displayHeaderDateProcessing(refillDateView, dataToDisplay.getExpirationDate());

        // An empty next refill due date gets dedicated no-due-date text instead of the blank
        // placeholder used for the other header dates.
        if (StringUtils.isEmpty(dataToDisplay.getNextRefillDueDate())) {
            nextRefillDateView.setText(getResources()
                    .getString(R.string.pharmacy_prescription_detail_no_next_refill_due_date_text));
        } else {
            displayHeaderDateProcessing(nextRefillDateView, dataToDisplay.getNextRefillDueDate());
        }
        strValue = dataToDisplay.getRefillsRemaining();

        //minor clean up
        if (strValue.endsWith(".0")) {
            // For example "3.0" becomes "3", while "2.5" is shown as received; replace removes
            // every occurrence of ".0", which for such values is only the trailing one.
            strValue = strValue.replace(".0", "");
        }

        remainingRefillsText.setText(strValue);

        prescriptionNameView.setText(dataToDisplay.getPrescriptionName());
        dosingNameView.setText(dataToDisplay.getDrugDirection());
        prescriptionNumberView.setText(dataToDisplay.getPrescriptionNumber());

        //the fulfillment type section is only shown to mail order users
        if (patientProfile.getMailOrder()) {
            fulfillmentTypeLayout.setVisibility(View.VISIBLE);

            // Within the mail-order case, retail prescriptions are labelled in-store and all
            // others mail order.
            if (dataToDisplay.isRetail()) {
                fulfillmentTypeView.setText(getResources().getString(R.string.pharmacy_common_in_store_text));
            } else {
                fulfillmentTypeView.setText(getResources().getString(R.string.pharmacy_common_mail_order_text));
            }
        } else {    //non-mail
            fulfillmentTypeLayout.setVisibility(View.GONE);
        }

        //fill location is only shown for retail prescriptions
        if (dataToDisplay.isRetail()) {
            fillLocationLayout.setVisibility(View.VISIBLE);
            // This block reads the fill location, its address and its phone number whenever
            // isRetail is true, so a retail response is expected to carry all three.
            fillLocationNameView.setText(dataToDisplay.getFillLocation().getPharmacyLegalName());
            fillLocationAddressView.setText(dataToDisplay.getFillLocation().getAddress().getStreetAddress());
            fillLocationCityStateZipView.setText(AddressUtils.formatCityStateZip(dataToDisplay.getFillLocation().
                    getAddress()));
            fillLocationPhoneView.setText(dataToDisplay.getFillLocation().getPhoneNumber().getFormattedPhoneNumber());

            fillLocationPhoneView.setContentDescription(getResources()
                    .getString(R.string.ada_pharmacy_prescription_details_tap_to_call_pharmacy_text));
            // Makes the formatted number a tappable phone link; the content description tells
            // accessibility users that tapping calls the pharmacy.
            Linkify.addLinks(fillLocationPhoneView, Linkify.PHONE_NUMBERS);
        } else {    //non-retail
            fillLocationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Processing of date fields with empty values.
     *
     * @param dateView - the view for the headers date field
     * @param rawDate - the incoming date
     */
    private void displayHeaderDateProcessing(TextView dateView, String rawDate) {
        // StringUtils.isEmpty is true for both null and "", so either value shows the placeholder.
        if (StringUtils.isEmpty(rawDate)) {
            dateView.setText(DISPLAY_VALUE_FOR_EMPTY_HEADER_DATES);
        } else {
            dateView.setText(rawDate);
        }
    }

    @Override
    public String getAnalyticsFeatureName() {
        // The value stored by the factory method: "refills" or "prescription history".
        return pharmacyFeatureName;
    }

    @Override
    public String getAnalyticsPageName() {
        return "prescription details";
    }

    @Override
    public void updateActionBar() {
    }
}
