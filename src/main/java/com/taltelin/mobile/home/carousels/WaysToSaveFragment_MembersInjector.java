/*
 * Dagger members injector that fills WaysToSaveFragment's injected fields from four providers.
 * injectMembers first sets the inherited android-injector field through the base fragment's
 * injector, then the view-model factory, the configuration component and lafSelectors in turn.
 * Each static inject method writes one field directly, so those fields must be visible to this
 * package. Each provider is queried once per injectMembers call.
 */
package com.taltelin.mobile.home.carousels;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;
import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WaysToSaveFragment_MembersInjector implements MembersInjector<WaysToSaveFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public WaysToSaveFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  /**
   * Equivalent to the constructor; it only stores the providers and queries none of them.
   */
  public static MembersInjector<WaysToSaveFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new WaysToSaveFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, configurationComponentProvider, lafSelectorsProvider);
  }

  @Override
  public void injectMembers(WaysToSaveFragment instance) {
    // The base-class field is set first, through AbstractFragment's own injector. After this,
    // androidInjector() uses this injector instead of falling back to the activity.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConfigurationComponent(instance, configurationComponentProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  /**
   * The annotation names the field this method writes.
   */
  @InjectedFieldSignature("com.taltelin.mobile.home.carousels.WaysToSaveFragment.viewModelFactory")
  public static void injectViewModelFactory(WaysToSaveFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Overwrites any value already present; calling injectMembers again replaces every field with
    // fresh provider results.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.home.carousels.WaysToSaveFragment.configurationComponent")
  public static void injectConfigurationComponent(WaysToSaveFragment instance,
      ConfigurationComponent configurationComponent) {
    instance.configurationComponent = configurationComponent;
  }

  @InjectedFieldSignature("com.taltelin.mobile.home.carousels.WaysToSaveFragment.lafSelectors")
  public static void injectLafSelectors(WaysToSaveFragment instance, LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }
}
