/*
 * Home screen card that shows the user's earliest pending pickup or delivery order. onCreate
 * injects dependencies, gets a PickupReminderViewModel and observes its earliest pending order.
 * onResume hides the card, shows progress and asks the view model to fetch. Each emitted
 * OrderSummary either fills and shows the card or, when null, hides it. A filled card opens order
 * details or purchase history on tap. For pickups with the trip feature on, it schedules a trip
 * job, or asks once per process for location permission.
 */
package com.taltelin.mobile.home.pickup.reminder;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.purchasehistory.PickupWidgetNavigationEvent;
import com.taltelin.mobile.analyticsmanager.purchaseHistory.PurchaseHistoryUsageAnalyticsEventFactory;
import com.taltelin.mobile.androidjob.jobs.ArriveStartTripJob;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.utils.HomePageUtil;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.home.common.view.RoundedEdgeCardWithSeparator;
import com.taltelin.mobile.home.pickup.reminder.di.PickupReminderComponentProvider;
import com.taltelin.mobile.home.viewmodel.PickupReminderViewModel;
import com.taltelin.mobile.location.LocationAnalyticIntentService;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsActivity;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryActivity;
import com.taltelin.mobile.purchasehistory.model.OrderSummary;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.text.ParseException;

import javax.inject.Inject;

/**
 * Home screen pickup reminder.
 */
public class PickupReminderFragment extends AbstractFragment {
    /**
     * Matched in onRequestPermissionsResult. The explanation dialog uses the separate code below,
     * so the two replies cannot be confused.
     */
    private static final int REQUEST_CODE_LOCATION = 14;
    private static final int REQUEST_CODE_LOCATION_DIALOG = 13;
    public static final String FRAGMENT_TAG = "PickupReminderFragment";

    @SuppressWarnings("CPD-START")
    @BindView(R.id.order_pickup_date)
    TextView orderPickUpdate;
    @BindView(R.id.home_pickup_order_status)
    TextView orderStatus;
    @BindView(R.id.fullfillment_header_text)
    TextView headerText;
    @SuppressWarnings("CPD-END")
    @BindView(R.id.status_indicator)
    View statusIndicator;
    private RoundedEdgeCardWithSeparator roundedEdgeCardWithSeparator;
    /**
     * Static, so the permission explanation dialog is offered at most once per process across all
     * instances of this fragment. This class sets it only to false.
     */
    private static boolean askForLocation = true;

