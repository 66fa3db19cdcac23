/*
 * Records taps on the pricing dialog's buttons as analytics. Each static builder passes one label
 * as both the action and the usage context to the private constructor. The constructor sends a
 * server usage event at once and stores context data. post() forwards to Adobe only while the
 * context still reports Adobe analytics in use.
 */
package com.taltelin.mobile.analytics.events.cart;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Track actions on the dialog associated with the currently selected fulfillment mode
 *
 */
public class CartEstimateDialogActionsAnalytics extends AnalyticsEvent {

	private String action;
	private final TaltelinContext taltelinContext;

	/**
	 * Private, so instances come only from the two builders below.
	 */
	private  CartEstimateDialogActionsAnalytics(final TaltelinContext taltelinContext, String usageContext, String actionName) {
		this.action = actionName;
		this.taltelinContext=taltelinContext;
		// The server usage event goes out during construction, so it is sent whether or not post()
		// is later called.
		CartUsageAnalyticsEventFactory.buildDialogActionEvent(usageContext,
				actionName).sendServerAnalytics(taltelinContext);
		putContextData("componentName", "pricing dialog");
		putContextData("usageContext", usageContext);
	}

	@Override
	public String getAction() {
		return action;
	}

    @Override
    public String getState() {
        return "app:shopping:cart";
    }

	@Override
	public void post() {
		if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
		}
	}

    /**
     * Simple event on Okay got it
     *
     * @return the CartEstimateDialogActionsAnalytics event
     */
	public static CartEstimateDialogActionsAnalytics
	buildOkGotIt(final TaltelinContext taltelinContext) {
		String actionName =  "okay got it";
		String usageContext = "okay got it";
		return new CartEstimateDialogActionsAnalytics(taltelinContext,usageContext, actionName);
	}

    /**
     * Simple event on View clicklist FAQs
     *
     * @return the CartEstimateDialogActionsAnalytics event
     */
    public static CartEstimateDialogActionsAnalytics
    buildViewClicklistFaqs(final TaltelinContext taltelinContext) {
        String actionName =  "view clicklist faqs";
        String usageContext = "view clicklist faqs";
        return new CartEstimateDialogActionsAnalytics(taltelinContext,usageContext, actionName);
    }
}
