/*
 * Adapts PharmacyModule.provideCommonHeaderInterceptor to a Dagger Provider: each get() resolves a
 * TaltelinContext and then a PharmacyUserRepo, and asks the module for a
 * PharmacyHeaderInterceptor. The OkHttpClient factory in turn consumes that interceptor. The
 * static create, provideInstance and proxy methods let the component build the factory or call the
 * module directly.
 */
package com.taltelin.mobile.pharmacy.dagger;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.service.ws.PharmacyHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the PharmacyHeaderInterceptor from TaltelinContext and PharmacyUserRepo through
 * PharmacyModule.provideCommonHeaderInterceptor.
 */
public final class PharmacyModule_ProvideCommonHeaderInterceptorFactory implements Factory<PharmacyHeaderInterceptor> {
  private final PharmacyModule module;

  private final Provider<TaltelinContext> contextProvider;

  /**
   * Resolved through this provider on every get(), so whether the interceptor shares a repo with
   * other consumers depends on how the component wraps that provider.
   */
  private final Provider<PharmacyUserRepo> pharmacyUserRepoProvider;

  public PharmacyModule_ProvideCommonHeaderInterceptorFactory(PharmacyModule module,
      Provider<TaltelinContext> contextProvider, Provider<PharmacyUserRepo> pharmacyUserRepoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pharmacyUserRepoProvider = pharmacyUserRepoProvider;
  }

  @Override
  public PharmacyHeaderInterceptor get() {
    return provideInstance(module, contextProvider, pharmacyUserRepoProvider);
  }

  public static PharmacyHeaderInterceptor provideInstance(PharmacyModule module,
      Provider<TaltelinContext> contextProvider, Provider<PharmacyUserRepo> pharmacyUserRepoProvider) {
    return proxyProvideCommonHeaderInterceptor(module, contextProvider.get(), pharmacyUserRepoProvider.get());
  }

  public static PharmacyModule_ProvideCommonHeaderInterceptorFactory create(PharmacyModule module,
      Provider<TaltelinContext> contextProvider, Provider<PharmacyUserRepo> pharmacyUserRepoProvider) {
    return new PharmacyModule_ProvideCommonHeaderInterceptorFactory(module, contextProvider, pharmacyUserRepoProvider);
  }

  public static PharmacyHeaderInterceptor proxyProvideCommonHeaderInterceptor(PharmacyModule instance,
      TaltelinContext context, PharmacyUserRepo pharmacyUserRepo) {
    // A null from the module is rejected with a NullPointerException carrying this message, so the
    // client's interceptor chain never receives null.
    return Preconditions.checkNotNull(instance.provideCommonHeaderInterceptor(context, pharmacyUserRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