    @Inject
    PurchaseHistoryUsageAnalyticsEventFactory eventFactory;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private PickupReminderViewModel pickupReminderViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the view model lookup, because that lookup needs
        // viewModelFactory.
        PickupReminderComponentProvider.pickupRemainderComponent().inject(this);
        pickupReminderViewModel =
                ViewModelProviders.of(this, viewModelFactory).get(PickupReminderViewModel.class);
        // With this fragment as lifecycle owner, updates arrive only while the fragment is at
        // least started, and the observer is removed when it is destroyed.
        observeForLifeCycleEvent();
    }

    private void observeForLifeCycleEvent() {
        // A null summary means there is no pending order, so the card is hidden.
        pickupReminderViewModel.getEarliestPendingOrder().observe(this, orderSummary -> {
            if (orderSummary != null) {
                displayPendingOrderDetails(orderSummary);
            } else {
                hidePendingOrder();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout root is itself the card, so the inflated view is cast and returned as the
        // fragment's root.
        roundedEdgeCardWithSeparator = (RoundedEdgeCardWithSeparator) inflater
                .inflate(R.layout.home_pickup_reminder_fragment, container, false);
        // Content is inflated into the stubs before binding, so views inside that content are in
        // the hierarchy when ButterKnife looks them up.
        setupView();
        ButterKnife.bind(this, roundedEdgeCardWithSeparator);
        return roundedEdgeCardWithSeparator;
    }

    private void setupView() {
        // The card starts hidden and stays hidden until an order is displayed.
        roundedEdgeCardWithSeparator.setVisibility(View.GONE);
        roundedEdgeCardWithSeparator.withSeparator(false);

        roundedEdgeCardWithSeparator.inflateContent(
                R.id.pickup_remainder_left_stub,
                R.id.pickup_remainder_right_stub
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the card and shows progress until the view model's next emission
        // either fills the card or hides it.
        roundedEdgeCardWithSeparator.setVisibility(View.GONE);
        roundedEdgeCardWithSeparator.showProgress();

        pickupReminderViewModel.fetchData();
    }

    public void displayPendingOrderDetails(OrderSummary orderSummary) {
        try {
            updateView(getHeaderText(orderSummary),
                    HomePageUtil.formatTimeForDisplay(orderSummary.getPickupDate(),
                            orderSummary.getPickupBeginTime(), orderSummary.getPickupEndTime()), View.VISIBLE);
            // Building either the display text or the accessibility text can throw ParseException.
            // Neither the click listener nor the trip is set up in that case.
            setAccessibilityText(orderSummary);
            setUpClickListener(orderSummary.getOrderNo());
            // A elvetro trip is only handled when the feature flag is on and the order is a
            // pickup, not a delivery.
            if (ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                    BootstrapFeatureWrapper.BootstrapFeature.ELVETRO_SDK) && !orderSummary.isDelivery()) {
                handleElvetroTrip(orderSummary);
            }
        } catch (ParseException e) {
            // A pickup date or time that cannot be parsed hides the whole card, even if updateView
            // has already made it visible.
            hidePendingOrder();
        }
    }

    private void handleElvetroTrip(OrderSummary orderSummary) {
        // If permission is already granted, the trip is scheduled at once. Otherwise the
        // explanation dialog is shown only if it has not been shown yet, and no trip is scheduled
        // on this pass.
        if (PermissionUtil.isLocationGranted(getContext())) {
            startElvetroTrip(orderSummary);
        } else if (askForLocation) {
            AlertDialogFragment
                    .alertDialogFragment(getResources().getString(R.string.common_yes),
                            getResources().getString(R.string.elvetro_arrive_location_permissions_dialog))
                    .withCancelable(true).withCancelButton(getResources().getString(
                            R.string.common_remind_me_later)).withClickListener(alertDialogClickListener,
                            REQUEST_CODE_LOCATION_DIALOG).build()
                    .show(getFragmentManager(), "AlertDialogWithListener");
            // Cleared once the dialog is shown, whatever the user answers, so declining or
            // dismissing never brings the dialog back in this process.
            askForLocation = false;
        }
    }

    private void requestLocation() {
        requestPermissions(
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_CODE_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults means the request was interrupted, and it is ignored. Only the
        // first entry, coarse location in request order, is checked. A grant starts the location
        // analytics service, not the trip job.
        if (requestCode == REQUEST_CODE_LOCATION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationAnalyticIntentService.fromPickupReminder(getContext());
            }
        }
        // The superclass is called for every request code, this one included.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startElvetroTrip(OrderSummary orderSummary) {
        // The trip job is keyed by store, order number and time slot, all taken from the summary.
        ArriveStartTripJob.scheduleJob(orderSummary.getStoreId(), orderSummary.getOrderNo(),
                orderSummary.getTimeSlotStart(), orderSummary.getTimeSlotEnd());

    }

    /**
     * Only the positive button starts the system permission request. "Remind me later" and cancel
     * just close the dialog.
     */
    private final AlertDialogFragment.AlertDialogClickListener alertDialogClickListener = (dialog, which) -> {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            requestLocation();
        }
    };

    public void hidePendingOrder() {
        // Progress is cleared as well as the card hidden, so the spinner set in onResume does not
        // linger.
        roundedEdgeCardWithSeparator.clearProgress();
        roundedEdgeCardWithSeparator.setVisibility(View.GONE);
    }

    private int getHeaderText(OrderSummary orderSummary) {
        // Delivery orders get the delivery heading, and every other order gets the pickup heading.
        if (orderSummary.isDelivery()) {
            return R.string.fulfillment_widget_delivery_heading_text;
        } else {
            return R.string.fulfillment_widget_pickup_heading_text;
        }
    }

    private void setUpClickListener(String orderNo) {
        roundedEdgeCardWithSeparator.setOnClickListener(view -> {
            sendAnalyticsData();
            // The intent is rebuilt on each tap, so the feature flag is read at click time.
            startActivity(getIntent(orderNo));
        });
    }

    private Intent getIntent(String orderNo) {
        // With native purchases enabled, a tap opens that order's details; otherwise it opens the
        // purchase history list. Both tag the source as "home".
        if (ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                BootstrapFeatureWrapper.BootstrapFeature.MY_PURCHASES_NATIVE)) {
            return PurchaseDetailsActivity.buildIntentForSubOrderId(getContext(),
                    orderNo, "home");
        } else {
            return PurchaseHistoryActivity.buildIntentForPurchaseHistory(getContext(), "home");
        }

    }

    private void setAccessibilityText(OrderSummary orderSummary) throws ParseException {
        String orderDetailsHint = getString(R.string.view_order_details);
        String timeText = HomePageUtil.formatTimeForAccessibility(orderSummary.getPickupDate(),
                orderSummary.getPickupBeginTime(), orderSummary.getPickupEndTime());
        String stateText = getString(R.string.pickup_remainder_status_text);

        String headerText = getString(getHeaderText(orderSummary));
        // Example: header A, time B, status C and hint D give the description "A ,B ,C ,D", which
        // accessibility services read as one phrase.
        roundedEdgeCardWithSeparator.setContentDescription(String.format("%s ,%s ,%s ,%s",
                headerText, timeText, stateText, orderDetailsHint));

    }

    private void sendAnalyticsData() {
        new PickupWidgetNavigationEvent(getTaltelinContext()).post();
    }

    private void updateView(int header, String time, int statusVisibility) {
        // Views are touched only when the fragment is at least started. Otherwise the update is
        // dropped, and the card stays as it was.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            roundedEdgeCardWithSeparator.setVisibility(View.VISIBLE);
            headerText.setText(header);
            orderPickUpdate.setText(time);
            statusIndicator.setBackgroundColor(ContextCompat.getColor(getContext(),
                    R.color.pickup_remainder_widget_color));
            // Only the order status text follows statusVisibility; the indicator colour is always
            // set.
            orderStatus.setVisibility(statusVisibility);
            roundedEdgeCardWithSeparator.clearProgress();
        }
    }
}
