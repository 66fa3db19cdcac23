/*
 * Reports opening the details of one purchase from the my-purchases lists, for either a pending
 * order or a completed receipt. Each public constructor pulls the same ten values out of its model
 * and hands them to the private constructor, which fills the context data and keeps the page name
 * for getState. After that, the public constructor sends a matching event that the
 * purchase-history factory builds from the original model. The channel is always the purchases
 * component name.
 */
package com.taltelin.mobile.analytics.events.purchasehistory;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.purchaseHistory.PurchaseHistoryUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails;
import com.taltelin.mobile.purchasehistory.model.Receipt;

import static com.taltelin.mobile.analytics.events.purchasehistory.PurchaseHistoryAnalyticsConstants.ORDER_DETAILS_VIEW_SCENARIO;
import static com.taltelin.mobile.analytics.events.purchasehistory.PurchaseHistoryAnalyticsConstants.PURCHASES_CATEGORY_VALUE;
import static com.taltelin.mobile.analytics.events.purchasehistory.PurchaseHistoryAnalyticsConstants.PURCHASES_COMPONENT_NAME;
import static com.taltelin.mobile.analytics.events.purchasehistory.PurchaseHistoryAnalyticsConstants.STATUS_COMPLETED;
import static com.taltelin.mobile.analytics.events.purchasehistory.PurchaseHistoryAnalyticsConstants.VIEW_DIGITAL_RECEIPTS;

/**
 * Analytics event for Pending/Completed Order details view on the my purchases screen
 */

public class PurchaseDetailsNavigationEvent extends AnalyticsEvent {

    /**
     * Any negative index, including this default, means no list position is known, so the private
     * constructor omits itemIndex.
     */
    public static final int DEFAULT_INDEX = -2;
    private String pageName;

    public PurchaseDetailsNavigationEvent(@NonNull TaltelinContext taltelinContext, @NonNull PurchaseDetails purchaseDetails, @NonNull String purchaseTabName, @NonNull String pageName, int purchaseListIndex){
        // The delegating call must come first, so all context data is in place before the factory
        // event is sent. The status comes from the order summary in lower case, and the grand
        // total is converted to a double.
        this(purchaseDetails.getOrderSummary().getPurchaseType(),
                purchaseDetails.getOrderSummary().getCreationDate(),
                purchaseDetails.getOrderSummary().getStatus().getStatusTextInLowerCase(),
                purchaseDetails.getOrderSummary().getGrandTotal().doubleValue(),
                purchaseDetails.getOrderSummary().getItemsCount(),
                purchaseDetails.getStoreNumber(),
                purchaseDetails.getDivisionNumber(),
                pageName,
                purchaseTabName,
                purchaseListIndex);

        PurchaseHistoryUsageAnalyticsEventFactory factory = new PurchaseHistoryUsageAnalyticsEventFactory();
        factory.buildPendingOrderDetailsNavigationEvent(purchaseDetails,purchaseTabName,pageName, purchaseListIndex).send(taltelinContext);
    }

    /**
     * Receipts supply no status here, so orderStatus is always the completed constant, and the
     * purchase type is mapped through its analytics string.
     */
    public PurchaseDetailsNavigationEvent(@NonNull TaltelinContext taltelinContext, @NonNull Receipt purchaseDetails, @NonNull String purchaseTabName, @NonNull String pageName, int purchaseListIndex){
        this(purchaseDetails.getPurchaseType().getAnalyticsString(),
                purchaseDetails.getTransactionDate(),
                STATUS_COMPLETED,
                purchaseDetails.getTotal(),
                purchaseDetails.getItemsCount(),
                purchaseDetails.getStoreNumber(),
                purchaseDetails.getDivisionNumber(),
                pageName,
                purchaseTabName,
                purchaseListIndex);

        PurchaseHistoryUsageAnalyticsEventFactory factory = new PurchaseHistoryUsageAnalyticsEventFactory();
        factory.buildPastPurchaseDetailsNavigationEvent(purchaseDetails,purchaseTabName,pageName, purchaseListIndex).send(taltelinContext);
    }

    private PurchaseDetailsNavigationEvent(String fulfillmentType, String dateOfReceipt, String orderStatus, double totalReceiptAmount, int totalReceiptItems,
                                           String storeId, String divisionNumber, String pageName, String purchaseTabName, int purchaseListIndex){
        putContextData("componentName", purchaseTabName);
        putContextData("usageContext", VIEW_DIGITAL_RECEIPTS);
        putContextData("fulfillmentMethod", fulfillmentType);
        putContextData("dateOfReceipt", dateOfReceipt);
        putContextData("orderStatus", orderStatus);
        putContextData("totalReceiptAmount", totalReceiptAmount);
        putContextData("totalReceiptItems", totalReceiptItems);
        // Division and store are joined as plain text, division first: division 12 and store 345
        // give 12345.
        putContextData("receiptStoreNumber", divisionNumber + storeId);
        putContextData("app.event.primaryCategory", PURCHASES_CATEGORY_VALUE);

        // The index is zero-based in the list but reported one-based: position 0 is sent as
        // itemIndex 1, while -2 sends nothing.
        if(purchaseListIndex >= 0) {
            putContextData("itemIndex", purchaseListIndex + 1);
        }

        putContextData("app.event.eventInfo.eventName", ORDER_DETAILS_VIEW_SCENARIO);

        this.pageName = pageName;

    }

    @Override
    public String getState() {
        return pageName;
    }

    @Override
    public String getChannel() {
        return PURCHASES_COMPONENT_NAME;
    }
}
