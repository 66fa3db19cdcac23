/*
 * Wires the cart feature's objects for Dagger injection. It builds them from a NetworkComponent
 * that the Builder requires and from two modules the Builder creates itself. build() validates the
 * builder, and the constructor runs initialize() to set up a provider chain from context and
 * executor through the cart repository to CartHelper. Each inject(...) method passes its target to
 * a private helper that fills its fields. Most dependencies are built fresh by the get... methods
 * on every request, while CartHelper is held by a SingleCheck provider and reused for the
 * component's lifetime.
 */
package com.taltelin.mobile.cart.config;

import android.content.ContentResolver;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartHelper_Factory;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.cart.repository.CartRepoImpl;
import com.taltelin.mobile.cart.repository.CartRepoImpl_Factory;
import com.taltelin.mobile.cart.repository.CartRepoImpl_MembersInjector;
import com.taltelin.mobile.cart.service.CartActionIntentService;
import com.taltelin.mobile.cart.service.CartActionIntentService_MembersInjector;
import com.taltelin.mobile.cart.service.GetCartIntentService;
import com.taltelin.mobile.cart.service.GetCartIntentService_MembersInjector;
import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint;
import com.taltelin.mobile.cart.service.endpoint.ModifyOrderRetrofitEndPoint;
import com.taltelin.mobile.cart.sort.CartSortActivity;
import com.taltelin.mobile.cart.sort.CartSortActivity_MembersInjector;
import com.taltelin.mobile.cart.sort.CartSortPresenter;
import com.taltelin.mobile.cart.ui.cart.CartFragment;
import com.taltelin.mobile.cart.ui.cart.CartFragment_MembersInjector;
import com.taltelin.mobile.cart.ui.cart.CartPresenter;
import com.taltelin.mobile.checkout.ui.pickupstoreselection.ClickListStoreSelectorFragment;
import com.taltelin.mobile.checkout.ui.pickupstoreselection.ClickListStoreSelectorFragment_MembersInjector;
import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.EnrichedProductFetcher_Factory;
import com.taltelin.mobile.commons.EnrichedProductFetcher_MembersInjector;
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.modifyorder.review.ModifySyncLoader;
import com.taltelin.mobile.modifyorder.review.ModifySyncLoader_MembersInjector;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.service.CancelModifyOrderService;
import com.taltelin.mobile.service.CancelModifyOrderService_MembersInjector;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.service.PostExecutionThread;

import commons.dagger.EnrichedProductCatalogModule;
import commons.dagger.EnrichedProductCatalogModule_ProvidesFeatureFactory;
import commons.dagger.EnrichedProductCatalogModule_ProvidesProductRetrieverFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * CartComponent implementation whose state is fixed once initialize() has run. Every
 * network-backed value is fetched from networkComponent again each time it is needed, not copied
 * here.
 */
public final class DaggerCartComponent implements CartComponent {
  /**
   * Source for context, executor, Retrofit, configuration and the fragment injector maps. The
   * Builder rejects a missing one, so it is non-null for every instance.
   */
  private NetworkComponent networkComponent;

  /**
   * Supplies the product retriever, feature and monetization flag that getEnrichedProductFetcher
   * passes to the fetcher's constructor.
   */
  private EnrichedProductCatalogModule enrichedProductCatalogModule;

  /**
   * Provider adapter that lets the factories built in initialize() look up the context later, at
   * get() time, rather than at construction.
   */
  private NetworkComponentTaltelinContext taltelinContextProvider;

  /**
   * Same deferred lookup as taltelinContextProvider, but for the Executor.
   */
  private NetworkComponentExecutor executorProvider;

  private CartRepoImpl_Factory cartRepoImplProvider;

  private CartRepositoryModule cartRepositoryModule;

  /**
   * Wraps cartRepoImplProvider so the repository passes through the module's provides method
   * before CartHelper receives it.
   */
  private CartRepositoryModule_ProvidesCartRepoFactory providesCartRepoProvider;

  /**
   * SingleCheck-wrapped, so the first successful get() is cached and every later call returns that
   * same CartHelper.
   */
  private Provider<CartHelper> cartHelperProvider;

