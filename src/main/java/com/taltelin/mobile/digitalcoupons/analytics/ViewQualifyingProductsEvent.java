package com.taltelin.mobile.digitalcoupons.analytics;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.couponqualifyingproducts.CouponQualifyingProductsUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Analytics event for viewing the qualifying products of a coupon.
 *
 */
public class ViewQualifyingProductsEvent  extends AnalyticsEvent {

    private final String pageName;
    private TaltelinContext taltelinContext;

    /**
     *
     * @param taltelinContext The taltelin context from which to get analytics components
     * @param pageName The name of the coupon page
     * @param componentName The component on the page the coupon tile is in.
     * @param itemIndex the index of the container
     */
    public ViewQualifyingProductsEvent(TaltelinContext taltelinContext, String pageName, String componentName,
                                       int itemIndex) {
        super();
        this.pageName = pageName;
        this.taltelinContext = taltelinContext;

        // Context data goes to the AnalyticsEvent base and is only posted when post passes its
        // check below.
        putContextData("componentName", componentName);
        putContextData("itemIndex", itemIndex);

        putContextData("usageContext", CouponQualifyingProductsAnalyticsConstants.USAGE_CONTEXT_VIEW_QUALIFYING_PRODUCTS);

        // Server analytics are sent at construction time, whatever post later decides.
        CouponQualifyingProductsUsageAnalytics.INSTANCE.viewQualifyingProductsEvent(pageName,
                componentName,
                CouponQualifyingProductsAnalyticsConstants.USAGE_CONTEXT_VIEW_QUALIFYING_PRODUCTS,
                "start-navigate",
                "navigation",
                itemIndex).sendServerAnalytics(taltelinContext);
    }

    @Override
    public String getState() {
        return this.pageName;
    }

    @Override
    public void post() {
        // Adobe posting happens only while the app still uses it; otherwise this event reports
        // only through the server call in the constructor.
        if(isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }

    }
}
