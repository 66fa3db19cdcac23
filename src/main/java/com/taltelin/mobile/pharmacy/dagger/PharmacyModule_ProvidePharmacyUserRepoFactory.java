/*
 * Each get() resolves a TaltelinContext and passes it to PharmacyModule.providePharmacyUserRepo.
 * The static create, provideInstance and proxy helpers give the component the same path using
 * either providers or resolved values.
 */
package com.taltelin.mobile.pharmacy.dagger;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PharmacyUserRepo from TaltelinContext. The same type feeds the common header interceptor
 * factory.
 */
public final class PharmacyModule_ProvidePharmacyUserRepoFactory implements Factory<PharmacyUserRepo> {
  private final PharmacyModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public PharmacyModule_ProvidePharmacyUserRepoFactory(PharmacyModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public PharmacyUserRepo get() {
    return provideInstance(module, taltelinContextProvider);
  }

  public static PharmacyUserRepo provideInstance(PharmacyModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    // Nothing is cached here: two get() calls invoke the module twice. Sharing one repo between
    // the header interceptor and other consumers therefore relies on the component's wrapping or
    // on the module itself.
    return proxyProvidePharmacyUserRepo(module, taltelinContextProvider.get());
  }

  public static PharmacyModule_ProvidePharmacyUserRepoFactory create(PharmacyModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new PharmacyModule_ProvidePharmacyUserRepoFactory(module, taltelinContextProvider);
  }

  public static PharmacyUserRepo proxyProvidePharmacyUserRepo(PharmacyModule instance,
      TaltelinContext taltelinContext) {
    // A null repo is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePharmacyUserRepo(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
