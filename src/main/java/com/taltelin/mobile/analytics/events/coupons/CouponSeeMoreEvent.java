/*
 * Records a "see all available coupons" navigation tap. The constructor stores the page name,
 * writes component and usage context data, and sends a start-navigate usage event to the server;
 * post forwards the legacy event only when isStillUsingAppAdobeAnalytics allows it.
 */
package com.taltelin.mobile.analytics.events.coupons;

import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;

public  class CouponSeeMoreEvent extends AnalyticsEvent {

    private String mPageName;
    private TaltelinContext taltelinContext;

    public CouponSeeMoreEvent(TaltelinContext taltelinContext, String tabName, CouponAnalytics couponAnalytics) {
        // Read before the usage event is sent, since both that event and getState report it.
        mPageName = couponAnalytics.getPageName();
        this.taltelinContext = taltelinContext;

        putContextData("componentName", tabName);
        putContextData("usageContext", CouponAnalyticsValueConstants.COUPON_SEE_MORE_UC);

        sendUsageAnalyticsEvent(taltelinContext, couponAnalytics);
    }

    @VisibleForTesting
    void sendUsageAnalyticsEvent(TaltelinContext taltelinContext, CouponAnalytics couponAnalytics) {
        // Uses couponAnalytics.getComponentName for the tab, which need not equal the tabName
        // written as componentName above.
        UsageAnalyticsBannerEvent builder = CouponUsageAnalyticsEvents.buildCouponSeeMoreEvent("start-navigate", couponAnalytics.getComponentName(),
                CouponAnalyticsValueConstants.COUPON_SEE_MORE_UC, CouponAnalyticsValueConstants.COUPON_NAVIGATION, mPageName);
        builder.sendServerAnalytics(taltelinContext);
    }

    @Override
    public String getState() {
        return mPageName;
    }

    @Override
    public void post() {
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }
}
