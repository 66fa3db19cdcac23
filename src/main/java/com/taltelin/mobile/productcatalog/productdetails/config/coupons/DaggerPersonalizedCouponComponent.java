/*
 * Builds the object graph that fills a PersonalizedCouponView's presenter and coupon repository.
 * The builder collects a PersonalizedCouponModule and an upstream CouponComponent, creates default
 * CouponModule and CouponProviderModule instances, and copies all four into fields. On each inject
 * call the private getters chain together. Executors, threads, contexts and retrofit from the
 * component feed web-service adapters, databases and DAOs. Those feed the add, remove, refresh,
 * cache and analytics interactors that CouponRepository combines. None of the getters stores what
 * it returns, so each call rebuilds its whole subtree.
 */
package com.taltelin.mobile.productcatalog.productdetails.config.coupons;

import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.couponsreformation.analytics.CouponActionAnalyticsInteractor;
import com.taltelin.mobile.couponsreformation.analytics.CouponServiceAnalyticsInteractor;
import com.taltelin.mobile.couponsreformation.cache.CouponCacheInteractor;
import com.taltelin.mobile.couponsreformation.database.PendingCouponDao;
import com.taltelin.mobile.couponsreformation.di.PendingCouponModule_ProvidePendingCouponDaoFactory;
import com.taltelin.mobile.couponsreformation.interactor.CouponAddInteractor;
import com.taltelin.mobile.couponsreformation.interactor.CouponRefreshInteractor;
import com.taltelin.mobile.couponsreformation.interactor.CouponRemoveInteractor;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.couponsreformation.repository.PendingCouponRepository;
import com.taltelin.mobile.digitalcoupons.dagger.CouponComponent;
import com.taltelin.mobile.digitalcoupons.dagger.CouponModule;
import com.taltelin.mobile.digitalcoupons.dagger.CouponModule_ProvideAnalyticsManagerFactory;
import com.taltelin.mobile.digitalcoupons.dagger.CouponModule_ProvideCouponWebServiceAdapterFactory;
import com.taltelin.mobile.digitalcoupons.dagger.CouponModule_ProvideUserPidComponentFactory;
import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor;
import com.taltelin.mobile.digitalcoupons.repo.CouponRepo;
import com.taltelin.mobile.digitalcoupons.room.CouponDatabase;
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule;
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule_ProvideCouponDatabaseFactory;
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule_ProvideCouponServiceFactory;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponService;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter;
import com.taltelin.mobile.productcatalog.productdetails.ui.PersonalizedCouponView;
import com.taltelin.mobile.productcatalog.productdetails.ui.PersonalizedCouponView_MembersInjector;
import com.taltelin.mobile.user.pid.UserPidComponent;

import dagger.internal.Preconditions;

public final class DaggerPersonalizedCouponComponent implements PersonalizedCouponComponent {
  /**
   * This component supplies the executor, threads, contexts, retrofit, content resolver and
   * configuration. Every getter that reads from it null-checks the result and throws
   * NullPointerException if it returns null.
   */
  private CouponComponent couponComponent;

  /**
   * This is always a fresh default instance, because the builder has no setter for it and build
   * fills it in.
   */
  private CouponModule couponModule;

  /**
   * As with couponModule, the builder always creates this one itself.
   */
  private CouponProviderModule couponProviderModule;

  private PersonalizedCouponModule personalizedCouponModule;

  private DaggerPersonalizedCouponComponent(Builder builder) {
    // Construction only copies builder fields, because build has already checked the required
    // inputs.
    initialize(builder);
  }

