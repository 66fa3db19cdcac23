/*
 * Screen for one pending sub-order, showing its details with modify and cancel actions. onCreate
 * reads the intent extras, injects the presenter, attaches itself as the presenter's view and
 * builds the list adapter. onResume passes the sub-order id to the presenter and starts it, so the
 * data reloads every time the screen returns to the foreground. The presenter drives the UI
 * through the view callbacks (visibility toggles, showData, error displays, navigation), while the
 * activity sends list clicks and dialog choices back to the presenter. Refreshing and navigating
 * to a cancelled order both start a new activity and finish this one.
 */
package com.taltelin.mobile.purchasehistory.details;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.purchasehistory.ModifyOrderError;
import com.taltelin.mobile.analytics.events.purchasehistory.ModifyOrderViewEvent;
import com.taltelin.mobile.analytics.events.purchasehistory.NavigateToStoreEvent;
import com.taltelin.mobile.analytics.events.purchasehistory.PurchaseDetailsNavigationEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.common.util.alert.AlertModal;
import com.taltelin.mobile.components.bottom_bar.BottomBar;
import com.taltelin.mobile.modifyorder.ModifyOrderActivity;
import com.taltelin.mobile.purchasehistory.dependency.injection.PurchaseHistoryComponentProvider;
import com.taltelin.mobile.purchasehistory.model.OrderStatus;
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails;
import com.taltelin.mobile.purchasehistory.ui.controller.RepurchaseDetailActivity;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.TextViewHelper;

import javax.inject.Inject;

public class PurchaseDetailsActivity extends AbstractFragmentActivity implements PendingOrderDetailAdapter.Host, PurchaseDetailsContract.View {
    private static final String ITEM_INDEX = "itemIndex";
    private static final String NAVIGATING_FROM = "navigatingFrom";
    /**
     * Loader id for the store-detail load. restartLoader with this id replaces any earlier load.
     */
    private static final int STORE_DETAILS = 4;
    private static final String SUB_ORDER_ID = "subOrderID";
    private PendingOrderDetailAdapter adapter;
    private String analyticsNavigatingFromPrevious;
    @BindView(R.id.purchase_details_bottom_bar)
    BottomBar bottomBar;
    private int itemIndex;
    @BindView(R.id.purchase_details_modify_order)
    Button modifyOrderButton;
    @BindView(com.dranotia.mobile.R.id.purchase_details_spinner)
    ProgressBar progressBar;
    private ProgressDialog progressDialog;
    @Inject
    PurchaseDetailsContract.Presenter purchaseDetailsPresenter;
    @BindView(com.dranotia.mobile.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.dranotia.mobile.R.id.response_error)
    TextView responseError;
    @BindView(R.id.restrict_Modify_Message)
    TextView restrictModifyMessage;
    private String subOrderID;
    @BindView(com.google.android.gms.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Makes sure the navigation analytics event is posted once per activity instance, even though
     * showData runs again after each onResume.
     */
    private boolean analyticsEventSent = false;

    /**
     * Puts no item index in the intent, so onCreate falls back to -2.
     */
    public static Intent buildIntentForSubOrderId(Context context, String subOrderId, String navigatingFrom) {
        Intent intent = new Intent(context, PurchaseDetailsActivity.class);
        intent.putExtra(SUB_ORDER_ID, subOrderId);
        intent.putExtra(NAVIGATING_FROM, navigatingFrom);
        return intent;
    }

    public static Intent buildIntentForSubOrderWithIdAndIndex(Context context, String subOrderId, String navigatingFrom, int itemIndex) {
        Intent intent = new Intent(context, PurchaseDetailsActivity.class);
        intent.putExtra(SUB_ORDER_ID, subOrderId);
        intent.putExtra(NAVIGATING_FROM, navigatingFrom);
        intent.putExtra(ITEM_INDEX, itemIndex);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_details);
        // Must run before setUpActionBar, because the toolbar and other views are fields bound
        // here.
        ButterKnife.bind(this);
        setUpActionBar();
        this.subOrderID = getIntent().getStringExtra(SUB_ORDER_ID);
        // Uses -2 when the extra is absent. This is the same value navigateToCancelledOrderDetails
        // passes on.
        this.itemIndex = getIntent().getIntExtra(ITEM_INDEX, -2);
        this.analyticsNavigatingFromPrevious = getIntent().getStringExtra(NAVIGATING_FROM);
        // Injection and attachment happen here, but the presenter is not started until onResume,
        // so the adapter built on the next line exists before any data arrives.
        initPresenter();
        setUpRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order id is set before start on every resume.
        this.purchaseDetailsPresenter.setOrderId(this.subOrderID);
        this.purchaseDetailsPresenter.start();
    }

