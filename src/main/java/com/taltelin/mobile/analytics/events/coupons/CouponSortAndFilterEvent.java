/*
 * Records a coupons sort or filter choice. The constructor writes the sorting option, filter type
 * and selected filter as context data with the coupons filter source. It then sends a usage event
 * carrying the same values under the same keys, so both channels report identical fields.
 */
package com.taltelin.mobile.analytics.events.coupons;

import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

public class CouponSortAndFilterEvent extends AnalyticsEvent {
    private String mPageName;

    public CouponSortAndFilterEvent(TaltelinContext taltelinContext, String tabName, String pageName,
                                    String sortingOption, String filterType, String selectedFilter) {

        // Must be set before the send at the end of the constructor, because the usage event reads
        // the page name through getState.
        mPageName = pageName;
        putContextData("app.event.primaryCategory", CouponAnalyticsValueConstants.COUPON_FILTER_AND_SORT_CATEGORY);
        putContextData("app.event.eventInfo.eventName", CouponAnalyticsValueConstants.COUPON_FILTER_AND_SORT_EVENT);
        putContextData("componentName", tabName);
        putContextData("usageContext", CouponAnalyticsValueConstants.COUPON_FILTER_SORT_UC);
        putContextData("filterOption", selectedFilter);
        putContextData("filterSource", CouponAnalyticsValueConstants.COUPON_CATEGORY);
        putContextData("sortProductsBy", sortingOption);
        putContextData("filterChoice", filterType);

        sendUsageAnalyticsBannerEvent(taltelinContext, tabName, sortingOption, filterType, selectedFilter);
    }

    @VisibleForTesting
    void sendUsageAnalyticsBannerEvent(TaltelinContext taltelinContext, String componentName, String sortingOption, String filterType, String selectedFilter) {
        // Argument order differs from this method's parameters: filterType goes to filterChoice
        // and selectedFilter to filterOption, matching the context data keys in the constructor.
        UsageAnalyticsBannerEvent builder = CouponUsageAnalyticsEvents.buildCouponSortFilterEvent(CouponAnalyticsValueConstants.COUPON_FILTER_AND_SORT_EVENT, componentName,
                CouponAnalyticsValueConstants.COUPON_FILTER_SORT_UC, CouponAnalyticsValueConstants.COUPON_FILTER_AND_SORT_CATEGORY,
                getState(), filterType, selectedFilter, CouponAnalyticsValueConstants.COUPON_CATEGORY, sortingOption);
        builder.send(taltelinContext);
    }

    @Override
    public String getState() {
        return mPageName;
    }
}
