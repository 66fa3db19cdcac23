/*
 * Builds the weekly-items object graph on a required CartComponent and uses it to fill fields of
 * four fragments, one activity and a WeeklyItemsApplicationComponent. The Builder checks the
 * CartComponent and supplies a default EnrichedProductCatalogModule; the constructor then runs
 * initialize once to wire a Provider chain ending at the WeeklyItemsViewModel provider. Each
 * public inject call forwards to a private injectX method that sets members in a fixed order,
 * using objects built fresh by the getX methods plus one cached CartHelper. Every value read from
 * CartComponent passes a not-null check, and those reads happen at get or inject time, not during
 * build.
 */
package com.taltelin.mobile.weeklyitems.dagger;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartHelper_Factory;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper;
import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper_Factory;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.EnrichedProductFetcher_Factory;
import com.taltelin.mobile.commons.EnrichedProductFetcher_MembersInjector;
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter;
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter_Factory;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.weeklyitems.WeeklyItemsFragment;
import com.taltelin.mobile.home.weeklyitems.WeeklyItemsFragment_MembersInjector;
import com.taltelin.mobile.home.weeklyitems.ui.fragment.RepurchaseRegularsFragment;
import com.taltelin.mobile.home.weeklyitems.ui.fragment.RepurchaseRegularsFragment_MembersInjector;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory;
import com.taltelin.mobile.weeklyitems.WeeklyCollectionSuggestionsCardFragment;
import com.taltelin.mobile.weeklyitems.WeeklyCollectionSuggestionsCardFragment_MembersInjector;
import com.taltelin.mobile.weeklyitems.activities.WeeklyCollectionActivity;
import com.taltelin.mobile.weeklyitems.activities.WeeklyCollectionActivity_MembersInjector;
import com.taltelin.mobile.weeklyitems.analytics.WeeklyItemsAnalyticController;
import com.taltelin.mobile.weeklyitems.analytics.WeeklyItemsAnalyticController_Factory;
import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao;
import com.taltelin.mobile.weeklyitems.fragments.viewcollection.ViewWeeklyCollectionFragment;
import com.taltelin.mobile.weeklyitems.fragments.viewcollection.ViewWeeklyCollectionFragment_MembersInjector;
import com.taltelin.mobile.weeklyitems.interactor.ProductInteractor;
import com.taltelin.mobile.weeklyitems.interactor.ProductInteractor_Factory;
import com.taltelin.mobile.weeklyitems.interactor.WeeklyItemInteractor;
import com.taltelin.mobile.weeklyitems.interactor.WeeklyItemInteractor_Factory;
import com.taltelin.mobile.weeklyitems.repository.WeeklyItemsRepository;
import com.taltelin.mobile.weeklyitems.repository.WeeklyItemsRepository_Factory;
import com.taltelin.mobile.weeklyitems.viewmodel.WeeklyItemsViewModel;
import com.taltelin.mobile.weeklyitems.viewmodel.WeeklyItemsViewModel_Factory;

