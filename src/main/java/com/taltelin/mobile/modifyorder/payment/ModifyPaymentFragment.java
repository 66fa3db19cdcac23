/*
 * Shows the payment step of order modification: a loading state while the modification is being
 * confirmed, then the order number, new charges, prior total and new total, or else an error
 * dialog. The fragment is a passive view. It attaches itself to the injected presenter in onStart
 * and detaches in onStop, forwards the learn-more tap and the error-dialog acknowledgment to the
 * presenter, and renders whatever the presenter pushes back. Its host must implement
 * ModifyFragmentHost, which is used to cancel the modification, and CheckoutFragmentHost, whose
 * bottom bar is hidden while loading and shown once payment details appear.
 */
package com.taltelin.mobile.modifyorder.payment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.controller.CheckoutFragmentHost;
import com.taltelin.mobile.checkout.ui.CheckoutAlertDialog;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.modifyorder.ModifyFragmentHost;
import com.taltelin.mobile.shoppinglist.single_list.view.PriceDisclaimerDialogFragment;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.TextViewHelper;

import javax.inject.Inject;

/**
 * The second view of the modify order use case exposes information about the order's modification
 * and proposed charges.
 */

public class ModifyPaymentFragment extends ButterKnifeFragment implements View.OnClickListener, AlertDialogFragment.AlertDialogClickListener, ModifyPaymentContract.View {

    public static final String FRAGMENT_TAG = "modify_payment";

    /**
     * The loading and success groups are toggled as a pair, so only one of them is visible at a
     * time; after an error raised from the loading state, both are hidden.
     */
    @BindView(R.id.confirm_modification_loading_group) ViewGroup loadingGroup;
    @BindView(R.id.confirm_modification_success_group) ViewGroup successGroup;

    @BindView(R.id.modify_payment_order_number) TextView orderNumber;
    @BindView(R.id.modify_payment_new_charges) TextView newCharges;
    @BindView(R.id.modify_payment_prior_total) TextView priorTotal;
    @BindView(R.id.modify_payment_order_total) TextView orderTotal;

    @BindView(R.id.modify_payment_learn_more) TextView learnMore;

    /**
     * Row containers whose content descriptions are set alongside the displayed values, for
     * accessibility services.
     */
    @BindView(R.id.modify_payment_order_number_row) View submittedOrderRow;
    @BindView(R.id.modify_payment_new_charges_row) View newChargesRow;
    @BindView(R.id.modify_payment_prior_total_row) View priorTotalRow;
    @BindView(R.id.modify_payment_order_total_row) View orderTotalRow;

    @Inject ModifyPaymentContract.Presenter presenter;

    private ModifyFragmentHost modifyFragmentHost;

    private CheckoutFragmentHost checkoutFragmentHost;

    /**
     * Set when an error dialog is shown and cleared when a dialog button callback arrives, so
     * repeated errors do not stack dialogs.
     */
    private boolean dialogIsShown;

