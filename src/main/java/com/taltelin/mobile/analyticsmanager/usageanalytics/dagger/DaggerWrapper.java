package com.taltelin.mobile.analyticsmanager.usageanalytics.dagger;

import com.taltelin.mobile.http.NetworkComponentProvider;

/**
 * 'DaggerWrapper' provides the component used for UsageAnalytics dependency injection.
 */
public class DaggerWrapper {

    /**
     * The component is created lazily and then reused. The check below is not synchronized, so two
     * threads calling at once can each build one.
     */
    private static UsageAnalyticsComponent mComponent;

    /**
     * Get dagger component.
     *
     * @return dagger component for UsageAnalytics.
     */
    public static UsageAnalyticsComponent getComponent() {
        if (mComponent == null) {
            initComponent();
        }
        return mComponent;
    }

    /**
     * Instantiate the Dagger component for UsageAnalytics
     */
    private static void initComponent() {
        // NetworkComponentProvider must already hold its component, because build() throws when
        // the network component is missing.
        mComponent = DaggerUsageAnalyticsComponent.builder()
            .usageAnalyticsModule(new UsageAnalyticsModule())
            .networkComponent(NetworkComponentProvider.INSTANCE.getComponent())
            .build();
    }
}
