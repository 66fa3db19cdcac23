package com.taltelin.mobile.analytics.events.checkout;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;

import javax.inject.Inject;

/**
 * Wrapper for analytics events for the Order Summary page
 */

public class OrderSummaryAnalyticsWrapper {

    /**
     * Represents the different screens that can invoke this event
     */
    public enum CallingComponent {
        FULFILLMENT,
        REVIEW,
        MODIFY_REVIEW,
        PAYMENT
    }

    /**
     * Default constructor
     */
    @Inject
    public OrderSummaryAnalyticsWrapper() {}

    /**
     * Sends appropriate Analytics event using the given TaltelinContext given the specified
     * {@link CallingComponent}
     * @param taltelinContext context to use for sending analytics event
     * @param componentType calling component type for generating analytics
     */
    public void sendAnalyticsForNavigate(TaltelinContext taltelinContext,
                                         CallingComponent componentType) {

        // Each screen maps to a fixed component name, page and channel. REVIEW uses the lower-case
        // "cartii", while CheckoutStepTwoComplete uses "cartII".
        switch (componentType) {
            case FULFILLMENT:
                createAndSendAnalyticsForNavigate(taltelinContext,
                        "checkout step 1",
                        "app:checkout:clicklist:fulfillment",
                        "checkout");
                break;
            case REVIEW:
                createAndSendAnalyticsForNavigate(taltelinContext,
                        "checkout step 2",
                        "app:checkout:clicklist:cartii",
                        "checkout");
                break;
            case MODIFY_REVIEW:
                createAndSendAnalyticsForNavigate(taltelinContext,
                        "modify order",
                        "app:modifyorder:review",
                        "modify order");
                break;
            case PAYMENT:
                createAndSendAnalyticsForNavigate(taltelinContext,
                        "checkout step 3",
                        "app:checkout:clicklist:review",
                        "checkout");
                break;
            // Only reached for a null-safe constant added to the enum later. A null componentType
            // throws NullPointerException at the switch before this point.
            default:
                throw new IllegalArgumentException(OrderSummaryAnalyticsWrapper.class.
                        getSimpleName() + ":sendAnalyticsForNavigateAddCard can't handle given " +
                        "CallingComponent: " + componentType.name());
        }
    }

    /**
     * Creates a UsageAnalyticsEvent and sends it with the specified TaltelinContext
     * @param taltelinContext context to use for sending analytics
     * @param componentName component name for analytic event
     * @param pageName page name for analytic event
     * @param channel channel for analytic event
     */
    private void createAndSendAnalyticsForNavigate(TaltelinContext taltelinContext,
                                                   String componentName,
                                                   String pageName,
                                                   String channel) {
        // Both branches send the same server usage event. The disabled branch also posts the
        // legacy NavigateToOrderSummary event first.
        if (ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.SERVER_ANALYTICS)) {
            UsageAnalyticsBannerEvent orderSummaryStartNavigateUsageAnalytics =
                    new UsageAnalyticsBannerEvent("start-navigate",
                            componentName,
                            "order summary");

            orderSummaryStartNavigateUsageAnalytics.addContextData("pageName", pageName);
            orderSummaryStartNavigateUsageAnalytics.addContextData("eventCategory",
                    "navigation");
            orderSummaryStartNavigateUsageAnalytics.addContextData("ch", channel);
            orderSummaryStartNavigateUsageAnalytics.sendServerAnalytics(taltelinContext);
        } else {
            new NavigateToOrderSummary(componentName, pageName, channel).post();

            UsageAnalyticsBannerEvent orderSummaryStartNavigateUsageAnalytics =
                    new UsageAnalyticsBannerEvent("start-navigate",
                            componentName,
                            "order summary");

            orderSummaryStartNavigateUsageAnalytics.addContextData("pageName", pageName);
            orderSummaryStartNavigateUsageAnalytics.addContextData("eventCategory",
                    "navigation");
            orderSummaryStartNavigateUsageAnalytics.addContextData("ch", channel);
            orderSummaryStartNavigateUsageAnalytics.sendServerAnalytics(taltelinContext);
        }
    }
}
