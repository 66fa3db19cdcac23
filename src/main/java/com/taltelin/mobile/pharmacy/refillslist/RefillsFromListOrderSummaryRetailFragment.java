/*
 * Shows a pharmacy refill order summary before submission: the pickup store, a promise-time
 * picker, one row per ordered prescription and a currency total. When the place-order button is
 * tapped, it passes the chosen promise date and time to the hosting activity. onCreate builds the
 * PromiseTimePresenter, and onCreateView inflates the layout, wires the header presenters and the
 * footer button, and keeps the views it later fills. setOrderSummary fills those views from a
 * response, so it must run after the view exists; otherwise the stored views are still null. The
 * host is supplied separately through setHost.
 */
package com.taltelin.mobile.pharmacy.refillslist;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.ClickToCallEvent;
import com.taltelin.mobile.pharmacy.domain.easyfill.DateTimeParts;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsOrderSummaryResponse;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.domain.ui.PickupLocationPresenter;
import com.taltelin.mobile.pharmacy.domain.ui.PromiseTimePresenter;
import com.taltelin.mobile.pharmacy.refillslist.adapter.RefillsListViewOrderAdapter;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.log.Log;

import java.text.NumberFormat;
import java.util.List;

/**
 * Pharmacy Easy Fill order summary fragment display.
 */
public class RefillsFromListOrderSummaryRetailFragment extends AbstractFragment{

  private static final String LOG_TAG = "RefillsFromListOrderSummaryRetailFragment";

  private static final String ARGUMENT_EASYFILL_PROMISETIME = "ARGUMENT_EASYFILL_PROMISETIME";

  /**
   * Receives submit clicks; it stays null until setHost runs, and handleButtonClick ignores taps
   * while it is null.
   */
  private RefillsFromListOrderSummaryRetailFragmentHost host;

  private LinearLayout orderSummaryList;
  private TextView pharmacyNameTextView;
  /**
   * Holds the last non-null response given to setOrderSummary; the display methods read the
   * pharmacy, promise times, refills and total from it and are only reached after it is set.
   */
  private RefillsOrderSummaryResponse orderSummary = null;
  private TextView refillsTotalPriceTextview;
  /**
   * Created once in onCreate, given its view during header setup, and asked for the selected date
   * and time when the order is placed.
   */
  private PromiseTimePresenter promiseTimePresenter;
  /**
   * Normally created during header setup; displayPickupLocation builds it from the root view if it
   * is still null.
   */
  private PickupLocationPresenter pickupPresenter;

  /**
   * any classes that want to host this fragment need to implement this interface.
   */
  public interface RefillsFromListOrderSummaryRetailFragmentHost {
    /**
     * method to listen for submit clicks.
     * 
     * @param selectedPromiseDate
     *          the promise date to set.
     * @param seletedPromiseTime
     *          the promise time to set.
     */
    void submitRefillsOrderClicked(String selectedPromiseDate,
        String seletedPromiseTime);
  }

  /**
   * Build and return an instance of the Easy Fill Order Summary Retail Fragment.
   * 
   * @return An instance of {@link RefillsFromListOrderSummaryRetailFragment}.
   */
  public static RefillsFromListOrderSummaryRetailFragment buildFragment() {
    // An empty bundle is still attached so that getArguments in onCreate returns a bundle rather
    // than null before it is read.
    Bundle argument = new Bundle();
    RefillsFromListOrderSummaryRetailFragment fragment = new RefillsFromListOrderSummaryRetailFragment();
    fragment.setArguments(argument);
    return fragment;
  }

  /**
   * attach the order summary to the pharmacy refills order.
   * 
   * @param orderSummaryResponse
   *          passed in order summary object.
   */
  public void setOrderSummary(RefillsOrderSummaryResponse orderSummaryResponse) {
    // A null response is ignored, so the previous summary and views stay as they were. The pickup
    // location, promise time and refill rows are then refreshed in that order.
    if (orderSummaryResponse != null) {
      orderSummary = orderSummaryResponse;
      displayPickupLocation();
      displayPromiseTime();
      displayRefillOrderList();
    }
  }

  public PromiseTimePresenter getPromiseTimePresenter() {
    return promiseTimePresenter;
  }

  /**
   * call back host method to allow the parent to set the host.
   * 
   * @param parent
   *          the host activity.
   */
  public void setHost(Activity parent) {
    // The activity must implement the host interface, or this cast throws ClassCastException.
    host = (RefillsFromListOrderSummaryRetailFragmentHost) parent;
  }

  /**
   * (non-Javadoc).
   * 
   * @see com.taltelin.fragments.common.AbstractFragment#onCreate(android.os.Bundle)
   */
  @Override
  public void onCreate(Bundle saveInstanceState) {
    Log.v(LOG_TAG, "onCreate invoked");
    super.onCreate(saveInstanceState);
    // Arguments are read before the presenter is prepared; onCreateView later relies on the
    // presenter existing.
    getArgumentsFromBundle();
    setupPromiseTimePresenter();
  }

