/*
 * Shows the prescriptions and pickup promise times from an easy fill query, and lets the user
 * remove prescriptions before submitting the rest to the host. onCreate reads the times, the
 * prescription list and the query response from the arguments, and after recreation saved state
 * overrides the two times. onCreateView inflates the layout, builds one row per prescription,
 * disables submit if the list can't be submitted and sets the heading's accessibility text.
 * Removing a row updates both the list and the row views, navigates back once the list is empty,
 * and redisplays times recomputed from the stored response. Submit posts an analytics event and
 * passes the date, time and remaining list to the host.
 */
package com.taltelin.mobile.pharmacy.easyfill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.pharmacy.easyfill.EasyFillEntryEvent;
import com.taltelin.mobile.analytics.events.pharmacy.easyfill.EasyFillSubmitEvent;
import com.taltelin.mobile.pharmacy.domain.easyfill.DateTimeParts;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillDetails;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryResponse;
import com.taltelin.mobile.pharmacy.domain.easyfill.HumanReadableMessage;
import com.taltelin.mobile.pharmacy.domain.prescription.Prescription;
import com.taltelin.mobile.pharmacy.domain.ui.PromiseTimePresenter;
import com.taltelin.mobile.pharmacy.domain.ui.RxNumberView;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;

/**
 * Fragment part of the flow associated with easy fill.
 *
 *
 */
public class EasyFillSubmitFragment extends AbstractEasyFillFragment {

    private static final String LOG_TAG = EasyFillSubmitFragment.class.getSimpleName();

    /**
     * Kept from the arguments so the promise times can be recomputed from it after every removal.
     */
    private EasyFillQueryResponse easyFillQueryResponse;

    public static final String EASYFILL_SUBMIT_FRAGMENT_TAG = "EasyFillSubmitTag";

    /**
     * The host notified when the easy fill is submitted
     */
    public EasyFillSubmitFragmentHost host;

    private Button submitRefillButton;

    /**
     * Prescriptions still on the form. Remove taps take entries out of it, and when its size
     * reaches zero the fragment goes back to entry.
     */
    private ArrayList<Prescription> rxNumberList;

    /**
     * Container that receives one inflated row per prescription.
     */
    private LinearLayout prescriptionsParentLayoutId;

    /**
     * Argument keys are separate from the EXTRA keys used for saved state. onPause removes the two
     * promise-time arguments, while saved state keeps the current times under the EXTRA keys.
     */
    private static final String ARGUMENT_EASYFILL_DEFAULT_PROMISETIME = "ARGUMENT_EASYFILL_DEFAULT_PROMISETIME";

    private static final String EXTRA_EASYFILL_DEFAULT_PROMISETIME = "EXTRA_EASYFILL_DEFAULT_PROMISETIME";

    private static final String ARGUMENT_EASYFILL_SOONEST_PROMISETIME = "ARGUMENT_EASYFILL_SOONEST_PROMISETIME";

    private static final String EXTRA_EASYFILL_SOONEST_PROMISETIME = "EXTRA_EASYFILL_SOONEST_PROMISETIME";

    private static final String ARGUMENT_EASYFILL_RXNUMBERS = "ARGUMENT_EASYFILL_RXNUMBERS";

    private static final String ARGUMENT_EASYFILL_RESPONSEDATA = "ARGUMENT_EASYFILL_RESPONSEDATA";

    /** Default time for pick up of ready prescriptions */
    private DateTimeParts defaultTimeParts;

    /** Soonest time for pick up of prescriptions that need to be filled */
    private DateTimeParts soonestTimeParts;

    /** Heading of the pickup information */
    private TextView headingTextView;

    private int hoursVisibiltyStatus = View.GONE;

    /** Presenter of data */
    private PromiseTimePresenter promiseTimePresenter;

    /**
     * Defines the actions that the host of the EasyFillSubmitFragment is expected to implement in order to use it.
     *
     *
     */
    public interface EasyFillSubmitFragmentHost {

        /**
         *
         * @param selectedPromiseDate
         *            the selected promise date
         * @param selectedPromiseTime
         *            the selected promise time
         * @param rxNumberList
         *            the rx list from the previous fragment
         */
        void submitEasyFill(String selectedPromiseDate, String selectedPromiseTime,
                ArrayList<Prescription> rxNumberList);

