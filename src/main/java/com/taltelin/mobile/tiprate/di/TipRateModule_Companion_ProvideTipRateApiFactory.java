/*
 * Supplies a TipRateApi to the dependency graph by taking a Retrofit, a Context, a
 * ConfigurationComponent and a CuckooConfig from their providers and passing them to
 * TipRateModule.Companion.provideTipRateApi. Instances come from create, and each get call
 * resolves all four providers again.
 */
package com.taltelin.mobile.tiprate.di;

import android.content.Context;

import com.taltelin.cuckoo.CuckooConfig;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.tiprate.network.TipRateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TipRateModule_Companion_ProvideTipRateApiFactory implements Factory<TipRateApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationComponent> configProvider;

  private final Provider<CuckooConfig> cuckooConfigProvider;

  public TipRateModule_Companion_ProvideTipRateApiFactory(Provider<Retrofit> retrofitProvider,
      Provider<Context> contextProvider, Provider<ConfigurationComponent> configProvider,
      Provider<CuckooConfig> cuckooConfigProvider) {
    this.retrofitProvider = retrofitProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.cuckooConfigProvider = cuckooConfigProvider;
  }

  @Override
  public TipRateApi get() {
    // No caching here: every call re-reads all four providers and calls the module method again,
    // so any scoping must be applied by whoever wraps this factory.
    return provideTipRateApi(retrofitProvider.get(), contextProvider.get(), configProvider.get(), cuckooConfigProvider.get());
  }

  public static TipRateModule_Companion_ProvideTipRateApiFactory create(
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider,
      Provider<ConfigurationComponent> configProvider, Provider<CuckooConfig> cuckooConfigProvider) {
    return new TipRateModule_Companion_ProvideTipRateApiFactory(retrofitProvider, contextProvider, configProvider, cuckooConfigProvider);
  }

  public static TipRateApi provideTipRateApi(Retrofit retrofit, Context context,
      ConfigurationComponent config, CuckooConfig cuckooConfig) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // this factory never hands out a null TipRateApi.
    return Preconditions.checkNotNullFromProvides(TipRateModule.Companion.provideTipRateApi(retrofit, context, config, cuckooConfig));
  }
}
