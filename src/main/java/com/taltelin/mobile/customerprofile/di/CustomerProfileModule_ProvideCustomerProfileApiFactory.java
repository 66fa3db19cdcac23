/*
 * Hands CustomerProfileApi instances to the injector by calling the static
 * CustomerProfileModule.provideCustomerProfileApi with a Retrofit drawn from a provider, so it
 * holds no module instance. get goes through provideInstance, which resolves Retrofit per call.
 * DaggerCustomerProfileComponent skips the factory and calls proxyProvideCustomerProfileApi
 * directly.
 */
package com.taltelin.mobile.customerprofile.di;

import com.taltelin.mobile.customerprofile.service.CustomerProfileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CustomerProfileModule_ProvideCustomerProfileApiFactory implements Factory<CustomerProfileApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CustomerProfileModule_ProvideCustomerProfileApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final CustomerProfileApi get() {
    return provideInstance(retrofitProvider);
  }

  public static CustomerProfileApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideCustomerProfileApi(retrofitProvider.get());
  }

  public static CustomerProfileModule_ProvideCustomerProfileApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CustomerProfileModule_ProvideCustomerProfileApiFactory(retrofitProvider);
  }

  public static CustomerProfileApi proxyProvideCustomerProfileApi(Retrofit retrofit) {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(CustomerProfileModule.provideCustomerProfileApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
