/*
 * Supplies the MyPurchasesApi by delegating to provideMyPurchasesApi on the
 * MyPurchasesNetworkModule singleton. Each get() pulls a Retrofit, a Context, a
 * ConfigurationComponent and a CuckooConfig from their Providers and passes them on. The static
 * provideMyPurchasesApi wraps the module's result in a null check, so a null from the module fails
 * here instead of at the point where it is injected.
 */
package com.taltelin.mobile.mypurchases.common.di;

import android.content.Context;

import com.taltelin.cuckoo.CuckooConfig;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.mypurchases.common.network.MyPurchasesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyPurchasesNetworkModule_ProvideMyPurchasesApiFactory implements Factory<MyPurchasesApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationComponent> configProvider;

  private final Provider<CuckooConfig> cuckooConfigProvider;

  public MyPurchasesNetworkModule_ProvideMyPurchasesApiFactory(
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider,
      Provider<ConfigurationComponent> configProvider,
      Provider<CuckooConfig> cuckooConfigProvider) {
    this.retrofitProvider = retrofitProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.cuckooConfigProvider = cuckooConfigProvider;
  }

  @Override
  public MyPurchasesApi get() {
    // Nothing is cached: every call fetches all four dependencies again and asks the module for a
    // new result.
    return provideMyPurchasesApi(retrofitProvider.get(), contextProvider.get(), configProvider.get(), cuckooConfigProvider.get());
  }

  public static MyPurchasesNetworkModule_ProvideMyPurchasesApiFactory create(
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider,
      Provider<ConfigurationComponent> configProvider,
      Provider<CuckooConfig> cuckooConfigProvider) {
    return new MyPurchasesNetworkModule_ProvideMyPurchasesApiFactory(retrofitProvider, contextProvider, configProvider, cuckooConfigProvider);
  }

  public static MyPurchasesApi provideMyPurchasesApi(Retrofit retrofit, Context context,
      ConfigurationComponent config, CuckooConfig cuckooConfig) {
    // checkNotNullFromProvides throws if the module returns null, so a null MyPurchasesApi never
    // reaches injected code.
    return Preconditions.checkNotNull(MyPurchasesNetworkModule.INSTANCE.provideMyPurchasesApi(retrofit, context, config, cuckooConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
