/*
 * Fills the injectable fields of a ModifyFalloutFragment from five Dagger providers. The
 * constructor, or create, only stores the providers. injectMembers then asks each provider for a
 * value and writes it into the fragment. The android injector goes through
 * AbstractFragment_MembersInjector, and the other four fields go through this class's static
 * inject methods. Those static methods take the value directly, so callers can set one field
 * without building an injector or touching a provider.
 */
package com.taltelin.mobile.modifyorder.view;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector for field injection. Dagger calls injectMembers on an
 * already constructed fragment, so the fragment's constructor runs before any of these fields are
 * set.
 */
public final class ModifyFalloutFragment_MembersInjector implements MembersInjector<ModifyFalloutFragment> {
  /**
   * Each provider is queried once per injectMembers call. Whether repeated injections share one
   * instance depends on how the provider is scoped, not on this class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TaltelinUserManagerComponent> userManagerProvider;

  private final Provider<ConfigurationComponent> configComponentProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  /**
   * Stores the providers without calling get on any of them. No dependency is resolved until
   * injectMembers runs.
   */
  public ModifyFalloutFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinUserManagerComponent> userManagerProvider,
      Provider<ConfigurationComponent> configComponentProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.configComponentProvider = configComponentProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  /**
   * Static factory that returns the same injector the constructor would build.
   */
  public static MembersInjector<ModifyFalloutFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinUserManagerComponent> userManagerProvider,
      Provider<ConfigurationComponent> configComponentProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new ModifyFalloutFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, userManagerProvider, configComponentProvider, lafSelectorsProvider);
  }

  @Override
  public void injectMembers(ModifyFalloutFragment instance) {
    // The android injector is written first, through the AbstractFragment injector. The remaining
    // fields follow in the order of these calls. Each provider's get runs just before its own
    // assignment, so a failing provider leaves the fields after it unassigned.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectConfigComponent(instance, configComponentProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  /**
   * The annotation records the exact field this method writes. The plain assignment below means
   * that field cannot be private, since it is set from this class in the same package.
   */
  @InjectedFieldSignature("com.taltelin.mobile.modifyorder.view.ModifyFalloutFragment.viewModelFactory")
  public static void injectViewModelFactory(ModifyFalloutFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.modifyorder.view.ModifyFalloutFragment.userManager")
  public static void injectUserManager(ModifyFalloutFragment instance,
      TaltelinUserManagerComponent userManager) {
    instance.userManager = userManager;
  }

  /**
   * Overwrites whatever configComponent held before, so calling this again replaces the earlier
   * value.
   */
  @InjectedFieldSignature("com.taltelin.mobile.modifyorder.view.ModifyFalloutFragment.configComponent")
  public static void injectConfigComponent(ModifyFalloutFragment instance,
      ConfigurationComponent configComponent) {
    instance.configComponent = configComponent;
  }

  @InjectedFieldSignature("com.taltelin.mobile.modifyorder.view.ModifyFalloutFragment.lafSelectors")
  public static void injectLafSelectors(ModifyFalloutFragment instance, LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }
}
