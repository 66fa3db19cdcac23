/*
 * Implements CouponProviderComponent by wiring CouponProviderModule and a NetworkComponent by
 * hand. The builder must receive the network component before build, while the module is created
 * by default. Injecting a CouponRefreshIntentService builds its graph on the spot: a CouponService
 * from the network component's Retrofit, and a CouponPersistor over a CouponRepo over the
 * CouponDatabase and the TaltelinContext. No instance is stored, so each injection gets new
 * objects.
 */
package com.taltelin.mobile.digitalcoupons.service;

import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor;
import com.taltelin.mobile.digitalcoupons.repo.CouponRepo;
import com.taltelin.mobile.digitalcoupons.room.CouponDatabase;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponService;
import com.taltelin.mobile.http.NetworkComponent;

import dagger.internal.Preconditions;

public final class DaggerCouponProviderComponent implements CouponProviderComponent {
  private CouponProviderModule couponProviderModule;

  private NetworkComponent networkComponent;

  private DaggerCouponProviderComponent(Builder builder) {
    initialize(builder);
  }

  public static CouponProviderComponent.Builder builder() {
    return new Builder();
  }

  private CouponService getCouponService() {
    return CouponProviderModule_ProvideCouponServiceFactory.proxyProvideCouponService(couponProviderModule, Preconditions.checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponDatabase getCouponDatabase() {
    return CouponProviderModule_ProvideCouponDatabaseFactory.proxyProvideCouponDatabase(couponProviderModule, Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The TaltelinContext is fetched twice on this path, once inside getCouponDatabase and once here
   * for the repo, and each fetch is checked for null.
   */
  private CouponRepo getCouponRepo() {
    return new CouponRepo(getCouponDatabase(), Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponPersistor getCouponPersistor() {
    return new CouponPersistor(getCouponRepo());
  }

  private void initialize(final Builder builder) {
    this.couponProviderModule = builder.couponProviderModule;
    this.networkComponent = builder.networkComponent;
  }

  @Override
  public void inject(CouponRefreshIntentService couponRefreshIntentService) {
    injectCouponRefreshIntentService(couponRefreshIntentService);
  }

  @Override
  public void inject(CouponPersistor couponPersistor) {
  }

  /**
   * The service is set before the persistor; since every getter builds new objects, two injected
   * services share no CouponRepo or database handle.
   */
  private CouponRefreshIntentService injectCouponRefreshIntentService(
      CouponRefreshIntentService instance) {
    CouponRefreshIntentService_MembersInjector.injectCouponService(instance, getCouponService());
    CouponRefreshIntentService_MembersInjector.injectCouponPersistor(instance, getCouponPersistor());
    return instance;
  }

  private static final class Builder implements CouponProviderComponent.Builder {
    private CouponProviderModule couponProviderModule;

    private NetworkComponent networkComponent;

    private Builder() {
    }

    @Override
    public DaggerCouponProviderComponent.Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    @Override
    public CouponProviderComponent build() {
      // No builder method sets the module, so this branch always supplies a new
      // CouponProviderModule.
      if (couponProviderModule == null) {
        this.couponProviderModule = new CouponProviderModule();
      }
      // Without a network component no Retrofit or context could be fetched, so build fails at
      // once with an IllegalStateException naming NetworkComponent.
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCouponProviderComponent(this);
    }
  }
}
