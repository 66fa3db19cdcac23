/*
 * Builds UsageAnalyticsBannerEvent objects for order-modification actions: allowing substitutions,
 * cancelling or confirming modifications, submitting an updated or cancelled order, and logging a
 * modify error. Each method creates an event from a name, section and label, adds fixed and
 * caller-supplied context-data pairs, and returns it without sending it. Every method except
 * getModifyOrderSubmitEvent is static. The injectable constructor lets that one instance method be
 * reached through dependency injection. Nothing is kept between calls.
 */
package com.taltelin.mobile.analyticsmanager.modifyOrder;

import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;

import java.util.List;

import javax.inject.Inject;

public class ModifyOrderUsageAnalyticsEventFactory {

	@Inject
	public ModifyOrderUsageAnalyticsEventFactory() {}

	/**
	 * Only the section comes from the caller; allowSubs is always "allowsubs_true", so this event
	 * can only report substitutions being turned on.
	 */
	public static UsageAnalyticsBannerEvent getAllowSubstitutionForAllEvent(String section) {
		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent("allow-substitutions", 
																		section, 
																		"allow substitutions");
		event.addContextData("eventCategory", "checkout");
		event.addContextData("pageName", "app:checkout:clicklist:cartii");
		event.addContextData("myAction", "allow substitutions");
		event.addContextData("allowSubs", "allowsubs_true");
		
		return event;
	}

	
	public static UsageAnalyticsBannerEvent getCancelModifyOrderEvent(String basketId, Object orderId) {
		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent("cancel-modifications", 
				"modify order", 
				"cancel modifications");
		
		event.addContextData("eventCategory", "products");
		// The basket ID is passed through CartAnalyticsUtils.encodeBasketId before it is recorded,
		// whereas getModifyOrderSubmitEvent records basketId as given.
		event.addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
		// orderId is typed as Object and is stored unchanged.
		event.addContextData("orderID", orderId);
		event.addContextData("pageName", "modify order");

		return event;	
	}
	
	
	public static UsageAnalyticsBannerEvent getConfirmModifyOrderEvent(String basketId, Object orderId) {
		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent("confirm-modification", 
																		"modify order", 
																		"confirm modification");
		
		event.addContextData("eventCategory", "checkout");
		event.addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
		event.addContextData("orderID", orderId);
		event.addContextData("pageName", "app:modifyorder:review");

		return event;
	}
	

	/**
	 * This is the only instance method here. It records the basket ID without encoding, and stores
	 * the products list object itself under "product", with each AnalyticsProduct describing one
	 * line. modificationType "updateorder" separates it from the cancel event, which has the same
	 * event name.
	 */
	public UsageAnalyticsBannerEvent getModifyOrderSubmitEvent(String orderId,
			String basketId,
			List<AnalyticsProduct> products,
			String pageName,
			String orderLeadTime) {
		
		
		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent( "modify-order",
				"modify order", "update order");
		
		event.addContextData("eventCategory", "products");
		event.addContextData("basketID", basketId);
		event.addContextData("orderID", orderId);
		event.addContextData("pageName", pageName);
		event.addContextData("product", products);
		event.addContextData("orderLeadTime", orderLeadTime);
		event.addContextData("modificationType", "updateorder");
		
		
		return event;
	}
	
	/**
	 * Shares the event name "modify-order" with the submit event, but uses section "order
	 * details", label "modify order", no basket ID, and modificationType "cancelorder".
	 */
	public static UsageAnalyticsBannerEvent getCancelOrderSubmitEvent(String orderId,
			List<AnalyticsProduct> products,
			String pageName,
			String orderLeadTime) {
		
		
		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent( "modify-order",
				"order details", "modify order");
		
		event.addContextData("eventCategory", "products");
		event.addContextData("orderID", orderId);
		event.addContextData("pageName", pageName);
		event.addContextData("product", products);
		event.addContextData("orderLeadTime", orderLeadTime);
		event.addContextData("modificationType", "cancelorder");
		
		
		return event;
	}

	/**
	 * The section and message come from the caller, while errorName, eventCategory and myAction
	 * are fixed, so every modify failure is grouped under one error name.
	 */
	public static UsageAnalyticsBannerEvent getModifyOrderErrorEvent(String section,
			String modifyResultErrorMessage) {
		
		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent( "log-error",
				section, "log error");
		
		event.addContextData("errorMessage", modifyResultErrorMessage);
		event.addContextData("errorName", "modify order error");
		event.addContextData("eventCategory", "error");
		event.addContextData("myAction", "error");
		
		return event;
	}
}
