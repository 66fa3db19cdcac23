/*
 * Turns an edited pending order into modify-order analytics. sendAnalyticsData converts the cart
 * items to order items. It then has ModifiedOrderItemDiff sort them against the original order
 * into added, removed and changed lists, and turns those lists into both a product string and a
 * list of AnalyticsProduct. Next it encodes the basket and order ids, chooses the review or
 * payment page name, and derives the lead time. The same change is then reported twice: once as a
 * posted ModifyOrderSubmitEvent and once as a usage event sent through the factory. The
 * intermediate results live in instance fields that the private helpers share instead of passing
 * them as arguments.
 */
package com.taltelin.mobile.analytics.events.purchasehistory;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.modifyOrder.AnalyticsProduct;
import com.taltelin.mobile.analyticsmanager.modifyOrder.ModifyOrderUsageAnalyticsEventFactory;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.checkout.utils.CheckoutUtil;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.model.OrderItem;
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails;
import com.taltelin.mobile.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * This class should be used as an interface for all modify order related analytics. It internally uses {@link ModifiedOrderItemDiff} to perform analysis and
 * {@link ModifyOrderSubmitEvent} and {@link ModifyOrderUsageAnalyticsEventFactory} to send data to the analytics servers.
 */
public class ModifyOrderAnalyticsWrapper {

    /**
     * The diff helper's lists are replaced on every performAnalysis call, so they are read
     * straight after that call.
     */
    private ModifiedOrderItemDiff modifiedOrderItemDiff;
    private ModifyOrderUsageAnalyticsEventFactory modifyOrderUsageAnalyticsEventFactory;
    /**
     * Grows by one entry for each added, removed or changed item in buildProductDataForItem.
     */
    String productDataStr = "";
    List<AnalyticsProduct> analyticsProducts = new ArrayList<>();
    String encodedOrderId;
    String encodedBasketId;
    String pageName;
    String orderLeadTime;
    /**
     * Set by analyzeOrderItems to the number of entries still to write. Each entry lowers it by
     * one, so the last entry knows to skip the trailing comma.
     */
    int itemCount=0;
    /**
     * Set from whether the diff found any added items, and passed on to ModifyOrderSubmitEvent.
     */
    boolean hasAddedItems;
    boolean hasRemovedItems;

    @Inject
    public ModifyOrderAnalyticsWrapper(ModifiedOrderItemDiff modifiedOrderItemDiff, ModifyOrderUsageAnalyticsEventFactory modifyOrderUsageAnalyticsEventFactory){
        this.modifiedOrderItemDiff = modifiedOrderItemDiff;
        this.modifyOrderUsageAnalyticsEventFactory = modifyOrderUsageAnalyticsEventFactory;
    }

    public void sendAnalyticsData(
            @NonNull TaltelinContext taltelinContext,
            @NonNull PurchaseDetails originalPurchaseDetails,
            @NonNull List<CartItem> cartItems,
            @NonNull String basketId,
            boolean isReviewPage) {
        // Checks every input up front, so a missing order summary or item list fails here instead
        // of partway through building the events.
        Objects.requireNonNull(originalPurchaseDetails);
        Objects.requireNonNull(originalPurchaseDetails.getItems());
        Objects.requireNonNull(originalPurchaseDetails.getOrderSummary());
        Objects.requireNonNull(cartItems);
        Objects.requireNonNull(basketId);
        ArrayList<OrderItem> originalOrderItems = originalPurchaseDetails.getItems();
        List<OrderItem> newOrderItems = buildOrderItems(cartItems);
        // Must run before the three getters, which return the lists created by this call.
        modifiedOrderItemDiff.performAnalysis(originalOrderItems, newOrderItems);
        List<OrderItem> addedOrderItems = modifiedOrderItemDiff.getAddedOrderItems();
        List<OrderItem> changedOrderItems = modifiedOrderItemDiff.getChangedOrderItems();
        List<OrderItem> removedOrderItems = modifiedOrderItemDiff.getRemovedOrderItems();
        analyzeOrderItems(addedOrderItems, removedOrderItems, changedOrderItems);
        encodedBasketId = CartAnalyticsUtils.encodeBasketId(basketId);
        // The original order number is encoded with the same helper as the new basket id, so both
        // ids are reported in the same form.
        encodedOrderId = CartAnalyticsUtils.encodeBasketId(originalPurchaseDetails.getOrderSummary().getOrderNo());
        // The review page and the payment page report the same data under different page names.
        pageName = isReviewPage ?
                "app:modifyorder:review" :
                "app:modifyorder:payment";
        orderLeadTime = CheckoutUtil.calculateOrderLeadTime(originalPurchaseDetails.getOrderSummary().getPickupDate(), originalPurchaseDetails.getOrderSummary().getPickupBeginTime());
        // This event carries the change as the flat product string together with the added and
        // removed flags.
        new ModifyOrderSubmitEvent(
                encodedOrderId,
                encodedBasketId,
                productDataStr,
                pageName,
                orderLeadTime,
                hasAddedItems,
                hasRemovedItems).post();
        // The usage event carries the same change as structured AnalyticsProduct objects instead
        // of the product string.
        modifyOrderUsageAnalyticsEventFactory.getModifyOrderSubmitEvent(encodedOrderId, encodedBasketId, analyticsProducts, pageName, orderLeadTime).send(taltelinContext);
    }

