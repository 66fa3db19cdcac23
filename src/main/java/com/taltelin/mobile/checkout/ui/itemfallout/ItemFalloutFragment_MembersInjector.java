/*
 * Fills the injected fields of an ItemFalloutFragment that already exists, because the platform,
 * not the graph, creates fragments. injectMembers first delegates the inherited android-injector
 * field to the AbstractFragment injector, then sets viewModelFactory and lafSelectors on the
 * fragment itself. Each provider is resolved once per injectMembers call.
 */
package com.taltelin.mobile.checkout.ui.itemfallout;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;
import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ItemFalloutFragment_MembersInjector implements MembersInjector<ItemFalloutFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public ItemFalloutFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  public static MembersInjector<ItemFalloutFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new ItemFalloutFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, lafSelectorsProvider);
  }

  @Override
  public void injectMembers(ItemFalloutFragment instance) {
    // The inherited field is set through the base class's own injector, so this class never writes
    // AbstractFragment's fields itself.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.checkout.ui.itemfallout.ItemFalloutFragment.viewModelFactory")
  public static void injectViewModelFactory(ItemFalloutFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain field write, so the field must be visible to this package, and any read before
    // injectMembers runs sees null.
    instance.viewModelFactory = viewModelFactory;
  }

  // Static and public so that other injectors can set this one field on their own, the same way
  // this class reuses AbstractFragment_MembersInjector.injectAndroidInjector.
  @InjectedFieldSignature("com.taltelin.mobile.checkout.ui.itemfallout.ItemFalloutFragment.lafSelectors")
  public static void injectLafSelectors(ItemFalloutFragment instance, LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }
}
