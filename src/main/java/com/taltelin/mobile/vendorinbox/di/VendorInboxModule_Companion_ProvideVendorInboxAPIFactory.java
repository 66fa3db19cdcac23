/*
 * Supplies the VendorInboxAPI by resolving four providers and handing their values to the
 * companion module's provideVendorInboxAPI method, which does the actual building. get resolves
 * all four on every call, so the module method runs again each time unless a scope wraps this
 * factory.
 */
package com.taltelin.mobile.vendorinbox.di;

import android.content.Context;

import com.taltelin.cuckoo.CuckooConfig;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.vendorinbox.network.VendorInboxAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VendorInboxModule_Companion_ProvideVendorInboxAPIFactory implements Factory<VendorInboxAPI> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationComponent> configProvider;

  private final Provider<CuckooConfig> cuckooConfigProvider;

  public VendorInboxModule_Companion_ProvideVendorInboxAPIFactory(
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider,
      Provider<ConfigurationComponent> configProvider,
      Provider<CuckooConfig> cuckooConfigProvider) {
    this.retrofitProvider = retrofitProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.cuckooConfigProvider = cuckooConfigProvider;
  }

  @Override
  public VendorInboxAPI get() {
    // The argument order must match the module method's parameters: retrofit, then context, then
    // config, then the fourth provider's value.
    return provideVendorInboxAPI(retrofitProvider.get(), contextProvider.get(), configProvider.get(), cuckooConfigProvider.get());
  }

  public static VendorInboxModule_Companion_ProvideVendorInboxAPIFactory create(
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider,
      Provider<ConfigurationComponent> configProvider,
      Provider<CuckooConfig> cuckooConfigProvider) {
    return new VendorInboxModule_Companion_ProvideVendorInboxAPIFactory(retrofitProvider, contextProvider, configProvider, cuckooConfigProvider);
  }

  public static VendorInboxAPI provideVendorInboxAPI(Retrofit retrofit, Context context,
      ConfigurationComponent config, CuckooConfig cuckooConfig) {
    // checkNotNullFromProvides turns a null from the module method into an immediate exception
    // here, so consumers never receive a null API object.
    return Preconditions.checkNotNullFromProvides(VendorInboxModule.Companion.provideVendorInboxAPI(retrofit, context, config, cuckooConfig));
  }
}
