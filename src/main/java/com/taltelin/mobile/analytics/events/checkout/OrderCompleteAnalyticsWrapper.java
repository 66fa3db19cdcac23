package com.taltelin.mobile.analytics.events.checkout;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.List;

import javax.inject.Inject;

/**
 * Wrapper for analytics events for the What I ordered page
 */

public class OrderCompleteAnalyticsWrapper {


    /**
     * TaltelinContext used for sending analytics
     */
    private final TaltelinContext kontext;

    /**
     * Types of Usage Analytics events
     */
    public enum AnalyticsType {
        /**
         * Only WHATS_NEXT through BACK_TO_HOME are valid for sendAnalyticsForNavigate. TAP_TO_CALL
         * and ADD_TO_CALENDAR are only valid for the tool-tap methods.
         */
        WHATS_NEXT,
        WHEN_ARRIVE,
        PAYMENT,
        QUESTIONS_ABOUT_ORDER,
        BACK_TO_HOME,
        TAP_TO_CALL,
        ADD_TO_CALENDAR
    }

    /**
     * Constructor for OrderCompleteAnalyticsWrapper: sets {@link #kontext}
     * @param taltelinContext context to use for sending analytics
     */
    @Inject
    public OrderCompleteAnalyticsWrapper(TaltelinContext taltelinContext) {
        kontext = taltelinContext;
    }

    /**
     * Sends appropriate Analytics event using {@link #kontext} given the specified
     * {@link AnalyticsType}
     * @param analyticsType type of analytics to send
     * @param isMOMFlow true if this flow is modify order flow, else false
     */
    public void sendAnalyticsForNavigate(AnalyticsType analyticsType, boolean isMOMFlow) {
        // Every case sends the same component and page, which depend only on the modify-order
        // flag. Only the usage context changes.
        switch (analyticsType) {
            case WHATS_NEXT:
                createAndSendAnalyticsForNavigate("what's next", getComponentName(isMOMFlow),
                        getPageName(isMOMFlow));
                break;
            case WHEN_ARRIVE:
                createAndSendAnalyticsForNavigate("when you arrive", getComponentName(isMOMFlow),
                        getPageName(isMOMFlow));
                break;
            case PAYMENT:
                createAndSendAnalyticsForNavigate("payment", getComponentName(isMOMFlow),
                        getPageName(isMOMFlow));
                break;
            case QUESTIONS_ABOUT_ORDER:
                createAndSendAnalyticsForNavigate("questions about my order",
                        getComponentName(isMOMFlow), getPageName(isMOMFlow));
                break;
            case BACK_TO_HOME:
                createAndSendAnalyticsForNavigate("back to home screen",
                        getComponentName(isMOMFlow), getPageName(isMOMFlow));
                break;
            // Tool-tap types are rejected here and throw IllegalArgumentException.
            default:
                throw new IllegalArgumentException(OrderCompleteAnalyticsWrapper.class.
                        getSimpleName() + ":sendAnalyticsForNavigate can't handle given " +
                        "AnalyticsType:" + analyticsType.name());
        }
    }

    /**
     * Sends appropriate Analytics event using {@link #kontext} given the specified
     * {@link AnalyticsType} and given specified toolValue
     * @param analyticsType type of analytics to send
     * @param isMOMFlow true if this flow is modify order flow, else false
     * @param toolValue tool value to use when creating anayltics event
     */
    public void sendAnalyticsForToolTap(AnalyticsType analyticsType, boolean isMOMFlow,
                                        String toolValue) {
        // The component name here comes from the flow. The questions-about-order variant below
        // takes it from the caller instead.
        String componentName = getComponentName(isMOMFlow);
        switch (analyticsType) {
            case TAP_TO_CALL:
                createAndSendAnalyticsForToolTap("tap to call", componentName, "tap-to-call",
                        toolValue, getPageName(isMOMFlow));
                break;
            case ADD_TO_CALENDAR:
                createAndSendAnalyticsForToolTap("add to calendar", componentName,
                        "add-to-calendar", toolValue, getPageName(isMOMFlow));
                break;
            default:
                throw new IllegalArgumentException(OrderCompleteAnalyticsWrapper.class.
                        getSimpleName() + ":sendAnalyticsForToolTap can't handle given " +
                        "AnalyticsType:" + analyticsType.name());
        }
    }

    /**
     * Sends appropriate Analytics event using {@link #kontext} given the specified
     * {@link AnalyticsType} and given specified toolValue
     * @param analyticsType type of analytics to send
     * @param componentName name of component
     * @param isMOMFlow true if this flow is modify order flow, else false
     * @param toolValue tool value to use when creating anayltics event
     */
    public void sendAnalyticsForToolTapForQuestionsAboutOrder(AnalyticsType analyticsType,
                                                              String componentName,
                                                              boolean isMOMFlow,
                                                              String toolValue) {
        // Only TAP_TO_CALL is accepted. This variant uses the questions-about-order page name, and
        // its error message names sendAnalyticsForToolTap.
        switch (analyticsType) {
            case TAP_TO_CALL:
                createAndSendAnalyticsForToolTap("tap to call", componentName, "tap-to-call",
                        toolValue, getPageNameQuestionsAboutOrder(isMOMFlow));
                break;
            default:
                throw new IllegalArgumentException(OrderCompleteAnalyticsWrapper.class.
                        getSimpleName() + ":sendAnalyticsForToolTap can't handle given " +
                        "AnalyticsType:" + analyticsType.name());
        }
    }

