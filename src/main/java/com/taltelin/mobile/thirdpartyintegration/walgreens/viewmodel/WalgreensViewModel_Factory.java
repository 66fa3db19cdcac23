/*
 * Dagger factory for the view model, built from providers for the app context, the configuration
 * component and the store repository. get() delegates to provideInstance, which reads each
 * provider once and calls the constructor. Each call therefore returns a new view model and does
 * not cache one. create wraps the providers in a factory, while newWalgreensViewModel builds
 * directly from values that are already resolved.
 */
package com.taltelin.mobile.thirdpartyintegration.walgreens.viewmodel;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.storelocator.StoreRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalgreensViewModel_Factory implements Factory<WalgreensViewModel> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<StoreRepo> storeRepoProvider;

  public WalgreensViewModel_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<StoreRepo> storeRepoProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.storeRepoProvider = storeRepoProvider;
  }

  @Override
  public final WalgreensViewModel get() {
    // Each get() resolves all three dependencies again and builds a separate view model.
    return provideInstance(taltelinContextProvider, configurationComponentProvider, storeRepoProvider);
  }

  public static WalgreensViewModel provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<StoreRepo> storeRepoProvider) {
    // Providers are read in constructor argument order: context, then configuration, then store
    // repository.
    return new WalgreensViewModel(taltelinContextProvider.get(), configurationComponentProvider.get(), storeRepoProvider.get());
  }

  public static WalgreensViewModel_Factory create(Provider<TaltelinContext> taltelinContextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<StoreRepo> storeRepoProvider) {
    return new WalgreensViewModel_Factory(taltelinContextProvider, configurationComponentProvider, storeRepoProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the three dependencies.
   */
  public static WalgreensViewModel newWalgreensViewModel(TaltelinContext taltelinContext,
      ConfigurationComponent configurationComponent, StoreRepo storeRepo) {
    return new WalgreensViewModel(taltelinContext, configurationComponent, storeRepo);
  }
}
