/*
 * Runs the retail pickup checkout for prescription refills chosen from a list. Each time the
 * screen resumes, it fetches an order summary for the refill cart from RefillsIntentService, for
 * the chosen pharmacy facility or, with none chosen, the user's default, and passes it to the
 * hosted summary fragment. The user can change the pickup pharmacy in a selector dialog or, on
 * small devices, in a separate locator activity; both paths store the new facility id and fetch
 * the summary again. A submit from the fragment builds a request from the cached summary and sends
 * it to the submit service. Static listener classes receive the results through
 * ServiceHandlerManager and lead to a confirmation screen, a no-success dialog or a timeout
 * message screen.
 */
package com.taltelin.mobile.pharmacy.refillslist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.pharmacy.refills.RefillsSubmitEvent;
import com.taltelin.mobile.components.StoreLocatorLayout;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.common.PharmacyCommonMessageActivity;
import com.taltelin.mobile.pharmacy.common.PharmacyConfirmationFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.Confirmation;
import com.taltelin.mobile.pharmacy.domain.ISODateFormatter;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsOrderSummaryResponse;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsSubmitOrderPrescriptionRequest;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsSubmitOrderStatusSummaryResponse;
import com.taltelin.mobile.pharmacy.domain.ui.PickupLocationPresenter;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacySelectorFragment;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacyStoreLocatorFragmentActivity;
import com.taltelin.mobile.pharmacy.service.is.RefillsIntentService;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.store.StoreLocatorComponentHost;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorLayoutListener;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Class for Refill flow from Refills list.
 */
