/*
 * Builds EnterAddressPresenter from a ResolveAddressRepository provider. get() and provideInstance
 * create a new presenter on each call, taking a fresh value from the provider each time.
 * newEnterAddressPresenter instead takes a repository the caller already holds.
 */
package com.taltelin.mobile.registration.select_store;

import com.taltelin.mobile.addressmanagement.model.ResolveAddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterAddressPresenter_Factory implements Factory<EnterAddressPresenter> {
  private final Provider<ResolveAddressRepository> repositoryProvider;

  public EnterAddressPresenter_Factory(Provider<ResolveAddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final EnterAddressPresenter get() {
    return provideInstance(repositoryProvider);
  }

  public static EnterAddressPresenter provideInstance(Provider<ResolveAddressRepository> repositoryProvider) {
    return new EnterAddressPresenter(repositoryProvider.get());
  }

  public static EnterAddressPresenter_Factory create(Provider<ResolveAddressRepository> repositoryProvider) {
    return new EnterAddressPresenter_Factory(repositoryProvider);
  }

  public static EnterAddressPresenter newEnterAddressPresenter(ResolveAddressRepository repository) {
    return new EnterAddressPresenter(repository);
  }
}
