/*
 * Reports a coupon error: the constructor writes the error context data and at once sends a usage
 * analytics error event to the server, while post forwards the legacy event only when
 * isStillUsingAppAdobeAnalytics allows it.
 */
package com.taltelin.mobile.analytics.events.coupons;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.context.TaltelinContext;

public  class CouponLogErrorEvent extends AnalyticsEvent {

    /**
     * Kept so post can check the analytics setting after construction.
     */
    private TaltelinContext taltelinContext;

    public CouponLogErrorEvent(TaltelinContext taltelinContext, String errorMsg, String tabName) {
        this.taltelinContext = taltelinContext;

        putContextData("app.event.primaryCategory", CouponAnalyticsValueConstants.COUPON_LOG_ERROR_UC);
        putContextData("app.event.eventInfo.eventName", CouponAnalyticsValueConstants.COUPON_ERROR_EVENT);
        putContextData("componentName", tabName);
        putContextData("usageContext", CouponAnalyticsValueConstants.COUPON_LOG_ERROR_UC);
        putContextData("errorName",  CouponAnalyticsValueConstants.COUPON_ERROR_NAME);
        putContextData("errorMessage", errorMsg);

        // The message is passed in the errorNum slot, which buildCouponErrorEvent writes under
        // errorMessage, matching the context data above.
        CouponUsageAnalyticsEvents.buildCouponErrorEvent(CouponAnalyticsValueConstants.COUPON_ERROR_EVENT, tabName, CouponAnalyticsValueConstants.COUPON_LOG_ERROR_UC, CouponAnalyticsValueConstants.COUPON_LOG_ERROR_UC, getAction(), errorMsg, CouponAnalyticsValueConstants.COUPON_ERROR_NAME).sendServerAnalytics(taltelinContext);
    }

    @Override
    public void post() {
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }

    @Override
    public String getAction() {
        return  CouponAnalyticsValueConstants.COUPON_LOG_ERROR_UC;
    }
}
