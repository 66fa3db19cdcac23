/*
 * Builds the analytics record for cancelling a pending order, and also sends a usage event for the
 * same cancellation from inside the constructor. The constructor first walks the order items to
 * fill both the product string and the analyticsProducts list. It then encodes the order number as
 * the basket id and derives a lead time from the pickup date and pickup start time. Those values
 * go both into the context data and into the usage event. getProducts later returns the product
 * string, and getState returns the fixed page name.
 */
package com.taltelin.mobile.analytics.events.purchasehistory;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.modifyOrder.AnalyticsProduct;
import com.taltelin.mobile.analyticsmanager.modifyOrder.ModifyOrderUsageAnalyticsEventFactory;
import com.taltelin.mobile.checkout.utils.CheckoutUtil;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.model.OrderItem;
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails;
import com.taltelin.mobile.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class CancelOrderEvent extends AnalyticsEvent {

    private String mProductData = "";
    List<AnalyticsProduct> analyticsProducts = new ArrayList<>();
    private String pageName = "app:mypurchases:pending:orderdetails";

    public CancelOrderEvent(@NonNull TaltelinContext context, @NonNull PurchaseDetails purchaseDetails) {
        // Fails before any field of the purchase details is read.
        Objects.requireNonNull(purchaseDetails);
        buildProductData(purchaseDetails.getItems());
        final String basketId = CartAnalyticsUtils.encodeBasketId(purchaseDetails.getOrderSummary().getOrderNo());
        final String orderLeadTime = CheckoutUtil.calculateOrderLeadTime(purchaseDetails.getOrderSummary().getPickupDate(), purchaseDetails.getOrderSummary().getPickupBeginTime());
        putContextData("app.event.primaryCategory", "products");
        putContextData("app.event.eventInfo.eventName", "modify-order");
        putContextData("&&events", "event140,event141,event143:" + basketId);
        putContextData("componentName", "order details");
        putContextData("usageContext", "modify order");
        putContextData("orderID", basketId);
        putContextData("modificationType", "cancelorder");
        putContextData("orderLeadTime", orderLeadTime);

        // Has to stay after buildProductData, because it passes on the analyticsProducts list that
        // method fills.
        ModifyOrderUsageAnalyticsEventFactory.getCancelOrderSubmitEvent(basketId, analyticsProducts, pageName, orderLeadTime).send(context);
    }

    private void buildProductData(List<OrderItem> items) {
        // An empty item list leaves the product string empty and the usage event with no products.
        for(int i=0; i< items.size(); i++) {
            OrderItem item =items.get(i);
            int quantity = item.getQuantity();
            //calculate the total item cost
            BigDecimal itemCost = CartAnalyticsUtils.getTotalItemCost(item.getRegularPriceValue(), quantity);
            final String ITEM_ID = item.getId();
            final String PRODUCT_NAME = StringUtil.neverNull(item.getDisplayTitle()).toLowerCase();

            final boolean specialInstruction = !StringUtils.isEmpty(item.getSpecialInstructions());
            // Each entry reads ;id;;;event140=cost|event141=qty;eVar49=name. Every entry except
            // the last is followed by a comma, so two items give "entryA,entryB" with no trailing
            // comma.
            mProductData += ";" + ITEM_ID + ";;" + ";" + "event140=" + itemCost +"|"+"event141="+ quantity+ ";"+"eVar49="+ PRODUCT_NAME+ ((i == items.size() - 1) ? "" : ",");
            // Quantity and cost are negated because cancelling takes the items out; for example, 3
            // units with a total of 6.00 are sent as -3 and -6.00.
            analyticsProducts.add(new AnalyticsProduct(PRODUCT_NAME,ITEM_ID,-(quantity), specialInstruction, item.isAllowSubstitutes(), itemCost.negate()));
        }
    }

    @Override
    public String getProducts() {
        return mProductData;
    }

    @Override
    public String getState() {
        return pageName;
    }


    @Override
    public String getChannel() {
        return "checkout";
    }

}
