/*
 * Reports a change to the sound/vibrate-on-scan setting when constructed: it first sends the
 * nested usage analytic through the given context, then stores the same setting as client context
 * data. Both halves turn the boolean into enabled or disabled and share the vibrateSetting key.
 * Only the server half also names the settings page and account section.
 */
package com.taltelin.mobile.analytics.events.settings;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

public class AppSettingsSoundVibrateOnScanEvent extends AnalyticsEvent {


    /**
     * @param taltelinContext TaltelinContext
     * @param toggleValue Boolean
     */
    public AppSettingsSoundVibrateOnScanEvent(final TaltelinContext taltelinContext, final boolean toggleValue) {

        //
        // Usage analytics data
        //

        final AppSettingsSoundVibrateOnScanUsageAnalytic event = new AppSettingsSoundVibrateOnScanUsageAnalytic(
                toggleValue);
        // Sent before any client data is stored.
        event.send(taltelinContext);

        //
        // Client analytics data
        //

        final String toggleSetting = (toggleValue ? "enabled" : "disabled");
        putContextData("vibrateSetting", toggleSetting);

    }

    /* (non-Javadoc)
     * @see com.taltelin.mobile.analytics.AnalyticsEvent#getAction()
     */
    @Override
    public String getAction() {
        return "e62";
    }

    /**
     * Matches the Settings page name given to the nested usage analytic.
     */
    @Override
    public String getChannel() {
        return "Settings";
    }

    public static class AppSettingsSoundVibrateOnScanUsageAnalytic extends UsageAnalyticsBannerEvent {

        public AppSettingsSoundVibrateOnScanUsageAnalytic(final boolean toggleValue) {
            super(
                    "update-preferences",
                    "Settings",
                    "update preferences"
            );

            // true gives enabled and false gives disabled, the same mapping the client half uses.
            final String toggleSetting = (toggleValue ? "enabled" : "disabled");
            this.addContextData("eventCategory", "communications");
            this.addContextData("pageName", "app:settings");
            this.addContextData("accountSection", "sound vibration scan");
            this.addContextData("vibrateSetting", toggleSetting);

        }

    }
}
