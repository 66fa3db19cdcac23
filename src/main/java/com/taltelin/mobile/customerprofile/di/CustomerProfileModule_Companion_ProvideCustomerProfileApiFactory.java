/*
 * Hands CustomerProfileApi instances to the injector by calling provideCustomerProfileApi on a
 * CustomerProfileModule.Companion instance, using a Retrofit drawn from a provider. get delegates
 * to provideInstance, which resolves Retrofit only at that moment and passes it on to
 * proxyProvideCustomerProfileApi; create is the static entry point for building the factory.
 */
package com.taltelin.mobile.customerprofile.di;

import com.taltelin.mobile.customerprofile.service.CustomerProfileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CustomerProfileModule_Companion_ProvideCustomerProfileApiFactory implements Factory<CustomerProfileApi> {
  private final CustomerProfileModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public CustomerProfileModule_Companion_ProvideCustomerProfileApiFactory(
      CustomerProfileModule.Companion module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final CustomerProfileApi get() {
    // No instance is kept, so every call resolves Retrofit and invokes the module again.
    return provideInstance(module, retrofitProvider);
  }

  public static CustomerProfileApi provideInstance(CustomerProfileModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideCustomerProfileApi(module, retrofitProvider.get());
  }

  public static CustomerProfileModule_Companion_ProvideCustomerProfileApiFactory create(
      CustomerProfileModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new CustomerProfileModule_Companion_ProvideCustomerProfileApiFactory(module, retrofitProvider);
  }

  public static CustomerProfileApi proxyProvideCustomerProfileApi(
      CustomerProfileModule.Companion instance, Retrofit retrofit) {
    // A null from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideCustomerProfileApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
