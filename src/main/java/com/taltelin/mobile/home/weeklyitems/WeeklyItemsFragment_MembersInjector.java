/*
 * Fills the injected fields of a WeeklyItemsFragment from four Dagger providers. injectMembers
 * resolves each provider once per call and assigns the results in a fixed order. The child
 * fragment injector is set first through the DaggerFragment helper, then the view model factory,
 * the analytics controller and the cart helper through this class's static inject methods. Each
 * static inject method can also be called alone to set a single field from a value already
 * resolved.
 */
package com.taltelin.mobile.home.weeklyitems;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.weeklyitems.analytics.WeeklyItemsAnalyticController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class WeeklyItemsFragment_MembersInjector implements MembersInjector<WeeklyItemsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<WeeklyItemsAnalyticController> analyticControllerProvider;

  private final Provider<CartHelper> cartHelperProvider;

  public WeeklyItemsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<WeeklyItemsAnalyticController> analyticControllerProvider,
      Provider<CartHelper> cartHelperProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticControllerProvider = analyticControllerProvider;
    this.cartHelperProvider = cartHelperProvider;
  }

  /**
   * The providers are stored, not resolved, so one injector can fill any number of fragments and
   * each fill gets whatever the providers return at that moment.
   */
  public static MembersInjector<WeeklyItemsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<WeeklyItemsAnalyticController> analyticControllerProvider,
      Provider<CartHelper> cartHelperProvider) {
    return new WeeklyItemsFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, analyticControllerProvider, cartHelperProvider);
  }

  @Override
  public void injectMembers(WeeklyItemsFragment instance) {
    // The child fragment injector belongs to the DaggerFragment superclass, so it is set through
    // that class's own injector helper and not by direct assignment here.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjectorProvider.get())
;
    injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    injectAnalyticController(instance, this.analyticControllerProvider.get());
    injectCartHelper(instance, this.cartHelperProvider.get());
  }

  /**
   * The field is written directly, so viewModelFactory on WeeklyItemsFragment has to stay visible
   * from this package; making it private would break this assignment.
   */
  public static void injectViewModelFactory(WeeklyItemsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticController(WeeklyItemsFragment instance,
      WeeklyItemsAnalyticController analyticController) {
    instance.analyticController = analyticController;
  }

  public static void injectCartHelper(WeeklyItemsFragment instance, CartHelper cartHelper) {
    instance.cartHelper = cartHelper;
  }
}