    /**
     * itemCount is raised to the total number of entries before any entry is written, because
     * buildProductDataForItem counts it down to find the last one. The loops then write added,
     * removed and changed items in that order. For example, 2 added and 1 changed item set it to
     * 3, and the changed item is written when it reaches 1, so it gets no comma.
     */
    private void analyzeOrderItems(List<OrderItem> addedOrderItems, List<OrderItem> removedOrderItems, List<OrderItem> changedOrderItems) {
        itemCount += addedOrderItems.size();
        itemCount += removedOrderItems.size();
        itemCount += changedOrderItems.size();
        hasAddedItems = addedOrderItems.size() > 0;
        hasRemovedItems = removedOrderItems.size() > 0;
        for (OrderItem item : addedOrderItems) {
            buildProductDataForItem(item, ModificationType.ADDED);
        }
        for (OrderItem item : removedOrderItems) {
            buildProductDataForItem(item, ModificationType.REMOVED);
        }
        for (OrderItem item : changedOrderItems) {
            buildProductDataForItem(item, ModificationType.CHANGED);
        }
    }

    private void buildProductDataForItem(OrderItem orderItem, ModificationType modificationType) {
        AnalyticsProduct analyticsProduct;
        BigDecimal totalItemCost = BigDecimal.ZERO;
        int quantity = 0;
        String productField = ";";
        final String ITEM_ID = orderItem.getId();
        final String PRODUCT_NAME = StringUtil.neverNull(orderItem.getDisplayTitle()).toLowerCase();
        final boolean specialInstruction = !StringUtils.isEmpty(orderItem.getSpecialInstructions());
        // since analytics deals with differences between before and after, we need to know the amount added/removed here in terms of what
        // has changed and not watch they were before. Meaning if the quantity before was 3 and is now 5, only 2 items got added.
        if (modificationType == ModificationType.ADDED || modificationType == ModificationType.REMOVED) {
            quantity = orderItem.getQuantity();
            // The unit price is the promo price when one is available, otherwise the regular
            // price; CartAnalyticsUtils multiplies it out over the quantity.
            BigDecimal itemCost = orderItem.isPromoPriceAvailable() ? orderItem.getPromoPriceValue() : orderItem.getRegularPriceValue();
            totalItemCost = CartAnalyticsUtils.getTotalItemCost(itemCost, quantity);
            if (modificationType == ModificationType.ADDED) {
                // Added entries use event154 for cost and event155 for quantity; for example, a
                // total of 5.00 for 2 units gives event154=5.00|event155=2.
                productField += "event154=" + totalItemCost + "|" + "event155=" + quantity;
                analyticsProduct = new AnalyticsProduct(
                        PRODUCT_NAME,
                        ITEM_ID,
                        quantity,
                        specialInstruction,
                        orderItem.isAllowSubstitutes(),
                        totalItemCost);
            } else {
                // Removed entries use event156 and event157 with positive values in the string,
                // while the AnalyticsProduct gets a negative quantity and cost.
                productField += "event156=" + totalItemCost + "|" + "event157=" + quantity;
                analyticsProduct = new AnalyticsProduct(
                        PRODUCT_NAME,
                        ITEM_ID,
                        -quantity,
                        specialInstruction,
                        orderItem.isAllowSubstitutes(),
                        totalItemCost.negate());
            }
        } else {
            // A changed item has the same quantity as before and differs only in substitutes or
            // special instructions. It is therefore sent with quantity 0 and zero cost, and its
            // product field stays the bare ";" separator.
            analyticsProduct = new AnalyticsProduct(
                    PRODUCT_NAME,
                    ITEM_ID,
                    quantity,
                    specialInstruction,
                    orderItem.isAllowSubstitutes(),
                    totalItemCost);
        }
        analyticsProducts.add(analyticsProduct);
        // Entry format: ;id;;<events>;eVar40=spin:<bool>|eVar49=<name>|eVar78=subs:<bool>,
        // followed by a comma unless itemCount shows this is the last entry.
        productDataStr
                += ";"
                + ITEM_ID
                + ";;"
                + productField
                + ";"
                + "eVar40=" + "spin:" + specialInstruction
                + "|"
                + "eVar49=" + PRODUCT_NAME
                + "|"
                + "eVar78=" + "subs:" + orderItem.isAllowSubstitutes()
                + ((itemCount == 1) ? "" : ",");
        itemCount--;
    }

    /**
     * Each cart item becomes an OrderItem through its cart-item constructor, so both sides of the
     * diff hold the same type.
     */
    private List<OrderItem> buildOrderItems(List<CartItem> cartItems) {
        List<OrderItem> modifiedOrderItems = new ArrayList<>();
        for (CartItem cartItem : cartItems) {
            modifiedOrderItems.add(new OrderItem(cartItem));
        }
        return modifiedOrderItems;
    }

    private enum ModificationType {
        ADDED, REMOVED, CHANGED
    }
}
