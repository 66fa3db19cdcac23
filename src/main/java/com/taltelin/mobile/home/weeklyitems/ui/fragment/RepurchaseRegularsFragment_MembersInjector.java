/*
 * Fills the injected fields of a RepurchaseRegularsFragment from four Dagger providers. The
 * providers are kept from construction, and each injectMembers call resolves all four once. It
 * sets the superclass's child fragment injector first and then assigns the view model factory, the
 * analytics controller and the cart helper in that order. The public static inject methods let a
 * caller set any one of those three fields from a value it already holds.
 */
package com.taltelin.mobile.home.weeklyitems.ui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.weeklyitems.analytics.WeeklyItemsAnalyticController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RepurchaseRegularsFragment_MembersInjector implements MembersInjector<RepurchaseRegularsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<WeeklyItemsAnalyticController> analyticControllerProvider;

  private final Provider<CartHelper> cartHelperProvider;

  public RepurchaseRegularsFragment_MembersInjector(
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
   * The returned injector only keeps the providers; nothing is resolved until injectMembers runs,
   * so one injector can be reused for many fragments.
   */
  public static MembersInjector<RepurchaseRegularsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<WeeklyItemsAnalyticController> analyticControllerProvider,
      Provider<CartHelper> cartHelperProvider) {
    return new RepurchaseRegularsFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, analyticControllerProvider, cartHelperProvider);
  }

  @Override
  public void injectMembers(RepurchaseRegularsFragment instance) {
    // The child fragment injector field is declared on DaggerFragment, so it is assigned through
    // that superclass's injector helper rather than here.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjectorProvider.get())
;
    injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    injectAnalyticController(instance, this.analyticControllerProvider.get());
    injectCartHelper(instance, this.cartHelperProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory on RepurchaseRegularsFragment must remain
   * accessible from this package for this call to compile.
   */
  public static void injectViewModelFactory(RepurchaseRegularsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticController(RepurchaseRegularsFragment instance,
      WeeklyItemsAnalyticController analyticController) {
    instance.analyticController = analyticController;
  }

  public static void injectCartHelper(RepurchaseRegularsFragment instance, CartHelper cartHelper) {
    instance.cartHelper = cartHelper;
  }
}
