/*
 * Reports how many basket items stayed available. Construction sends a checkout factory event at
 * once and also fills this event's own context data with the encoded basket id and the counts.
 */
package com.taltelin.mobile.analytics.events.checkout;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.checkout.CheckoutEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * 
 * Event for reporting the stats when a set of items has gone unavailable for a basket 
 *
 */
public class UnavailableItemCount extends AnalyticsEvent {

	public UnavailableItemCount(TaltelinContext context, String basketID, int previouslyAvailable, int subsequentlyAvailable) {
		CheckoutEventFactory.buildUnavailableItemsCountEvent(previouslyAvailable, subsequentlyAvailable, basketID).send(context);
		putContextData("app.event.primaryCategory", "products");
		putContextData("app.event.eventInfo.eventName", "update-item-availability");
		// The factory call above gets the raw basket id, while the context data holds the
		// CartAnalyticsUtils-encoded form.
		putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketID));
		putContextData("initialNumberOfItems", previouslyAvailable);
		putContextData("finalNumberOfItems", subsequentlyAvailable);
		// The fallout is the difference of the two counts; for example, 10 before and 7 after
		// gives 3. Nothing limits it, so a larger subsequent count gives a negative value.
		putContextData("falloutCount", previouslyAvailable - subsequentlyAvailable);
		putContextData("usageContext", "update item availability");
		putContextData("componentName", "unavailable items");
		putContextData("eventCategory", "products");
	}
	
	@Override
	public String getAction() {
		return "update item availability";
	}

}
