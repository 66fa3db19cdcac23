package com.taltelin.mobile.analytics.events.cart;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Tracking the estimated subtotal dialog in the cart
 */
public class CartEstimateDialogAnalytics extends AnalyticsEvent {

	private final TaltelinContext taltelinContext;

	/**
	 * Instantiates a new Cart tracking for the estimated subtotal dialog.
	 *
	 * @param taltelinContext the taltelin context
	 */
	public CartEstimateDialogAnalytics(final TaltelinContext taltelinContext) {
		this.taltelinContext = taltelinContext;
		// Constructing this event sends the usage event at once; only the Adobe post is gated
		// below.
		CartUsageAnalyticsEventFactory.buildEstimatedSubtotalEvent().sendServerAnalytics(taltelinContext);
		putContextData("componentName", "cart");
		putContextData("usageContext", "estimated subtotal");
	}

	@Override
	public String getState() {
		return "app:shopping:cart";
	}

	@Override
	public void post() {
		// Adobe post happens only while the app still uses Adobe analytics.
		if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
			super.post();
		}
	}

}
