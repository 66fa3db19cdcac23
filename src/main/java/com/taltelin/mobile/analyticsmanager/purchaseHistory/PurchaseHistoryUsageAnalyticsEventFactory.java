/*
 * Builds purchase-history analytics events for viewing order details, switching tabs, the home
 * order-reminder widget, signing in, starting an order modification, and getting store directions.
 * The two details-view builders read fulfillment type, date, status, total, item count and store
 * identifiers from different sources: a pending PurchaseDetails or a past Receipt. Both then pass
 * these values to one private builder, so their events share the same "order-details-view" shape.
 * The other methods create navigation events whose section, label and page are mostly fixed.
 * Instances keep no state.
 */
package com.taltelin.mobile.analyticsmanager.purchaseHistory;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails;
import com.taltelin.mobile.purchasehistory.model.Receipt;

import javax.inject.Inject;

public class PurchaseHistoryUsageAnalyticsEventFactory {

	@Inject
	public PurchaseHistoryUsageAnalyticsEventFactory() {

	}

	public UsageAnalyticsBannerEvent buildPendingOrderDetailsNavigationEvent(
			@NonNull final PurchaseDetails pendingOrderDetails,
			@NonNull final String section,
			@NonNull final String pageName,
			final int itemIndex) {

		// Every value except the store and division numbers comes from the order summary; those
		// two are read from the details object itself.
		final String fulfillmentType = pendingOrderDetails.getOrderSummary().getPurchaseType();
		final String receiptDate = pendingOrderDetails.getOrderSummary().getCreationDate();
		// Pending orders report the summary's status text in lower case, whereas past receipts
		// always report "completed".
		final String orderStatus = pendingOrderDetails.getOrderSummary().getStatus().getStatusTextInLowerCase();
		final double cartTotal = pendingOrderDetails.getOrderSummary().getGrandTotal();
		final int itemsCount = pendingOrderDetails.getOrderSummary().getItemsCount();
		final String storeNumber = pendingOrderDetails.getStoreNumber();
		final String divisionNumber = pendingOrderDetails.getDivisionNumber();
		return buildPurchaseDetailsNavigationEvent(fulfillmentType, receiptDate, orderStatus,
												   cartTotal, itemsCount, storeNumber, divisionNumber,
												   section, pageName, itemIndex);
	}

	public UsageAnalyticsBannerEvent buildPastPurchaseDetailsNavigationEvent(
			@NonNull final Receipt receipt,
			@NonNull final String section,
			@NonNull final String pageName,
			final int itemIndex) {
		
		// Fulfillment type here comes from the purchase type's analytics string, not from a raw
		// purchase-type string as for pending orders.
		final String fulfillmentType = receipt.getPurchaseType().getAnalyticsString();
		final String receiptDate = receipt.getTransactionDate();
		final String orderStatus = "completed";
		final double cartTotal = receipt.getTotal();
		final int itemsCount = receipt.getItemsCount();
		final String storeNumber = receipt.getStoreNumber();
		final String divisionNumber = receipt.getDivisionNumber();
		return buildPurchaseDetailsNavigationEvent(fulfillmentType, receiptDate, orderStatus,
												   cartTotal, itemsCount, storeNumber, divisionNumber,
												   section, pageName, itemIndex);
	}
	
	
	
	/**
	 * Shared by both details-view builders, so both events use the same keys, category and label.
	 * Only the values differ.
	 */
	private UsageAnalyticsBannerEvent buildPurchaseDetailsNavigationEvent(final String fulfillmentType,
																			final String receiptDate,
																			final String orderStatus,
																			final double cartTotal,
																			final int itemsCount,
																			final String storeNumber,
																			final String divisionNumber,
																			final String section,
																			final String pageName,
																			final int itemIndex) {
		
		final UsageAnalyticsBannerEvent navigationEvent = new UsageAnalyticsBannerEvent(
				"order-details-view",
				section,
				"view digital receipt");
		navigationEvent.addContextData("eventCategory",
									   "purchases");
		navigationEvent.addContextData("fulfillmentMethod", fulfillmentType);
		// The total is added as a double and the item count as an int, not as formatted strings.
		navigationEvent.addContextData("totalReceiptAmount", cartTotal);
		navigationEvent.addContextData("dateOfReceipt", receiptDate);
		navigationEvent.addContextData("orderStatus", orderStatus);
		navigationEvent.addContextData("totalReceiptItems", itemsCount);
		// Division and store numbers are joined as text. For example, division "014" and store
		// "00352" give "01400352".
		navigationEvent.addContextData("receiptStoreNumber", divisionNumber + storeNumber);
		navigationEvent.addContextData("pageName", pageName);

		// Reported index is one-based
		if (itemIndex >= 0) {
			// A negative itemIndex leaves this key out entirely. An index of 0 is reported as 1.
			navigationEvent.addContextData("itemIndex", itemIndex + 1);
		}

		return navigationEvent;
	}

	/**
	 * The tab title is used as the event label, so each tab shows up as a distinct navigation
	 * label.
	 */
	public UsageAnalyticsBannerEvent buildPurchaseTabChangeEvent(String section, String tabTitle, String pageName) {
		
		final UsageAnalyticsBannerEvent navigationEvent = new UsageAnalyticsBannerEvent(
				"start-navigate",
				section,
				tabTitle);
		navigationEvent.addContextData("eventCategory",
									   "navigation");
		navigationEvent.addContextData("pageName", pageName);

		return navigationEvent;
	}
	
	/**
	 * All values are fixed; the event always reports navigation from the home page's order
	 * reminder widget.
	 */
	public UsageAnalyticsBannerEvent buildPickupWidgetNavigationEvent() {
		final UsageAnalyticsBannerEvent navigationEvent = new UsageAnalyticsBannerEvent(
		        "start-navigate",
		        "home",
		        "order reminder widget");
		
		navigationEvent.addContextData("pageName", "app:home");
		navigationEvent.addContextData("eventCategory", "navigation");
		
		return navigationEvent;
	}
	
	public UsageAnalyticsBannerEvent buildPurchaseHistorySignInEvent(final String name) {
		final UsageAnalyticsBannerEvent navigationEvent = new UsageAnalyticsBannerEvent(
		        "start-navigate",
		        "purchases",
		        "signin");
		
		navigationEvent.addContextData("pageName", "signin");
		navigationEvent.addContextData("eventCategory", "navigation");
		// The caller's name string is the only variable value, stored under "name".
		navigationEvent.addContextData("name", name);

		return navigationEvent;
	}

	/**
	 * Section, label and page are fixed to the pending order details screen.
	 */
	public UsageAnalyticsBannerEvent buildModifyOrderNavigationEvent() {
		final UsageAnalyticsBannerEvent navigationEvent = new UsageAnalyticsBannerEvent(
                "start-navigate",
                "order details",
                "modify order");

        navigationEvent.addContextData("eventCategory", "navigation");
        navigationEvent.addContextData("pageName", "app:mypurchases:pending:orderdetails");

        return navigationEvent;
	}
	
	/**
	 * No context data is attached, so the event carries only its name, section and label.
	 */
	public UsageAnalyticsBannerEvent buildStoreNavigationEvent() {
        return new UsageAnalyticsBannerEvent(
        		"view_store_details",
        		"order details",
        		"directions to store");
	}
}
