/*
 * Declares Dagger bindings that collect app components into a map keyed by class, and pulls in the
 * search category, item cache and polygon geofence modules. Each @IntoMap method files a concrete
 * component under the class named in its key annotation, typed as the shared component type, so
 * callers can fetch a component by class from the injected map. Two plain @Binds methods instead
 * expose an implementation under its interface type for direct injection. Every map key must be
 * unique, because Dagger rejects duplicate keys in a map multibinding.
 */
package com.taltelin.mobile.dagger;

import com.taltelin.mobile.AppBuildInfoComponent;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.FeatureSetComponent;
import com.taltelin.mobile.analyticsmanager.HttpServiceErrorEventComponent;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.couponsreformation.component.PendingCouponComponent;
import com.taltelin.mobile.core.application.BuildInfoComponent;
import com.taltelin.mobile.dump_log.components.DumpLogManagerComponent;
import com.taltelin.mobile.itemcache.dagger.ItemCacheModule;
import com.taltelin.mobile.polygongeofences.di.PolygonGeofenceModule;
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent;
import com.taltelin.mobile.search.category.di.SearchCategoryModule;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.util.BootstrapNotifier;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;
import com.taltelin.mobile.weeklyitems.dagger.WeeklyItemsApplicationComponent;

import dagger.Binds;
import dagger.multibindings.IntoMap;

@dagger.Module(includes = {
    SearchCategoryModule.class,
    ItemCacheModule.class,
    PolygonGeofenceModule.class,
})
interface TaltelinComponentModule {
    @Binds
    @IntoMap
    @TaltelinComponentKey(ApplicationEnvironmentComponent.class)
    TaltelinComponent bindAppEnvironmentComponent(ApplicationEnvironmentComponent component);

    @Binds
    @IntoMap
    @TaltelinComponentKey(BootstrapNotifier.class)
    TaltelinComponent bindBootstrapNotifier(BootstrapNotifier component);

    // The key is the BuildInfoComponent interface, not the implementing class, so a map lookup
    // uses the interface even though AppBuildInfoComponent supplies the value.
    @Binds
    @IntoMap
    @TaltelinComponentKey(BuildInfoComponent.class)
    TaltelinComponent bindBuildInfoComponent(AppBuildInfoComponent component);

    // Makes BuildInfoComponent injectable directly. The map entry above and this binding are both
    // backed by AppBuildInfoComponent.
    @Binds
    BuildInfoComponent bindBuildInfoComponent2(AppBuildInfoComponent component);

    @Binds
    @IntoMap
    @TaltelinComponentKey(ConfigurationClient.class)
    TaltelinComponent bindConfigurationClient(ConfigurationClient component);

    @Binds
    @IntoMap
    @TaltelinComponentKey(CrashlyticsConfigComponent.class)
    TaltelinComponent bindCrashlyticsConfigComponent(CrashlyticsConfigComponent component);

    @Binds
    @IntoMap
    @TaltelinComponentKey(DumpLogManagerComponent.class)
    TaltelinComponent bindDumpLogManagerComponent(DumpLogManagerComponent component);

    @Binds
    @IntoMap
    @TaltelinComponentKey(FeatureSetComponent.class)
    TaltelinComponent bindFeatureSetComponent(FeatureSetComponent component);

    @Binds
    @IntoMap
    @TaltelinComponentKey(HttpServiceErrorEventComponent.class)
    TaltelinComponent bindHttpServiceErrorEventComponent(HttpServiceErrorEventComponent component);

    // Binds the interface for direct injection only. The map entry for the same implementation
    // comes from bindUserManagerComponent below.
    @Binds
    TaltelinUserManagerComponent bindTaltelinUserManagerComponent(DefaultUserManagerComponent component);

    @Binds
    @IntoMap
    @TaltelinComponentKey(StoreManagerComponent.class)
    TaltelinComponent bindStoreManagerComponent(StoreManagerComponent component);

    // Files DefaultUserManagerComponent under the user manager interface class, which mirrors the
    // direct binding above. Both routes resolve to the same implementation type.
    @Binds
    @IntoMap
    @TaltelinComponentKey(TaltelinUserManagerComponent.class)
    TaltelinComponent bindUserManagerComponent(DefaultUserManagerComponent component);

    @Binds
    @IntoMap
    @TaltelinComponentKey(UserPidComponent.class)
    TaltelinComponent bindUserPidComponent(UserPidComponent component);

    @Binds
    @IntoMap
    @TaltelinComponentKey(WeeklyItemsApplicationComponent.class)
    TaltelinComponent bindWeeklyItemsApplicationComponent(WeeklyItemsApplicationComponent component);

    @Binds
    @IntoMap
    @TaltelinComponentKey(UserStoreManagerComponent.class)
    TaltelinComponent bindUserStoreManagerComponent(UserStoreManagerComponent component);

    @Binds
    @IntoMap
    @TaltelinComponentKey(PendingCouponComponent.class)
    TaltelinComponent bindPendingCouponComponent(PendingCouponComponent component);
}
