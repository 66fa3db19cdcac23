/*
 * Drives the screen layout of the order-modification flow. It listens to a shared Flow and, for
 * each step the flow moves to, tells the attached view which title, search bar, content and bottom
 * bar to show. On attach it registers as a step listener and copies the view's purchase details
 * and store into the shared ModifyCheckout, which later steps read. On detach it unregisters, so
 * step changes that happen while no view is attached are not received. Back navigation is decided
 * from the flow's current step, not from any state kept here.
 */
package com.taltelin.mobile.modifyorder;

import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.Step;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.domain.FulfillmentType;

import javax.inject.Inject;

/**
 * Presenter for the order modification feature.
 */
public class ModifyOrderPresenter extends ModifyOrderContract.Presenter implements Flow.StepListener {

    private final Flow flow;
    private final ModifyCheckout modifyCheckout;

    @Inject
    public ModifyOrderPresenter(Flow flow, ModifyCheckout modifyCheckout) {
        this.flow = flow;
        this.modifyCheckout = modifyCheckout;
    }

    @Override
    protected void onViewAttached() {
        flow.addStepListener(this);

        // Seeds the shared ModifyCheckout, so that later steps such as the payment step can read
        // the order number, store and fulfillment type from it.
        modifyCheckout.setPurchaseDetails(getViewOrThrow().getPurchaseDetails());
        modifyCheckout.setStore(getViewOrThrow().getStore());
    }

    @Override
    protected void onViewDetached() {
        flow.removeStepListener(this);
    }

    @Override
    public void onProceedEnabled(boolean enabled) {
        // Intentionally does nothing.
    }

    @Override
    public void enableSecondeButton(boolean enabled) {
        // Intentionally does nothing.
    }

    @Override
    public void onMoveToStep(Step step) {
        // Only MODIFY_ITEMS, MODIFY_PAYMENT, ORDER_COMPLETE and FINISHED are handled; any other
        // step throws IllegalArgumentException naming that step.
        switch (step) {
            case MODIFY_ITEMS:
                getViewOrThrow().hideStepHeader();
                getViewOrThrow().showAppBarTitleText(R.string.modify_order_title);
                getViewOrThrow().showSearchBar();
                getViewOrThrow().showModifyItems();
                getViewOrThrow().showCheckoutBottomBar();
                break;
            case MODIFY_PAYMENT:
                getViewOrThrow().hideStepHeader();
                getViewOrThrow().showAppBarTitleText(R.string.modify_payment_title);
                getViewOrThrow().hideSearchBar();
                getViewOrThrow().showPayment();
                getViewOrThrow().showModifyPaymentBottomBar();
                break;
            case ORDER_COMPLETE:
                getViewOrThrow().hideStepHeader();
                getViewOrThrow().showAppBarTitleText(R.string.modify_confirmation_title);
                getViewOrThrow().hideSearchBar();
                getViewOrThrow().showOrderComplete();
                getViewOrThrow().showCheckoutBottomBar();
                break;
            case FINISHED:
                getViewOrThrow().goToHomeScreen();
                break;
            default:
                throw new IllegalArgumentException(
                        ModifyOrderPresenter.class.getSimpleName() + " cannot handle step " + step.name());
        }
    }

    @Override
    public void onNavigateBack() {
        // For example, back on MODIFY_PAYMENT falls to the default branch and moves the flow to
        // its previous step, while back on MODIFY_ITEMS abandons the modification through the
        // view.
        switch (flow.getCurrentStep()) {
            case MODIFY_ITEMS:
                getViewOrThrow().cancelModification();
                break;
            case ORDER_COMPLETE:
                getViewOrThrow().goToHomeScreen();
                break;
            case FINISHED:
                // No op.
                break;
            default:
                flow.previousStep();
                break;
        }
    }

    @Override
    public FulfillmentType getFulfillmentType() {
        return modifyCheckout.getFulfillmentType();
    }
}
