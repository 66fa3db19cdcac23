/*
 * Confirms an order modification with the server and feeds the result to the payment view. On
 * first attach it loads the modifiable cart items for the store and fulfillment type held in the
 * shared ModifyCheckout. itemsRetrieved flattens those items and starts ConfirmOrderModification,
 * whose loading, data and error states arrive through update. The last state is cached in lastLce,
 * so a view re-attached after onStop is redrawn from it instead of refetching. While a view is
 * attached, the presenter is the Flow's proceed and second-button listener, advancing the flow on
 * proceed and cancelling the modification on the second button.
 */
package com.taltelin.mobile.modifyorder.payment;

import android.support.annotation.Nullable;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartItemsTask;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.domain.Item;
import com.taltelin.mobile.checkout.domain.PriceInfo;
import com.taltelin.mobile.checkout.modify_order.ConfirmOrderModification;
import com.taltelin.mobile.checkout.modify_order.ConfirmOrderModificationResponse;
import com.taltelin.mobile.modifyorder.ModifyCheckout;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.util.Lce;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for the modify-order payment UI.
 */

public class ModifyPaymentPresenter extends ModifyPaymentContract.Presenter
        implements CartItemsTask.Callback,
        Flow.ProceedListener,
        Flow.SecondButtonListener,
        ConfirmOrderModification.Receiver {

    private final ConfirmOrderModification confirmOrderModification;

    private final CartHelper cartHelper;

    private final Flow flow;

    private final ModifyCheckout modifyCheckout;

    /**
     * Flattened items from every basket; stays null until itemsRetrieved runs.
     */
    @Nullable
    private List<CartItem> modifyItems;

    /**
     * Fixed to US currency formatting regardless of device locale; for example, an amount of 12.5
     * renders as $12.50.
     */
    private final NumberFormat currencyFormat;
    /**
     * Most recent response state. Null means this presenter has not received any state yet, and
     * onViewAttached uses that to choose between fetching and replaying.
     */
    private Lce<ConfirmOrderModificationResponse> lastLce;

    /**
     * Builds a new instance of the presenter.
     */
    @Inject
    public ModifyPaymentPresenter(ConfirmOrderModification confirmOrderModification, CartHelper cartHelper, Flow flow,
            ModifyCheckout modifyCheckout) {
        this.confirmOrderModification = confirmOrderModification;
        this.cartHelper = cartHelper;
        this.flow = flow;
        this.modifyCheckout = modifyCheckout;
        currencyFormat = DecimalFormat.getCurrencyInstance(Locale.US);
    }

    @Override
    protected void onViewAttached() {
        flow.addProceedListener(this);
        flow.setSecondButtonListener(this);

        if (lastLce == null) {
            getItemsForOrder();
        } else {
            if (getView() != null) {
                update(lastLce);
            }
        }
    }

    @Override
    protected void onViewDetached() {
        super.onViewDetached();
        flow.removeProceedListener(this);
        // Passing null clears the single second-button slot, whereas proceed listeners are added
        // and removed individually.
        flow.setSecondButtonListener(null);
    }

    @Override
    public void itemsRetrieved(Map<String, ArrayList<CartItem>> itemsForCheckout) {
        // A null or empty map fails immediately. The size check below also catches a map whose
        // baskets are all empty, such as one vendor mapped to an empty list.
        if (itemsForCheckout == null || itemsForCheckout.isEmpty()) {
            throw new IllegalStateException("No items retrieved for the order");
        }

        List<CartItem> modifyItems = new ArrayList<>();
        // Baskets from all vendors are merged into one list, in the map's iteration order.
        for (ArrayList<CartItem> vendorBasket : itemsForCheckout.values()) {
            modifyItems.addAll(vendorBasket);
        }

        this.modifyItems = modifyItems;

        if (this.modifyItems.size() == 0) {
            throw new IllegalStateException("No items retrieved for the order");
        }

        performConfirmOrderModification();
    }

    @Override
    public void update(Lce<ConfirmOrderModificationResponse> response) {
        // Cached before the view check, so a response that arrives while the view is detached is
        // still shown on the next attach.
        this.lastLce = response;

        if (getView() == null) {
            return;
        }

        if (response.isLoading()) {
            getViewOrThrow().showConfirmModificationLoading();
        } else if (response.hasData()) {
            ConfirmOrderModificationResponse confirmOrderModificationResponse = response.getData();

            modifyCheckout.setAlreadyAuthorized(confirmOrderModificationResponse.isAlreadyAuthorized());
            // When the server reports the amount as already authorized, no charges are shown and
            // the flow advances straight to the next step; the flag is also stored in
            // ModifyCheckout for later steps.
            if (confirmOrderModificationResponse.isAlreadyAuthorized()) {
                flow.nextStep();
            } else {
                ConfirmOrderModificationResponse.PaymentInformation paymentInfo = confirmOrderModificationResponse
                        .getPaymentInformation();
                getViewOrThrow()
                        .showConfirmModificationPayment("#" + modifyCheckout.getPurchaseDetails().getOrderNo(),
                                currencyFormat.format(paymentInfo.getIncrementalAuthAmount()),
                                currencyFormat.format(paymentInfo.getOriginalTotalOrderAmount()),
                                currencyFormat.format(paymentInfo.getNewTotalOrderAmount()));
            }
        } else {
            // No context title is passed, so the view receives only the error's user-facing
            // message.
            getViewOrThrow().showConfirmModificationError(response.getError().getUserFacingMessage(), null);
        }
    }

    @Override
    public void onProceed() {
        flow.nextStep();
    }

    @Override
    public void onSecondButton() {
        getViewOrThrow().performCancelModification();
    }

    private void getItemsForOrder() {
        // Results arrive through the itemsRetrieved callback, which then starts the confirmation
        // request.
        cartHelper.getCartItemsForCheckout(
                ShoppingContextUtils.buildTempShoppingContext(modifyCheckout.getStore()),
                modifyCheckout.getFulfillmentType(),
                this,
                BasketType.MODIFIABLE);
    }

    private void performConfirmOrderModification() {
        // itemsRetrieved already rejects empty lists, so this guard only matters if the method
        // runs before any items are stored.
        if ((modifyItems != null) && modifyItems.size() > 0) {
            confirmOrderModification.execute(this,
                    modifyCheckout.getPurchaseDetails().getOrderNo(),
                    buildItems(modifyItems));
        }
    }

    private List<Item> buildItems(List<CartItem> cartItems) {
        List<Item> items = new ArrayList<>();
        for (CartItem cartItem : cartItems) {
            // The promo price is included only when the item marks it as available; otherwise null
            // is passed and the regular price stands alone.
            PriceInfo priceInfo = new PriceInfo(
                    cartItem.isPromoPriceAvailable()
                            ? cartItem.getPromoPriceValue() : null,
                    cartItem.getRegularPriceValue());
            items.add(new Item(priceInfo,
                    cartItem.getCartQuantity(),
                    cartItem.isAllowSubstitutes(),
                    cartItem.getUnitSize(),
                    cartItem.getSpecialInstructions(),
                    cartItem.getTitle(),
                    cartItem.getUpc()));
        }
        return items;
    }

    @Override
    public void onViewLearnMore() {
        getViewOrThrow().showLearnMore();
    }

    @Override
    public void onResolveModifyConfirmError() {
        // Acknowledging a confirmation error returns the flow to its previous step.
        flow.previousStep();
    }

}