    /**
     * Sends Analytics event using {@link #kontext} for submitting order
     */
    public void sendAnalyticsForSubmitOrder(ClickListCheckout clickListCheckout,
                                            List<CartItem> allItems, String basketId,
                                            String orderNum) {
        // The constructor sends the usage event, and post then sends the context-data event.
        new CheckoutSubmitOrder(kontext, clickListCheckout, allItems, basketId, orderNum).post();
    }


    /**
     * Creates a UsageAnalyticsEvent and logs it
     * @param usageContext usage context for analytic event
     * @param componentName component name for analytic event
     * @param pageName page name for analytic event
     */
    private void createAndSendAnalyticsForNavigate(String usageContext, String componentName,
                                                   String pageName) {
        // When server analytics is enabled, only the server usage event is sent. Otherwise the
        // legacy navigate event is posted and a usage event without "eventCategory" goes through
        // send.
        if (ConfigurationClient.isBootstrapFeatureEnabled(kontext,
                BootstrapFeatureWrapper.BootstrapFeature.SERVER_ANALYTICS)) {
            UsageAnalyticsBannerEvent usageAnalyticsBannerEventToNavigate
                    = new UsageAnalyticsBannerEvent("start-navigate",
                    componentName, usageContext);

            usageAnalyticsBannerEventToNavigate.addContextData("eventCategory", "navigation");
            usageAnalyticsBannerEventToNavigate.addContextData("pageName", pageName);
            usageAnalyticsBannerEventToNavigate.sendServerAnalytics(kontext);
        } else {
            new OrderCompleteNavigateToScreen(usageContext, componentName, pageName).post();

            UsageAnalyticsBannerEvent usageAnalyticsBannerEventToNavigate
                    = new UsageAnalyticsBannerEvent("start-navigate",
                    componentName, usageContext);

            usageAnalyticsBannerEventToNavigate.addContextData("pageName", pageName);
            usageAnalyticsBannerEventToNavigate.send(kontext);
        }
    }

    /**
     * Creates a UsageAnalyticsEvent and logs it
     * @param usageContext usage context for analytic event
     * @param componentName component name for analytic event
     * @param eventName event name for analytic event
     * @param toolValue tool value for analytic event
     * @param pageName page name for analytic event
     */
    private void createAndSendAnalyticsForToolTap(String usageContext, String componentName,
                                                  String eventName, String toolValue,
                                                  String pageName) {
        // Unlike the navigate path, the tool tap always posts the legacy event and sends the usage
        // event, whatever the server-analytics feature state.
        new OrderCompleteToolTap(usageContext, componentName, eventName, toolValue, pageName).post();

        UsageAnalyticsBannerEvent usageAnalyticsBannerEventToTap =
                new UsageAnalyticsBannerEvent(eventName, componentName, usageContext);

        usageAnalyticsBannerEventToTap.addContextData("eventCategory", "tool");
        // myAction repeats the usage context, which matches what OrderCompleteToolTap returns from
        // getAction.
        usageAnalyticsBannerEventToTap.addContextData("myAction", usageContext);
        usageAnalyticsBannerEventToTap.addContextData("toolValue", toolValue);
        usageAnalyticsBannerEventToTap.addContextData("pageName", pageName);
        usageAnalyticsBannerEventToTap.send(kontext);
    }

    /**
     * Gets the Component name String for analytics for this page depending on whether or not it's
     * the modify order flow
     * @param isMOMFlow true if this flow is modify order flow, else false
     * @return Component name String for analytics
     */
    private String getComponentName(boolean isMOMFlow) {
        if (isMOMFlow) {
            return "modify confirmation";
        }
        return "order confirmation";
    }

    /**
     * Gets the page name String for analytics for this page depending on whether or not it's
     * the modify order flow
     * @param isMOMFlow true if this flow is modify order flow, else false
     * @return page name String for analytics
     */
    private String getPageName(boolean isMOMFlow) {
        if (isMOMFlow) {
            return "app:modifyorder:complete";
        }
        return "app:checkout:clicklist:complete";
    }

    /**
     * Gets the page name String for analytics for questions about order
     * @param isMOMFlow true if this flow is modify order flow, else false
     * @return page name String for analytics
     */
    private String getPageNameQuestionsAboutOrder(boolean isMOMFlow) {
        if (isMOMFlow) {
            return "app:modifyorder:questions-about-order";
        }
        return "app:checkout:clicklist:questions-about-order";
    }
}
