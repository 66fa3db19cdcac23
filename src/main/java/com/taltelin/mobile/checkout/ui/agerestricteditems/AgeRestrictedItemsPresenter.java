/*
 * Connects the fragment, the shared ClickListCheckout state and Flow for this step. On attach it
 * registers for Flow's proceed and second-button events and asks CartHelper for
 * delivery-restricted items of the fulfillable basket. It then either shows those items or moves
 * on with flow.nextStep when there are none. Reservation results from the view either store the
 * new reservation and go to the order method step, or show an error dialog.
 */
package com.taltelin.mobile.checkout.ui.agerestricteditems;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartItemsTask;
import com.taltelin.mobile.checkout.Step;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation;
import com.taltelin.mobile.checkout.domain.FulfillmentRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Drives the step: fetches items that cannot be delivered, moves on when there are none, and
 * handles a switch to elvetro.
 */
public class AgeRestrictedItemsPresenter extends AgeRestrictedItemsContract.Presenter implements
    CartItemsTask.Callback, Flow.ProceedListener, Flow.SecondButtonListener {

    private final CartHelper mCartHelper;
    private final ClickListCheckout checkout;
    private final Flow flow;

    @Inject
    AgeRestrictedItemsPresenter(
        CartHelper cartHelper,
        ClickListCheckout checkout,
        Flow flow) {
        this.mCartHelper = cartHelper;
        this.checkout = checkout;
        this.flow = flow;
    }

    @Override
    public void onViewAttached() {
        // Undone in onViewDetached, so a detached presenter does not react to Flow's buttons.
        flow.addProceedListener(this);
        flow.setSecondButtonListener(this);

        getViewOrThrow().showFetchingItemsIndicator(true);
        // The result comes back later through itemsRetrieved, with this presenter as the callback.
        mCartHelper.getDeliveryRestrictedItems(checkout.getShoppingContext(), this,
            BasketType.FULFILLABLE);
    }

    @Override
    protected void onViewDetached() {
        flow.removeProceedListener(this);
        flow.setSecondButtonListener(null);
    }

    @Override
    public void onSuccessfulReservation(FulfillmentConfirmation result) {
        // The reservation is stored even with no view attached; only the dialog change and the
        // step change need a view.
        checkout.setFulfillmentReservation(result);
        if (getView() != null) {
            getViewOrThrow().showReservationProgressDialog(false);
            flow.goToStep(Step.ORDER_METHOD);
        }
    }

    @Override
    public void onReservationError() {
        if (getView() != null) {
            getViewOrThrow().showReservationProgressDialog(false);
            getViewOrThrow().showReservationErrorMsg();
        }
    }

    @Override
    public void onChooseNewReservation() {
        flow.goToStep(Step.ORDER_METHOD);
    }

    @Override
    public void itemsRetrieved(Map<String, ArrayList<CartItem>> items) {

        List<CartItem> ageRestrictedItems = new ArrayList<>();

        // Merges every group in the map into one list; the keys are dropped, and items keep the
        // map's iteration order.
        for (ArrayList<CartItem> itemList : items.values()) {
            ageRestrictedItems.addAll(itemList);
        }

        // A result that arrives after detach is ignored. Example: groups of 2 and 1 items show 3
        // rows; if every group is empty, the step is skipped without hiding the indicator.
        if (getView() != null) {
            if (!ageRestrictedItems.isEmpty()) {
                getViewOrThrow().showFetchingItemsIndicator(false);
                getViewOrThrow().displayAgeRestrictedItems(ageRestrictedItems);
            } else {
                flow.nextStep();
            }
        }
    }

    @Override
    public void onProceed() {
        // Proceeding always moves on; the items shown do not block the next step.
        flow.nextStep();
    }

    @Override
    public void onSecondButton() {
        // Builds a elvetro request from the current reservation and the destination store's
        // banner; this needs both to be set.
        FulfillmentRequest confirmation = FulfillmentRequest.buildElvetroRequestFromFulfillmentConfirmation(
            checkout.getFulfillmentReservation(),
            checkout.getShoppingContext().getLocation().getDestination().getStore()
                .getBannerKey());

        // The dialog goes up before the request starts and stays until onSuccessfulReservation,
        // onReservationError or the fragment's failure path hides it. This listener is registered
        // only while a view is attached.
        getViewOrThrow().showReservationProgressDialog(true);
        getViewOrThrow().changeReservation(confirmation, checkout.getShoppingContext());
    }
}
