/*
 * Fills ClickListScheduleFragment's three @Inject fields from Dagger providers. injectMembers
 * calls each provider's get once per injection, in a fixed order, and writes the result straight
 * into the field. The static inject methods set a single field without a MembersInjector instance.
 * The direct writes work because the fragment's fields are package-private and this class shares
 * their package.
 */
package com.taltelin.mobile.home.clicklist.view;

import android.arch.lifecycle.ViewModelProvider;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.clicklist.ClickListManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClickListScheduleFragment_MembersInjector
        implements MembersInjector<ClickListScheduleFragment> {
  /**
   * Held for the injector's lifetime; whether get returns a new object or a shared one on each
   * injection depends on how the provider is scoped.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ClickListManager> clickListManagerProvider;

  public ClickListScheduleFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ClickListManager> clickListManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.clickListManagerProvider = clickListManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ClickListScheduleFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ClickListManager> clickListManagerProvider) {
    return new ClickListScheduleFragment_MembersInjector(
        viewModelFactoryProvider, taltelinContextProvider, clickListManagerProvider);
  }

  @Override
  public final void injectMembers(ClickListScheduleFragment instance) {
    // Fields are set in a fixed order: view-model factory, then context, then manager.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTaltelinContext(instance, taltelinContextProvider.get());
    injectClickListManager(instance, clickListManagerProvider.get());
  }

  public static void injectViewModelFactory(
      ClickListScheduleFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTaltelinContext(
      ClickListScheduleFragment instance, TaltelinContext taltelinContext) {
    instance.taltelinContext = taltelinContext;
  }

  public static void injectClickListManager(
      ClickListScheduleFragment instance, ClickListManager clickListManager) {
    instance.clickListManager = clickListManager;
  }
}
