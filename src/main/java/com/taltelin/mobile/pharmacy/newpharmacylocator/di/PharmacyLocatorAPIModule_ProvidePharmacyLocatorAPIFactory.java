/*
 * Supplies the PharmacyLocatorAPI binding for Dagger by delegating to
 * PharmacyLocatorAPIModule.providePharmacyLocatorAPI with a Retrofit instance. get fetches
 * Retrofit from its provider on each call and passes it, together with the held module, to the
 * static providePharmacyLocatorAPI.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.di;

import com.taltelin.mobile.pharmacy.newpharmacylocator.service.PharmacyLocatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PharmacyLocatorAPIModule_ProvidePharmacyLocatorAPIFactory implements Factory<PharmacyLocatorAPI> {
  private final PharmacyLocatorAPIModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PharmacyLocatorAPIModule_ProvidePharmacyLocatorAPIFactory(PharmacyLocatorAPIModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PharmacyLocatorAPI get() {
    return providePharmacyLocatorAPI(module, retrofitProvider.get());
  }

  public static PharmacyLocatorAPIModule_ProvidePharmacyLocatorAPIFactory create(
      PharmacyLocatorAPIModule module, Provider<Retrofit> retrofitProvider) {
    return new PharmacyLocatorAPIModule_ProvidePharmacyLocatorAPIFactory(module, retrofitProvider);
  }

  public static PharmacyLocatorAPI providePharmacyLocatorAPI(PharmacyLocatorAPIModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null API fails at
    // injection time rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.providePharmacyLocatorAPI(retrofit));
  }
}
