/*
 * Exposes the companion's provideModifyAPI method as a Dagger Factory for ModifyAPI. get() draws a
 * Retrofit, a Context and a CuckooConfig from its providers and hands them to the static
 * provideModifyAPI. That helper forwards them to ModifyModule.Companion and rejects a null result.
 */
package com.taltelin.mobile.modifyorder.di;

import android.content.Context;

import com.taltelin.cuckoo.CuckooConfig;
import com.taltelin.mobile.modifyorder.network.ModifyAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModifyModule_Companion_ProvideModifyAPIFactory implements Factory<ModifyAPI> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CuckooConfig> cuckooConfigProvider;

  public ModifyModule_Companion_ProvideModifyAPIFactory(Provider<Retrofit> retrofitProvider,
      Provider<Context> contextProvider, Provider<CuckooConfig> cuckooConfigProvider) {
    this.retrofitProvider = retrofitProvider;
    this.contextProvider = contextProvider;
    this.cuckooConfigProvider = cuckooConfigProvider;
  }

  @Override
  public ModifyAPI get() {
    // Each call fetches fresh values from the three providers and calls the companion again;
    // nothing is cached in this factory.
    return provideModifyAPI(retrofitProvider.get(), contextProvider.get(), cuckooConfigProvider.get());
  }

  public static ModifyModule_Companion_ProvideModifyAPIFactory create(
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider,
      Provider<CuckooConfig> cuckooConfigProvider) {
    return new ModifyModule_Companion_ProvideModifyAPIFactory(retrofitProvider, contextProvider, cuckooConfigProvider);
  }

  public static ModifyAPI provideModifyAPI(Retrofit retrofit, Context context,
      CuckooConfig cuckooConfig) {
    // checkNotNullFromProvides throws NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(ModifyModule.Companion.provideModifyAPI(retrofit, context, cuckooConfig));
  }
}