public class RefillsFromListOrderSummaryRetailActivity extends BasePharmacyFragmentActivity
        implements PickupLocationPresenter.PickupLocationPresenterHost,
        RefillsFromListOrderSummaryRetailFragment.RefillsFromListOrderSummaryRetailFragmentHost,
        StoreLocatorComponentHost {

    private static final String LOG_TAG = RefillsFromListOrderSummaryRetailActivity.class.getSimpleName();
    /**
     * Keys for the service handlers in handlerManager; each service call registers its listener
     * under one of these tags, so each response reaches the listener for that kind of call.
     */
    private static final String ORDER_SUMMARY_HANDLER_TAG = "ORDER_SUMMARY_HANDLER_TAG";
    private static final String ORDER_SUBMIT_SUMMARY_HANDLER_TAG = "ORDER_SUBMIT_SUMMARY_HANDLER_TAG";
    /**
     * Keys for the saved-instance bundle; onSaveInstanceState writes them and loadExtrasFromBundle
     * reads them back.
     */
    private static final String EXTRA_REFILLS_ORDER_SUMMARY = "EXTRA_REFILLS_ORDER_SUMMARY";

    private static final String EXTRA_SELECTED_PICKUP_LOCATION = "EXTRA_SELECTED_PICKUP_LOCATION";

    /**
     * Cached summary for the current cart and pickup pharmacy. While it is null, onResume starts a
     * fetch. Once set, it is the source for the submit request, the analytics count and price, and
     * the timeout message screen.
     */
    private RefillsOrderSummaryResponse refillOrderSummaryResponse = null;

    private ServiceHandlerManager<RefillsFromListOrderSummaryRetailActivity> handlerManager;
    /**
     * Fragment that shows the summary and calls back into this activity through its host
     * interface; it is attached or reused in loadFragment.
     */
    private RefillsFromListOrderSummaryRetailFragment orderRefillFragment;

    /**
     * Prescription Refill Submit Order Request.
     */
    private static RefillsSubmitOrderPrescriptionRequest refillSubmitOrderPrescriptionRequest;

    /**
     * Pickup facility id. loadSavedFacilityId runs after the bundle restore in onCreate, so the
     * repository value always replaces any id restored from the bundle.
     */
    private String selectedFacilityId;

    //Area for Pickup location
    public PharmacySelectorFragment pharmacySelectorFragment;
    /**
     * Stores carried across a configuration change for the selector dialog. loadFragment reads
     * them from the retained instance, and setupPharmacyLocatorFragment passes them to the dialog
     * once and clears them.
     */
    public List<TaltelinStore> storeList;

    /**
     * Get the intent for RefillsFromListOrderSummaryRetailActivity.
     *
     * @param context android.content.Context
     * @return Intent
     */
    public static Intent buildIntent(Context context) {
        // No extras are attached, because the screen reads its cart and facility from the pharmacy
        // user repository.
        return new Intent(context, RefillsFromListOrderSummaryRetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate invoked");
        super.onCreate(savedInstanceState);
        // The handler manager must exist before any service call, because the service intents are
        // built with handlers taken from it.
        handlerManager = getHandlerManager();
        // Restoring the bundle before loadSavedFacilityId means the repository id takes precedence
        // over the saved one.
        loadExtrasFromBundle(savedInstanceState);
        loadSavedFacilityId();
        loadFragment();
    }

    private void loadSavedFacilityId() {
        selectedFacilityId = getPharmacyUserRepo().getPharmacyFacilityId();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the summary is fetched only when none is cached; otherwise the
        // cached one is pushed to the fragment again.
        super.onResume();
        getOrderSummaryData();
        // Attaches a new selection listener bound to this instance to any selector dialog restored
        // after recreation.
        setupPharmacyLocatorFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written even when null, in which case the next onResume fetches again.
        outState.putParcelable(EXTRA_REFILLS_ORDER_SUMMARY, refillOrderSummaryResponse);

        // isEmpty is true for both null and "", so an empty id is never saved.
        if (!StringUtils.isEmpty(selectedFacilityId)) {
          outState.putString(EXTRA_SELECTED_PICKUP_LOCATION, selectedFacilityId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a non-null id is written back to the repository; an empty string still passes this
        // check.
        if (selectedFacilityId != null) {
            getPharmacyUserRepo().setPickupFacilityID(selectedFacilityId);
        }

    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Keeps the dialog's loaded store list across a configuration change;
        // getStoreListFromBundle reads it back after recreation.
        if (pharmacySelectorFragment != null) {
            return pharmacySelectorFragment.getStoresList();
        }
        return null;
    }

    @Override
    public void onLocationClicked(View view) {
        // Small devices open the full locator activity for a result, and other devices get the
        // selector dialog over this screen.
        if (LayoutTypeSpecifications.isThisDeviceSmall(this)) {
            displayStoreLocator();
        } else {
            displayDialog();
        }
    }

    @Override
    public void onPharmacyPhoneNumberTap(String phoneNumber) {
        orderRefillFragment.handlePharmacyPhoneNumberTap(phoneNumber);
    }

    @Override
    public void displayDialog() {
        // A new selector is shown under the tag "dialog", which loadFragment looks up after
        // recreation. The listener is attached right after it is shown.
        pharmacySelectorFragment = PharmacySelectorFragment.buildFragment(4);
        pharmacySelectorFragment.show(getSupportFragmentManager(), "dialog");
        setupPharmacyLocatorFragment();
    }

    @Override
    public void displayStoreLocator() {
        Intent popIntent = PharmacyStoreLocatorFragmentActivity.buildPharmacyStoreLocatorFragmentActivityIntent(this,
                4);
        // Request code 2 is the value onActivityResult checks to pick up the chosen store.
        startActivityForResult(popIntent, PharmacyStoreLocatorFragmentActivity.PICK_STORE_REQUEST);
    }

    /**
     * Loads the order summary and the selected pickup location from the saved state.
     *
     * @param savedInstanceState Bundle - saved instance state
     */
    private void loadExtrasFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            refillOrderSummaryResponse = savedInstanceState.getParcelable(EXTRA_REFILLS_ORDER_SUMMARY);
            selectedFacilityId = savedInstanceState.getString(EXTRA_SELECTED_PICKUP_LOCATION);
        }
    }

    /**
     * Load the fragment to this class.
     */
    private void loadFragment() {
        // After recreation the fragment tagged "Primary" is still attached, so it is reused
        // instead of adding a second one.
        orderRefillFragment = (RefillsFromListOrderSummaryRetailFragment) FragmentHelper.getFragmentByTag(
                this, "Primary");
        if (orderRefillFragment == null) {
            orderRefillFragment = RefillsFromListOrderSummaryRetailFragment.buildFragment();
            FragmentHelper.addFragmentToActivity(this, orderRefillFragment, "Primary");
        }
        // Recovers a selector dialog that survived recreation, along with its retained store list,
        // so setupPharmacyLocatorFragment can rebind it.
        Fragment fragment = FragmentHelper.getFragmentByTag(this, "dialog");
        if(fragment instanceof PharmacySelectorFragment) {
            pharmacySelectorFragment = (PharmacySelectorFragment) fragment;
            storeList = getStoreListFromBundle();
        }
        // Called for both reused and new fragments, because a reused fragment would otherwise
        // still hold the destroyed activity as host.
        orderRefillFragment.setHost(this);
    }

    private List<TaltelinStore> getStoreListFromBundle() {
        // Unchecked cast of what onRetainCustomNonConfigurationInstance returned; it is null when
        // nothing was retained.
        return (List<TaltelinStore>) getLastCustomNonConfigurationInstance();
    }

    private void getOrderSummaryData() {
        if (refillOrderSummaryResponse == null) {
            startOrderSummaryService();
        } else {
            updateFragmentWithOrderSummary();
        }
    }

    /**
     * Starts the order summary service. This will pass the store the user has selected,
     * or if there is no store selected, request the user's default store.
     */
    private void startOrderSummaryService() {
        // A null or empty id falls through to the default-location request.
        if (!StringUtils.isEmpty(selectedFacilityId)) {
            startOrderSummaryServiceWithPickupLocation(selectedFacilityId);
        } else {
            startOrderSummaryServiceDefaultPickupLocation();
        }
    }

    /**
     * Starts the order summary service to get the default store of the user.
     */
    private void startOrderSummaryServiceDefaultPickupLocation() {
        showProgressDialog(R.string.pharmacy_refills_loading_order_summary);
        final ServiceHandlerListener<RefillsFromListOrderSummaryRetailActivity> orderSummaryServiceListener = new OrderSummaryServiceListener();
        // This variant passes only the cart items, with no facility id.
        Intent intent = RefillsIntentService.buildGetRefillsOrderSummaryIntent(this,
                handlerManager.getServiceHandler(ORDER_SUMMARY_HANDLER_TAG, orderSummaryServiceListener),
                getPharmacyUserRepo().getRefillCartItems());
        startService(intent);
    }

    /**
     * Starts the order summary service to get the details of the preferred store.
     *
     * @param facilityId - String - The clicked store/pharmacy id.
     */
    private void startOrderSummaryServiceWithPickupLocation(final String facilityId) {
        showProgressDialog(R.string.pharmacy_refills_loading_order_summary);
        final ServiceHandlerListener<RefillsFromListOrderSummaryRetailActivity> orderSummary = new OrderSummaryServiceListener();
        // Same call as the default variant, with the facility id added so the summary is priced
        // for that pharmacy.
        Intent intent = RefillsIntentService.buildGetRefillsOrderSummaryIntent(this,
                handlerManager.getServiceHandler(ORDER_SUMMARY_HANDLER_TAG, orderSummary),
                getPharmacyUserRepo().getRefillCartItems(), facilityId);
        startService(intent);
    }

    /**
     * Stores the order summary and shows it.
     *
     * @param refillOrderSummaryResponse RefillsOrderSummaryResponse - Response to display.
     */
    private void handleSuccessfulResponse(RefillsOrderSummaryResponse refillOrderSummaryResponse) {
        // Caching here lets later resumes skip the fetch, and it is the summary the submit request
        // is built from.
        this.refillOrderSummaryResponse = refillOrderSummaryResponse;
        updateFragmentWithOrderSummary();
    }

    /**
     * Updates the background fragment.
     */
    private void updateFragmentWithOrderSummary() {
        orderRefillFragment.setOrderSummary(refillOrderSummaryResponse);
    }

    @Override
    public void submitRefillsOrderClicked(String promiseTimeType, String promiseTimeSelected) {
        // If either value is null, nothing is sent and no progress dialog appears.
        if (promiseTimeSelected != null && promiseTimeType != null) {
            try {
                // Stores the request in the static field before submitting, because
                // loadRefillFromListConfirmationIntent later reads the pickup time from that
                // field.
                setRefillSubmitOrderPrescriptionRequest(buildRefillSubmitOrderRequest(promiseTimeType, promiseTimeSelected));
                startOrderSubmitService(refillSubmitOrderPrescriptionRequest);
            } catch (ApplicationException e) {
                // A build failure is printed and shown to the user, and the submit service is not
                // started.
                e.printStackTrace();
                GUIUtil.displayMessage(this, e.getMessage());
            }
        }
    }

    private RefillsSubmitOrderPrescriptionRequest buildRefillSubmitOrderRequest(final String promiseTimeType,
            final String promiseTimeSelected) throws ApplicationException {

        // Builds from the cached summary, so this needs a summary to have loaded; the pharmacy's
        // time zone is also read from it.
        setRefillSubmitOrderPrescriptionRequest(RefillsSubmitOrderPrescriptionRequest.createRefillOrderPrescriptionRequest(refillOrderSummaryResponse));

        String timeZone = refillOrderSummaryResponse.getPharmacy().getPharmacyTimeZone();
        // The promise time is set against the pharmacy's own time zone rather than the device's.
        refillSubmitOrderPrescriptionRequest.setPromiseTime(promiseTimeType, promiseTimeSelected, timeZone);

        return refillSubmitOrderPrescriptionRequest;
    }

    /**
     * Starts the order submit service.
     *
     * @param refillsSubmitOrderPrescriptionRequest RefillsSubmitOrderPrescriptionRequest request to pass to the service.
     */
    private void startOrderSubmitService(final RefillsSubmitOrderPrescriptionRequest refillsSubmitOrderPrescriptionRequest) {
        showProgressDialog(R.string.pharmacy_refills_loading_order_submit);
        final ServiceHandlerListener<RefillsFromListOrderSummaryRetailActivity> orderSubmit = new RefillsOrderSubmitServiceListener();
        // Uses a separate handler tag from the summary fetch, so submit results go to
        // RefillsOrderSubmitServiceListener.
        Intent intent = RefillsIntentService.buildSubmitOrderIntent(this,
                handlerManager.getServiceHandler(ORDER_SUBMIT_SUMMARY_HANDLER_TAG, orderSubmit),
                refillsSubmitOrderPrescriptionRequest);
        startService(intent);
    }

    private void handleSuccessfulOrderResponse(final RefillsOrderSummaryResponse initialOrderSummaryResponse,
            final RefillsSubmitOrderStatusSummaryResponse refillsSubmitOrderStatusSummaryResponse) {

        // Three outcomes: an unsuccessful status shows a fixed text message; success with at least
        // one accepted refill opens the confirmation screen; success with none accepted shows the
        // no-refills dialog.
        if (refillsSubmitOrderStatusSummaryResponse.isSuccessful()) {
            if (RefillsSubmitOrderStatusSummaryResponse.wereAnyRefillRequestsSuccessful(refillsSubmitOrderStatusSummaryResponse)) {
                navigateToConfirmationActivity(initialOrderSummaryResponse, refillsSubmitOrderStatusSummaryResponse);
            } else {
                displayNoRefillsWereSuccessfulDialog();
            }
        } else {
            GUIUtil.displayMessage(this,
                    "call to service /rxweb/order-prescriptions returned a 200 with isSuccessful false");
        }
    }

    /**
     * Handles navigation when the submit service times out.
     *
     * @param initialOrderSummaryResponse RefillsOrderSummaryResponse - Initial order summary is passed to determine pharmacy store.
     */
    private void handleTimeoutResponse(final RefillsOrderSummaryResponse initialOrderSummaryResponse) {
        // The refill cart is reinitialised through the repository before the message screen opens.
        getPharmacyUserRepo().initializeRefillCart();
        navigateToCommonMessageActivity(initialOrderSummaryResponse);
    }

    private void navigateToConfirmationActivity(final RefillsOrderSummaryResponse initialOrderSummaryResponse,
            final RefillsSubmitOrderStatusSummaryResponse refillsSubmitOrderStatusSummaryResponse) {
        // The home activity is started first, and the confirmation is started after it.
        super.startHomeActivity();
        // The price comes from the cached field and the count from the argument; both listeners
        // pass the cached field, so they describe the same summary.
        submitRefillAnalytics(initialOrderSummaryResponse, getDisplayPrice());

        startActivity(loadRefillFromListConfirmationIntent(initialOrderSummaryResponse,
                refillsSubmitOrderStatusSummaryResponse));
    }

    private void navigateToCommonMessageActivity(final RefillsOrderSummaryResponse initialOrderSummaryResponse) {
        super.startHomeActivity();

        // Passes whether the device has telephony, along with the pharmacy's formatted phone
        // number, from the summary.
        startActivity(PharmacyCommonMessageActivity.buildCommonMessageActivity(this, getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY), initialOrderSummaryResponse.getPharmacy()
                        .getPhoneNumber().getFormattedPhoneNumber()));
    }

    /**
     * Gets prescription order total associated with all refills in the cart.
     *
     * @return String - order total formatted as currency
     */
    private String getDisplayPrice() {
        Double orderTotal = refillOrderSummaryResponse.getPrescriptionsTotalPrice();
        // Formats with the default locale's currency format; for example, 12.5 in a US locale
        // gives "$12.50".
        return NumberFormat.getCurrencyInstance().format(orderTotal);
    }

    private void submitRefillAnalytics(final RefillsOrderSummaryResponse initialOrderSummaryResponse,
            final String displayPrice) {
        // Removes the locale's currency symbol and surrounding spaces, so "$12.50" becomes "12.50"
        // for the analytics event.
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
        String currencySymbol = currencyFormat instanceof DecimalFormat
                ? ((DecimalFormat) currencyFormat).getDecimalFormatSymbols().getCurrencySymbol() : "";
        String priceWithoutSymbol = displayPrice.replace(currencySymbol, "")
                .replaceAll("^[\\s\\u00A0\\u202F]+|[\\s\\u00A0\\u202F]+$", "");
        int numRefills = initialOrderSummaryResponse.getPrescriptionRefills().size();
        new RefillsSubmitEvent(numRefills, priceWithoutSymbol).post();
    }

    /**
     * Creates Intent for PharmacyConfirmationFragmentActivity.
     *
     * @return Intent PharmacyConfirmationFragmentActivity intent
     */
    private Intent loadRefillFromListConfirmationIntent(
            final RefillsOrderSummaryResponse initialOrderSummaryResponse,
            final RefillsSubmitOrderStatusSummaryResponse refillsSubmitOrderStatusSummaryResponse) {

        // Combines a fixed placeholder text, the pickup time from the static request formatted in
        // the pharmacy's time zone, per-refill results built by pairing the summary's refills with
        // the returned statuses, a confirmation built from both responses, and the constant 4.
        return PharmacyConfirmationFragmentActivity.buildIntentRefillFromList(this,
                "will be determined in Confirmation processing", ISODateFormatter.formatForDisplay(
                        refillSubmitOrderPrescriptionRequest.getPickupDateTime(), initialOrderSummaryResponse.getPharmacy().getPharmacyTimeZone()),
                PrescriptionRefill.generateRefillResults(
                initialOrderSummaryResponse.getPrescriptionRefills(), refillsSubmitOrderStatusSummaryResponse.getRefillStatusList()),
                Confirmation.buildConfirmationForRefillFromList(
                        initialOrderSummaryResponse, refillsSubmitOrderStatusSummaryResponse),
                4
                );
    }

    /**
     * Displays the dialog if no refill requests were successful.
     */
    private void displayNoRefillsWereSuccessfulDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Offers the user a choice between dismissing the dialog and calling the banner's pharmacy
        // support number.
        builder.setMessage(R.string.pharmacy_refills_no_refills_message_text);
        builder.setNegativeButton(R.string.common_cancel,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(R.string.common_call,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Builds a dial intent with the telephony flag and the support phone taken
                        // from the banner in the app context.
                        Intent intent = IntentUtil.buildIntentForDialingPhoneNumber(getPackageManager()
                               .hasSystemFeature(PackageManager.FEATURE_TELEPHONY), getTaltelinContext()
                                .getBanner().getPharmacySupportPhone());
                        startActivity(intent);
                    }
                });

        AlertDialog alert = builder.create();
        // Not cancelable, so back or an outside tap cannot close it; the user must press one of
        // the two buttons.
        alert.setCancelable(false);
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnData) {
        super.onActivityResult(requestCode, resultCode, returnData);

        // Only a RESULT_OK from the locator started with code 2 is handled; a cancel keeps the
        // current pickup location.
        if (requestCode == PharmacyStoreLocatorFragmentActivity.PICK_STORE_REQUEST) {
            if (resultCode == RESULT_OK) {
                TaltelinStore selectedStore = TaltelinStore.readFromIntent(returnData);
                selectedFacilityId = selectedStore.getFacilityId();
                // Fetches a new summary for the chosen store; its response replaces the cached
                // summary through handleSuccessfulResponse.
                startOrderSummaryServiceWithPickupLocation(selectedFacilityId);
            }
        }
    }

    private void setupPharmacyLocatorFragment() {
        if (pharmacySelectorFragment != null) {
            pharmacySelectorFragment.setStoreLocatorLayoutListener(new StoreLocatorLayoutListener() {

                @Override
                public void storeSelected(final TaltelinStore store) {
                    // Clearing the list stops later calls to this method from pushing a stale list
                    // into a new dialog.
                    storeList = null;
                    pharmacySelectorFragment.dismiss();
                    selectedFacilityId = store.getFacilityId();
                    // Stores the facility id before fetching, so onPause saves it and a later
                    // recreation starts from it.
                    startOrderSummaryServiceWithPickupLocation(selectedFacilityId);
                }

                @Override
                public void handleCurrentLocationFail(final StoreLocatorLayout storeLocatorLayout) {
                    // When current-location lookup fails, shows the location permission snackbar
                    // on the locator layout.
                    PermissionUtil.showSnackForLocation(getApplicationContext(), RefillsFromListOrderSummaryRetailActivity.this, storeLocatorLayout, R.color.colorAccent);
                }
            });
        }

        // Gives a restored dialog the stores retained from before recreation.
        if (storeList != null) {
            pharmacySelectorFragment.setStoresList(storeList);
            storeList = null;
        }
    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        // Returns null, so no analytics feature name is reported for this screen.
        return null;
    }

    /**
     * Writes a static field, so the value is shared by every instance of this activity.
     */
    public static void setRefillSubmitOrderPrescriptionRequest(final RefillsSubmitOrderPrescriptionRequest refillRequest) {
        refillSubmitOrderPrescriptionRequest = refillRequest;
    }

    /**
     * Static listener class; the handler passes the activity into each callback, so the listener
     * holds no reference to an activity of its own.
     */
    static class OrderSummaryServiceListener implements
            ServiceHandlerListener<RefillsFromListOrderSummaryRetailActivity> {

        @Override
        public void onAfterHandleMessage(final RefillsFromListOrderSummaryRetailActivity activity, final Bundle data) {
            // no op
        }

        @Override
        public void onSuccess(final RefillsFromListOrderSummaryRetailActivity activity, final Bundle data) {
            // Response key set by the summary service; the parcel becomes the cached summary.
            RefillsOrderSummaryResponse refillsOrderSummaryResponse = data
                    .getParcelable("EXTRA_REFILLS_ORDER_SUMMARY_RESPONSE");

            activity.hideProgressDialog();

            activity.handleSuccessfulResponse(refillsOrderSummaryResponse);
        }

        @Override
        public void onError(final RefillsFromListOrderSummaryRetailActivity activity, final String errorMessage) {
            activity.hideProgressDialog();
            // Errors only show the message, and the cached summary is left unchanged.
            GUIUtil.displayMessage(activity, errorMessage);
        }
    }

    private static class RefillsOrderSubmitServiceListener
            implements ServiceHandlerListener<RefillsFromListOrderSummaryRetailActivity> {

        @Override
        public void onAfterHandleMessage(final RefillsFromListOrderSummaryRetailActivity activity, final Bundle data) {
            // no op
        }

        @Override
        public void onSuccess(final RefillsFromListOrderSummaryRetailActivity activity, final Bundle data) {
            // Defaults to 0 when the key is missing, so a response without a status code takes the
            // normal path.
            int statusCode = data.getInt("STATUS_CODE", 0);
            activity.hideProgressDialog();

            // 502 means the submit timed out
            if (statusCode == 502) {
                // Takes the timeout path without reading the submit response.
                activity.handleTimeoutResponse(activity.refillOrderSummaryResponse);

            } else {
                RefillsSubmitOrderStatusSummaryResponse refillsSubmitOrderStatusSummaryResponse = data
                        .getParcelable("EXTRA_REFILLS_SUBMIT_ORDER_RESPONSE");

                // With the pharmacy development-mode toggle on, the user id "user.timeout" forces
                // the timeout path even when a response arrived.
                if (ConfigurationClient.isFeatureToggleEnabled(activity.getTaltelinContext(),
                        FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE) && activity
                        .getPharmacyUserRepo().getPharmacyUser().getUserId().equals("user.timeout")) {
                    activity.handleTimeoutResponse(activity.refillOrderSummaryResponse);
                    return;
                }

                // Hands the cached summary and the parsed status response to the outcome branching
                // in handleSuccessfulOrderResponse.
                activity.handleSuccessfulOrderResponse(
                        activity.refillOrderSummaryResponse, refillsSubmitOrderStatusSummaryResponse);
            }
        }

        @Override
        public void onError(final RefillsFromListOrderSummaryRetailActivity activity, final String errorMessage) {
            // Hides the progress dialog first, so the error message is not left behind the
            // spinner.
            activity.hideProgressDialog();
            GUIUtil.displayMessage(activity, errorMessage);
        }
    }
}
