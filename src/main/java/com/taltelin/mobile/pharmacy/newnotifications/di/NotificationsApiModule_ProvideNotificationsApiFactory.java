/*
 * Connects the module method NotificationsApiModule.provideNotificationsApi to Dagger's Factory
 * interface: get() fetches a Retrofit from its provider and asks the module to build the
 * NotificationsApi from it. The module instance is fixed when the factory is constructed, while
 * Retrofit is resolved again on every get().
 */
package com.taltelin.mobile.pharmacy.newnotifications.di;

import com.taltelin.mobile.pharmacy.newnotifications.serivce.NotificationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationsApiModule_ProvideNotificationsApiFactory implements Factory<NotificationsApi> {
  private final NotificationsApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NotificationsApiModule_ProvideNotificationsApiFactory(NotificationsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationsApi get() {
    return provideNotificationsApi(module, retrofitProvider.get());
  }

  public static NotificationsApiModule_ProvideNotificationsApiFactory create(
      NotificationsApiModule module, Provider<Retrofit> retrofitProvider) {
    return new NotificationsApiModule_ProvideNotificationsApiFactory(module, retrofitProvider);
  }

  public static NotificationsApi provideNotificationsApi(NotificationsApiModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null NotificationsApi.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsApi(retrofit));
  }
}