        /**
         * Notify user that all prescriptions have been removed and cannot be submitted.
         *
         */
        void prescriptionListEmptyNotification();
    }

    /**
     * Disables the submit button.
     */
    public void setFormDisabled() {
        // Only disables. Nothing in this fragment enables the button again, so once the list fails
        // the submit check, later removals leave the button disabled.
        submitRefillButton.setEnabled(false);
    }

    /**
     * Returns the view that displays promise date/time.
     *
     * @return PromiseTimePresenter
     */
    public PromiseTimePresenter getPromiseTimePresenter() {
        return promiseTimePresenter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Builds a new EasyFillSubmitFragment with the appropriate arguments;
     *
     * @param defaultPromiseTime
     *            default pickup time
     * @param soonestPromiseTime
     *            soonest pickup time
     * @param rxNumberList
     *            prescriptions to submit
     * @param responseData
     *            the easy fill query response
     * @return EasyFillSubmitFragment
     */
    public static EasyFillSubmitFragment buildEasyFillSubmitFragment(DateTimeParts defaultPromiseTime,
            DateTimeParts soonestPromiseTime,
            ArrayList<Prescription> rxNumberList, EasyFillQueryResponse responseData) {

        // Arguments carry the initial times, the list and the response; onCreate reads them back
        // through getSeriablizableArguments.
        EasyFillSubmitFragment fragment = new EasyFillSubmitFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGUMENT_EASYFILL_DEFAULT_PROMISETIME, defaultPromiseTime);
        bundle.putParcelable(ARGUMENT_EASYFILL_SOONEST_PROMISETIME, soonestPromiseTime);
        bundle.putParcelableArrayList(ARGUMENT_EASYFILL_RXNUMBERS, rxNumberList);
        bundle.putParcelable(ARGUMENT_EASYFILL_RESPONSEDATA, responseData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first, so the list and the response are always set from them. Saved
        // state then overrides only the two times, which may have been recomputed after removals.
        getArgumentsFromBundle();

        if (savedInstanceState != null) {
            defaultTimeParts = savedInstanceState.getParcelable(EXTRA_EASYFILL_DEFAULT_PROMISETIME);
            soonestTimeParts = savedInstanceState.getParcelable(EXTRA_EASYFILL_SOONEST_PROMISETIME);
        }
        else {
            // Only track the entry event when freshly created; don't track after orientation change
            new EasyFillSubmitEvent().post();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pharmacy_easyfill_submit, container, false /*
                                                                                          * do not add the view to the
                                                                                          * container
                                                                                          */);

        // Order matters here. The button, heading and container are found first, the presenter
        // shows the times, and rows are added to the container. Only then is the submit check run,
        // because it may disable the button.
        createViewControls(view);

        setupPromiseTimePresenter(view);

        // Rows are added in list order with a counter starting at 1.
        displayRxNumberViews();

        setFormStatusForPrescriptions();

        hidePickupLocationLayout(view);
        setUpAdaViews();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current times, which after a removal differ from the argument values.
        outState.putParcelable(EXTRA_EASYFILL_DEFAULT_PROMISETIME, defaultTimeParts);
        outState.putParcelable(EXTRA_EASYFILL_SOONEST_PROMISETIME, soonestTimeParts);

    }

    @Override
    public void onPause() {
        super.onPause();

        // remove the promise time arguments
        getArguments().remove(ARGUMENT_EASYFILL_DEFAULT_PROMISETIME);
        // With both time arguments gone, a later getArgumentsFromBundle gives null times unless
        // saved state supplies them.
        getArguments().remove(ARGUMENT_EASYFILL_SOONEST_PROMISETIME);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateActionBar() {
        ((AbstractFragmentActivity) getActivity()).setTitle(R.string.action_bar_easy_refill_submit);
    }

    /**
     * Delegates to saveEasyFillData.
     */
    public void persistDataToPreferences() {
        saveEasyFillData();
    }

    private void getArgumentsFromBundle() {
        Bundle args = getArguments();
        getSeriablizableArguments(args);
    }

    private void setupPromiseTimePresenter(View view) {
        promiseTimePresenter = new PromiseTimePresenter();
        promiseTimePresenter.createView(view);

        promiseTimePresenter.displayPromiseTime(defaultTimeParts, soonestTimeParts);
    }

    /**
     * Reads all four arguments. After onPause, the two time entries are absent and come back null.
     */
    private void getSeriablizableArguments(Bundle args) {

        defaultTimeParts = args.getParcelable(ARGUMENT_EASYFILL_DEFAULT_PROMISETIME);
        soonestTimeParts = args.getParcelable(ARGUMENT_EASYFILL_SOONEST_PROMISETIME);
        rxNumberList = args.getParcelableArrayList(ARGUMENT_EASYFILL_RXNUMBERS);
        easyFillQueryResponse = (EasyFillQueryResponse) args.getParcelable(ARGUMENT_EASYFILL_RESPONSEDATA);
    }



    private void createViewControls(View view) {
        // The heading's content description is replaced in setUpAdaViews.
        headingTextView = (TextView) view.findViewById(R.id.pharmacy_promise_time_pickup_information_text);
        prescriptionsParentLayoutId = (LinearLayout) view.findViewById(R.id.prescriptionsParentLayoutId);
        submitRefillButton = (Button) view.findViewById(R.id.easyfill_submit);
        createClickListenersForSubmitControl();
    }

    private void setUpAdaViews() {
        Log.v(LOG_TAG, "setUpAdaViews invoked");

        String pharmacyTitle = getResources().getString(R.string.pharmacy_easyfill_promise_time_header);
        String pharmacyTimeContent = getResources().getString(R.string.ada_pharmacy_easyfill_promise_time_subhead);
        // Joins the header and the accessibility subhead into one spoken sentence; for example,
        // header "A" and subhead "B" become "A. B".
        String pharmacyContent = pharmacyTitle + ". " + pharmacyTimeContent;
        headingTextView.setContentDescription(pharmacyContent);
    }

    private void createClickListenersForSubmitControl() {
        submitRefillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEasyFillRequestClick();
            }
        });
    }

    private void displayRxNumberViews() {
        RxNumberView rxNumberView;
        // Row counter starting at 1, passed along with each prescription.
        int viewCount = 1;

        // A null list leaves the container empty.
        if (rxNumberList != null) {

            for (Prescription rxNumber : rxNumberList) {
                rxNumberView = createRxNumberLayout(rxNumber, viewCount);

                prescriptionsParentLayoutId.addView(rxNumberView.getView());
                // Each row is also kept in rxNumberViewList, so a tapped view can later be matched
                // back to its RxNumberView.
                rxNumberViewList.add(rxNumberView);

                viewCount++;
            }
        }
    }

    /**
     * Inflates one row without attaching it, builds its RxNumberView and hooks up the remove
     * image. The caller adds the row to the container.
     */
    private RxNumberView createRxNumberLayout(Prescription rxNumber, int rxNumberCount) {

        RxNumberView rxNumberView = null;

        try {
            LayoutInflater li = getActivity().getLayoutInflater();
            View view =
                    li.inflate(R.layout.pharmacy_easyfill_submit_rxnumber, prescriptionsParentLayoutId, false /*
                                                                                                              * do not
                                                                                                              * add the
                                                                                                              * view to
                                                                                                              * the
                                                                                                              * container
                                                                                                              */);
            rxNumberView = buildNewRxNumberView(view, rxNumber, rxNumberCount);

            // A tap on the remove image is routed to handleRemovePrescriptionTap with that image
            // as the view.
            rxNumberView.getRemovePrescriptionImage().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    handleRemovePrescriptionTap(v);
                }

            });
        }
        catch (ApplicationException e) {
            e.toString();
        }

        return rxNumberView;

    }

    private RxNumberView buildNewRxNumberView(View view, Prescription rxNumber, int rxNumberCount)
            throws ApplicationException {
        RxNumberView rxNumberView = new RxNumberView();
        rxNumberView.createSubmitView(view, rxNumber);
        return rxNumberView;
    }

    /**
     * Handle the button tap of the remove prescription.
     *
     * @param view
     */
    @SuppressLint("NewApi")
    private void handleRemovePrescriptionTap(View view) {
        RxNumberView rxNumberView = getRxNumberView(view);
        if (rxNumberView != null) {
            removePrescription(rxNumberView);

        }
    }

    private RxNumberView getRxNumberView(View view) {
        // The row container sits three parents above the remove image in the row layout, so
        // changing that nesting breaks this lookup. findRxNumberView matches the container to a
        // stored RxNumberView.
        return findRxNumberView((ViewGroup) view.getParent().getParent().getParent());
    }

    /**
     * Removes the given RxNumberView from the UI.
     *
     */
    private void removePrescription(RxNumberView rxNumberView) {

        // The prescription leaves the list first, and that step already sends the user back if the
        // list becomes empty. The row then leaves rxNumberViewList, is marked for deletion and is
        // animated out.
        removePrescriptionFromList(rxNumberView.getPrescription());
        removePrescriptionView(rxNumberView);
        prescriptionViewToDelete = rxNumberView.getView();
        RxNumberView.animateOutPrecriptionView(rxNumberView);

        // The times are recomputed from the stored query response, not from the remaining list,
        // and then shown again.
        updatePromiseTime();

        if (rxNumberView.getPrescription() != null) {
            // Posts an entry analytics event with the removed prescription's readable messages.
            new EasyFillEntryEvent(rxNumberView.getPrescription().getHumanReadableMessages()).post();
        }

    }

    private void removePrescriptionView(RxNumberView rxNumberView) {
        rxNumberViewList.remove(rxNumberView);
    }

    private void removePrescriptionFromList(Prescription rxNumber) {
        rxNumberList.remove(rxNumber);
        updateActivityState();
    }

    private void updatePromiseTime() {
        defaultTimeParts = EasyFillDetails.getDisplayPromiseTime(easyFillQueryResponse.getEasyFillDetails());
        soonestTimeParts = EasyFillDetails.getSoonestPromiseTime(easyFillQueryResponse.getEasyFillDetails());

        getPromiseTimePresenter().displayPromiseTime(defaultTimeParts, soonestTimeParts);
    }

    private void updateActivityState() {

        // An empty list can't be submitted, so the user is sent back to entry. For example,
        // removing the only prescription leaves size 0 and calls onBackPressed. Otherwise the
        // submit check runs again.
        if (rxNumberList.size() == 0) {
            navigateBackToEntry();
        }
        else {
            setFormStatusForPrescriptions();
        }
    }

    private void navigateBackToEntry() {
        getActivity().onBackPressed();
    }

    /**
     * Prescription.isAbleToSubmitPrescriptionList decides; a list that fails disables submit.
     */
    private void setFormStatusForPrescriptions() {
        if (!Prescription.isAbleToSubmitPrescriptionList(rxNumberList)) {
            setFormDisabled();
        }
    }

    /**
     * Hides the pickup location layout if the view contains it.
     *
     * @param view
     */
    private void hidePickupLocationLayout(View view) {
        ViewGroup rootLayout = (ViewGroup) view.findViewById(R.id.layout_pharmacy_pickup_location_root);
        if (rootLayout != null)
            rootLayout.setVisibility(View.GONE);
    }

    private void submitEasyFillRequestClick() {

        // Without a host, a tap on submit does nothing.
        if (host != null) {
            String selectedPromiseDate = promiseTimePresenter.getSelectedPromiseDate();
            String selectedPromiseTime = promiseTimePresenter.getSelectedPromiseTime();
            // Counts every message across all prescriptions whose alert type isn't "success". For
            // example, two prescriptions carrying success, warning and error messages give 2.
            int messageCount = 0;
            for (Prescription prescription : rxNumberList) {
                for (HumanReadableMessage message : prescription.getHumanReadableMessages()) {
                    if (!message.getAlertType().equals("success")) {
                        messageCount++;
                    }
                }
            }
            // The event gets the prescription count and that message count before the host
            // receives the list.
            new EasyFillSubmitEvent(rxNumberList.size(), messageCount).post();
                host.submitEasyFill(selectedPromiseDate, selectedPromiseTime,
                        rxNumberList);
        }
    }


    /**
     * Fixed analytics names for this screen, matching the suite number below.
     */
    @Override
    public String getAnalyticsFeatureName() {
        return "easyfill";
    }

    @Override
    public String getAnalyticsPageName() {
        return "easyfill submit";
    }


    @Override
    public int getAnalyticsSuite() {
        return 1;
    }
}
