/*
 * Analytics event with a fixed action code and the channel "My Brand"; it adds no context data.
 */
package com.taltelin.mobile.analytics.events;

import com.taltelin.mobile.analytics.AnalyticsEvent;

public class BannerBackEvent extends AnalyticsEvent {

    @Override
    public String getAction() {
        return "e52";
    }

    @Override
    public String getChannel() {
        return "My Brand";
    }
}
