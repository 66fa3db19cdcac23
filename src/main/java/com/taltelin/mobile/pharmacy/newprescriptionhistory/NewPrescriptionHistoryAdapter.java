package com.taltelin.mobile.pharmacy.newprescriptionhistory;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.patient.UserRelationship;
import com.taltelin.mobile.pharmacy.domain.prescriptionhistory.PrescriptionHistory;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.TextViewHelper;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * NewPrescriptionHistoryAdapter is designed to be used by a RecycleView used to display
 * the patient's prescription history
 */
public class NewPrescriptionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String LOG_TAG = "NewPrescriptionHistoryAdapter";

    // we use a fake prescription history entry to act as a header. here are the possible list members ...
    private static final int VIEW_TYPE_FOR_HEADER_PERSONAL_DETAILS = 1;
    /**
     * The values 1 to 5 are header rows and 6 is a detail row; getItemViewType returns these, and
     * onCreateViewHolder switches on them to pick a layout.
     */
    private static final int VIEW_TYPE_FOR_HEADER_RECENT_DATA_EXISTS = 2;
    private static final int VIEW_TYPE_FOR_HEADER_RECENT_DATA_EMPTY = 3;
    private static final int VIEW_TYPE_FOR_HEADER_PAST_DATA_EXISTS = 4;
    private static final int VIEW_TYPE_FOR_HEADER_PAST_DATA_EMPTY = 5;

    private static final int VIEW_TYPE_FOR_PRESCRIPTION_DETAIL = 6;

    private Activity activity;
    private PharmacyUserRepo pharmacyUserRepo;
    private PatientProfile patientProfile;
    private List<PrescriptionHistory> prescriptionsToDisplay = new ArrayList<>();
    private NewPrescriptionHistoryPresenter prescriptionHistoryPresenter;
    private String adaText;

    /**
     * Constructor.
     */
    public NewPrescriptionHistoryAdapter(final Activity passedActivity,
                                         final PharmacyUserRepo passedPharmacyUserRepo,
                                         final PatientProfile passedPatientProfile,
                                         final List<PrescriptionHistory> passedPrescriptionHistoryList) {
        Log.v(LOG_TAG, "constructor invoked");

        activity = passedActivity;
        patientProfile = passedPatientProfile;
        prescriptionsToDisplay = passedPrescriptionHistoryList;
        pharmacyUserRepo = passedPharmacyUserRepo;
    }

    /**
     * Obtain the number of items this adapter deals with.
     *
     * @return element number
     */
    @Override
    public int getItemCount() {
        // A null list shows an empty view; this count includes the header rows mixed into the
        // list.
        return prescriptionsToDisplay == null ? 0 : prescriptionsToDisplay.size();
    }

    /**
     * Determine the view type (based on the code used to flag whether or not this is one of
     * the header entries.)
     *
     * @param position of the prescription in the list of prescriptions to be displayed
     * @return the type of view (which will then drive a switch in onCreateViewHolder to inflate
     * the correct view)
     */
    @Override
    public int getItemViewType(final int position) {
        return determineViewType(position);
    }

    /**
     * Helper method that serves to set an integer identifying the type of the the viewholder.
     *
     * @param position of the prescription in the list of prescriptions to be displayed
     * @return the view type (which will then drive a switch in onCreateViewHolder to inflate
     * the correct view)
     */
    private int determineViewType(int position) {

        int viewType;

        // Header rows are ordinary PrescriptionHistory entries whose fill status holds a marker
        // string, not a real status.
        String prescriptionFillStatus = prescriptionsToDisplay.get(position).getHumanReadableFillStatus();

        final String thisIsTheHeaderForPatientData = "THIS_IS_A_HEADER_FOR_PATIENT_DATA";
        final String thisIsTheHeaderForRecentDataExists = "THIS_IS_A_HEADER_FOR_RECENT_DATA_EXISTS";
        final String thisIsTheHeaderForRecentDataEmpty = "THIS_IS_A_HEADER_FOR_RECENT_DATA_EMPTY";
        final String thisIsTheHeaderForPastDataExists = "THIS_IS_A_HEADER_FOR_PAST_DATA_EXISTS";
        final String thisIsTheHeaderForPastDataEmpty = "THIS_IS_A_HEADER_FOR_PAST_DATA_EMPTY";

        // Only statuses starting with the shared prefix are header candidates; a null status, or a
        // prefixed value matching none of the five markers, is treated as a detail row.
        if ((prescriptionFillStatus != null) &&
                prescriptionFillStatus.startsWith("THIS_IS_A_HEADER_FOR_")) {

            // These marker strings must match, one for one, the markers tested again in
            // onBindViewHolder, or a header would be bound against the wrong holder type.
            switch (prescriptionFillStatus) {

                case thisIsTheHeaderForPatientData:
                    viewType = VIEW_TYPE_FOR_HEADER_PERSONAL_DETAILS;
                    break;
                case thisIsTheHeaderForRecentDataExists:
                    viewType = VIEW_TYPE_FOR_HEADER_RECENT_DATA_EXISTS;
                    break;
                case thisIsTheHeaderForRecentDataEmpty:
                    viewType = VIEW_TYPE_FOR_HEADER_RECENT_DATA_EMPTY;
                    break;
                case thisIsTheHeaderForPastDataExists:
                    viewType = VIEW_TYPE_FOR_HEADER_PAST_DATA_EXISTS;
                    break;
                case thisIsTheHeaderForPastDataEmpty:
                    viewType = VIEW_TYPE_FOR_HEADER_PAST_DATA_EMPTY;
                    break;
                default:
                    viewType = VIEW_TYPE_FOR_PRESCRIPTION_DETAIL;
                    break;
            }
        } else {
            viewType = VIEW_TYPE_FOR_PRESCRIPTION_DETAIL;
        }

        return viewType;
    }

    /**
     * Called when RecyclerView requires a new {@link RecyclerView.ViewHolder} instance.
     * We pick up the correct view as decided in getItemViewType above.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        View nextView;

        // Each view type gets its own holder class; onBindViewHolder casts the holder according to
        // the same marker, so the mapping here and there must stay in step.
        if (viewType == VIEW_TYPE_FOR_HEADER_PERSONAL_DETAILS) {

            Log.v(LOG_TAG, "onCreateViewHolder processing list entry for personal details");

            nextView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pharmacy_new_prescription_history_patient_header, parent, false);

            return new NewPrescriptionHistoryPatientHeaderViewHolder(nextView);

        } else if ( (viewType == VIEW_TYPE_FOR_HEADER_RECENT_DATA_EXISTS) ||
                (viewType == VIEW_TYPE_FOR_HEADER_RECENT_DATA_EMPTY) ||
                (viewType == VIEW_TYPE_FOR_HEADER_PAST_DATA_EXISTS) ||
                (viewType == VIEW_TYPE_FOR_HEADER_PAST_DATA_EMPTY) ) {

            Log.v(LOG_TAG, "onCreateViewHolder processing list entry for recent/past header");

            nextView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pharmacy_new_prescription_history_header_row, parent, false);

            return new NewPrescriptionHistoryHeaderViewHolder(nextView);

        } else {

            Log.v(LOG_TAG, "onCreateViewHolder processing list entry for prescription detail entry");

            nextView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pharmacy_new_prescription_history_row, parent, false);

            NewPrescriptionHistoryViewHolder newPrescriptionHistoryViewHolder =
                    new NewPrescriptionHistoryViewHolder(nextView);

            // The presenter used by the detail-row click handlers is created here, so it exists
            // once any detail row has been created.
            prescriptionHistoryPresenter = new NewPrescriptionHistoryPresenterImpl();

            return newPrescriptionHistoryViewHolder;
        }
    }


    /**
     * Called by RecyclerView to indicate that a particular entry of the data set
     * has been bound to {@link RecyclerView.ViewHolder}.
     *
     * @param holder   ViewHolder to bind data to.
     * @param position Position of this entry.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // obtain information from that position in the list of prescription information.

        PrescriptionHistory prescriptionHistory = prescriptionsToDisplay.get(position);
        String prescriptionFillStatus = prescriptionHistory.getHumanReadableFillStatus();

        // the following are really unique header data structures. One for header 1, one for header 2.

        final String thisIsTheHeaderForPatientData = "THIS_IS_A_HEADER_FOR_PATIENT_DATA";
        final String thisIsTheHeaderForRecentDataExists = "THIS_IS_A_HEADER_FOR_RECENT_DATA_EXISTS";
        final String thisIsTheHeaderForRecentDataEmpty = "THIS_IS_A_HEADER_FOR_RECENT_DATA_EMPTY";
        final String thisIsTheHeaderForPastDataExists = "THIS_IS_A_HEADER_FOR_PAST_DATA_EXISTS";
        final String thisIsTheHeaderForPastDataEmpty = "THIS_IS_A_HEADER_FOR_PAST_DATA_EMPTY";

        // Same header test as determineViewType, so the holder cast in each branch matches the
        // holder made in onCreateViewHolder.
        if ((prescriptionFillStatus != null) &&
                prescriptionFillStatus.startsWith("THIS_IS_A_HEADER_FOR_")) {

            NewPrescriptionHistoryPatientHeaderViewHolder newPrescriptionHistoryPatientHeaderViewHolder;
            NewPrescriptionHistoryHeaderViewHolder newPrescriptionHistoryHeaderViewHolder;

            switch (prescriptionFillStatus) {

                case (thisIsTheHeaderForPatientData):

                    newPrescriptionHistoryPatientHeaderViewHolder =
                            (NewPrescriptionHistoryPatientHeaderViewHolder) holder;

                    String capitalizedFirstname = PatientProfile.capitalizeFirstCharacterOfName(patientProfile.getFirstName());
                    String capitalizedLastname = PatientProfile.capitalizeFirstCharacterOfName(patientProfile.getLastName());

                    newPrescriptionHistoryPatientHeaderViewHolder.patientName.setText(
                            capitalizedFirstname + " " + capitalizedLastname
                    );

                    // create gender line string.

                    String gender = UserRelationship.getTypeTranslation(patientProfile);

                    newPrescriptionHistoryPatientHeaderViewHolder.gender
                            .setText(gender);

                    // create date of birth string.

                    String dob = patientProfile.getDateOfBirth();

                    newPrescriptionHistoryPatientHeaderViewHolder.dob.setText(dob);


                    // The spoken description is built from the texts just set, so it has to come
                    // after the three setText calls.
                    adaText = activity.getBaseContext().getResources().getString(R.string.ada_pharmacy_prescription_history_patient_name_text)
                            + " " + newPrescriptionHistoryPatientHeaderViewHolder.patientName.getText().toString()
                            + ". " + activity.getBaseContext().getResources().getString(R.string.ada_pharmacy_prescription_history_patient_information_text) + " "
                            + newPrescriptionHistoryPatientHeaderViewHolder.gender.getText().toString()
                            + ". " + activity.getBaseContext().getResources().getString(R.string.ada_pharmacy_prescription_history_dob_text) + " "
                            + newPrescriptionHistoryPatientHeaderViewHolder.dob.getText().toString();

                    newPrescriptionHistoryPatientHeaderViewHolder.patientName.setContentDescription(adaText);

                    break;


                case (thisIsTheHeaderForRecentDataExists):
                    newPrescriptionHistoryHeaderViewHolder =
                            (NewPrescriptionHistoryHeaderViewHolder) holder;

                    // make recent header visible and set text

                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader1.setVisibility(View.VISIBLE);
                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader1Text.setText(
                            activity.getResources().getString(R.string.pharmacy_prescription_history_recent_header_text)
                    );
                    // Holders are reused across the four header kinds, so each branch sets every
                    // visibility it depends on rather than assuming a layout default.
                    newPrescriptionHistoryHeaderViewHolder.pharmacySubHeaderPastDataExists.setVisibility(View.GONE);

                    // make 'none available' header invisible

                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader2.setVisibility(View.GONE);


                    break;


                case (thisIsTheHeaderForRecentDataEmpty):
                    newPrescriptionHistoryHeaderViewHolder =
                            (NewPrescriptionHistoryHeaderViewHolder) holder;

                    // make recent header visible and set text

                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader1.setVisibility(View.VISIBLE);
                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader1Text.setText(
                            activity.getResources().getString(R.string.pharmacy_prescription_history_recent_header_text)
                    );
                    newPrescriptionHistoryHeaderViewHolder.pharmacySubHeaderPastDataExists.setVisibility(View.GONE);

                    // make 'none available' cell visible

                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader2.setVisibility(View.VISIBLE);
                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader2Text.setText(
                            activity.getResources().getString(R.string.pharmacy_prescription_history_recent_none_exist_text)
                    );

                    break;


                case (thisIsTheHeaderForPastDataExists):
                    newPrescriptionHistoryHeaderViewHolder =
                            (NewPrescriptionHistoryHeaderViewHolder) holder;

                    // make recent header invisible

                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader1.setVisibility(View.GONE);
                    // Unlike the other branches, this one leaves pharmacyHeader1Text unchanged.
                    newPrescriptionHistoryHeaderViewHolder.pharmacySubHeaderPastDataExists.setVisibility(View.VISIBLE);

                    // make 'none available' header invisible

                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader2.setVisibility(View.GONE);

                    break;


                case (thisIsTheHeaderForPastDataEmpty):
                    newPrescriptionHistoryHeaderViewHolder =
                            (NewPrescriptionHistoryHeaderViewHolder) holder;

                    // make past header visible, set text, and show past header sub text

                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader1.setVisibility(View.VISIBLE);
                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader1Text.setText(
                            activity.getResources().getString(R.string.pharmacy_prescription_history_past_header_text)
                    );
                    // Only this branch shows the sub text; the other branches do not touch it.
                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader1SubText.setVisibility(View.VISIBLE);
                    newPrescriptionHistoryHeaderViewHolder.pharmacySubHeaderPastDataExists.setVisibility(View.GONE);

                    // make 'none available' cell visible

                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader2.setVisibility(View.VISIBLE);
                    newPrescriptionHistoryHeaderViewHolder.pharmacyHeader2Text.setText(
                            activity.getResources().getString(R.string.pharmacy_prescription_history_past_none_exist_text)
                    );

                    break;
            }

            // if header entries found then we are done. No more data is needed in this cell.

            return;
        }


        // Reached only for non-header entries, whose holder was created as
        // NewPrescriptionHistoryViewHolder.
        NewPrescriptionHistoryViewHolder newPrescriptionHistoryViewHolder =
                (NewPrescriptionHistoryViewHolder) holder;

        // process data for an actual detail line/instance.

        processDetailInstance(newPrescriptionHistoryViewHolder,prescriptionHistory, position);
    }


    /**
     * Perform processing for setting the details of a detail instance of the cell.
     *
     * @param nextPrescriptionHistoryViewHolder the nextPrescriptionHistoryViewHolder of the
     *                                          particular detail cell to process information for.
     * @param nextPrescription                  the information for this particular cell, its details.
     * @param nextPosition                      the position (including header rows) of this cell into the
     *                                          array of prescriptionsToDisplay data elements.
     */
    private void processDetailInstance(NewPrescriptionHistoryViewHolder nextPrescriptionHistoryViewHolder,
                                       final PrescriptionHistory nextPrescription,
                                       int nextPosition) {

        if (patientProfile != null) {
            Log.v(LOG_TAG, "processDetailInstance processing entry for patient:"
                    + patientProfile.getFirstName() + "/" + patientProfile.getLastName()
                    + "  mailOrder:" + patientProfile.getMailOrder());
        }


        // The click handler captures nextPrescription, so a recycled holder reports the
        // prescription bound last.
        nextPrescriptionHistoryViewHolder.pharmacyDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            prescriptionHistoryPresenter.prescriptionHasBeenSelected(activity, pharmacyUserRepo, patientProfile, nextPrescription);
            }
        });

        // set the prescription name with/into our little GUI widget

        nextPrescriptionHistoryViewHolder.prescriptionName.setText(nextPrescription.getDispensedProduct().getRxProduct().getName());

        adaText = nextPrescriptionHistoryViewHolder.prescriptionName.getText().toString()
                + " ." + activity.getBaseContext().getResources().getString(R.string.ada_pharmacy_prescription_history_tap_for_details_text) + " .";

        nextPrescriptionHistoryViewHolder.prescriptionName.setContentDescription(adaText);

        // set the prescription number with/into its little GUI widget

        nextPrescriptionHistoryViewHolder.prescriptionNumber.setText(activity.getResources().getString(R.string.pharmacy_prescription_history_prescription_number_prefix_text)
                + " " + nextPrescription.getPrescriptionId().getRxNumber());


        // determine the date, and thus the date text, for the given prescriptionsToDisplay entry.

        int[] displayDate;

        // Recent entries use the shipped date, and show the no-date text when there is no shipping
        // info; other entries use the last filled date.
        if (nextPrescription.isRecent()) {

            // for recent items we use the shipping date if it exists.

            if (nextPrescription.getShippingInfo() == null) {
                displayDate = null;
            } else {
                displayDate = nextPrescription.getShippingInfo().getShippedDate();
            }
        }
        else {

            // for other items we use the last filled date.

            displayDate = nextPrescription.getLastFilledDate();
        }

        if (displayDate == null) {
            nextPrescriptionHistoryViewHolder.prescriptionDate.setText(activity.getResources().getString(R.string.pharmacy_prescription_history_no_date_available));
        }
        else {

            // we have some date information. Create a month/day/year date string.

            String displayDateAsString = (displayDate[1] + "/" + displayDate[2] + "/" + displayDate[0]);

            nextPrescriptionHistoryViewHolder.prescriptionDate.setText(displayDateAsString);
        }

        // the prescriber related information/text on the bottom left corner.

        setBottomLeftCornerText(nextPrescriptionHistoryViewHolder.prescriberName, nextPrescriptionHistoryViewHolder.touchpointPrescriptionNumberPrescriptionName, nextPrescription);

        // the price related text.

        if ((nextPrescription.isRecent()) &&
                ("In Progress".equalsIgnoreCase(nextPrescription.getHumanReadableFillStatus()))) {
            nextPrescriptionHistoryViewHolder.prescriptionPrice.setText(" ");

        } else {
            double patientPay = nextPrescription.getPatientPay();
            // Two decimals after a dollar sign: a patient pay of 4.5 shows as "$4.50".
            final String formattedPriceString = String.format("$%.2f", patientPay);
            nextPrescriptionHistoryViewHolder.prescriptionPrice.setText(formattedPriceString);
        }

        // let's make the ending divider visible, except for the last item (the entire entry actually) of the detail set.

        boolean lastEntryOfSet = thisIsTheLastDetailOfTheSet(nextPosition);

        if (lastEntryOfSet) {
            nextPrescriptionHistoryViewHolder.prescriptionEndingDivider.setVisibility(View.GONE);
        } else {
            nextPrescriptionHistoryViewHolder.prescriptionEndingDivider.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Used by processDetailInstance() to make the prescriber/tracking information cell text
     * and description consistent.
     *
     * @param prescriberName        - the prescriberName UI widget of the current detail cell
     * @param rootLinearLayout      - root linear layout for the cell
     * @param thePrescriptionHistory- the prescriptionHistory object to extract text from
     */
    private void setBottomLeftCornerText(TextView prescriberName,
                                         LinearLayout rootLinearLayout,
                                         final PrescriptionHistory thePrescriptionHistory) {

        final String shippedUrl;

        // Looked up before the branches because both the recent branch and the mail-order branch
        // use it, and the click handlers capture it.
        shippedUrl = determineShippingUrl(thePrescriptionHistory);

        // Because the holder may be reused, color, underline and the click action are reset first;
        // the branches below then override them only when they need to.
        setStandardTextAttributes(prescriberName, rootLinearLayout, thePrescriptionHistory);

        if (thePrescriptionHistory.isRecent()) {


            // for recent entries the bottom left widget displays the current status of the entry.


            final String statusStr = activity.getResources().getString(R.string.pharmacy_prescription_history_status_text) + " " + thePrescriptionHistory.getHumanReadableFillStatus();

            prescriberName.setText(statusStr);

            // The status is linked only when its text contains "Shipped" and a tracking URL
            // exists; that word is the part made into a link.
            if ((statusStr.contains("Shipped")) && (shippedUrl != null)) {

                // make shipping text appear as a url line.

                TextViewHelper.setUrlLinkInTextView(activity, prescriberName, shippedUrl, statusStr, "Shipped", null);

                rootLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = IntentUtil.buildIntentForOpeningWebpage(shippedUrl.trim());
                        activity.startActivity(intent);
                    }
                });

                adaText = statusStr + " ."
                        + activity.getResources().getString(R.string.ada_pharmacy_prescription_history_tap_for_tracking_information_text)
                        + " .";

                prescriberName.setContentDescription(adaText);
            }

            // Recent entries stop here, so the prescriber, in-store and tracking texts below apply
            // only to past entries.
            return;
        }


        // Past entries for a profile that is not mail order show the prescriber; the rest of this
        // method covers mail-order profiles.
        if (!patientProfile.getMailOrder()) {
            prescriberName.setText(activity.getResources().getString(R.string.pharmacy_prescription_history_prescriber_prefix_text) + " " + thePrescriptionHistory.getPrescriberName().getFullName());
            return;
        }

        // the remainder is for mail-order items.

        // For retail items we display 'In Store' for the bottom left widget.

        if (thePrescriptionHistory.isRetail()) {
            prescriberName.setText(activity.getResources().getString(R.string.pharmacy_prescription_history_in_store_text));
            return;
        }

        // With a tracking URL the cell opens it; without one the cell dials the support number
        // instead.
        if (shippedUrl != null) {

            prescriberName.setText(activity.getResources().getString(R.string.pharmacy_prescription_history_tracking_information_text));
            prescriberName.setTextColor(activity.getResources().getColor(R.color.material_orange_500));
            prescriberName.setPaintFlags(prescriberName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            prescriberName.setContentDescription(activity.getResources().getString(R.string.ada_pharmacy_prescription_history_tap_for_tracking_information_2_text));

            rootLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = IntentUtil.buildIntentForOpeningWebpage(shippedUrl.trim());
                    activity.startActivity(intent);
                }
            });
        }
        else {

            // When no tracking url is available, we display the fact that
            // the user should call Pharmacy Patient Support as a link to a phone call.

            prescriberName.setText(activity.getResources().getString(R.string.pharmacy_prescription_history_call_PPS_text));
            prescriberName.setTextColor(activity.getResources().getColor(R.color.material_orange_500));
            prescriberName.setContentDescription(activity.getResources().getString(R.string.ada_pharmacy_prescription_history_tap_for_pps_call_text));

            rootLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The telephony flag is passed on so the dial intent can be built for devices
                    // without a phone.
                    boolean hasTelephony = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

                    Intent intent = IntentUtil.buildIntentForDialingPhoneNumber(hasTelephony, activity.getResources().getString(R.string.pharmacy_prescription_history_PPS_phone_number_text));
                    activity.startActivity(intent);
                }
            });
        }

    }


    /**
     * Reset prescriberName to the standard text color without underline, and make the
     * cell select the prescription when clicked.
     *
     * @param prescriberName        - the prescriberName UI widget of the current detail cell
     * @param rootLinearLayout      - root linear layout for the cell
     */
    private void setStandardTextAttributes(final TextView prescriberName,
                                           final LinearLayout rootLinearLayout,
                                           final PrescriptionHistory thePrescriptionHistory) {

        prescriberName.setTextColor(activity.getResources().getColor(R.color.textColorSecondary));
        // Clearing every paint flag removes any underline a reused view kept from a tracking-link
        // row.
        prescriberName.setPaintFlags(0);
        prescriberName.setContentDescription(null);

        rootLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prescriptionHistoryPresenter.prescriptionHasBeenSelected(activity, pharmacyUserRepo, patientProfile, thePrescriptionHistory);
            }
        });
    }

    /**
     * Looks at the given shippingInfo to see if a carrierTrackingUrl exists there for displaying
     * tracking information.
     *
     * @param currentPrescriptionHistory - the particular prescription history item whose shippingInfo
     *                                   we are going to use to look for some type of url to display for tracking information.
     * @return shipped URL - the carrierTrackingURL, or null if one cannot be determined.
     */
    private String determineShippingUrl(final PrescriptionHistory currentPrescriptionHistory) {

        // Returns the URL only when shipping info exists and its tracking URL is neither null nor
        // empty; otherwise returns null.
        if ((currentPrescriptionHistory.getShippingInfo() != null) &&
                (!StringUtils.isEmpty(currentPrescriptionHistory.getShippingInfo().getCarrierTrackingUrl()))) {

            return currentPrescriptionHistory.getShippingInfo().getCarrierTrackingUrl();
        }

        return null;
    }


    /***************************
     *
     *    list related methods.
     *
     ***************************/


    /**
     * helper method (for internal adapter use only) to find out if the detail entry proposed
     * in nextPosition/nextElement is the last entry of the detail set of entries -- i.e.
     * the last element of the list of entries as recent/in-progress or the last entry of past
     * data of a patient as completed prescriptions.
     *
     * @param nextPosition the position of the entry keeping in mind there is a header entry in the list.
     * @return true if nextPosition is the last entry
     */
    private boolean thisIsTheLastDetailOfTheSet(int nextPosition) {

        boolean isLast = false;
        String nextFillStatus;

        // An empty or null list has no detail rows, so nothing is last.
        if ((prescriptionsToDisplay == null) || (prescriptionsToDisplay.size() == 0)) {
            return false;
        }

        // The final position in the list is always last.
        if (nextPosition == (prescriptionsToDisplay.size() - 1)) {
            isLast = true;

        } else {
            // if the next element is a header element, then this detail instance is the last and thus the divider should not be active.

            nextFillStatus = prescriptionsToDisplay.get(nextPosition + 1).getHumanReadableFillStatus();

            // A following header marker ends the current group, so this row is the group's last;
            // an empty or null status after it does not.
            if ((!StringUtils.isEmpty(nextFillStatus))
                    && (nextFillStatus.startsWith("THIS_IS_A_HEADER_FOR_"))) {
                isLast = true;
            }

        }

        return isLast;
    }
}
