/*
 * Fills the injectable fields of a BaseSearchComponentActivity from eight javax.inject Providers.
 * The constructor or the static create method stores the providers, and injectMembers later calls
 * get() on each one and writes the result into the activity. The first two values go through
 * DaggerAppCompatActivity_MembersInjector into the fragment injectors of the Dagger base activity,
 * and the other six go through this class's own static inject methods. Those static methods are
 * public so that injectors for subclasses, such as HomeSearchComponentActivity_MembersInjector,
 * can fill the same inherited fields without an instance of this class.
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
 * Implements Dagger's MembersInjector contract, so Dagger calls injectMembers on an activity that
 * already exists.
 */
public final class BaseSearchComponentActivity_MembersInjector implements MembersInjector<BaseSearchComponentActivity> {
  /**
   * Supplies the dispatcher that injects support-library fragments hosted by the activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Supplies the dispatcher for platform android.app fragments, which are kept separate from
   * support fragments because the two Fragment types differ.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PreviousSearchesRepository> searchRepositoryProvider;

  private final Provider<ProductManager> productManagerProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ProductConverterInteractor> productConverterInteractorProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<DeepSearchHelper> deepSearchHelperProvider;

  /**
   * Stores the providers but does not call them, so nothing is resolved until injectMembers runs.
   */
  public BaseSearchComponentActivity_MembersInjector(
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
   * Static factory with the same parameter order as the constructor; callers must keep that order
   * because several parameters have compatible generic shapes.
   */
  public static MembersInjector<BaseSearchComponentActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PreviousSearchesRepository> searchRepositoryProvider,
      Provider<ProductManager> productManagerProvider, Provider<CartHelper> cartHelperProvider,
      Provider<ProductConverterInteractor> productConverterInteractorProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<DeepSearchHelper> deepSearchHelperProvider) {
    return new BaseSearchComponentActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, searchRepositoryProvider, productManagerProvider, cartHelperProvider, productConverterInteractorProvider, configurationComponentProvider, deepSearchHelperProvider);
  }

  /**
   * Fills the Dagger base-class fields before this activity's own fields, and calls get() once per
   * field on every injection. Whether the same object is handed out each time depends on how the
   * provider is scoped, not on this code.
   */
  @Override
  public final void injectMembers(BaseSearchComponentActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectSearchRepository(instance, searchRepositoryProvider.get());
    injectProductManager(instance, productManagerProvider.get());
    injectCartHelper(instance, cartHelperProvider.get());
    injectProductConverterInteractor(instance, productConverterInteractorProvider.get());
    injectConfigurationComponent(instance, configurationComponentProvider.get());
    injectDeepSearchHelper(instance, deepSearchHelperProvider.get());
  }

  /**
   * Writes the field directly, so searchRepository must stay visible to this package in
   * BaseSearchComponentActivity. Making it private would break this assignment.
   */
  public static void injectSearchRepository(BaseSearchComponentActivity instance,
      PreviousSearchesRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  public static void injectProductManager(BaseSearchComponentActivity instance,
      ProductManager productManager) {
    instance.productManager = productManager;
  }

  /**
   * Same direct-field pattern as the other static setters. A subclass injector passes its own
   * activity here because the parameter type is the base class.
   */
  public static void injectCartHelper(BaseSearchComponentActivity instance, CartHelper cartHelper) {
    instance.cartHelper = cartHelper;
  }

  public static void injectProductConverterInteractor(BaseSearchComponentActivity instance,
      ProductConverterInteractor productConverterInteractor) {
    instance.productConverterInteractor = productConverterInteractor;
  }

  public static void injectConfigurationComponent(BaseSearchComponentActivity instance,
      ConfigurationComponent configurationComponent) {
    instance.configurationComponent = configurationComponent;
  }

  public static void injectDeepSearchHelper(BaseSearchComponentActivity instance,
      DeepSearchHelper deepSearchHelper) {
    instance.deepSearchHelper = deepSearchHelper;
  }
}