    @Override
    public void toggleProgressBar(boolean showProgress) {
        int i;
        ProgressBar progressBar = this.progressBar;
        if (showProgress) {
            // Uses View.VISIBLE or View.GONE. The same mapping is used by the other toggle
            // methods.
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        progressBar.setVisibility(i);
    }

    @Override
    public void showData(PurchaseDetails purchaseDetails) {
        sendAnalyticsData(purchaseDetails);
        this.adapter.setPurchaseDetails(purchaseDetails);
    }

    @Override
    public void toggleBottomBar(boolean visible) {
        int i;
        BottomBar bottomBar = this.bottomBar;
        if (visible) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        bottomBar.setVisibility(i);
    }

    @Override
    public void toggleOrderDetails(boolean visible) {
        int i;
        RecyclerView recyclerView = this.recyclerView;
        if (visible) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        recyclerView.setVisibility(i);
    }

    @Override
    public boolean isCancelledOrderEnabled() {
        return this.purchaseDetailsPresenter.isCancelOrderEnabled();
    }

    @Override
    public void bindModifyOrderButton() {
        // Passes false here. The only true call comes from the confirmation dialog in
        // notifyUserOfAlreadyModifyingOrder.
        this.modifyOrderButton.setOnClickListener(view -> this.purchaseDetailsPresenter.initiateModification(false));
    }

    @Override
    public void onStoreAddressClick(Address address) {
        new NavigateToStoreEvent(getTaltelinContext(), "order details", "directions to store", "app:mypurchases:pending:orderdetails").post();
        // Posts a store-navigation analytics event first. It then opens driving directions built
        // from the address parts, tinted with the primary color.
        startActivity(IntentUtil.buildIntentForDrivingDirectionsToLocation(address.getStreetAddress(), address.getAddressLine2(), address.getCity(), address.getState(), address.getPostalCode(), getResources().getColor(R.color.colorPrimary)));
    }

    @Override
    public void onPriceDisclaimerClick(TextView textView) {
        // Makes the selectable part of the learn-more text tappable. A tap opens the price
        // disclaimer dialog.
        TextViewHelper.createThemedTappableTextView(textView, getString(R.string.order_complete_learn_more), getString(R.string.order_complete_learn_more_selectable_text),
                view -> AlertModal.buildPriceDisclaimerAlertDialog(this, false).show());
    }

    @Override
    public void onCancelOrder() {
        // cancelOrder runs only when the user chooses yes. Choosing no just cancels the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.cancel_dialog_title).setMessage(R.string.cancel_dialog_message)
                .setPositiveButton(R.string.common_yes, (dialog, which) -> this.purchaseDetailsPresenter.cancelOrder())
                .setNegativeButton(R.string.common_no, (dialog, which) -> dialog.cancel()).create().show();
    }

    @Override
    public void showRestrictModificationMessage() {
        // A tap on the phone-number part starts a dial intent, told whether the device has
        // telephony. The message is then made visible.
        TextViewHelper.createThemedTappableTextView(this.restrictModifyMessage, getString(R.string.restrict_modification_message), getString(R.string.customer_service_contact_number),
                view -> startActivity(IntentUtil.buildIntentForDialingPhoneNumber(getPackageManager().hasSystemFeature("android.hardware.telephony"), getString(R.string.customer_service_contact_number))));
        this.restrictModifyMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayNotModifiableError() {
        // Shows the restriction message in a dialog and posts a modify-order error event with that
        // same text.
        AlertModal.buildAlertDialogWithPositiveCallback(this, R.string.common_error_title, R.string.restrict_modification_message, R.string.common_ok_caps, null).show();
        new ModifyOrderError(getTaltelinContext(), "order details", getString(R.string.restrict_modification_message)).post();
    }

    @Override
    public void enableModifyOrderButton(boolean isEnabled) {
        int i;
        this.modifyOrderButton.setEnabled(isEnabled);
        TextView textView = this.restrictModifyMessage;
        // The button and the restriction message are mutually exclusive. An enabled button hides
        // the message (GONE), and a disabled one shows it (VISIBLE).
        if (isEnabled) {
            i = View.GONE;
        } else {
            i = View.VISIBLE;
        }
        textView.setVisibility(i);
    }

    @Override
    public void displayErrorMessage() {
        this.responseError.setVisibility(View.VISIBLE);
        // Shows the inline error text and posts an HTTP error analytic for the order-history area.
        ErrorMessenger.from(getTaltelinContext()).postAnalyticForErrorArea(getString(R.string.http_response_error), "order details", "app:mypurchases:detail", ErrorEventConstants.ORDER_HISTORY, "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAllowSubsInstructionsInfo() {
        AlertDialogFragment.alertDialogFragment(getString(R.string.common_ok_got_it), getString(R.string.allow_subs_instructions)).build().show(getSupportFragmentManager(), "AlertDialogNoListener");
    }

    @Override
    public void displayErrorToast() {
        GUIUtil.displayMessage(this, R.string.http_response_error);
        new ModifyOrderError(getTaltelinContext(), "order details", getString(R.string.http_response_error)).post();
    }

    @Override
    public void getStoreDetails(String storeId, String storeState) {
        StoreLocationLoader storeDetails = new StoreLocationLoader(this, this.purchaseDetailsPresenter, getTaltelinContext(), storeId, storeState);
        // restartLoader discards any earlier loader with this id, and forceLoad starts the load at
        // once. The loader is given the presenter along with the store id and state.
        getLoaderManager().restartLoader(STORE_DETAILS, null, storeDetails).forceLoad();
    }

    @Override
    public void launchModifyOrder(TaltelinStore kStore, PurchaseDetails purchaseDetails) {
        new ModifyOrderViewEvent(getTaltelinContext()).post();
        // The modify screen receives this sub-order id, the current details and the store.
        Intent intent = ModifyOrderActivity.buildIntent(this, this.subOrderID, purchaseDetails, kStore);
        startActivity(intent);
    }

    @Override
    public void displayCancelError(boolean isOrderPartialCancel) {
        String message;
        if (isOrderPartialCancel) {
            // A partial cancel gets a message that includes the banner's support phone number.
            // Other failures get a generic error.
            message = getString(R.string.cancelling_error_message, new Object[]{getTaltelinContext().getBanner().getSupportPhone()});
        } else {
            message = getString(R.string.checkout_login_generic_error);
        }
        new AlertDialog.Builder(this).setTitle(R.string.checkout_login_generic_error_title).setMessage(message).setPositiveButton(R.string.common_ok_got_it, null).create().show();
    }

    @Override
    public void showCancelOrderLoading() {
        // The dialog is indeterminate and cannot be dismissed by the user, so it stays until
        // hideCancelOrderLoading dismisses it.
        this.progressDialog = ProgressDialog.show(this, getString(R.string.cancelling_dialog_title), getString(R.string.cancelling_dialog_message), true, false);
        this.progressDialog.show();
    }

    @Override
    public void notifyUserOfAlreadyModifyingOrder() {
        // Confirming with yes calls initiateModification with true. An error event with the same
        // message is posted either way.
        AlertModal.buildAlertDialogWithPositiveAndNegativeButtonWithoutTitle(this, R.string.notify_aleady_modifying_order, R.string.common_yes,
                (dialog, whichButton) -> this.purchaseDetailsPresenter.initiateModification(true), R.string.common_no).create().show();
        new ModifyOrderError(getTaltelinContext(), "order details", getString(R.string.notify_aleady_modifying_order)).post();
    }

    @Override
    public void hideCancelOrderLoading() {
        ProgressDialog progressDialog = this.progressDialog;
        // Guards against being called before showCancelOrderLoading ever created the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void refreshPurchaseDetails() {
        // Relaunches with the same sub-order and navigating-from values, then finishes this
        // instance. The new instance reloads the data and starts with a fresh analyticsEventSent.
        startActivity(buildIntentForSubOrderId(this, this.subOrderID, this.analyticsNavigatingFromPrevious));
        finish();
    }

    @Override
    public void navigateToCancelledOrderDetails() {
        // Replaces this screen with the cancelled-order detail for the same sub-order, passing -2
        // as the item index.
        startActivity(RepurchaseDetailActivity.buildIntentForCancelledOrderDetail(this, this.subOrderID, OrderStatus.CANCELLED, -2));
        finish();
    }

    private void setUpActionBar() {
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Fails fast if the layout's toolbar did not yield an action bar.
        if (actionBar == null) {
            throw new IllegalStateException(PurchaseDetailsActivity.class.getName() + " requires an ActionBar");
        }
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void setUpRecyclerView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new PendingOrderDetailAdapter(getTaltelinContext(), this);
        this.recyclerView.setAdapter(this.adapter);
    }

    private void sendAnalyticsData(PurchaseDetails purchaseDetails) {
        if (!this.analyticsEventSent) {
            // Reads the navigating-from extra from the intent again. This is the same value
            // onCreate stored in the field.
            String navigatingFrom = getIntent().getStringExtra(NAVIGATING_FROM);
            new PurchaseDetailsNavigationEvent(getTaltelinContext(), purchaseDetails, navigatingFrom, "app:mypurchases:pending", this.itemIndex).post();
            this.analyticsEventSent = true;
        }
    }

    private void initPresenter() {
        // Injection must come before attachView, because it is what sets purchaseDetailsPresenter.
        PurchaseHistoryComponentProvider.getComponent().inject(this);
        this.purchaseDetailsPresenter.attachView(this);
    }
}
