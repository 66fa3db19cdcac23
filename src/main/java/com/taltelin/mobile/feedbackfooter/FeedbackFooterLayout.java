package com.taltelin.mobile.feedbackfooter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taltelin.mobile.analytics.AnalyticsEventInfo;

/**
 * The customer feedback footer placed at the bottom of a screen's layout (the layout form of
 * {@link ListViewWithFooter}'s footer). Screens tell it which page it stands on (the referrer) and
 * the page's analytics info, which the footer's links hand on.
 */
public class FeedbackFooterLayout extends LinearLayout {

    /**
     * The referrer name for analytics
     */
    private String referrer;

    /**
     * Analytics event info
     */
    private AnalyticsEventInfo analyticsEventInfo;

    public FeedbackFooterLayout(Context context) {
        super(context);
    }

    public FeedbackFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public AnalyticsEventInfo getAnalyticsEventInfo() {
        return analyticsEventInfo;
    }

    public void setAnalyticsEventInfo(AnalyticsEventInfo analyticsEventInfo) {
        this.analyticsEventInfo = analyticsEventInfo;
    }
}
