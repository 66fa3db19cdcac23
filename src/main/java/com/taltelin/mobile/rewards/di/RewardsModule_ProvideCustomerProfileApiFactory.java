/*
 * Supplies the RewardsApi binding declared by RewardsModule. On each get it resolves the Retrofit
 * provider, passes the result to the module's provideCustomerProfileApi method and rejects a null
 * result. create only stores the module and the provider. proxyProvideCustomerProfileApi is the
 * shared step that calls the module and enforces the non-null rule.
 */
package com.taltelin.mobile.rewards.di;

import com.taltelin.mobile.rewards.service.RewardsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RewardsModule_ProvideCustomerProfileApiFactory implements Factory<RewardsApi> {
  private final RewardsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RewardsModule_ProvideCustomerProfileApiFactory(RewardsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RewardsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static RewardsApi provideInstance(RewardsModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideCustomerProfileApi(module, retrofitProvider.get());
  }

  public static RewardsModule_ProvideCustomerProfileApiFactory create(RewardsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RewardsModule_ProvideCustomerProfileApiFactory(module, retrofitProvider);
  }

  public static RewardsApi proxyProvideCustomerProfileApi(RewardsModule instance,
      Retrofit retrofit) {
    // If the module method returns null, Preconditions.checkNotNull throws a NullPointerException
    // with this message instead of injecting null.
    return Preconditions.checkNotNull(instance.provideCustomerProfileApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
