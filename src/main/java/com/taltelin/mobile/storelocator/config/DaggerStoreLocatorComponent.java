/*
 * Builds the store locator object graph from a NetworkComponent, which supplies the context,
 * Retrofit, executor, post-execution thread and fragment injector maps, plus a StoreLocatorModule
 * that turns Retrofit into a StoreLocatorService. initialize chains factories: network-backed
 * providers feed the service factory, the service feeds the FindSimilar and FindStoresNearLocation
 * factories, and those plus the context feed the StoreLocatorPresenter factory. Both presenter
 * providers are wrapped in DoubleCheck, so one component instance hands the same store locator
 * presenter to the list, map and locator activity, and the same details presenter to the details
 * fragment and MyStoreActivity. Each public inject method fills a target's fields through its
 * MembersInjector. Instances come only from the Builder, which requires a NetworkComponent and
 * defaults the module.
 */
package com.taltelin.mobile.storelocator.config;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.myaccount.my_store.MyStoreActivity;
import com.taltelin.mobile.myaccount.my_store.MyStoreActivity_MembersInjector;
import com.taltelin.mobile.service.PostExecutionThread;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;
import com.taltelin.mobile.storelocator.StoreLocatorContract;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity_MembersInjector;
import com.taltelin.mobile.storelocator.StoreLocatorPresenter_Factory;
import com.taltelin.mobile.storelocator.details.ShowStoreDetailsFragment;
import com.taltelin.mobile.storelocator.details.ShowStoreDetailsFragment_MembersInjector;
import com.taltelin.mobile.storelocator.details.StoreDetailsContract;
import com.taltelin.mobile.storelocator.details.StoreDetailsPresenter_Factory;
import com.taltelin.mobile.storelocator.list.StoresListFragment;
import com.taltelin.mobile.storelocator.list.StoresListFragment_MembersInjector;
import com.taltelin.mobile.storelocator.map.ShowStoreMapFragment;
import com.taltelin.mobile.storelocator.map.ShowStoreMapFragment_MembersInjector;
import com.taltelin.mobile.storelocator.service.ws.FindSimilar_Factory;
import com.taltelin.mobile.storelocator.service.ws.FindStoresNearLocation_Factory;
import com.taltelin.mobile.storelocator.service.ws.StoreLocatorWebServiceAdapter;
import com.taltelin.mobile.storelocator.service.ws.StoreLocatorWebServiceAdapter_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerStoreLocatorComponent implements StoreLocatorComponent {
  /**
   * Every provider below reads through this component on each get, not once at construction.
   */
  private NetworkComponent networkComponent;

  private TaltelinContextProvider taltelinContextProvider;

  private ExecutorProvider executorProvider;

  private PostExecutionThreadProvider postExecutionThreadProvider;

  private RetrofitProvider retrofitProvider;

  /**
   * Unscoped factory: each get asks the module for a service built from the current Retrofit.
   */
  private StoreLocatorModule_ProvideStoreLocatorServiceFactory provideStoreLocatorServiceProvider;

  private FindSimilar_Factory findSimilarProvider;

  private FindStoresNearLocation_Factory findStoresNearLocationProvider;

  private StoreLocatorPresenter_Factory storeLocatorPresenterProvider;

  /**
   * Scoped by DoubleCheck: the first get builds the presenter and later gets return that same
   * object for the life of this component.
   */
  private Provider<StoreLocatorContract.Presenter> bindStoreLocatorPresenterProvider;

  private StoreDetailsPresenter_Factory storeDetailsPresenterProvider;

  /**
   * Shared the same way between ShowStoreDetailsFragment and MyStoreActivity.
   */
  private Provider<StoreDetailsContract.Presenter> bindStoreDetailsPresenterProvider;

  /**
   * Kept for getStoreLocatorService, which calls the module directly rather than through the
   * factory.
   */
  private StoreLocatorModule storeLocatorModule;

  private DaggerStoreLocatorComponent(Builder builder) {
    initialize(builder);
  }

  public static StoreLocatorComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public TaltelinContext taltelinContext() {
    // checkNotNull turns a null from the network component into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Retrofit retrofit() {
    return Preconditions.checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * A new injector is built on each call from the network component's support fragment maps;
   * nothing is cached.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(networkComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(networkComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private ClickListManager getClickListManager() {
    // Each call builds a new ClickListManager with its own FulfillmentOptionCacheFactory, so no
    // two injected screens share one.
    return new ClickListManager(Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), new FulfillmentOptionCacheFactory());
  }

  private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFrameworkFragment() {
    // Same as the support version above, but for framework fragments and their own pair of maps.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(networkComponent.fakeFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(networkComponent.fakeFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private StoreLocatorService getStoreLocatorService() {
    // Calls the module's provide method anew on each call, bypassing
    // provideStoreLocatorServiceProvider.
    return StoreLocatorModule_ProvideStoreLocatorServiceFactory.proxyProvideStoreLocatorService(storeLocatorModule, Preconditions.checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Providers must be assigned before the factories that take them, since each create call
   * captures the provider instance; the module field is assigned last, but the factories read
   * builder.storeLocatorModule directly so that order is harmless.
   */
  private void initialize(final Builder builder) {
    this.networkComponent = builder.networkComponent;
    this.taltelinContextProvider = new TaltelinContextProvider(builder.networkComponent);
    this.executorProvider = new ExecutorProvider(builder.networkComponent);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.networkComponent);
    this.retrofitProvider = new RetrofitProvider(builder.networkComponent);
    this.provideStoreLocatorServiceProvider = StoreLocatorModule_ProvideStoreLocatorServiceFactory.create(builder.storeLocatorModule, retrofitProvider);
    this.findSimilarProvider = FindSimilar_Factory.create(executorProvider, postExecutionThreadProvider, provideStoreLocatorServiceProvider);
    this.findStoresNearLocationProvider = FindStoresNearLocation_Factory.create(executorProvider, postExecutionThreadProvider, provideStoreLocatorServiceProvider);
    this.storeLocatorPresenterProvider = StoreLocatorPresenter_Factory.create(taltelinContextProvider, findSimilarProvider, findStoresNearLocationProvider);
    // The raw cast lets the concrete presenter factory serve as a provider of the contract
    // interface; DoubleCheck carries out the StoreLocatorScope of the binds.
    this.bindStoreLocatorPresenterProvider = DoubleCheck.provider((Provider) storeLocatorPresenterProvider);
    this.storeDetailsPresenterProvider = StoreDetailsPresenter_Factory.create(taltelinContextProvider);
    this.bindStoreDetailsPresenterProvider = DoubleCheck.provider((Provider) storeDetailsPresenterProvider);
    this.storeLocatorModule = builder.storeLocatorModule;
  }

  @Override
  public void inject(StoresListFragment fragment) {
    injectStoresListFragment(fragment);
  }

  @Override
  public void inject(ShowStoreDetailsFragment fragment) {
    injectShowStoreDetailsFragment(fragment);
  }

  @Override
  public void inject(ShowStoreMapFragment fragment) {
    injectShowStoreMapFragment(fragment);
  }

  @Override
  public void inject(StoreLocatorFragmentActivity activity) {
    injectStoreLocatorFragmentActivity(activity);
  }

  @Override
  public void inject(MyStoreActivity activity) {
    injectMyStoreActivity(activity);
  }

  @Override
  public void inject(StoreLocatorWebServiceAdapter adapter) {
    injectStoreLocatorWebServiceAdapter(adapter);
  }

  private StoresListFragment injectStoresListFragment(StoresListFragment instance) {
    // The list fragment receives a child fragment injector and the shared store locator presenter.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    StoresListFragment_MembersInjector.injectStoreLocatorPresenter(instance, bindStoreLocatorPresenterProvider.get());
    return instance;
  }

  private ShowStoreDetailsFragment injectShowStoreDetailsFragment(ShowStoreDetailsFragment instance) {
    // Shared details presenter, then a fresh ClickListManager from getClickListManager.
    ShowStoreDetailsFragment_MembersInjector.injectStoreDetailsPresenter(instance, bindStoreDetailsPresenterProvider.get());
    ShowStoreDetailsFragment_MembersInjector.injectClickListManager(instance, getClickListManager());
    return instance;
  }

  private ShowStoreMapFragment injectShowStoreMapFragment(ShowStoreMapFragment instance) {
    ShowStoreMapFragment_MembersInjector.injectStoreLocatorPresenter(instance, bindStoreLocatorPresenterProvider.get());
    return instance;
  }

  private StoreLocatorFragmentActivity injectStoreLocatorFragmentActivity(StoreLocatorFragmentActivity instance) {
    // Activities get injectors for both support and framework fragments before their presenter.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFrameworkFragment());
    StoreLocatorFragmentActivity_MembersInjector.injectStoreLocatorPresenter(instance, bindStoreLocatorPresenterProvider.get());
    return instance;
  }

  private MyStoreActivity injectMyStoreActivity(MyStoreActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFrameworkFragment());
    // MyStoreActivity receives the details presenter, not the store locator presenter.
    MyStoreActivity_MembersInjector.injectStoreDetailsPresenter(instance, bindStoreDetailsPresenterProvider.get());
    return instance;
  }

  private StoreLocatorWebServiceAdapter injectStoreLocatorWebServiceAdapter(StoreLocatorWebServiceAdapter instance) {
    // Each injected adapter gets the service from getStoreLocatorService.
    StoreLocatorWebServiceAdapter_MembersInjector.injectStoreLocatorService(instance, getStoreLocatorService());
    return instance;
  }

  /**
   * Setters reject null with checkNotNull; build fills in any missing module and requires the
   * network component.
   */
  private static final class Builder implements StoreLocatorComponent.Builder {
    private NetworkComponent networkComponent;

    private StoreLocatorModule storeLocatorModule;

    private Builder() {
    }

    @Override
    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    @Override
    public Builder storeLocatorModule(StoreLocatorModule storeLocatorModule) {
      this.storeLocatorModule = Preconditions.checkNotNull(storeLocatorModule);
      return this;
    }

    @Override
    public StoreLocatorComponent build() {
      // A missing module is replaced by a new default one, so only the network component is
      // mandatory.
      if (storeLocatorModule == null) {
        this.storeLocatorModule = new StoreLocatorModule();
      }
      if (networkComponent == null) {
        // Fails build with an IllegalStateException naming NetworkComponent.
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStoreLocatorComponent(this);
    }
  }

  /**
   * Adapts the network component's context method to Provider; like the three providers below,
   * every get calls through and rejects null.
   */
  private static class TaltelinContextProvider implements Provider<TaltelinContext> {
    private final NetworkComponent networkComponent;

    TaltelinContextProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the executor handed to both finder factories.
   */
  private static class ExecutorProvider implements Provider<Executor> {
    private final NetworkComponent networkComponent;

    ExecutorProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Executor get() {
      return Preconditions.checkNotNull(networkComponent.executor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the post-execution thread handed to both finder factories.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final NetworkComponent networkComponent;

    PostExecutionThreadProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(networkComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies Retrofit to the service factory.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final NetworkComponent networkComponent;

    RetrofitProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
