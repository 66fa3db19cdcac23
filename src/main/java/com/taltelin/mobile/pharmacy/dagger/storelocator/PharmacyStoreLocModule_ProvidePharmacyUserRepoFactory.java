/*
 * Reads a TaltelinContext from its provider and asks the module for the pharmacy user repo each
 * time get is called. It keeps no result between calls.
 */
package com.taltelin.mobile.pharmacy.dagger.storelocator;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PharmacyStoreLocModule_ProvidePharmacyUserRepoFactory implements Factory<PharmacyUserRepo> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public PharmacyStoreLocModule_ProvidePharmacyUserRepoFactory(
      Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public PharmacyUserRepo get() {
    return provideInstance(taltelinContextProvider);
  }

  /**
   * Does no caching here. Keeping one repo per component needs an outer caching provider such as
   * DoubleCheck.
   */
  public static PharmacyUserRepo provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvidePharmacyUserRepo(taltelinContextProvider.get());
  }

  public static PharmacyStoreLocModule_ProvidePharmacyUserRepoFactory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new PharmacyStoreLocModule_ProvidePharmacyUserRepoFactory(taltelinContextProvider);
  }

  /**
   * A null repo from the module throws NullPointerException with the given message instead of
   * being injected.
   */
  public static PharmacyUserRepo proxyProvidePharmacyUserRepo(TaltelinContext taltelinContext) {
    return Preconditions.checkNotNull(PharmacyStoreLocModule.providePharmacyUserRepo(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
