/*
 * Hosts the summary fragment for a new prescription and runs its two-step submission. submit shows
 * a progress dialog and asks PromiseTimeIntentService for the promise time of the pharmacy stored
 * in PharmacyPreferences. PromiseTimeServiceHandlerListener writes the returned pickup time and
 * its display text back into those preferences, then calls submitNewPrescription, whose listener
 * opens the confirmation screen. The NewPrescriptionData in PharmacyPreferences is the state
 * shared between the steps, and each step reads it again rather than keeping it in a field. The
 * progress dialog stays up across both service calls and is hidden only on an error or on the
 * final success.
 */
package com.taltelin.mobile.pharmacy.prescriptionnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.pharmacy.common.PharmacyBackEvent;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.common.PharmacyConfirmationFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.ISODateFormatter;
import com.taltelin.mobile.pharmacy.domain.prescription.NewPrescriptionData;
import com.taltelin.mobile.pharmacy.domain.prescription.NewPrescriptionTransaction;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTimes;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.pharmacy.service.NewPrescriptionIntentService;
import com.taltelin.mobile.pharmacy.service.PromiseTimeIntentService;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.store.StoreDetailsHost;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

/**
 * Displays the summary of the user's information before final submission for a new prescription.
 *
 *
 */
public class NewPrescriptionSummaryFragmentActivity extends
        BasePharmacyFragmentActivity implements
        NewPrescriptionSummaryFragment.NewPrescriptionSummaryFragmentHost, StoreDetailsHost {

    /**
     * Each tag keys a separate service handler in handlerManager, so the promise-time reply and
     * the submission reply each reach their own listener.
     */
    private static final String HANDLER_TAG = "TRANSFER_HANDLER";
    private static final String PROMISE_TIME_HANDLER_TAG = "PROMISE_TIME_HANDLER_TAG";

    private static final String LOG_TAG = NewPrescriptionSummaryFragmentActivity.class
            .getSimpleName();

    /**
     * Set in onCreate; supplies the handlers passed to both intent services, and the listeners
     * receive this activity as their first argument.
     */
    private ServiceHandlerManager<NewPrescriptionSummaryFragmentActivity> handlerManager;

    /**
     * Set in onCreate on both paths and read by onBackPressed and getFragmentAnalyticsFeatureName,
     * so those must not run before onCreate.
     */
    private NewPrescriptionSummaryFragment fragment = null;

    /**
     * Construct an {@link Intent} to start this activity.
     *
     * @param context Context. Must not be null
     * @return {@link Intent}
     */
    @NonNull
    public static Intent buildIntent(Context context) {
        return new Intent(context, NewPrescriptionSummaryFragmentActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate has been invoked");
        super.onCreate(savedInstanceState);

        handlerManager = getHandlerManager();

        setTitle(R.string.pharmacy_summary_heading);

        // On first creation the fragment is built and added under the tag "Primary". After
        // re-creation the framework has already restored it, so it is looked up by the same tag
        // instead of being added a second time.
        if (savedInstanceState == null) {
            fragment = NewPrescriptionSummaryFragment.buildFragment();
            FragmentHelper.addFragmentToActivity(this, fragment, "Primary");
        } else {
            fragment = (NewPrescriptionSummaryFragment) FragmentHelper
                    .getFragmentByTag(this, "Primary");
        }
    }

    /**
     * Both analytics events are posted before super.onBackPressed leaves this screen.
     */
    @Override
    public void onBackPressed() {
        // back button was just hit
        new PharmacyBackEvent(fragment.getAnalyticsFeatureName()).post();

        // make a note that user hit back on summary page of placing a prescription
        new PageViewEvent(
                new AnalyticsEventInfo(fragment.getAnalyticsFeatureName(), fragment.getAnalyticsSuite()),
                "new prescription store selection").post();

        super.onBackPressed();
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(17);
    }

    /**
     * Request the promise time for the selected pharmacy; the prescription is submitted once it
     * arrives.
     */
    @Override
    public void submit() {

        // The dialog is not hidden here; it stays up until one of the two listeners reports an
        // error or the submission succeeds.
        showProgressDialog(R.string.pharmacy_new_prescription_submit_clicked);
        
        NewPrescriptionData newPrescriptionData = PharmacyPreferences
                .getNewPrescriptionData(getTaltelinContext());

        // Only the pharmacy's facility id is sent at this step. The full transaction is sent later
        // by submitNewPrescription, after the promise time has been stored.
        startService(PromiseTimeIntentService.buildAnonymousPromiseIntent(
                this, handlerManager.getServiceHandler(
                        PROMISE_TIME_HANDLER_TAG, new PromiseTimeServiceHandlerListener()),
                newPrescriptionData
                        .getNewPrescriptionTransaction()
                        .getPharmacy().getFacilityId()));
    }

    /**
     * Second step of submit, called from PromiseTimeServiceHandlerListener.onSuccess with a
     * transaction that already carries the pickup time.
     */
    public void submitNewPrescription(NewPrescriptionTransaction newPrescriptionTransaction) {

        startService(NewPrescriptionIntentService.buildAnonymousNewPrescriptionIntent(this,
                handlerManager.getServiceHandler(HANDLER_TAG, new NewPrescriptionServiceHandlerListener()),
                newPrescriptionTransaction));

    }

    /**
     * Runs after a successful submission and opens the confirmation screen with the promise time
     * text and the store read from the saved data.
     */
    private void displayConfirmationScreen() {

        String confirmationText = getResources().getString(
                R.string.pharmacy_new_prescription_confirmation_text);
        NewPrescriptionData newPrescriptionData = PharmacyPreferences
                .getNewPrescriptionData(getTaltelinContext());

        // Home and pharmacy home are started before the confirmation screen, so the confirmation
        // activity is the last one launched.
        startActivity(HomeActivity.buildHomeActivityIntent(this));
        startActivity(PharmacyHomeActivity.buildPharmacyHomeActivity(this));

        // The store and promise time are read from newPrescriptionData before the preferences are
        // cleared below.
        TaltelinStore store = TaltelinStore.readFromString(newPrescriptionData.getTaltelinStoreData());
        Intent intent = PharmacyConfirmationFragmentActivity.buildIntentNewTransfer(
                this, confirmationText, newPrescriptionData.getPromiseTimeDisplay(), store,
                1);

        // finished with this page clear the data
        PharmacyPreferences.clearNewPrescriptionData(getTaltelinContext());

        startActivity(intent);
    }

    /**
     * Static nested class, so it holds no implicit reference to an activity; the activity arrives
     * as the argument named fragment.
     */
    private static class NewPrescriptionServiceHandlerListener implements
            ServiceHandlerListener<NewPrescriptionSummaryFragmentActivity> {
        @Override
        public void onSuccess(NewPrescriptionSummaryFragmentActivity fragment, Bundle data) {
            fragment.hideProgressDialog();
            fragment.displayConfirmationScreen();
        }

        @Override
        public void onError(NewPrescriptionSummaryFragmentActivity fragment, String errorMessage) {
            fragment.hideProgressDialog();
            fragment.displayErrorToast(errorMessage);
        }

        @Override
        public void onAfterHandleMessage(NewPrescriptionSummaryFragmentActivity fragment,
                Bundle data) {
        }
    }

    /**
     * On success it fills in the pickup time and chains into submitNewPrescription with the
     * progress dialog still shown. On error it hides the dialog and shows the message, and no
     * submission is made.
     */
    private static class PromiseTimeServiceHandlerListener implements
            ServiceHandlerListener<NewPrescriptionSummaryFragmentActivity> {
        @Override
        public void onSuccess(NewPrescriptionSummaryFragmentActivity fragment, Bundle data) {

            NewPrescriptionData newPrescriptionData = PharmacyPreferences
                    .getNewPrescriptionData(fragment.getTaltelinContext());

            // The reply bundle carries the StorePromiseTimes under the "PROMISE_TIMES" key.
            StorePromiseTimes promiseTime = data
                    .getParcelable("PROMISE_TIMES");

            // set the pick up date time
            newPrescriptionData.getNewPrescriptionTransaction().setPickupDateTime(
                    promiseTime.getDefaultTimeWithDoctorCall());
            // set the formatted pick up date time
            newPrescriptionData.setPromiseTimeDisplay(ISODateFormatter
                    .formatForDisplay(promiseTime.getDefaultTimeWithDoctorCall(), promiseTime
                            .getPharmacy().getPharmacyTimeZone()));

            // persist the object
            PharmacyPreferences.setNewPrescriptionData(fragment.getTaltelinContext(),
                    newPrescriptionData);

            // The promise time display saved just above is what displayConfirmationScreen reads
            // after the submission succeeds.
            fragment.submitNewPrescription(newPrescriptionData.getNewPrescriptionTransaction());
        }

        @Override
        public void onError(NewPrescriptionSummaryFragmentActivity fragment, String errorMessage) {
            fragment.hideProgressDialog();
            fragment.displayErrorToast(errorMessage);
        }

        @Override
        public void onAfterHandleMessage(NewPrescriptionSummaryFragmentActivity fragment,
                Bundle data) {
        }
    }

    /**
     * Shared by the onError paths of both listeners.
     */
    private void displayErrorToast(String errorMessage) {
        GUIUtil.displayMessage(this, errorMessage);
    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        return fragment.getAnalyticsFeatureName();

    }
}
