/*
 * Supplies MobileCommunicationsApi by calling the module's provideCommunicationsApi with a
 * Retrofit taken from the provider. get() defers to the static provideInstance, which fetches
 * Retrofit and hands it to the proxy method.
 */
package com.taltelin.mobile.communications.service.module;

import com.taltelin.mobile.communications.service.MobileCommunicationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommunicationsProviderModule_ProvideCommunicationsApiFactory
  implements Factory<MobileCommunicationsApi>
{
  private final CommunicationsProviderModule module;
  private final Provider<Retrofit> retrofitProvider;
  
  public CommunicationsProviderModule_ProvideCommunicationsApiFactory(CommunicationsProviderModule module, Provider<Retrofit> retrofitProvider)
  {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }
  
  public final MobileCommunicationsApi get()
  {
    return provideInstance(this.module, this.retrofitProvider);
  }
  
  public static MobileCommunicationsApi provideInstance(CommunicationsProviderModule module, Provider<Retrofit> retrofitProvider)
  {
    // Retrofit is resolved from its provider on each call, not once at construction.
    return proxyProvideCommunicationsApi(module, retrofitProvider.get());
  }
  
  public static CommunicationsProviderModule_ProvideCommunicationsApiFactory create(CommunicationsProviderModule module, Provider<Retrofit> retrofitProvider)
  {
    return new CommunicationsProviderModule_ProvideCommunicationsApiFactory(module, retrofitProvider);
  }
  
  public static MobileCommunicationsApi proxyProvideCommunicationsApi(CommunicationsProviderModule instance, Retrofit retrofit)
  {
    // Preconditions.checkNotNull throws with the given message if the module method returns null,
    // so get() never hands back null.
    return Preconditions.checkNotNull(instance.provideCommunicationsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