  private DaggerCartComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Only way to obtain a component; the caller must set networkComponent before build().
   */
  public static CartComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new endpoint from the shared Retrofit on every call. Three services each get their
   * own instance: CartActionIntentService, ModifySyncLoader and GetCartIntentService.
   */
  private CartRetrofitEndPoint getCartRetrofitEndPoint() {
    return CartModule_ProvideCartRetrofitEndpointFactory.proxyProvideCartRetrofitEndpoint(
        Preconditions.checkNotNull(
            networkComponent.retrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Constructs a new fetcher per call with fresh DescriptiveAttributesDBHelper and
   * EnrichedProductWebServiceAdapter objects plus three values from the module. It then injects
   * configuration and context fields before returning it.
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
   * Builds the child injector for support-library fragments from the two support maps exposed by
   * networkComponent.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(
            networkComponent.fakeSupportFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            networkComponent.fakeSupportFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a new presenter each call, but the CartHelper it receives is the cached one. Two
   * CartFragments injected from one component therefore get two presenters sharing a single
   * CartHelper.
   */
  private CartPresenter getCartPresenter() {
    return new CartPresenter(
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        cartHelperProvider.get());
  }

  /**
   * Framework (android.app) counterpart of getDispatchingAndroidInjectorOfFragment, built from the
   * non-support maps. Only CartSortActivity uses it.
   */
  private DispatchingAndroidInjector<android.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(
            networkComponent.fakeFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            networkComponent.fakeFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New presenter per call; it needs only the context.
   */
  private CartSortPresenter getCartSortPresenter() {
    return new CartSortPresenter(
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like getCartRetrofitEndPoint but for modify-order calls; CancelModifyOrderService is its only
   * user here.
   */
  private ModifyOrderRetrofitEndPoint getModifyOrderRetrofitEndPoint() {
    return CartModule_ProvideModifyOrderRetrofitEndPointFactory
        .proxyProvideModifyOrderRetrofitEndPoint(
            Preconditions.checkNotNull(
                networkComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Passes only the context to the constructor, then sets the executor through field injection.
   * Both steps are needed for a fully wired repository.
   */
  private CartRepoImpl getCartRepoImpl() {
    return injectCartRepoImpl(
        CartRepoImpl_Factory.newCartRepoImpl(
            Preconditions.checkNotNull(
                networkComponent.taltelinContext(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Order matters: each provider is created only after the providers it is handed, running from
   * context and executor to CartRepoImpl, the module's CartRepo, then CartHelper. Reordering would
   * pass null providers into the factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.networkComponent = builder.networkComponent;
    this.enrichedProductCatalogModule = builder.enrichedProductCatalogModule;
    // Both adapters wrap builder.networkComponent, which build() has already checked, so their
    // later get() calls have a non-null component to query.
    this.taltelinContextProvider = new NetworkComponentTaltelinContext(builder.networkComponent);
    this.executorProvider = new NetworkComponentExecutor(builder.networkComponent);
    this.cartRepoImplProvider = CartRepoImpl_Factory.create(taltelinContextProvider, executorProvider);
    this.providesCartRepoProvider =
        CartRepositoryModule_ProvidesCartRepoFactory.create(
            builder.cartRepositoryModule, cartRepoImplProvider);
    // The helper depends on the context provider and on the module-wrapped repository provider
    // built just above.
    this.cartHelperProvider =
        SingleCheck.provider(
            CartHelper_Factory.create(taltelinContextProvider, providesCartRepoProvider));
    // Stored only for cartRepo(); initialize() itself reads the module straight from the builder.
    this.cartRepositoryModule = builder.cartRepositoryModule;
  }

  /**
   * These map accessors simply forward to networkComponent, and each throws NullPointerException
   * if that component returns null.
   */
  @Override
  public final Map<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>
      fakeSupportFragmentInjectorMap() {
    return Preconditions.checkNotNull(
        networkComponent.fakeSupportFragmentInjectorMap(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Map<
          Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
      fakeSupportFragmentInjectorMapProvider() {
    return Preconditions.checkNotNull(
        networkComponent.fakeSupportFragmentInjectorMapProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Map<Class<? extends android.app.Fragment>, AndroidInjector.Factory<? extends android.app.Fragment>>
      fakeFragmentInjectorMap() {
    return Preconditions.checkNotNull(
        networkComponent.fakeFragmentInjectorMap(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Map<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
      fakeFragmentInjectorMapProvider() {
    return Preconditions.checkNotNull(
        networkComponent.fakeFragmentInjectorMapProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Map<String, AndroidInjector.Factory<? extends Fragment>> fakeFragmentStringMap() {
    return Preconditions.checkNotNull(
        networkComponent.fakeFragmentStringMap(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Map<String, Provider<AndroidInjector.Factory<? extends Fragment>>>
      fakeSupportFragmentStringMapProvider() {
    return Preconditions.checkNotNull(
        networkComponent.fakeSupportFragmentStringMapProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Map<String, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
      fakeFragmentStringMapProvider() {
    return Preconditions.checkNotNull(
        networkComponent.fakeFragmentStringMapProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each inject overload delegates to a private inject helper that sets the target's fields from
   * this component.
   */
  @Override
  public final void inject(CartActionIntentService cartActionIntentService) {
    injectCartActionIntentService(cartActionIntentService);
  }

  @Override
  public final void inject(CartFragment cartFragment) {
    injectCartFragment(cartFragment);
  }

  @Override
  public final void inject(CartSortActivity cartSortActivity) {
    injectCartSortActivity(cartSortActivity);
  }

  @Override
  public final void inject(ProductFetcher productFetcher) {}

  @Override
  public final void inject(CartRepoImpl cartRepoImpl) {
    injectCartRepoImpl(cartRepoImpl);
  }

  @Override
  public final void inject(ModifySyncLoader modifySyncLoader) {
    injectModifySyncLoader(modifySyncLoader);
  }

  @Override
  public final void inject(CancelModifyOrderService cancelModifyOrderService) {
    injectCancelModifyOrderService(cancelModifyOrderService);
  }

  @Override
  public final void inject(GetCartIntentService getCartIntentService) {
    injectGetCartIntentService(getCartIntentService);
  }

  @Override
  public final void inject(
      ClickListStoreSelectorFragment clickListStoreSelectorFragment) {
    injectClickListStoreSelectorFragment(clickListStoreSelectorFragment);
  }

  /**
   * Builds a new CartRepoImpl through getCartRepoImpl on every call, so calling cartRepo() twice
   * yields two repositories. This path is separate from the provider chain that feeds CartHelper.
   */
  @Override
  public final CartRepo cartRepo() {
    return CartRepositoryModule_ProvidesCartRepoFactory.proxyProvidesCartRepo(
        cartRepositoryModule, getCartRepoImpl());
  }

  /**
   * Forwarding accessors: each asks networkComponent on every call and turns a null result into a
   * NullPointerException.
   */
  @Override
  public final TaltelinContext taltelinContext() {
    return Preconditions.checkNotNull(
        networkComponent.taltelinContext(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final ConfigurationComponent configurationComponent() {
    return Preconditions.checkNotNull(
        networkComponent.configurationComponent(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Executor executor() {
    return Preconditions.checkNotNull(
        networkComponent.executor(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Retrofit retrofit() {
    return Preconditions.checkNotNull(
        networkComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final PostExecutionThread postExecutionThread() {
    return Preconditions.checkNotNull(
        networkComponent.postExecutionThread(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Context context() {
    return Preconditions.checkNotNull(
        networkComponent.context(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final DetachableResultsReceiver detachableResultsReceiver() {
    return Preconditions.checkNotNull(
        networkComponent.detachableResultsReceiver(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final ContentResolver contentResolver() {
    return Preconditions.checkNotNull(
        networkComponent.contentResolver(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Sets configuration first and then context on a fetcher already constructed by
   * getEnrichedProductFetcher, and returns the same instance so that method can chain it.
   */
  private EnrichedProductFetcher injectEnrichedProductFetcher(EnrichedProductFetcher instance) {
    EnrichedProductFetcher_MembersInjector.injectConfiguration(
        instance,
        Preconditions.checkNotNull(
            networkComponent.configurationComponent(),
            "Cannot return null from a non-@Nullable component method"));
    EnrichedProductFetcher_MembersInjector.injectTaltelinContext(
        instance,
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The service receives a new cart endpoint and a new enriched product fetcher on each injection.
   */
  private CartActionIntentService injectCartActionIntentService(
      CartActionIntentService instance) {
    CartActionIntentService_MembersInjector.injectCartRetrofitEndPoint(
        instance, getCartRetrofitEndPoint());
    CartActionIntentService_MembersInjector.injectProductFetcher(
        instance, getEnrichedProductFetcher());
    return instance;
  }

  /**
   * Sets the inherited child-fragment injector before the cart-specific presenter; both are fresh
   * except the presenter's shared CartHelper.
   */
  private CartFragment injectCartFragment(CartFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    CartFragment_MembersInjector.injectCartPresenter(instance, getCartPresenter());
    return instance;
  }

  /**
   * The activity needs injectors for both fragment kinds, support and framework, before its sort
   * presenter.
   */
  private CartSortActivity injectCartSortActivity(CartSortActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment2());
    CartSortActivity_MembersInjector.injectPresenter(instance, getCartSortPresenter());
    return instance;
  }

  /**
   * Also used by inject(CartRepoImpl), so an externally created repository gets the same executor
   * wiring as one from getCartRepoImpl.
   */
  private CartRepoImpl injectCartRepoImpl(CartRepoImpl instance) {
    CartRepoImpl_MembersInjector.injectExecutor(
        instance,
        Preconditions.checkNotNull(
            networkComponent.executor(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The loader gets only a new cart endpoint.
   */
  private ModifySyncLoader injectModifySyncLoader(ModifySyncLoader instance) {
    ModifySyncLoader_MembersInjector.injectCartRetrofitEndPoint(
        instance, getCartRetrofitEndPoint());
    return instance;
  }

  /**
   * The service gets a new modify-order endpoint rather than the cart endpoint.
   */
  private CancelModifyOrderService injectCancelModifyOrderService(
      CancelModifyOrderService instance) {
    CancelModifyOrderService_MembersInjector.injectModifyOrderRetrofitEndPoint(
        instance, getModifyOrderRetrofitEndPoint());
    return instance;
  }

  /**
   * Same endpoint wiring as the loader, with a separate instance per injection.
   */
  private GetCartIntentService injectGetCartIntentService(GetCartIntentService instance) {
    GetCartIntentService_MembersInjector.injectCartRetrofitEndPoint(
        instance, getCartRetrofitEndPoint());
    return instance;
  }

  /**
   * Gives the store selector the same cached CartHelper that CartFragment presenters use, so both
   * work against one helper.
   */
  private ClickListStoreSelectorFragment injectClickListStoreSelectorFragment(
      ClickListStoreSelectorFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    ClickListStoreSelectorFragment_MembersInjector.injectCartHelper(
        instance, cartHelperProvider.get());
    return instance;
  }

  /**
   * Collects the inputs for the component. Only networkComponent has a setter, so both modules are
   * always created with their default constructors in build().
   */
  private static final class Builder implements CartComponent.Builder {
    private EnrichedProductCatalogModule enrichedProductCatalogModule;

    private CartRepositoryModule cartRepositoryModule;

    private NetworkComponent networkComponent;

    @Override
    public final CartComponent build() {
      // Default module used because nothing else in this class assigns the field.
      if (enrichedProductCatalogModule == null) {
        this.enrichedProductCatalogModule = new EnrichedProductCatalogModule();
      }
      if (cartRepositoryModule == null) {
        this.cartRepositoryModule = new CartRepositoryModule();
      }
      // NetworkComponent has no default, so build() fails here rather than letting initialize()
      // hand a null component to every provider.
      if (networkComponent == null) {
        throw new IllegalStateException(
            NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCartComponent(this);
    }

    @Override
    public final DaggerCartComponent.Builder networkComponent(NetworkComponent networkComponent) {
      // Rejects null immediately, so a missing component is reported at the setter instead of
      // later at build().
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }
  }

  /**
   * Re-queries networkComponent on each get() instead of caching, and throws NullPointerException
   * if it returns null.
   */
  private static class NetworkComponentTaltelinContext implements Provider<TaltelinContext> {
    private final NetworkComponent networkComponent;

    NetworkComponentTaltelinContext(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(
          networkComponent.taltelinContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same deferred, uncached lookup as NetworkComponentTaltelinContext, applied to the Executor.
   */
  private static class NetworkComponentExecutor implements Provider<Executor> {
    private final NetworkComponent networkComponent;

    NetworkComponentExecutor(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Executor get() {
      return Preconditions.checkNotNull(
          networkComponent.executor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
