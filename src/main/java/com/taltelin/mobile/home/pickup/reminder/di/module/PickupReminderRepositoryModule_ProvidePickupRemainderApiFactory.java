/*
 * Supplies a PickupRemainderApi by taking a Retrofit from its provider and passing it to the
 * module's providePickupRemainderApi. get delegates to provideInstance, which resolves the
 * provider and hands the result to the static proxy; create is how the component builds this
 * factory. Nothing is cached, so each get calls the module again.
 */
package com.taltelin.mobile.home.pickup.reminder.di.module;

import com.taltelin.mobile.home.pickup.reminder.service.PickupRemainderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PickupReminderRepositoryModule_ProvidePickupRemainderApiFactory implements Factory<PickupRemainderApi> {
  private final PickupReminderRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PickupReminderRepositoryModule_ProvidePickupRemainderApiFactory(
      PickupReminderRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final PickupRemainderApi get() {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * Retrofit is fetched here, at call time rather than construction, so the NetworkComponent is
   * queried only when an API is requested.
   */
  public static PickupRemainderApi provideInstance(PickupReminderRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvidePickupRemainderApi(module, retrofitProvider.get());
  }

  public static PickupReminderRepositoryModule_ProvidePickupRemainderApiFactory create(
      PickupReminderRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new PickupReminderRepositoryModule_ProvidePickupRemainderApiFactory(module, retrofitProvider);
  }

  public static PickupRemainderApi proxyProvidePickupRemainderApi(
      PickupReminderRepositoryModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providePickupRemainderApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