  /**
   * (non-Javadoc).
   * 
   * @see com.taltelin.fragments.common.AbstractFragment#onCreateView(android.view.LayoutInflater,
   *      android.view.ViewGroup, android.os.Bundle)
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    View retailFragmentView = inflater
        .inflate(R.layout.pharmacy_refills_submit_order, container, false);

    // Binds the list container, header presenters, footer button and pharmacy name view that
    // setOrderSummary fills later.
    setupViewControls(retailFragmentView);

    return retailFragmentView;

  }

  @Override
  public void updateActionBar() {
    String abTitle = getResources().getString(R.string.action_bar_pharmacy_refills_submit);
    updateSupportActionBar(abTitle);
  }

  private void getArgumentsFromBundle() {
    Bundle arguments = getArguments();

    getSeriablizableArguments(arguments);

  }

  private void getSeriablizableArguments(Bundle arguments) {
    arguments.getParcelable(ARGUMENT_EASYFILL_PROMISETIME);
  }

  private void setupViewControls(View view) {
    orderSummaryList = (LinearLayout) view.findViewById(R.id.pharmacyOrderSummaryContainer);
    setupListViewHeader(view);
    setupListViewFooter(view);

    // Read out the title and subtitle only
    TextView promiseTimeHeaderTextView = (TextView) view
        .findViewById(R.id.pharmacy_promise_time_pickup_information_text);
    // Joins the header and subhead into one description so accessibility services read both as a
    // single item.
    promiseTimeHeaderTextView.setContentDescription(getResources().getString(
        R.string.pharmacy_easyfill_promise_time_header)
        + ". "
        + getResources().getString(R.string.ada_pharmacy_easyfill_promise_time_subhead));

    pharmacyNameTextView = (TextView) view.findViewById(R.id.pharmacyNameId);
  }

  private void displayPromiseTime(View parentView) {

    promiseTimePresenter.createView(parentView);
  }

  private void setupPharmacyPickupLocation(View parentView) {
    ViewGroup pickupLocationRoot = (ViewGroup) parentView
        .findViewById(R.id.layout_pharmacy_pickup_location_root);
    pickupPresenter = new PickupLocationPresenter(pickupLocationRoot);
    // The activity must also implement PickupLocationPresenterHost, or this cast fails.
    pickupPresenter.setHost((PickupLocationPresenter.PickupLocationPresenterHost) getActivity());

  }

  private void displayPickupLocation() {
    TaltelinStore store = orderSummary.getPharmacy().createTaltelinStoreFromPharmacy();
    if (pickupPresenter == null) {
      // getView returns the inflated root, and findViewById searches its descendants, so the
      // pickup root is found here just as it is from the header.
      setupPharmacyPickupLocation(getView());
    }
    pickupPresenter.displayPickupLocation(store);

    // Update accessibility message to read out Pickup Location, store name, address and button
    String pickupLocConfirmationTitle = pharmacyNameTextView
        .getResources()
        .getString(R.string.pharmacy_confirmation_pickup_location_text);

    // For a store named Main St, the description becomes the pickup title, then ". Main St. ",
    // then the formatted address, then ". Button".
    String message = pickupLocConfirmationTitle + ". " + store.getLocalName() + ". "
        + AccessibilityUtil.formatAddress(store.getAddress()) + ". Button";
    pharmacyNameTextView.setContentDescription(message);

  }

  private void setupPromiseTimePresenter() {

    // Keeps an existing presenter, so its view and current selection are not replaced if this runs
    // again.
    if (promiseTimePresenter == null) {
      promiseTimePresenter = new PromiseTimePresenter();
    }

  }

  private void displayPromiseTime() {

    // Both the chosen promise time and the earliest possible one are handed to the presenter for
    // display.
    DateTimeParts selectedPromiseTime = orderSummary.getDisplayPromiseTime();
    DateTimeParts soonestTime = orderSummary.getSoonestPromiseTime();
    promiseTimePresenter.displayPromiseTime(selectedPromiseTime, soonestTime);

  }

  private void setupListViewHeader(View view) {
    final View headerView = view.findViewById(R.id.pharmacyOrderSummaryHeader);
    setupPharmacyPickupLocation(headerView);
    // Lets the presenter build its promise-time controls inside the header view.
    displayPromiseTime(headerView);
  }

  private void setupListViewFooter(View view) {
    final View footerView = view.findViewById(R.id.pharmacyOrderSummaryFooter);
    setupFooterDisplay(footerView);
  }

  private void setupFooterDisplay(View footerView) {
    refillsTotalPriceTextview = (TextView) footerView
        .findViewById(R.id.textview_pharmacy_refill_total_price);
    Button buttonPlaceOrder = (Button) footerView.findViewById(R.id.button_pharmacy_refill_checkout);

    buttonPlaceOrder.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        handleButtonClick(v);

      }

    });
  }

  private void handleButtonClick(View view) {
    // With no host, the tap does nothing; otherwise the presenter's current date and time strings
    // are forwarded unchanged.
    if (host != null) {
      String selectedPromiseDate = promiseTimePresenter.getSelectedPromiseDate();
      String selectedPromiseTime = promiseTimePresenter.getSelectedPromiseTime();
      host.submitRefillsOrderClicked(selectedPromiseDate, selectedPromiseTime);
    }

  }

  /**
   * Creating rows for order summary list and assigning them to display container.
   */
  private void displayRefillOrderList() {
    // Clears old rows first, so calling setOrderSummary again rebuilds the list instead of
    // appending duplicate rows.
    orderSummaryList.removeAllViews();

    // When there are no refills, the list stays empty and the total text keeps its previous value.
    if (orderSummary.getPrescriptionRefills() != null) {
      Log.v(LOG_TAG, "displayRefillOrderList invoked");

      // Get the orderSummary items to set their relationship type and sort the list
      PharmacyUserRepo pharmacyUserRepo = PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());

      // Each refill gets its relationship type from the signed-in pharmacy user's repository
      // before display.
      List<PrescriptionRefill> updatedSummaryRefillList = PrescriptionRefill
          .getUpdateRelationshipType(orderSummary.getPrescriptionRefills(), pharmacyUserRepo);
      // The adapter shows a patient header whenever a row's patient name differs from the previous
      // row's, so the order set here decides how rows are grouped.
      PrescriptionRefill.sortTheRefills(updatedSummaryRefillList);

      RefillsListViewOrderAdapter adapter = new RefillsListViewOrderAdapter(getActivity(),
          android.R.id.text1, updatedSummaryRefillList);

      adapter.notifyDataSetChanged();

      // Each row is built with a null convertView, so a new view is inflated per refill and all
      // rows are added at once to the LinearLayout.
      for (int i = 0; i < updatedSummaryRefillList.size(); i++) {
        View v = adapter.getView(i, null, orderSummaryList);
        orderSummaryList.addView(v);
      }
      displayRefillOrderTotal();
    }
  }

  private void displayRefillOrderTotal() {
    Double totalPrice = orderSummary.getPrescriptionsTotalPrice();
    // Uses the currency format of the default locale; for example, 24.5 in a US locale becomes
    // "$24.50".
    NumberFormat numberFormater = NumberFormat.getCurrencyInstance();

    refillsTotalPriceTextview.setText(numberFormater.format(totalPrice));

    // construct a sentence and read it as a single line

    String contentDesc = getResources().getString(R.string.pharmacy_refills_confirmation_expected_text) + ". "
        + getResources().getString(R.string.pharmacy_refills_confirmation_based_on_text) + ". " 
        + numberFormater.format(totalPrice);
    
    // The expected-price text, the based-on text and the formatted amount are read together as one
    // sentence.
    refillsTotalPriceTextview.setContentDescription(contentDesc);
  }

  /**
   * If a user taps the pharmacy's phone number, initiate a phone call.
   * 
   * @param phoneNumber
   *          String
   */
  public void handlePharmacyPhoneNumberTap(String phoneNumber) {
    // Whether the device can place calls is passed to IntentUtil, which builds the intent to
    // start. The click-to-call analytics event is posted before that activity starts.
    boolean hasTelephony = getActivity().getPackageManager().hasSystemFeature(
        PackageManager.FEATURE_TELEPHONY);

    // fire analytics
    ClickToCallEvent ctc = new ClickToCallEvent(new AnalyticsEventInfo(getAnalyticsFeatureName(),
        getAnalyticsSuite()), phoneNumber);
    ctc.post();

    Intent pharmacyCallIntent = IntentUtil.buildIntentForDialingPhoneNumber(hasTelephony,
        phoneNumber);
    startActivity(pharmacyCallIntent);
  }

  /**
   * (non-Javadoc).
   * 
   * @see com.taltelin.fragments.common.AbstractFragment#getAnalyticsFeatureName()
   */
  @Override
  public String getAnalyticsFeatureName() {
    // Feature name used both in analytics reporting and in the click-to-call event built above.
    return "refills";
  }

  /**
   * (non-Javadoc).
   * 
   * @see com.taltelin.fragments.common.AbstractFragment#getAnalyticsPageName()
   */
  @Override
  public String getAnalyticsPageName() {
    // Page name reported to analytics for this screen.
    return "refills submit";
  }
}
