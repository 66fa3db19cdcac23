/*
 * Fills the injected fields of ModifyPaymentFragment. injectMembers sets the child fragment
 * injector through DaggerFragment_MembersInjector and then sets the presenter, each resolved from
 * its provider at injection time. injectPresenter is static, so a presenter can also be assigned
 * directly.
 */
package com.taltelin.mobile.modifyorder.payment;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ModifyPaymentFragment_MembersInjector implements MembersInjector<ModifyPaymentFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ModifyPaymentContract.Presenter> presenterProvider;

  public ModifyPaymentFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ModifyPaymentContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyPaymentFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ModifyPaymentContract.Presenter> presenterProvider) {
    return new ModifyPaymentFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ModifyPaymentFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // The fragment receives whatever instance the presenter provider returns at the moment of
    // injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ModifyPaymentFragment instance,
      ModifyPaymentContract.Presenter presenter) {
    // Assigns the field from outside the class, so the fragment's presenter field cannot be
    // private.
    instance.presenter = presenter;
  }
}
