/*
 * Wraps ModifyModule.Companion.providesModifyOrderProductCatalogAPI as a Dagger Factory that
 * yields a ProductCatalogApi. A component builds it through create with four providers. Every
 * get() reads a Retrofit, Context, ConfigurationComponent and CuckooConfig from them, in that
 * order, and passes them to the static helper. The helper can also be called directly and refuses
 * a null result from the companion.
 */
package com.taltelin.mobile.modifyorder.di;

import android.content.Context;

import com.taltelin.cuckoo.CuckooConfig;
import com.taltelin.mobile.commons.service.ProductCatalogApi;
import com.taltelin.mobile.configuration.ConfigurationComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModifyModule_Companion_ProvidesModifyOrderProductCatalogAPIFactory implements Factory<ProductCatalogApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Context> contextProvider;

  /**
   * Unlike the ModifyAPI factory, this one also takes a ConfigurationComponent, which is passed to
   * the companion method as its config argument.
   */
  private final Provider<ConfigurationComponent> configProvider;

  private final Provider<CuckooConfig> cuckooConfigProvider;

  public ModifyModule_Companion_ProvidesModifyOrderProductCatalogAPIFactory(
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider,
      Provider<ConfigurationComponent> configProvider,
      Provider<CuckooConfig> cuckooConfigProvider) {
    this.retrofitProvider = retrofitProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.cuckooConfigProvider = cuckooConfigProvider;
  }

  @Override
  public ProductCatalogApi get() {
    return providesModifyOrderProductCatalogAPI(retrofitProvider.get(), contextProvider.get(), configProvider.get(), cuckooConfigProvider.get());
  }

  public static ModifyModule_Companion_ProvidesModifyOrderProductCatalogAPIFactory create(
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider,
      Provider<ConfigurationComponent> configProvider,
      Provider<CuckooConfig> cuckooConfigProvider) {
    return new ModifyModule_Companion_ProvidesModifyOrderProductCatalogAPIFactory(retrofitProvider, contextProvider, configProvider, cuckooConfigProvider);
  }

  public static ProductCatalogApi providesModifyOrderProductCatalogAPI(Retrofit retrofit,
      Context context, ConfigurationComponent config, CuckooConfig cuckooConfig) {
    // A null return from the companion becomes a NullPointerException here instead of reaching the
    // code that injects ProductCatalogApi.
    return Preconditions.checkNotNullFromProvides(ModifyModule.Companion.providesModifyOrderProductCatalogAPI(retrofit, context, config, cuckooConfig));
  }
}
