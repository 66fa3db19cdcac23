/*
 * Builds the purchase analytics for a submitted order. The constructor encodes the order number
 * and basket id and derives the pickup lead time, fulfillment method, a mega-event flag and the
 * service fee. It sends a submit-order event from the checkout factory straight away, then fills
 * its own context data. It also builds a product string in mProductData, which getProducts
 * returns. The fulfillment method prefers the store's locker-pickup flag over the checkout's
 * fulfillment type.
 */
package com.taltelin.mobile.analytics.events.checkout;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.checkout.CheckoutEventFactory;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation;
import com.taltelin.mobile.checkout.utils.CheckoutUtil;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.util.StringUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * This event is caused by the user clicking the submit button to place an order.
 */

public class CheckoutSubmitOrder extends AnalyticsEvent {

    /**
     * Set only in the constructor and copied into context data there.
     */
    private String componentName;
    private String usageContext;
    /**
     * Starts empty and is extended only by buildProductDataString, so an empty product list leaves
     * it as "".
     */
    private String mProductData = "";

    /**
     * Builds an analytic object appropriate for sending.
     *
     * @param context - TaltelinContext
     * @param checkout - ClickListCheckout
     * @param products - cart products
     * @param basketId - id associated with the cart/user
     * @param orderNumber - order id
     */
    public CheckoutSubmitOrder(@NonNull TaltelinContext context,
                               @NonNull ClickListCheckout checkout,
                               @NonNull List<CartItem> products,
                               @NonNull String basketId,
                               @NonNull String orderNumber) {

        componentName = "checkout step 3";
        usageContext = "submit order";

        // The order number is passed through the same encoder as the basket id, so both are
        // reported in one form.
        String encodedOrderNum = CartAnalyticsUtils.encodeBasketId(orderNumber);
        String encodedBasketId = CartAnalyticsUtils.encodeBasketId(basketId);

        // Lead time comes from the reservation's pickup date and begin time. The same reservation
        // is read again below for the time-slot string.
        String orderLeadTime =
                CheckoutUtil.calculateOrderLeadTime(
                        checkout.getFulfillmentReservation().getPickupDate(),
                        checkout.getFulfillmentReservation().getPickupBeginTime());
        final String fulfillmentMethod = getFulfillmentMethod(context, checkout);

        // True as soon as any single item reports a mega event.
        final boolean megaEvent = orderHasMegaEvent(products);

        final double serviceFee =
                checkout.getFeeAdjustmentForOrderFulfillmentType().finalPrice;

        // Sent during construction with getState as its page name, so the usage event and this
        // event report the same review page.
        CheckoutEventFactory.buildCheckoutSubmitOrderEvent(encodedOrderNum,
                                                           encodedBasketId,
                                                           products,
                                                           getState(),
                                                           orderLeadTime,
                                                           megaEvent,
                                                           fulfillmentMethod,
                                                           serviceFee).send(context);

        Objects.requireNonNull(checkout);
        Objects.requireNonNull(products);
        Objects.requireNonNull(basketId);
        Objects.requireNonNull(orderNumber);

        // Must run in the constructor, because getProducts returns whatever this call has built.
        buildProductDataString(products);

        putContextData("app.event.primaryCategory", "checkout");
        putContextData("app.event.eventInfo.eventName", "purchase");

        StringBuilder sb = new StringBuilder();
        // These three event ids match the event124, event136 and event137 entries written per item
        // in the product string.
        sb.append("event124")
                .append(",").append("event136").append(",").append("event137");

        putContextData("&&events", sb.toString());

        putContextData("basketID", encodedBasketId);
        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);
        putContextData("orderID", encodedOrderNum);
        putContextData("fulfillmentMethod", fulfillmentMethod);
        // The slot is the pickup date, begin time and end time joined by ", ".
        putContextData("fulfillmentTimeSlot",
                       buildTimeSlotString(checkout.getFulfillmentReservation()));
        putContextData("orderLeadTime", orderLeadTime);
        // Posted as the double finalPrice of the fee adjustment for the order's fulfillment type.
        putContextData("serviceFees", serviceFee);
    }

    /**
     * Return a string value based on locker availability or fulfillment type
     *
     */
    private String getFulfillmentMethod(TaltelinContext context,
                                        @NonNull ClickListCheckout checkout) {
            // If the checkout shopping context's store allows locker pickup, "locker pickup" is
            // returned. Otherwise the checkout's fulfillment type supplies its analytic string.
            boolean isLockerPickupAvailable = context.getComponent(StoreManagerComponent.class)
                    .getCheckoutShoppingContext().getLocation().getDestination().getStore().isLockerPickupAvailable();
            if(isLockerPickupAvailable) {
                return "locker pickup";
            } else {
                return  checkout.getFulfillmentType().getAnalyticString();
        }
    }

    /**
     * Set the product string value passed using the appropriate context data.
     *
     * @param products - List of CartItem
     */
    private void buildProductDataString(List<CartItem> products) {
        // Each item adds one entry, and entries are separated by commas with none after the last.
        // For example, one item with UPC u, quantity 2 and total 5.00 that is age restricted
        // starts ";u;2;5.00;event124=1|event136=5.00|event137=2;eVar40=...".
        for (int i = 0; i < products.size(); i++) {
            CartItem item = products.get(i);

            String ageRestrictedFlag = item.isAgeRestricted() ? "1" : "0";
            int cartQty = item.getCartQuantity();

            // The total for the cart quantity uses the promo price when one is available,
            // otherwise the regular price.
            BigDecimal price = CartAnalyticsUtils.getTotalItemCost(item.isPromoPriceAvailable()
                                                                           ? item.getPromoPriceValue()
                                                                           : item.getRegularPriceValue(),
                                                                   cartQty);

            // An empty or null instruction text counts as none and gives "spin:false".
            String specialInstructionFlag =
                    StringUtils.isEmpty(item.getSpecialInstructions()) ? "spin:false" : "spin:true";

            String allowSubs = item.isAllowSubstitutes() ? "subs:true" : "subs:false";

            mProductData += ";" + item.getUpc() + ";" + cartQty + ";" + price +
                    ";event124=" + ageRestrictedFlag + // age restriction
                    "|event136=" + price + // amount of item total
                    "|event137=" + cartQty +
                    ";eVar40=" + specialInstructionFlag + // add instructions (spin)
                    "|eVar49=" + StringUtil.neverNull(item.getDisplayTitle()).toLowerCase() +
                    "|eVar50=" +
                    StringUtil.neverNull(item.getPrimaryCategoryName()).toLowerCase() +
                    "|eVar78=" + allowSubs +
                    "|eVar129=" + item.hasMegaEvent();

            // eVar129 always records the flag as true or false. The eVar130 description is
            // appended only when the flag is true.
            if (item.hasMegaEvent()) {
                mProductData += "|eVar130=" + item.getCleanedMegaEventDescription();
            }

            // Adds the separator only when another item follows.
            mProductData += i < products.size() - 1 ? "," : "";
        }
    }

    /**
     * Builds a single string for the context data
     *
     * @param confirmation - FulfillmentConfirmation
     * @return String - the formatted string value
     */
    private String buildTimeSlotString(FulfillmentConfirmation confirmation) {
        // String concatenation turns any null part into the text "null" rather than failing.
        return confirmation.getPickupDate() + ", " +
                confirmation.getPickupBeginTime() + ", " +
                confirmation.getPickupEndTime();
    }

    @Override
    public String getProducts() {
        return mProductData;
    }

    /**
     * Determines whether or not the order has a mega event product in it
     *
     * @param products - CartItems
     * @return - true if a cart item is a mega event, false otherwise
     */
    private Boolean orderHasMegaEvent(List<CartItem> products) {
        // Returns on the first match. An empty list gives false.
        for (CartItem item : products) {
            if (item.hasMegaEvent()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getChannel() {
        return "checkout";
    }

    @Override
    public String getState() {
        // Also passed to the factory event in the constructor.
        return "app:checkout:clicklist:review";
    }
}
