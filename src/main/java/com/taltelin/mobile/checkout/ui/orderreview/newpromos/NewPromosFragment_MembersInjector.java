/*
 * Sets the injectable fields of a NewPromosFragment for Dagger. The constructor or create stores
 * two providers, and injectMembers takes a value from each and assigns them in a fixed order. The
 * android injector is passed to AbstractFragment_MembersInjector, and the view model factory is
 * set through this class's own static helper.
 */
package com.taltelin.mobile.checkout.ui.orderreview.newpromos;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NewPromosFragment_MembersInjector implements MembersInjector<NewPromosFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NewPromosFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewPromosFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NewPromosFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewPromosFragment instance) {
    // Each provider is queried on every injectMembers call, so whether two fragments share an
    // instance depends on how the provider is bound, not on this class. The android injector is
    // set before the view model factory.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static helper lets another injector set this one field without holding providers. The
   * annotation names the exact field being written.
   */
  @InjectedFieldSignature("com.taltelin.mobile.checkout.ui.orderreview.newpromos.NewPromosFragment.viewModelFactory")
  public static void injectViewModelFactory(NewPromosFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so viewModelFactory must be visible from this package in
    // NewPromosFragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
