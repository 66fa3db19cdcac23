/*
 * Wires usage analytics dependencies into AnalyticsJobCreator and AnalyticsManagerService. A
 * Builder collects the NetworkComponent and UsageAnalyticsModule, build() checks them, and the
 * component stores both in fields. Each inject call then asks the network component for its
 * Retrofit, passes it to the module's providers through the factory proxies, and hands the results
 * to the member injectors. Nothing is cached, so every inject call builds fresh API and
 * EventService objects from the module.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.dagger;

import com.taltelin.mobile.analyticsmanager.AnalyticsManagerService;
import com.taltelin.mobile.analyticsmanager.AnalyticsManagerService_MembersInjector;
import com.taltelin.mobile.analyticsmanager.api.UsageAnalyticsApi;
import com.taltelin.mobile.analyticsmanager.doubleclick.DoubleclickApi;
import com.taltelin.mobile.analyticsmanager.usageanalytics.job.AnalyticsJobCreator;
import com.taltelin.mobile.analyticsmanager.usageanalytics.job.AnalyticsJobCreator_MembersInjector;
import com.taltelin.mobile.http.NetworkComponent;

import dagger.internal.Preconditions;

public final class DaggerUsageAnalyticsComponent implements UsageAnalyticsComponent {
  private NetworkComponent networkComponent;

  private UsageAnalyticsModule usageAnalyticsModule;

  private DaggerUsageAnalyticsComponent(DaggerUsageAnalyticsComponent.Builder builder) {
    initialize(builder);
  }

  public static DaggerUsageAnalyticsComponent.Builder builder() {
    return new DaggerUsageAnalyticsComponent.Builder();
  }

  /**
   * Fails with NullPointerException carrying the message if the network component returns a null
   * Retrofit, before the module is reached.
   */
  private UsageAnalyticsApi getUsageAnalyticsApi() {
    return UsageAnalyticsModule_ProvidesUsageAnalyticsApiFactory.proxyProvidesUsageAnalyticsApi(
        usageAnalyticsModule,
        Preconditions.checkNotNull(
            networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private DoubleclickApi getDoubleclickApi() {
    return UsageAnalyticsModule_ProvideDoubleClickApiFactory.proxyProvideDoubleClickApi(
        usageAnalyticsModule,
        Preconditions.checkNotNull(
            networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies the builder's fields; build() has already filled in a default module and rejected
   * a missing network component.
   */
  private void initialize(final DaggerUsageAnalyticsComponent.Builder builder) {

    this.usageAnalyticsModule = builder.usageAnalyticsModule;
    this.networkComponent = builder.networkComponent;
  }

  @Override
  public final void inject(AnalyticsJobCreator creator) {
    injectAnalyticsJobCreator(creator);
  }

  @Override
  public final void inject(AnalyticsManagerService service) {
    injectAnalyticsManagerService(service);
  }

  /**
   * The event service is set before the API, and the instance is returned, though inject discards
   * the return value.
   */
  private AnalyticsJobCreator injectAnalyticsJobCreator(AnalyticsJobCreator instance) {
    AnalyticsJobCreator_MembersInjector.injectEventService(
        instance,
        UsageAnalyticsModule_ProvidesEventServiceFactory.proxyProvidesEventService(usageAnalyticsModule));
    AnalyticsJobCreator_MembersInjector.injectUsageAnalyticsApi(
        instance, getUsageAnalyticsApi());
    return instance;
  }

  private AnalyticsManagerService injectAnalyticsManagerService(AnalyticsManagerService instance) {
    AnalyticsManagerService_MembersInjector.injectDoubleclickApi(
        instance, getDoubleclickApi());
    return instance;
  }

  public static final class Builder {
    private NetworkComponent networkComponent;

    private UsageAnalyticsModule usageAnalyticsModule;

    private Builder() {}

    /**
     * A missing module is replaced by a new UsageAnalyticsModule, but a missing network component
     * throws IllegalStateException, because it has no default.
     */
    public final UsageAnalyticsComponent build() {
      if (usageAnalyticsModule == null) {
        this.usageAnalyticsModule = new UsageAnalyticsModule();
      }
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUsageAnalyticsComponent(this);
    }

    public final DaggerUsageAnalyticsComponent.Builder usageAnalyticsModule(UsageAnalyticsModule usageAnalyticsModule) {
      // Setters reject null at once, so an unset value can only come from never calling the
      // setter.
      this.usageAnalyticsModule = Preconditions.checkNotNull(usageAnalyticsModule);
      return this;
    }

    public final DaggerUsageAnalyticsComponent.Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }
  }
}
