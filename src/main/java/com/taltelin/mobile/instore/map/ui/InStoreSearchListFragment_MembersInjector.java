/*
 * Injects the fields of an InStoreSearchListFragment once the fragment has been created.
 * injectMembers hands the Android injector to the BaseFragment injector, then writes
 * taltelinContext, viewModelFactory and lafSelectors on the fragment itself, each taken fresh from
 * its provider. The fragment's code can rely on these fields only after injectMembers has
 * completed.
 */
package com.taltelin.mobile.instore.map.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class InStoreSearchListFragment_MembersInjector implements MembersInjector<InStoreSearchListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  /**
   * Holds the four providers without calling them or checking them for null.
   */
  public InStoreSearchListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  public static MembersInjector<InStoreSearchListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new InStoreSearchListFragment_MembersInjector(androidInjectorProvider, taltelinContextProvider, viewModelFactoryProvider, lafSelectorsProvider);
  }

  /**
   * Sets the base-class field first, then the fragment's own three fields in a fixed order. If a
   * provider throws partway, the fields after it stay unassigned while the earlier ones keep their
   * new values.
   */
  @Override
  public void injectMembers(InStoreSearchListFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectTaltelinContext(instance, taltelinContextProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.instore.map.ui.InStoreSearchListFragment.taltelinContext")
  public static void injectTaltelinContext(InStoreSearchListFragment instance,
      TaltelinContext taltelinContext) {
    instance.taltelinContext = taltelinContext;
  }

  @InjectedFieldSignature("com.taltelin.mobile.instore.map.ui.InStoreSearchListFragment.viewModelFactory")
  public static void injectViewModelFactory(InStoreSearchListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Each static injector writes a non-private fragment field directly and performs no null check,
   * so a provider that returns null leaves that field null.
   */
  @InjectedFieldSignature("com.taltelin.mobile.instore.map.ui.InStoreSearchListFragment.lafSelectors")
  public static void injectLafSelectors(InStoreSearchListFragment instance,
      LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }
}
