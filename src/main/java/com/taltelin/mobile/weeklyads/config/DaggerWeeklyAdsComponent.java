/*
 * Wires the weekly-ads screens and intent service from a LegacyAppComponent and a WeeklyAdsModule.
 * Builder stores both; build supplies a default module when none is given and refuses to continue
 * without the app component. Each inject method fills one target's fields through its
 * MembersInjector helpers. The private getters assemble every dependency on demand by calling
 * module proxies or constructors and pulling the context from the app component. Apart from the
 * single ProductFetcher, nothing is cached, so each injection gets new repositories, fetchers,
 * presenters and DAOs.
 */
package com.taltelin.mobile.weeklyads.config;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.dao.CartItemDAO;
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.home.WeeklyAdPagerFragment;
import com.taltelin.mobile.home.WeeklyAdPagerFragment_MembersInjector;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.productcatalog.ProductFetcher_Factory;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdFlyerFetcher;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.repository.MutableWeeklyAdFlyerRepository;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdRepository;
import com.taltelin.mobile.weeklyads.service.WeeklyAdItemsIntentService;
import com.taltelin.mobile.weeklyads.service.WeeklyAdItemsIntentService_MembersInjector;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdItemDetailPresenter;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdItemsPresenter;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdsFlyerPresenter;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdFlyerFragment;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdFlyerFragment_MembersInjector;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemDetailDialogFragment;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemDetailDialogFragment_MembersInjector;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemsFragment;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemsFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerWeeklyAdsComponent implements WeeklyAdsComponent {
  private LegacyAppComponent legacyAppComponent;

  private WeeklyAdsModule weeklyAdsModule;

  /**
   * Set once in initialize and memoized, so every WeeklyAdsFetcher this component builds shares
   * one ProductFetcher.
   */
  private Provider<ProductFetcher> productFetcherProvider;

  private DaggerWeeklyAdsComponent(Builder builder) {
    initialize(builder);
  }

  public static WeeklyAdsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Child fragment injector built from the app component's two fragment maps; a null from either
   * map method fails at once with NullPointerException carrying the message shown.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
        Preconditions.checkNotNull(
            legacyAppComponent.fakeSupportFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            legacyAppComponent.fakeSupportFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The SQL repository takes two cursor readers, one for ads and one for ad items, each built
   * fresh from the module on every call.
   */
  private WeeklyAdRepository getNamedWeeklyAdRepository() {
    return WeeklyAdsModule_ProvideWeeklyAdsSqlRepositoryFactory
        .proxyProvideWeeklyAdsSqlRepository(
            weeklyAdsModule,
            WeeklyAdsModule_ProvideWeeklyAdCursorReaderFactory
                .proxyProvideWeeklyAdCursorReader(weeklyAdsModule),
            WeeklyAdsModule_ProvideWeeklyAdItemCursorReaderFactory
                .proxyProvideWeeklyAdItemCursorReader(weeklyAdsModule));
  }

  /**
   * Combines a new SQL repository, a web-service repository from the module and the shared
   * ProductFetcher; it runs once per injected field, so each field gets its own fetcher.
   */
  private WeeklyAdsFetcher getNamedWeeklyAdsFetcher() {
    return WeeklyAdsModule_ProvideWeeklyAdsFetcherFactory.proxyProvideWeeklyAdsFetcher(
        weeklyAdsModule,
        getNamedWeeklyAdRepository(),
        WeeklyAdsModule_ProvideWeeklyAdsWebServiceRepositoryFactory
            .proxyProvideWeeklyAdsWebServiceRepository(weeklyAdsModule),
        productFetcherProvider.get());
  }

  /**
   * Presenters and the repositories below take the app context; checkNotNull makes a null context
   * fail at the point of injection.
   */
  private WeeklyAdItemsPresenter getNamedWeeklyAdItemsPresenter() {
    return WeeklyAdsModule_ProvideWeeklyAdItemsPresenterFactory
        .proxyProvideWeeklyAdItemsPresenter(
            weeklyAdsModule,
            Preconditions.checkNotNull(
                legacyAppComponent.taltelinContext(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built from the context alone, one per call.
   */
  private MutableWeeklyAdFlyerRepository getNamedMutableWeeklyAdFlyerRepository() {
    return WeeklyAdsModule_ProvideWeeklyAdFlyerSharedPreferencesRepositoryFactory
        .proxyProvideWeeklyAdFlyerSharedPreferencesRepository(
            weeklyAdsModule,
            Preconditions.checkNotNull(
                legacyAppComponent.taltelinContext(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private WeeklyAdFlyerFetcher getNamedWeeklyAdFlyerFetcher() {
    // Pairs that repository with a web-service repository from the module.
    return WeeklyAdsModule_ProvideWeeklyAdFlyerFetcherFactory.proxyProvideWeeklyAdFlyerFetcher(
        weeklyAdsModule,
        getNamedMutableWeeklyAdFlyerRepository(),
        WeeklyAdsModule_ProvideWeeklyAdFlyerWebServiceRepositoryFactory
            .proxyProvideWeeklyAdFlyerWebServiceRepository(weeklyAdsModule));
  }

  private WeeklyAdsFlyerPresenter getNamedWeeklyAdsFlyerPresenter() {
    return WeeklyAdsModule_ProvideWeeklyAdsFlyerPresenterFactory
        .proxyProvideWeeklyAdsFlyerPresenter(
            weeklyAdsModule,
            Preconditions.checkNotNull(
                legacyAppComponent.taltelinContext(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private WeeklyAdItemDetailPresenter getNamedWeeklyAdItemDetailPresenter() {
    return WeeklyAdsModule_ProvideWeeklyAdItemDetailPresenterFactory
        .proxyProvideWeeklyAdItemDetailPresenter(
            weeklyAdsModule,
            Preconditions.checkNotNull(
                legacyAppComponent.taltelinContext(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private ShoppingListDAO getShoppingListDAO() {
    return new ShoppingListDAO(
        Preconditions.checkNotNull(
            legacyAppComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ShoppingListItemDAO getShoppingListItemDAO() {
    return new ShoppingListItemDAO(
        Preconditions.checkNotNull(
            legacyAppComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private CartItemDAO getCartItemDAO() {
    return new CartItemDAO(
        Preconditions.checkNotNull(
            legacyAppComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ShoppingListRepositoryImpl getShoppingListRepositoryImpl() {
    // Takes the context plus three DAOs, each constructed directly rather than through the module,
    // all new per call.
    return new ShoppingListRepositoryImpl(
        Preconditions.checkNotNull(
            legacyAppComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        getShoppingListDAO(),
        getShoppingListItemDAO(),
        getCartItemDAO());
  }

  /**
   * Runs once from the constructor; the builder values are copied into fields, and SingleCheck
   * wraps the ProductFetcher factory so its first instance is reused.
   */
  private void initialize(final Builder builder) {
    this.legacyAppComponent = builder.legacyAppComponent;
    this.weeklyAdsModule = builder.weeklyAdsModule;
    this.productFetcherProvider =
        SingleCheck.provider(ProductFetcher_Factory.create());
  }

  @Override
  public void inject(WeeklyAdItemsFragment fragment) {
    // Each public inject delegates to a private method that returns the instance; the return value
    // is not used here.
    injectWeeklyAdItemsFragment(fragment);
  }

  @Override
  public void inject(WeeklyAdFlyerFragment fragment) {
    injectWeeklyAdFlyerFragment(fragment);
  }

  @Override
  public void inject(WeeklyAdItemDetailDialogFragment fragment) {
    injectWeeklyAdItemDetailDialogFragment(fragment);
  }

  @Override
  public void inject(WeeklyAdPagerFragment fragment) {
    injectWeeklyAdPagerFragment(fragment);
  }

  @Override
  public void inject(WeeklyAdItemsIntentService service) {
    injectWeeklyAdItemsIntentService(service);
  }

  private WeeklyAdItemsFragment injectWeeklyAdItemsFragment(WeeklyAdItemsFragment instance) {
    // The child-fragment injector is set first, then fetcher and presenter; each getter call
    // builds its own object graph.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    WeeklyAdItemsFragment_MembersInjector.injectFetcher(instance, getNamedWeeklyAdsFetcher());
    WeeklyAdItemsFragment_MembersInjector.injectPresenter(
        instance, getNamedWeeklyAdItemsPresenter());
    return instance;
  }

  private WeeklyAdFlyerFragment injectWeeklyAdFlyerFragment(WeeklyAdFlyerFragment instance) {
    // This fragment receives two separate fetchers, flyer and ads, each built with its own
    // repositories.
    WeeklyAdFlyerFragment_MembersInjector.injectFlyerFetcher(
        instance, getNamedWeeklyAdFlyerFetcher());
    WeeklyAdFlyerFragment_MembersInjector.injectAdsFetcher(instance, getNamedWeeklyAdsFetcher());
    WeeklyAdFlyerFragment_MembersInjector.injectPresenter(
        instance, getNamedWeeklyAdsFlyerPresenter());
    return instance;
  }

  private WeeklyAdItemDetailDialogFragment injectWeeklyAdItemDetailDialogFragment(
      WeeklyAdItemDetailDialogFragment instance) {
    WeeklyAdItemDetailDialogFragment_MembersInjector.injectPresenter(
        instance, getNamedWeeklyAdItemDetailPresenter());
    WeeklyAdItemDetailDialogFragment_MembersInjector.injectFetcher(
        instance, getNamedWeeklyAdsFetcher());
    return instance;
  }

  private WeeklyAdPagerFragment injectWeeklyAdPagerFragment(WeeklyAdPagerFragment instance) {
    WeeklyAdPagerFragment_MembersInjector.injectFetcher(instance, getNamedWeeklyAdsFetcher());
    // The pager fragment also gets a shopping-list repository backed by new list, list-item and
    // cart DAOs.
    WeeklyAdPagerFragment_MembersInjector.injectShoppingListRepository(
        instance, getShoppingListRepositoryImpl());
    return instance;
  }

  private WeeklyAdItemsIntentService injectWeeklyAdItemsIntentService(
      WeeklyAdItemsIntentService instance) {
    // The intent service needs only the ads fetcher.
    WeeklyAdItemsIntentService_MembersInjector.injectFetcher(instance, getNamedWeeklyAdsFetcher());
    return instance;
  }

  /**
   * Reached only through builder(), which hands it out typed as the component's Builder interface.
   */
  private static final class Builder implements WeeklyAdsComponent.Builder {
    private WeeklyAdsModule weeklyAdsModule;

    private LegacyAppComponent legacyAppComponent;

    @Override
    public WeeklyAdsComponent build() {
      // A missing module is replaced with a default one, but a missing app component is an error,
      // since the getters pull the context and fragment maps from it.
      if (weeklyAdsModule == null) {
        this.weeklyAdsModule = new WeeklyAdsModule();
      }
      if (legacyAppComponent == null) {
        throw new IllegalStateException(
            LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWeeklyAdsComponent(this);
    }

    @Override
    public Builder appComponent(LegacyAppComponent legacyAppComponentBean) {
      // Null is rejected here at once, rather than later in build.
      this.legacyAppComponent = Preconditions.checkNotNull(legacyAppComponentBean);
      return this;
    }
  }
}