  public static PersonalizedCouponComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private CouponService getCouponService() {
    // Calls the upstream retrofit() accessor and passes its result to the provider module. A
    // missing retrofit fails here with NullPointerException rather than inside the service
    // factory.
    return CouponProviderModule_ProvideCouponServiceFactory.proxyProvideCouponService(couponProviderModule, Preconditions.checkNotNull(couponComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponWebServiceAdapter getCouponWebServiceAdapter() {
    // Builds a new service and adapter on each call, so the add, remove and refresh interactors
    // each get their own.
    return CouponModule_ProvideCouponWebServiceAdapterFactory.proxyProvideCouponWebServiceAdapter(couponModule, getCouponService());
  }

  private CouponAddInteractor getCouponAddInteractor() {
    // The add, remove and refresh interactors each receive a new CouponServiceAnalyticsInteractor
    // and a separately built web-service adapter.
    return new CouponAddInteractor(
        Preconditions.checkNotNull(couponComponent.executor(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(couponComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), 
        getCouponWebServiceAdapter(), 
        new CouponServiceAnalyticsInteractor());
  }

  private CouponRemoveInteractor getCouponRemoveInteractor() {
    return new CouponRemoveInteractor(
        Preconditions.checkNotNull(couponComponent.executor(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(couponComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), 
        getCouponWebServiceAdapter(), 
        new CouponServiceAnalyticsInteractor());
  }

  private CouponRefreshInteractor getCouponRefreshInteractor() {
    // The context comes first here, unlike in the add and remove interactors, to match this
    // constructor's parameter order.
    return new CouponRefreshInteractor(
        Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(couponComponent.executor(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(couponComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), 
        getCouponWebServiceAdapter(), 
        new CouponServiceAnalyticsInteractor());
  }

  @SuppressWarnings("unchecked")
  private CouponDatabase getCouponDatabase() {
    // Opens the database through the provider module on each call, and every getCouponRepo call,
    // including the one inside getCouponCacheInteractor, triggers one.
    return CouponProviderModule_ProvideCouponDatabaseFactory.proxyProvideCouponDatabase(couponProviderModule, Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponRepo getCouponRepo() {
    return new CouponRepo(
        getCouponDatabase(), 
        Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponPersistor getCouponPersistor() {
    return new CouponPersistor(getCouponRepo());
  }

  private CouponCacheInteractor getCouponCacheInteractor() {
    return new CouponCacheInteractor(
        Preconditions.checkNotNull(couponComponent.contentResolver(), "Cannot return null from a non-@Nullable component method"), 
        getCouponPersistor(), 
        Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(couponComponent.executor(), "Cannot return null from a non-@Nullable component method"));
  }

  private AnalyticsManager getAnalyticsManager() {
    return CouponModule_ProvideAnalyticsManagerFactory.proxyProvideAnalyticsManager(couponModule, Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserPidComponent getUserPidComponent() {
    return CouponModule_ProvideUserPidComponentFactory.proxyProvideUserPidComponent(couponModule, Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponActionAnalyticsInteractor getCouponActionAnalyticsInteractor() {
    // Combines the upstream context and configuration with an analytics manager and a user PID
    // component, both built through CouponModule from the upstream taltelinContext().
    return new CouponActionAnalyticsInteractor(
        Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(couponComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"), 
        getAnalyticsManager(), 
        getUserPidComponent());
  }

  private PendingCouponDao getPendingCouponDao() {
    // The DAO comes from a static provider that takes only the upstream context(), so no
    // PendingCouponModule instance is kept or needed.
    return PendingCouponModule_ProvidePendingCouponDaoFactory.proxyProvidePendingCouponDao(Preconditions.checkNotNull(couponComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private PendingCouponRepository getPendingCouponRepository() {
    // Uses the same upstream executor() accessor as the interactors.
    return new PendingCouponRepository(
        getPendingCouponDao(), 
        Preconditions.checkNotNull(couponComponent.executor(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponRepository getCouponRepository() {
    // Assembles the repository from eight freshly built parts. One construction here also builds
    // three web-service adapters and their services, one each for add, remove and refresh.
    return new CouponRepository(
        getCouponAddInteractor(), 
        getCouponRemoveInteractor(), 
        getCouponRefreshInteractor(), 
        getCouponCacheInteractor(), 
        getCouponActionAnalyticsInteractor(), 
        new CouponServiceAnalyticsInteractor(), 
        getPendingCouponRepository(), 
        Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Only copies references, and no dependency is created until inject runs a getter.
    this.personalizedCouponModule = builder.personalizedCouponModule;
    this.couponComponent = builder.couponComponent;
    this.couponModule = builder.couponModule;
    this.couponProviderModule = builder.couponProviderModule;
  }

  @Override
  public void inject(PersonalizedCouponView couponView) {
    injectPersonalizedCouponView(couponView);
  }

  private PersonalizedCouponView injectPersonalizedCouponView(PersonalizedCouponView instance) {
    // Injects the presenter before the repository. The module is asked again on every inject, so
    // two views never share a presenter.
    PersonalizedCouponView_MembersInjector.injectPresenter(instance, PersonalizedCouponModule_ProvidePersonlizedCouponPresenterFactory.proxyProvidePersonlizedCouponPresenter(personalizedCouponModule));
    // Each injected view gets its own CouponRepository and the full chain of interactors beneath
    // it.
    PersonalizedCouponView_MembersInjector.injectCouponRepository(instance, this.getCouponRepository());
    return instance;
  }

  /**
   * Collects the two required inputs, and build creates the other two modules.
   */
  private static final class Builder implements PersonalizedCouponComponent.Builder {
    private PersonalizedCouponModule personalizedCouponModule;

    private CouponComponent couponComponent;

    private CouponModule couponModule;

    private CouponProviderModule couponProviderModule;

    private Builder() {
      
    }

    @Override
    public PersonalizedCouponComponent build() {
      // The checks run in this order, so when both required inputs are missing the exception names
      // PersonalizedCouponModule.
      if (personalizedCouponModule == null) {
        throw new IllegalStateException(PersonalizedCouponModule.class.getCanonicalName() + " must be set");
      }
      // For example, a builder given only the two required inputs reaches here with couponModule
      // null and gets a new CouponModule, as it always does, since nothing else sets it.
      if (couponModule == null) {
        this.couponModule = new CouponModule();
      }
      if (couponProviderModule == null) {
        this.couponProviderModule = new CouponProviderModule();
      }
      if (couponComponent == null) {
        throw new IllegalStateException(CouponComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonalizedCouponComponent(this);
    }

    @Override
    public Builder personalizedCouponModule(PersonalizedCouponModule personalizedCouponModule) {
      // Rejects null at once with NullPointerException, so build's own null check only catches a
      // setter that was never called.
      this.personalizedCouponModule = Preconditions.checkNotNull(personalizedCouponModule);
      return this;
    }

    @Override
    public Builder couponCompponent(CouponComponent couponCompponent) {
      // The upstream component gets the same early null rejection.
      this.couponComponent = Preconditions.checkNotNull(couponCompponent);
      return this;
    }
  }
}
