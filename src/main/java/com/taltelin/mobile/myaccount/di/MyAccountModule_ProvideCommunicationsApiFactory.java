/*
 * Wraps MyAccountModule.provideCommunicationsApi as a provider. get() pulls a Retrofit from the
 * supplied provider and passes it to the static proxy, which calls the module and rejects a null
 * result. The component calls the proxy directly with its own Retrofit.
 */
package com.taltelin.mobile.myaccount.di;

import com.taltelin.mobile.communications.service.CommunicationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyAccountModule_ProvideCommunicationsApiFactory implements Factory<CommunicationsApi> {
  /**
   * Read on every get(), so each call yields a new CommunicationsApi.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MyAccountModule_ProvideCommunicationsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final CommunicationsApi get() {
    return provideInstance(retrofitProvider);
  }

  public static CommunicationsApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideCommunicationsApi(retrofitProvider.get());
  }

  public static MyAccountModule_ProvideCommunicationsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MyAccountModule_ProvideCommunicationsApiFactory(retrofitProvider);
  }

  public static CommunicationsApi proxyProvideCommunicationsApi(Retrofit retrofit) {
    // A null from the module method fails here with the given message instead of reaching a
    // presenter.
    return Preconditions.checkNotNull(MyAccountModule.provideCommunicationsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
