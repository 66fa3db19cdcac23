/*
 * Fills the injectable fields of a StoreQuickOptionsFragment after the fragment object exists.
 * injectMembers resolves three providers and writes the android injector through the base
 * fragment's injector. It then sets the view model factory and the component utils directly on the
 * fragment's own fields. The static inject methods let other injectors reuse single-field
 * assignments.
 */
package com.taltelin.mobile.instore.ui.view;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.instore.utils.InStoreComponentUtils;
import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class StoreQuickOptionsFragment_MembersInjector implements MembersInjector<StoreQuickOptionsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<InStoreComponentUtils> inStoreComponentUtilsProvider;

  public StoreQuickOptionsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.inStoreComponentUtilsProvider = inStoreComponentUtilsProvider;
  }

  public static MembersInjector<StoreQuickOptionsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider) {
    return new StoreQuickOptionsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, inStoreComponentUtilsProvider);
  }

  @Override
  public void injectMembers(StoreQuickOptionsFragment instance) {
    // The inherited field is set first, then the fragment's own fields; code that reads any of
    // them before injectMembers runs sees their unassigned values.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectInStoreComponentUtils(instance, inStoreComponentUtilsProvider.get());
  }

  /**
   * The annotation records the fully qualified target field, and the assignment below needs that
   * field to be non-private and visible from this package.
   */
  @InjectedFieldSignature("com.taltelin.mobile.instore.ui.view.StoreQuickOptionsFragment.viewModelFactory")
  public static void injectViewModelFactory(StoreQuickOptionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.instore.ui.view.StoreQuickOptionsFragment.inStoreComponentUtils")
  public static void injectInStoreComponentUtils(StoreQuickOptionsFragment instance,
      InStoreComponentUtils inStoreComponentUtils) {
    // Plain assignment with no null check, so a null from the provider is stored as is.
    instance.inStoreComponentUtils = inStoreComponentUtils;
  }
}
