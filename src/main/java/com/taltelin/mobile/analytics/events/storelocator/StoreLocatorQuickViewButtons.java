/*
 * Reports taps on the quick-view buttons in store details, with the button named by the usage
 * context. The constructor sends a server usage event immediately. post() forwards to the base
 * class only on the older analytics path, and the pharmacy flag overrides the analytics config.
 */
package com.taltelin.mobile.analytics.events.storelocator;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.storeLocator.StoreLocatorUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

public class StoreLocatorQuickViewButtons extends AnalyticsEvent {

    /**
     * Boxed and passed through from the caller, so a null value would throw when it is unboxed in
     * getAnalyticsConfig.
     */
    private Boolean isPharmacy;
    private TaltelinContext taltelinContext;

    public StoreLocatorQuickViewButtons(TaltelinContext taltelinContext, final String usageContext,
                                        final Boolean isPharmacy) {
        this.isPharmacy = isPharmacy;
        this.taltelinContext = taltelinContext;

        String componentName = "store details";
        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);

        // Sent at construction through the server path, whatever post() later does.
        StoreLocatorUsageAnalyticsEventFactory.buildQuickViewButtonEvent(usageContext)
                .sendServerAnalytics(taltelinContext);
    }

    @Override
    public int getAnalyticsConfig() {
        if (isPharmacy) {
            return 1;
        }
        return super.getAnalyticsConfig();
    }

    @Override
    public String getState() {
        return "app:stores:detail";
    }

    /**
     * Same gate as the other server-reported events: the base post only runs when the context
     * still reports the older analytics path.
     */
    @Override
    public void post() {
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }
}
