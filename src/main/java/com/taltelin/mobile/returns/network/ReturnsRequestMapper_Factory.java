/*
 * Supplies ReturnsRequestMapper objects that wrap a CustomerProfileRepository; the factory keeps
 * only the repository provider, and get resolves a repository and passes it to newInstance, so
 * each call builds a new mapper over whatever repository the provider returns.
 */
package com.taltelin.mobile.returns.network;

import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReturnsRequestMapper_Factory implements Factory<ReturnsRequestMapper> {
  private final Provider<CustomerProfileRepository> repositoryProvider;

  public ReturnsRequestMapper_Factory(Provider<CustomerProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReturnsRequestMapper get() {
    return newInstance(repositoryProvider.get());
  }

  public static ReturnsRequestMapper_Factory create(
      Provider<CustomerProfileRepository> repositoryProvider) {
    return new ReturnsRequestMapper_Factory(repositoryProvider);
  }

  /**
   * Callable directly, without any provider, when a repository is already at hand.
   */
  public static ReturnsRequestMapper newInstance(CustomerProfileRepository repository) {
    return new ReturnsRequestMapper(repository);
  }
}