import commons.dagger.EnrichedProductCatalogModule;
import commons.dagger.EnrichedProductCatalogModule_ProvidesFeatureFactory;
import commons.dagger.EnrichedProductCatalogModule_ProvidesMonetizationFlagFactory;
import commons.dagger.EnrichedProductCatalogModule_ProvidesProductRetrieverFactory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DaggerWeeklyItemsComponent implements WeeklyItemsComponent {
  /**
   * Source of every context, executor, repository, results receiver and injector map used below;
   * the getX methods read from it again on each call instead of keeping the values.
   */
  private CartComponent cartComponent;

  private ExecutorProvider executorProvider;

  private TaltelinContextProvider taltelinContextProvider;

  private ContextProvider contextProvider;

  /**
   * The only binding wrapped in a caching provider, so all consumers built by this component
   * instance receive the same CartHelper.
   */
  private Provider<CartHelper> cartHelperProvider;

  private WeeklyItemsModule_ProvideWeeklyCollectionDaoFactory provideWeeklyCollectionDaoProvider;

  private ProductInteractor_Factory productInteractorProvider;

  private WeeklyItemInteractor_Factory weeklyItemInteractorProvider;

  private WeeklyItemsAnalyticController_Factory weeklyItemsAnalyticControllerProvider;

  private WeeklyItemsRepository_Factory weeklyItemsRepositoryProvider;

  private WeeklyItemsViewModel_Factory weeklyItemsViewModelProvider;

  /**
   * Kept only for getEnrichedProductFetcher; the provider fields above take the module straight
   * from the builder during initialize.
   */
  private EnrichedProductCatalogModule enrichedProductCatalogModule;

  private EnrichedProductCatalogModule_ProvidesProductRetrieverFactory
      providesProductRetrieverProvider;

  private EnrichedProductCatalogModule_ProvidesFeatureFactory providesFeatureProvider;

  private CartRepoProvider cartRepoProvider;

  private EnrichedProductCatalogModule_ProvidesMonetizationFlagFactory
      providesMonetizationFlagProvider;

  private ConfigurationComponentProvider configurationComponentProvider;

  /**
   * Fed only into productInteractorProvider; it is not the fetcher that getEnrichedProductFetcher
   * builds for the direct injection path.
   */
  private EnrichedProductFetcher_Factory enrichedProductFetcherProvider;

  /**
   * Private so instances come only through builder(), whose build() has already rejected a missing
   * CartComponent.
   */
  private DaggerWeeklyItemsComponent(Builder builder) {
    initialize(builder);
  }

  public static WeeklyItemsComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // From here on the CartComponent is only wrapped in providers and no CartComponent method is
    // called, so a null binding shows up at the first get or inject, not when build() returns.
    this.cartComponent = builder.cartComponent;
    this.taltelinContextProvider = new TaltelinContextProvider(builder.cartComponent);
    this.contextProvider = new ContextProvider(builder.cartComponent);
    // The DAO factory captures contextProvider, so contextProvider must be assigned on the line
    // before; a reversed order would capture null.
    this.provideWeeklyCollectionDaoProvider =
        WeeklyItemsModule_ProvideWeeklyCollectionDaoFactory.create(this.contextProvider);
    this.executorProvider = new ExecutorProvider(builder.cartComponent);
    this.providesProductRetrieverProvider =
        EnrichedProductCatalogModule_ProvidesProductRetrieverFactory.create(
            builder.enrichedProductCatalogModule);
    this.providesFeatureProvider =
        EnrichedProductCatalogModule_ProvidesFeatureFactory.create(
            builder.enrichedProductCatalogModule);
    this.providesMonetizationFlagProvider =
        EnrichedProductCatalogModule_ProvidesMonetizationFlagFactory.create(
            builder.enrichedProductCatalogModule);
    this.configurationComponentProvider =
        new ConfigurationComponentProvider(builder.cartComponent);
    // Two of the seven inputs come from parameterless factories; the other five are the providers
    // assigned just above, which must already be set.
    this.enrichedProductFetcherProvider =
        EnrichedProductFetcher_Factory.create(
            DescriptiveAttributesDBHelper_Factory.create(),
            providesProductRetrieverProvider,
            EnrichedProductWebServiceAdapter_Factory.create(),
            providesFeatureProvider,
            providesMonetizationFlagProvider,
            configurationComponentProvider,
            taltelinContextProvider);
    // Needs enrichedProductFetcherProvider and executorProvider already assigned; moving this
    // statement earlier would hand null to create.
    this.productInteractorProvider =
        ProductInteractor_Factory.create(
            taltelinContextProvider, executorProvider, enrichedProductFetcherProvider);
    this.weeklyItemInteractorProvider =
        WeeklyItemInteractor_Factory.create(
            taltelinContextProvider, executorProvider, provideWeeklyCollectionDaoProvider);
    this.weeklyItemsAnalyticControllerProvider =
        WeeklyItemsAnalyticController_Factory.create(taltelinContextProvider);
    // Shares the same DAO, context and executor providers as the two interactors, so all parts of
    // the repository read the same CartComponent bindings.
    this.weeklyItemsRepositoryProvider =
        WeeklyItemsRepository_Factory.create(
            taltelinContextProvider,
            provideWeeklyCollectionDaoProvider,
            productInteractorProvider,
            weeklyItemInteractorProvider,
            weeklyItemsAnalyticControllerProvider,
            executorProvider);
    // End of the chain; among the providers built here it alone reaches a consumer, through
    // getMapOfClassOfAndProviderOfViewModel.
    this.weeklyItemsViewModelProvider =
        WeeklyItemsViewModel_Factory.create(weeklyItemsRepositoryProvider);
    this.cartRepoProvider = new CartRepoProvider(builder.cartComponent);
    // SingleCheck keeps the first CartHelper it gets from the factory and returns it on later
    // get() calls.
    this.cartHelperProvider =
        SingleCheck.provider(
            CartHelper_Factory.create(taltelinContextProvider, cartRepoProvider));
    this.enrichedProductCatalogModule = builder.enrichedProductCatalogModule;
  }

  /**
   * Each public inject overload only forwards to its private injectX counterpart; Java picks the
   * overload by the static type of the argument.
   */
  @Override
  public void inject(ViewWeeklyCollectionFragment viewWeeklyCollectionFragment) {
    injectViewWeeklyCollectionFragment(viewWeeklyCollectionFragment);
  }

  @Override
  public void inject(WeeklyCollectionActivity weeklyCollectionActivity) {
    injectWeeklyCollectionActivity(weeklyCollectionActivity);
  }

  @Override
  public void inject(WeeklyItemsFragment weeklyItemsFragment) {
    injectWeeklyItemsFragment(weeklyItemsFragment);
  }

  @Override
  public void inject(RepurchaseRegularsFragment repurchaseRegularsFragment) {
    injectRepurchaseRegularsFragment(repurchaseRegularsFragment);
  }

  @Override
  public void inject(WeeklyCollectionSuggestionsCardFragment weeklyCollectionSuggestionsCardFragment) {
    injectWeeklyCollectionSuggestionsCardFragment(weeklyCollectionSuggestionsCardFragment);
  }

  @Override
  public void inject(WeeklyItemsApplicationComponent weeklyItemsApplicationComponent) {
    injectWeeklyItemsApplicationComponent(weeklyItemsApplicationComponent);
  }

  /**
   * Builds a new dispatcher on every call from the two support-fragment maps that CartComponent
   * exposes; a null map throws NullPointerException with the message shown.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(
            cartComponent.fakeSupportFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            cartComponent.fakeSupportFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    // The raw Provider cast is needed because a provider typed for WeeklyItemsViewModel is not
    // assignable to Provider<ViewModel> under Java generics; the map has exactly one entry, so no
    // other ViewModel class is registered.
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        WeeklyItemsViewModel.class, (Provider) weeklyItemsViewModelProvider);
  }

  /**
   * Every injected target gets its own factory instance, each backed by a new single-entry map
   * holding the same weeklyItemsViewModelProvider.
   */
  private ProvidingViewModelFactory getProvidingViewModelFactory() {
    return new ProvidingViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * The not-null check covers only taltelinContext(); whatever getComponent returns is passed on
   * without a check.
   */
  private ConfigurationClient getConfigurationClient() {
    return Preconditions.checkNotNull(
            cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method")
        .getComponent(ConfigurationClient.class);
  }

  /**
   * The child-fragment injector is set first, then the factory and the client. Each member
   * receives a freshly built object, except the shared CartHelper and the app's ConfigurationClient.
   */
  private ViewWeeklyCollectionFragment injectViewWeeklyCollectionFragment(
      ViewWeeklyCollectionFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    ViewWeeklyCollectionFragment_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    ViewWeeklyCollectionFragment_MembersInjector.injectConfigurationClient(
        instance, getConfigurationClient());
    return instance;
  }

  /**
   * Same as the support-fragment dispatcher but for framework fragments; only the activity needs
   * this one.
   */
  private DispatchingAndroidInjector<android.app.Fragment>
      getDispatchingAndroidInjectorOfFrameworkFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(
            cartComponent.fakeFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            cartComponent.fakeFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new controller on each call, so every fragment and every directly built repository holds its
   * own instance.
   */
  private WeeklyItemsAnalyticController getWeeklyItemsAnalyticController() {
    return new WeeklyItemsAnalyticController(
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Unlike the fragments, the activity gets both dispatchers, support and framework, before its
   * own two members.
   */
  private WeeklyCollectionActivity injectWeeklyCollectionActivity(
      WeeklyCollectionActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFrameworkFragment());
    WeeklyCollectionActivity_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    WeeklyCollectionActivity_MembersInjector.injectDetachableResultsReceiver(
        instance,
        Preconditions.checkNotNull(
            cartComponent.detachableResultsReceiver(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shares the cached CartHelper with the fragments while taking a fresh TaltelinContext read.
   */
  private ProductManager getProductManager() {
    return new ProductManager(
        cartHelperProvider.get(),
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call runs the module's provide method again with the current Context; nothing here keeps
   * the result.
   */
  private WeeklyCollectionDao getWeeklyCollectionDao() {
    return WeeklyItemsModule_ProvideWeeklyCollectionDaoFactory.proxyProvideWeeklyCollectionDao(
        Preconditions.checkNotNull(
            cartComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Direct construction path, parallel to enrichedProductFetcherProvider. Member injection of
   * configuration and taltelinContext has to follow the constructor, because the constructor does
   * not take them.
   */
  private EnrichedProductFetcher getEnrichedProductFetcher() {
    return injectEnrichedProductFetcher(
        EnrichedProductFetcher_Factory.newEnrichedProductFetcher(
            new DescriptiveAttributesDBHelper(),
            EnrichedProductCatalogModule_ProvidesProductRetrieverFactory.proxyProvidesProductRetriever(
                enrichedProductCatalogModule),
            new EnrichedProductWebServiceAdapter(),
            EnrichedProductCatalogModule_ProvidesFeatureFactory.proxyProvidesFeature(
                enrichedProductCatalogModule),
            enrichedProductCatalogModule.providesMonetizationFlag()));
  }

  /**
   * Each call builds its own EnrichedProductFetcher through getEnrichedProductFetcher, separate
   * from the provider chain.
   */
  private ProductInteractor getProductInteractor() {
    return new ProductInteractor(
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            cartComponent.executor(), "Cannot return null from a non-@Nullable component method"),
        getEnrichedProductFetcher());
  }

  /**
   * Gets a DAO from its own getWeeklyCollectionDao call, not the one passed to the repository
   * beside it.
   */
  private WeeklyItemInteractor getWeeklyItemInteractor() {
    return new WeeklyItemInteractor(
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            cartComponent.executor(), "Cannot return null from a non-@Nullable component method"),
        getWeeklyCollectionDao());
  }

  /**
   * Builds the whole chain directly. One call reads taltelinContext() five times (here,
   * ProductInteractor, fetcher injection, WeeklyItemInteractor, analytic controller), executor()
   * three times, context() twice through two DAO calls and configurationComponent() once.
   */
  private WeeklyItemsRepository getWeeklyItemsRepository() {
    return new WeeklyItemsRepository(
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        getWeeklyCollectionDao(),
        getProductInteractor(),
        getWeeklyItemInteractor(),
        getWeeklyItemsAnalyticController(),
        Preconditions.checkNotNull(
            cartComponent.executor(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The view model factory, analytic controller and CartHelper are set after the child injector;
   * only the CartHelper is shared with other targets.
   */
  private WeeklyItemsFragment injectWeeklyItemsFragment(WeeklyItemsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    WeeklyItemsFragment_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    WeeklyItemsFragment_MembersInjector.injectAnalyticController(
        instance, getWeeklyItemsAnalyticController());
    // After the first get() this returns the cached instance, so this fragment shares it with the
    // suggestions card and ProductManager.
    WeeklyItemsFragment_MembersInjector.injectCartHelper(instance, cartHelperProvider.get());
    return instance;
  }

  /**
   * Receives exactly the same kinds of members in the same order as WeeklyItemsFragment.
   */
  private RepurchaseRegularsFragment injectRepurchaseRegularsFragment(
      RepurchaseRegularsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    RepurchaseRegularsFragment_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    RepurchaseRegularsFragment_MembersInjector.injectAnalyticController(
        instance, getWeeklyItemsAnalyticController());
    RepurchaseRegularsFragment_MembersInjector.injectCartHelper(instance, cartHelperProvider.get());
    return instance;
  }

  /**
   * Runs after construction because the constructor takes neither value; returns the same instance
   * so getEnrichedProductFetcher can return it directly.
   */
  private EnrichedProductFetcher injectEnrichedProductFetcher(EnrichedProductFetcher instance) {
    EnrichedProductFetcher_MembersInjector.injectConfiguration(
        instance,
        Preconditions.checkNotNull(
            cartComponent.configurationComponent(),
            "Cannot return null from a non-@Nullable component method"));
    EnrichedProductFetcher_MembersInjector.injectTaltelinContext(
        instance,
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets no view model factory; it holds a repository built directly by getWeeklyItemsRepository,
   * not one reached through the view model provider chain.
   */
  private WeeklyCollectionSuggestionsCardFragment injectWeeklyCollectionSuggestionsCardFragment(
      WeeklyCollectionSuggestionsCardFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    WeeklyCollectionSuggestionsCardFragment_MembersInjector.injectCartHelper(
        instance, cartHelperProvider.get());
    // getProductManager reuses the CartHelper just injected above, since both come from the cached
    // provider.
    WeeklyCollectionSuggestionsCardFragment_MembersInjector.injectMProductManager(
        instance, getProductManager());
    WeeklyCollectionSuggestionsCardFragment_MembersInjector.injectWeeklyItemsRepository(
        instance, getWeeklyItemsRepository());
    WeeklyCollectionSuggestionsCardFragment_MembersInjector.injectAnalyticController(
        instance, getWeeklyItemsAnalyticController());
    return instance;
  }

  /**
   * The DAO set here comes from a separate getWeeklyCollectionDao call, not from the repository
   * injected just before.
   */
  private WeeklyItemsApplicationComponent injectWeeklyItemsApplicationComponent(
      WeeklyItemsApplicationComponent instance) {
    WeeklyItemsApplicationComponent_MembersInjector.injectWeeklyItemsRepository(
        instance, getWeeklyItemsRepository());
    WeeklyItemsApplicationComponent_MembersInjector.injectWeeklyItemsDao(
        instance, getWeeklyCollectionDao());
    return instance;
  }

  /**
   * Collects the two inputs before construction; no setter for the catalog module is present, so
   * build() supplies it.
   */
  private static final class Builder implements WeeklyItemsComponent.Builder {
    private EnrichedProductCatalogModule enrichedProductCatalogModule;

    private CartComponent cartComponent;

    @Override
    public Builder cartComponent(CartComponent cartComponent) {
      // A null argument fails here at once with NullPointerException, before build() is ever
      // reached.
      this.cartComponent = Preconditions.checkNotNull(cartComponent);
      return this;
    }

    @Override
    public WeeklyItemsComponent build() {
      // The module is created before the CartComponent check, so a missing CartComponent still
      // leaves the builder with a default module.
      if (enrichedProductCatalogModule == null) {
        this.enrichedProductCatalogModule = new EnrichedProductCatalogModule();
      }
      if (cartComponent == null) {
        // The message uses the canonical class name, so it reads as the fully qualified
        // CartComponent type.
        throw new IllegalStateException(CartComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWeeklyItemsComponent(this);
    }
  }

  /**
   * Calls executor() on every get(), so each consumer reads the CartComponent's current value.
   */
  private static class ExecutorProvider implements Provider<Executor> {
    private final CartComponent cartComponent;

    ExecutorProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public Executor get() {
      return Preconditions.checkNotNull(
          cartComponent.executor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Re-reads taltelinContext() from cartComponent on every get(). It does no caching.
   */
  private static class TaltelinContextProvider implements Provider<TaltelinContext> {
    private final CartComponent cartComponent;

    TaltelinContextProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(
          cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads context() on every get(); used only by the DAO factory.
   */
  private static class ContextProvider implements Provider<Context> {
    private final CartComponent cartComponent;

    ContextProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          cartComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads configurationComponent() on every get(); used only by the fetcher factory in the
   * provider chain.
   */
  private static class ConfigurationComponentProvider
      implements Provider<ConfigurationComponent> {
    private final CartComponent cartComponent;

    ConfigurationComponentProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public ConfigurationComponent get() {
      return Preconditions.checkNotNull(
          cartComponent.configurationComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads cartRepo() on every get(); used only to build the cached CartHelper, so in practice it
   * is read once per component.
   */
  private static class CartRepoProvider implements Provider<CartRepo> {
    private final CartComponent cartComponent;

    CartRepoProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public CartRepo get() {
      return Preconditions.checkNotNull(
          cartComponent.cartRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
