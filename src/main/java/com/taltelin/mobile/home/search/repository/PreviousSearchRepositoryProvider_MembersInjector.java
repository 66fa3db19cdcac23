/*
 * Fills the repository field of a PreviousSearchRepositoryProvider. injectMembers takes one
 * repository from the provider on each call and assigns it straight to the field. That assignment
 * works because the field is package-private and this class is in the same package.
 */
package com.taltelin.mobile.home.search.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviousSearchRepositoryProvider_MembersInjector implements MembersInjector<PreviousSearchRepositoryProvider> {
  private final Provider<PreviousSearchesRepository> repositoryProvider;

  public PreviousSearchRepositoryProvider_MembersInjector(
      Provider<PreviousSearchesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PreviousSearchRepositoryProvider> create(
      Provider<PreviousSearchesRepository> repositoryProvider) {
    return new PreviousSearchRepositoryProvider_MembersInjector(repositoryProvider);
  }

  @Override
  public final void injectMembers(PreviousSearchRepositoryProvider instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(
      PreviousSearchRepositoryProvider instance,
      PreviousSearchesRepository repository) {
    instance.repository = repository;
  }
}