    /**
     * Builds a new instance of this fragment.
     *
     * @return A new instance of this fragment.
     */
    @NonNull public static ModifyPaymentFragment build() {
        return new ModifyPaymentFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Both casts must succeed. If the context implements only one host, the
            // ClassCastException is rethrown as an IllegalStateException that names both required
            // interfaces.
            modifyFragmentHost = (ModifyFragmentHost) context;
            checkoutFragmentHost = (CheckoutFragmentHost) context;
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    ModifyPaymentFragment.class.getCanonicalName() + " requires a " + ModifyFragmentHost.class
                            .getName() + " and a " + CheckoutFragmentHost.class.getName(), e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onStart attaches the presenter, so the presenter field is
        // set by the time it is first used.
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_payment_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers this fragment as the click listener for the learn-more text, which is why
        // onClick(View) expects only that view's ID.
        TextViewHelper.createThemedTappableTextView(learnMore,
                R.string.modify_payment_learn_more,
                R.string.modify_payment_learn_more,
                this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is attached in onStart and detached in onStop, so a stop and restart
        // detaches it before attaching it again.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void showConfirmModificationLoading() {
        loadingGroup.setVisibility(View.VISIBLE);
        successGroup.setVisibility(View.GONE);
        // The bottom bar stays hidden until showConfirmModificationPayment shows it again.
        checkoutFragmentHost.hideBottomBar();
    }

    @Override
    public void showConfirmModificationPayment(
            String orderNumber,
            String incrementalAuthAmount,
            String totalOrderAmount,
            String newTotalAmount) {
        loadingGroup.setVisibility(View.GONE);
        successGroup.setVisibility(View.VISIBLE);
        checkoutFragmentHost.showBottomBar();

        this.orderNumber.setText(orderNumber);
        // AccessibilityUtil reformats the order number for the spoken description only; the
        // visible text keeps the value as passed, such as the presenter's '#'-prefixed order
        // number.
        submittedOrderRow.setContentDescription(getString(R.string.accessibility_submitted_order_number,
                AccessibilityUtil.formatOrderNumber(orderNumber)));

        this.newCharges.setText(incrementalAuthAmount);
        newChargesRow.setContentDescription(getString(R.string.accessibility_new_charges, incrementalAuthAmount));

        this.priorTotal.setText(totalOrderAmount);
        priorTotalRow.setContentDescription(getString(R.string.accessibility_prior_total, totalOrderAmount));

        this.orderTotal.setText(newTotalAmount);
        orderTotalRow.setContentDescription(getString(R.string.accessibility_order_total, newTotalAmount));
    }

    @Override
    public void showConfirmModificationError(String errorMessageTitle, String errorContextTitle) {
        // Only the loading group is hidden; the dialog itself carries the error.
        loadingGroup.setVisibility(View.GONE);

        // Error type 4 is resolved in onClick(int, int).
        showAlertDialog(4, errorMessageTitle, errorContextTitle);
    }

    @Override
    public void performCancelModification() {
        modifyFragmentHost.performCancelModification(true);
    }

    @Override
    public void showLearnMore() {
        PriceDisclaimerDialogFragment dialog = PriceDisclaimerDialogFragment.create();
        dialog.show(getFragmentManager(), "PriceDisclaimerTagID");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_payment_learn_more:
                presenter.onViewLearnMore();
                break;
            default:
                // Any other view reaching this listener is a wiring error, and it fails fast.
                throw new IllegalArgumentException("Received an unexpected click on view with ID " + v.getId());
        }
    }

    private void showAlertDialog(final int errorType, @Nullable String message, @Nullable String optMessage) {
        // Shows nothing while a dialog is already up; the flag is reset only in onClick(int, int).
        if (!dialogIsShown) {
            dialogIsShown = true;
            DialogFragment alertDialogDialogFragment = CheckoutAlertDialog
                    .createAlertDialog(this, errorType, null, null, this);

            // The dialog is shown through ErrorMessenger with the checkout error-event constant
            // and this fragment's analytics names.
            ErrorMessenger.from(getTaltelinContext())
                    .showAlertDialog(alertDialogDialogFragment, requireFragmentManager(), "AlertDialogWithListener",
                            getString(R.string.checkout_login_generic_error), getAnalyticsFeatureName(), getAnalyticsPageName(), ErrorEventConstants.CHECKOUT, "");
        }
    }

    @Override
    public void onClick(int type, int dialogId) {
        // The flag is cleared before dispatch so that a later error can show a new dialog; types
        // other than 4 only clear the flag.
        dialogIsShown = false;

        switch (type) {
            case 4:
                // The presenter responds by moving the flow back one step.
                presenter.onResolveModifyConfirmError();
                break;
            default:
                break;
        }
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "";
    }

    @Override
    public String getAnalyticsPageName() {
        return "";
    }
}
