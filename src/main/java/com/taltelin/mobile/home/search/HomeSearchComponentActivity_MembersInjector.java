/*
 * Fills the injectable fields of a HomeSearchComponentActivity. It holds the same eight providers
 * as the base search activity's injector and, in injectMembers, calls get() on each one. The two
 * fragment dispatchers go to the Dagger base activity, and the other six values go through the
 * public static setters of BaseSearchComponentActivity_MembersInjector. This injector writes no
 * field declared in HomeSearchComponentActivity itself; it fills only inherited fields.
 */
package com.taltelin.mobile.home.search;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.home.search.repository.PreviousSearchesRepository;
import com.taltelin.mobile.home.search.service.DeepSearchHelper;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Typed to the subclass, so Dagger can inject a HomeSearchComponentActivity directly, while the
 * work still lands in inherited fields.
 */
public final class HomeSearchComponentActivity_MembersInjector implements MembersInjector<HomeSearchComponentActivity> {
  /**
   * Supplies the dispatcher for support-library fragments, which the coupons and results pages are
   * built from.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PreviousSearchesRepository> searchRepositoryProvider;

  private final Provider<ProductManager> productManagerProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ProductConverterInteractor> productConverterInteractorProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<DeepSearchHelper> deepSearchHelperProvider;

  /**
   * Only stores the providers; nothing is resolved before injectMembers.
   */
  public HomeSearchComponentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PreviousSearchesRepository> searchRepositoryProvider,
      Provider<ProductManager> productManagerProvider, Provider<CartHelper> cartHelperProvider,
      Provider<ProductConverterInteractor> productConverterInteractorProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<DeepSearchHelper> deepSearchHelperProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.productManagerProvider = productManagerProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.productConverterInteractorProvider = productConverterInteractorProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.deepSearchHelperProvider = deepSearchHelperProvider;
  }

  /**
   * Static factory; its parameter order must match the constructor's, because several providers
   * share similar generic types.
   */
  public static MembersInjector<HomeSearchComponentActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PreviousSearchesRepository> searchRepositoryProvider,
      Provider<ProductManager> productManagerProvider, Provider<CartHelper> cartHelperProvider,
      Provider<ProductConverterInteractor> productConverterInteractorProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<DeepSearchHelper> deepSearchHelperProvider) {
    return new HomeSearchComponentActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, searchRepositoryProvider, productManagerProvider, cartHelperProvider, productConverterInteractorProvider, configurationComponentProvider, deepSearchHelperProvider);
  }

  /**
   * Follows the same order as the base injector: Dagger base fields first, then the search
   * activity's fields. Each get() runs once per injection.
   */
  @Override
  public final void injectMembers(HomeSearchComponentActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // Reuses the base injector's static setter, which accepts this subclass as a
    // BaseSearchComponentActivity.
    BaseSearchComponentActivity_MembersInjector.injectSearchRepository(instance, searchRepositoryProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectProductManager(instance, productManagerProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectCartHelper(instance, cartHelperProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectProductConverterInteractor(instance, productConverterInteractorProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectConfigurationComponent(instance, configurationComponentProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectDeepSearchHelper(instance, deepSearchHelperProvider.get());
  }
}
