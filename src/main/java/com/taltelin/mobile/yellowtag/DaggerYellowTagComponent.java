/*
 * Builds the yellow-tag object graph on top of a CartComponent and injects two fragment types and
 * a download service. initialize stores the cart component and the module and wraps a CartHelper
 * factory in SingleCheck, so the CartHelper made on first use is reused afterwards.
 * ProductManager, YellowTagApi, the product retriever and EnrichedProductFetcher are built fresh
 * by the private get methods on every injection. Values from the cart component are read when
 * needed, and any null it returns throws NullPointerException. The builder must be given a cart
 * component and supplies a default YellowTagModule.
 */
package com.taltelin.mobile.yellowtag;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartHelper_Factory;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.EnrichedProductFetcher_Factory;
import com.taltelin.mobile.commons.EnrichedProductFetcher_MembersInjector;
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.yellowtag.view.YellowTagBaseFragment_MembersInjector;
import com.taltelin.mobile.home.yellowtag.view.YellowTagHomeCardFragment;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.contract.ProductRetriever;
import com.taltelin.mobile.yellowtag.service.YellowTagDownloadIntentService;
import com.taltelin.mobile.yellowtag.service.YellowTagDownloadIntentService_MembersInjector;
import com.taltelin.mobile.yellowtag.service.ws.YellowTagApi;
import com.taltelin.mobile.yellowtag.ui.YellowTagItemsFragment;
import com.taltelin.mobile.yellowtag.ui.YellowTagItemsFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerYellowTagComponent implements YellowTagComponent {
  /**
   * These hand the cart component's TaltelinContext and CartRepo to CartHelper_Factory as
   * providers. Both read from the component on each get, not at construction.
   */
  private DaggerYellowTagComponent.com_taltelin_mobile_cart_config_CartComponent_taltelinContext taltelinContextProvider;

  private DaggerYellowTagComponent.com_taltelin_mobile_cart_config_CartComponent_cartRepo cartRepoProvider;

  /**
   * This single-check provider creates the CartHelper on its first get and returns that same
   * helper after that.
   */
  private Provider<CartHelper> cartHelperProvider;

  private YellowTagModule yellowTagModule;

  /**
   * This is the source of the Retrofit instance, context, configuration and fragment injector maps
   * used below.
   */
  private CartComponent cartComponent;

  private DaggerYellowTagComponent(DaggerYellowTagComponent.Builder builder) {
    initialize(builder);
  }

  public static YellowTagComponent.Builder builder() {
    return new DaggerYellowTagComponent.Builder();
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment(
      ) {
    // A new DispatchingAndroidInjector is built on every call from the two maps the cart component
    // exposes. A null map throws NullPointerException.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(cartComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductManager getProductManager() {
    // This uses the cached CartHelper, so the ProductManager and the fragment's own cartHelper
    // field point at the same helper.
    return new ProductManager(cartHelperProvider.get(), Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private YellowTagApi getYellowTagApi() {
    // Each call runs the module's provides method on the cart component's Retrofit, so nothing
    // here caches the API.
    return YellowTagModule_ProvidesYellowTagApiFactory.proxyProvidesYellowTagApi(yellowTagModule, Preconditions.checkNotNull(cartComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductRetriever<EnrichedProduct> getProductRetrieverOfEnrichedProduct() {
    // The retriever wraps a newly obtained YellowTagApi each time.
    return YellowTagModule_ProvidesProductRetrieverFactory.proxyProvidesProductRetriever(yellowTagModule, getYellowTagApi());
  }

  private EnrichedProductFetcher getEnrichedProductFetcher() {
    // The constructor gets a new DescriptiveAttributesDBHelper, the retriever, a new
    // EnrichedProductWebServiceAdapter, the module's feature string (null rejected) and its
    // monetization flag read directly. injectEnrichedProductFetcher then fills the configuration
    // and context fields.
    return injectEnrichedProductFetcher(EnrichedProductFetcher_Factory.newEnrichedProductFetcher(new DescriptiveAttributesDBHelper(), getProductRetrieverOfEnrichedProduct(), new EnrichedProductWebServiceAdapter(), YellowTagModule_ProvidesFeatureFactory.proxyProvidesFeature(yellowTagModule), yellowTagModule.providesMonetizationFlag()));
  }

  /**
   * cartComponent is assigned first because the private get methods read it, while the two wrapper
   * providers take builder.cartComponent directly. yellowTagModule is set last but is only used
   * once an injection runs.
   */
  private void initialize(final DaggerYellowTagComponent.Builder builder) {
    this.cartComponent = builder.cartComponent;
    this.taltelinContextProvider = new com_taltelin_mobile_cart_config_CartComponent_taltelinContext(builder.cartComponent);
    this.cartRepoProvider = new com_taltelin_mobile_cart_config_CartComponent_cartRepo(builder.cartComponent);
    this.cartHelperProvider = SingleCheck.provider(CartHelper_Factory.create(taltelinContextProvider, cartRepoProvider));
    this.yellowTagModule = builder.yellowTagModule;
  }

  @Override
  public void inject(YellowTagItemsFragment yellowTagItemsFragment) {
    injectYellowTagItemsFragment(yellowTagItemsFragment);
  }

  @Override
  public void inject(YellowTagHomeCardFragment yellowTagHomeCardFragment) {
    injectYellowTagHomeCardFragment(yellowTagHomeCardFragment);
  }

  @Override
  public void inject(YellowTagDownloadIntentService yellowTagDownloadIntentService) {
    injectYellowTagDownloadIntentService(yellowTagDownloadIntentService);
  }

  /**
   * Three members are filled in order: the child fragment injector, the cached CartHelper and a
   * new ProductManager.
   */
  private YellowTagItemsFragment injectYellowTagItemsFragment(YellowTagItemsFragment instance) {
    DaggerFragment_MembersInjector
        .injectChildFragmentInjector(
            instance, 
            getDispatchingAndroidInjectorOfFragment());
    YellowTagItemsFragment_MembersInjector
        .injectCartHelper(
            instance, 
            cartHelperProvider.get());
    YellowTagItemsFragment_MembersInjector
        .injectMProductManager(
            instance, 
            getProductManager());
    return instance;
  }

  private YellowTagHomeCardFragment injectYellowTagHomeCardFragment(YellowTagHomeCardFragment instance
      ) {
    // The home card fragment receives only the cached CartHelper, through the base fragment's
    // injector.
    YellowTagBaseFragment_MembersInjector
        .injectMCartHelper(
            instance, 
            cartHelperProvider.get());
    return instance;
  }

  private EnrichedProductFetcher injectEnrichedProductFetcher(EnrichedProductFetcher instance
      ) {
    // Configuration and context are read from the cart component at this point, and a null from
    // either throws NullPointerException.
    EnrichedProductFetcher_MembersInjector
        .injectConfiguration(
            instance, 
            Preconditions.checkNotNull(cartComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"));
    EnrichedProductFetcher_MembersInjector
        .injectTaltelinContext(
            instance, 
            Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private YellowTagDownloadIntentService injectYellowTagDownloadIntentService(
      YellowTagDownloadIntentService instance) {
    // The service gets a full fetcher graph built fresh for this injection.
    YellowTagDownloadIntentService_MembersInjector
        .injectEnrichedProductFetcher(
            instance, 
            getEnrichedProductFetcher());
    return instance;
  }

  private static final class Builder implements YellowTagComponent.Builder {
    private YellowTagModule yellowTagModule;

    private CartComponent cartComponent;

    @Override
    public YellowTagComponent build() {
      // A missing module is replaced by a new YellowTagModule, while a missing cart component
      // stops the build with IllegalStateException.
      if (yellowTagModule == null) {
        this.yellowTagModule = new YellowTagModule();
      }
      if (cartComponent == null) {
        throw new IllegalStateException(CartComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerYellowTagComponent(this);
    }

    @Override
    public DaggerYellowTagComponent.Builder cartComponent(CartComponent cartComponent) {
      // Null throws NullPointerException here, before build is reached.
      this.cartComponent = Preconditions.checkNotNull(cartComponent);
      return this;
    }
  }

  /**
   * Adapts CartComponent.taltelinContext() to a Provider and checks for null on every get.
   */
  private static class com_taltelin_mobile_cart_config_CartComponent_taltelinContext implements Provider<TaltelinContext> {
    private final CartComponent cartComponent;

    com_taltelin_mobile_cart_config_CartComponent_taltelinContext(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same kind of adapter for cartRepo(): a null repo throws NullPointerException with the
   * message shown.
   */
  private static class com_taltelin_mobile_cart_config_CartComponent_cartRepo implements Provider<CartRepo> {
    private final CartComponent cartComponent;

    com_taltelin_mobile_cart_config_CartComponent_cartRepo(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public CartRepo get() {
      return Preconditions.checkNotNull(cartComponent.cartRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
