/*
 * Declares the usage analytics injection component: it needs a NetworkComponent as a dependency,
 * draws bindings from UsageAnalyticsModule, and fills fields of AnalyticsManagerService and
 * AnalyticsJobCreator.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.dagger;

import com.taltelin.mobile.analyticsmanager.AnalyticsManagerService;
import com.taltelin.mobile.analyticsmanager.usageanalytics.job.AnalyticsJobCreator;
import com.taltelin.mobile.http.NetworkComponent;

import dagger.Component;

@UsageAnalyticsScope
@Component(modules = {UsageAnalyticsModule.class},
        dependencies = {NetworkComponent.class})
public interface UsageAnalyticsComponent {

    void inject(AnalyticsManagerService analyticsManagerService);
    void inject(AnalyticsJobCreator analyticsJobCreator);

    // A network component must be supplied before build().
    interface Builder {

        UsageAnalyticsComponent.Builder networkComponent(NetworkComponent component);

        UsageAnalyticsComponent build();
    }

}
