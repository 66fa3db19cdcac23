/*
 * Injects the dependencies of a SearchComponentActivity from eight Providers. Two fragment
 * injectors go to the DaggerAppCompatActivity setters, and six search dependencies go to the
 * BaseSearchComponentActivity setters. The providers are kept from construction, and each
 * injectMembers call resolves every one of them once and assigns the results to the activity it is
 * given.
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

public final class SearchComponentActivity_MembersInjector
    implements MembersInjector<SearchComponentActivity> {
  /**
   * Supplies the injector for support-library fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Supplies the injector for framework fragments of the android.app kind, kept separate from the
   * support type above.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<PreviousSearchesRepository> searchRepositoryProvider;

  private final Provider<ProductManager> productManagerProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ProductConverterInteractor> productConverterInteractorProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<DeepSearchHelper> deepSearchHelperProvider;

  /**
   * All eight providers are stored unresolved, and nothing is fetched until injectMembers runs.
   */
  public SearchComponentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PreviousSearchesRepository> searchRepositoryProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<CartHelper> cartHelperProvider,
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
   * Only forwards the eight providers to the constructor, in the same order.
   */
  public static MembersInjector<SearchComponentActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PreviousSearchesRepository> searchRepositoryProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ProductConverterInteractor> productConverterInteractorProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<DeepSearchHelper> deepSearchHelperProvider) {
    return new SearchComponentActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        searchRepositoryProvider,
        productManagerProvider,
        cartHelperProvider,
        productConverterInteractorProvider,
        configurationComponentProvider,
        deepSearchHelperProvider);
  }

  @Override
  public void injectMembers(SearchComponentActivity instance) {
    // The activity-level fragment injectors are set first, and the search members declared on
    // BaseSearchComponentActivity follow.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    // Each of the six base-class setters receives a newly resolved value. Whether that value is a
    // new object or a shared one depends on the provider bound to it.
    BaseSearchComponentActivity_MembersInjector.injectSearchRepository(
        instance, searchRepositoryProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectProductManager(
        instance, productManagerProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectCartHelper(
        instance, cartHelperProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectProductConverterInteractor(
        instance, productConverterInteractorProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectConfigurationComponent(
        instance, configurationComponentProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectDeepSearchHelper(
        instance, deepSearchHelperProvider.get());
  }
}
