package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.androidjob.jobs.ArriveStartTripJob;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel;
import com.taltelin.mobile.cart.service.CartActionIntentService;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.domain.ContactInformation;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.domain.TipAmountItem;
import com.taltelin.mobile.checkout.ui.CheckoutAlertDialog;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.modifyorder.ModifyFragmentHost;
import com.taltelin.mobile.shoppinglist.single_list.view.PriceDisclaimerDialogFragment;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.wyzerr.WyzerrActivity;

import javax.inject.Inject;

/**
 * The last step of checkout (and of an order modification): the order's number, e-mail and
 * amounts, its pickup or delivery address and time, and the links to what comes next, when you
 * arrive, payment and questions. The presenter places the order when the screen opens; its errors
 * send the customer back to the step that can resolve them.
 */
public class OrderCompleteFragment extends ButterKnifeFragment implements OrderCompleteContract.View,
        AlertDialogFragment.AlertDialogClickListener {

    private static final String ALERT_DIALOG_TAG = "AlertDialogWithListener";
    private static final int REQUEST_CODE_CONTACT_CUSTOMER_SERVICE = 7;
    private static final int REQUEST_CODE_PRE_AUTH_ERROR = 8;

    @Inject
    OrderCompleteContract.Presenter presenter;

    public static OrderCompleteFragment build() {
        OrderCompleteFragment fragment = new OrderCompleteFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_complete_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog of an error survives a rotation; it is given this fragment again as its
        // listener.
        AlertDialogFragment dialog = (AlertDialogFragment) requireFragmentManager().findFragmentByTag(ALERT_DIALOG_TAG);
        if (dialog != null) {
            dialog.setOnClickListener(this);
        }
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public String getAnalyticsFeatureName() {
        // asked in onCreate, before the presenter has a view and so its mode's presenter
        return isInModifyMode() ? "modify confirmation" : "order confirmation";
    }

    @Override
    public String getAnalyticsPageName() {
        return isInModifyMode() ? "app:modifyorder:confirmation" : "app:checkout:clicklist:confirmation";
    }

    // region Butter Knife handlers (OrderCompleteFragment_ViewBinding)

    void onWhatsNextPressed() {
        presenter.onWhatsNextPressed();
    }

    void onWhenYouArrivePressed() {
        presenter.onWhenYouArrivePressed();
    }

    void onPaymentPressed() {
        presenter.onPaymentPressed();
    }

    void onFaqsPressed() {
        presenter.onFaqsPressed();
    }

    void onAddToCalendarPressed() {
        presenter.onAddToCalendar();
    }

    void onContactInfoPressed() {
        presenter.onContactInfoPressed();
    }

    void onAddressClicked() {
        presenter.onViewAddress();
    }

    // endregion

    // region Errors

    @Override
    public void showErrorNavigateToPayment(@Nullable String errorMessage, @Nullable String errorTitle) {
        showError(CheckoutAlertDialog.REQUEST_CODE_GO_TO_PAYMENT, errorMessage, errorTitle);
    }

    @Override
    public void showErrorNavigateToCart(@Nullable String errorMessage, @Nullable String errorTitle) {
        showError(CheckoutAlertDialog.REQUEST_CODE_GO_TO_CART, errorMessage, errorTitle);
    }

    @Override
    public void showErrorNavigateToModifyItems(@Nullable String errorMessage, @Nullable String errorTitle) {
        showError(CheckoutAlertDialog.REQUEST_CODE_GO_TO_MODIFY_ITEMS, errorMessage, errorTitle);
    }

    @Override
    public void showErrorNavigateToOrderMethod(@Nullable String errorMessage, @Nullable String errorTitle) {
        showError(CheckoutAlertDialog.REQUEST_CODE_GO_TO_ORDER_METHOD, errorMessage, errorTitle);
    }

    @Override
    public void showPreAuthErrorDialog(@NonNull String message, @NonNull String title) {
        showError(REQUEST_CODE_PRE_AUTH_ERROR, message, title);
    }

    @Override
    public void showContactCustomerServiceErrorDialog(@NonNull String message, @NonNull String title) {
        hideLoading();
        AlertDialogFragment.alertDialogFragment(getString(R.string.payment_alert_call), message)
                .withTitle(title)
                .withCancelButton(getString(R.string.payment_alert_close))
                .withCancelable(false)
                .withClickListener(this, REQUEST_CODE_CONTACT_CUSTOMER_SERVICE)
                .build()
                .show(requireFragmentManager(), ALERT_DIALOG_TAG);
    }

    private void showError(int requestCode, @Nullable String errorMessage, @Nullable String errorTitle) {
        hideLoading();
        CheckoutAlertDialog.showAlertDialog(this, requestCode, errorMessage, errorTitle, this);
    }

    @Override
    public void onClick(int requestCode, int buttonClicked) {
        switch (requestCode) {
            case CheckoutAlertDialog.REQUEST_CODE_GO_TO_PAYMENT:
            case REQUEST_CODE_PRE_AUTH_ERROR:
                presenter.onResolvePaymentProblem();
                break;
            case CheckoutAlertDialog.REQUEST_CODE_GO_TO_ORDER_METHOD:
                presenter.onResolveOrderMethodProblem();
                break;
            case CheckoutAlertDialog.REQUEST_CODE_GO_TO_MODIFY_ITEMS:
                presenter.onResolveModifyItemsProblem();
                break;
            case REQUEST_CODE_CONTACT_CUSTOMER_SERVICE:
                if (buttonClicked == DialogInterface.BUTTON_POSITIVE) {
                    presenter.onDialCustomerService();
                }
                presenter.onResolvePaymentProblem();
                break;
            case CheckoutAlertDialog.REQUEST_CODE_GO_TO_CART:
            default:
                // Back to the cart: checkout is left.
                requireActivity().finish();
                break;
        }
    }

    // endregion

    // region Navigation

    @Override
    public void navigateToPayment(@NonNull FulfillmentType fulfillmentType) {
        startActivity(OrderCompleteSubPageActivity.buildIntentForPayment(requireContext(), fulfillmentType));
    }

    @Override
    public void navigateToQuestions() {
        startActivity(OrderCompleteSubPageActivity.buildIntentForFaq(requireContext(), isInModifyMode()));
    }

    @Override
    public void navigateToWhatsNext(@NonNull FulfillmentType fulfillmentType) {
        startActivity(OrderCompleteSubPageActivity.buildIntentForWhatsNext(requireContext(), fulfillmentType));
    }

    @Override
    public void navigateToWhenYouArrive() {
        startActivity(OrderCompleteSubPageActivity.buildIntentForWhenArrive(requireContext()));
    }

    @Override
    public void dialCustomerService(@NonNull String customerServicePhone) {
        startActivity(IntentUtil.buildIntentForDialingPhoneNumber(requireContext(), customerServicePhone));
    }

    @Override
    public void startOrderCompletionSurveyActivity() {
        startActivity(WyzerrActivity.buildIntent(requireContext()));
    }

    @Override
    public void performCancelModification() {
        ((ModifyFragmentHost) requireActivity()).performCancelModification(false);
    }

    // endregion

    // region Order

    @Override
    public void showLoading() {
        setVisible(R.id.order_complete_loading, true);
        setVisible(R.id.order_complete_content, false);
    }

    private void hideLoading() {
        setVisible(R.id.order_complete_loading, false);
    }

    @Override
    public void showCompletionHeader(@StringRes int headerText) {
        hideLoading();
        setVisible(R.id.order_complete_content, true);
        textView(R.id.order_complete_header).setText(headerText);
    }

    @Override
    public void showShipOrder() {
        setVisible(R.id.order_complete_when_you_arrive_button, false);
        setVisible(R.id.order_complete_pickup_address, false);
        textView(R.id.order_complete_fulfillment_title).setText(R.string.order_complete_ship_title);
    }

    @Override
    public void showPickUpOrder() {
        setVisible(R.id.order_complete_when_you_arrive_button, true);
        textView(R.id.order_complete_fulfillment_title).setText(R.string.order_complete_pickup_title);
    }

    @Override
    public void showDeliveryOrder() {
        setVisible(R.id.order_complete_when_you_arrive_button, false);
        textView(R.id.order_complete_fulfillment_title).setText(R.string.order_complete_delivery_title);
    }

    @Override
    public void hideWhenYouArrive() {
        setVisible(R.id.order_complete_when_you_arrive_button, false);
    }

    @Override
    public void showCalendarButton(boolean show) {
        setVisible(R.id.order_complete_calendar_button, show);
    }

    @Override
    public void showOrderSummary(long itemCount, @NonNull String subtotal, @NonNull String fee,
                                 @NonNull String total, @Nullable TipAmountItem tip) {
        textView(R.id.order_complete_item_count).setText(
                getResources().getQuantityString(R.plurals.order_complete_item_count, (int) itemCount, itemCount));
        textView(R.id.order_complete_subtotal).setText(subtotal);
        textView(R.id.order_complete_fee).setText(fee);
        textView(R.id.order_complete_total).setText(total);
        setVisible(R.id.order_complete_tip_row, tip != null);
        if (tip != null) {
            textView(R.id.order_complete_tip).setText(tip.dispAmount());
        }
    }

    @Override
    public void showOrderDetails(@NonNull String orderNumber, @NonNull String email,
                                 @NonNull String customerServiceNumber) {
        textView(R.id.order_complete_order_number).setText(getString(R.string.order_complete_order_number, orderNumber));
        textView(R.id.order_complete_email).setText(getString(R.string.order_complete_email_sent, email));
        textView(R.id.order_complete_customer_service_contact_info).setText(
                getString(R.string.order_complete_customer_service, customerServiceNumber));
    }

    @Override
    public void showAddress(@NonNull String address) {
        startActivity(IntentUtil.buildIntentForDrivingDirectionsToLocation(address,
                getResources().getColor(R.color.colorPrimary)));
    }

    @Override
    public void showPickupAddress(@NonNull String address) {
        setVisible(R.id.order_complete_pickup_address, true);
        textView(R.id.order_complete_pickup_address).setText(address);
    }

    @Override
    public void showPickupTime(@NonNull String time) {
        setVisible(R.id.order_complete_pickup_time, true);
        textView(R.id.order_complete_pickup_time).setText(time);
    }

    @Override
    public void showSuccessMessage(@NonNull String message) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showPriceDialog() {
        PriceDisclaimerDialogFragment.create().show(requireFragmentManager(), "PriceDisclaimerTagID");
    }

    @Override
    public void addEventToCalendar(boolean isDelivery, @NonNull String address, long startTime, long endTime) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                .putExtra(CalendarContract.Events.TITLE, BannerizeHelper.bannerize(requireContext(), isDelivery
                        ? R.string.order_complete_calendar_delivery_title
                        : R.string.order_complete_calendar_pickup_title, getTaltelinContext()))
                .putExtra(CalendarContract.Events.EVENT_LOCATION, address);
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void showOrderCompletionSurveyRequest() {
        Snackbar.make(requireView(), R.string.order_complete_survey_request, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.order_complete_survey_action, v -> presenter.onTakeSurveyTapped())
                .show();
    }

    @Override
    public void refreshCartProductDetails(@NonNull final PriceChangeCartViewModel priceChangeCartViewModel) {
        Context context = getContext();
        // Detached, the refresh is skipped and the presenter hears nothing.
        if (context != null) {
            BasketType basketType = isInModifyMode() ? BasketType.MODIFIABLE : BasketType.FULFILLABLE;
            context.startService(CartActionIntentService.buildRefreshCartProductDetailsIntent(context, basketType,
                    new ResultReceiver(new Handler()) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            presenter.onRefreshCartProductDetailsComplete(priceChangeCartViewModel);
                        }
                    }));
        }
    }

    @Override
    public void populatePriceChangeInfo(@NonNull PriceChangeCartViewModel priceChangeCartViewModel) {
        showError(CheckoutAlertDialog.REQUEST_CODE_GO_TO_MODIFY_ITEMS, priceChangeCartViewModel.getSubtitle(),
                priceChangeCartViewModel.getTitle());
    }

    @Override
    public void handleElvetroArriveTrip(@Nullable ContactInformation contactInformation, @NonNull String storeId,
                                        @NonNull String orderId, @NonNull String pickupDate,
                                        @NonNull String pickupStartTime, @NonNull String pickupEndTime) {
        // The arrival service tracks the trip to the store for the pickup window; without a name
        // it takes the customer profile's.
        ArriveStartTripJob.scheduleJob(
                contactInformation != null ? contactInformation.getFirstName() : null,
                contactInformation != null ? contactInformation.getLastName() : null,
                storeId,
                orderId,
                pickupDate + " " + pickupStartTime,
                pickupDate + " " + pickupEndTime);
    }

    @Override
    public boolean isInModifyMode() {
        return requireActivity() instanceof ModifyFragmentHost;
    }

    // endregion

    private TextView textView(int id) {
        return requireView().findViewById(id);
    }

    private void setVisible(int id, boolean visible) {
        requireView().findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
