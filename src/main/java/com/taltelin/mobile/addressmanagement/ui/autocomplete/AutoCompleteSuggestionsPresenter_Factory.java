/*
 * A Dagger factory that builds a new presenter each time get is called, taking the repository from
 * its provider at that moment. The static helpers either wrap a provider in a factory or construct
 * a presenter directly from a repository instance.
 */
package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import com.taltelin.mobile.addressmanagement.model.ResolveAddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoCompleteSuggestionsPresenter_Factory implements Factory<AutoCompleteSuggestionsPresenter> {
  /**
   * This provider is queried once per presenter that get creates, not once per factory.
   */
  private final Provider<ResolveAddressRepository> resolveAddressRepositoryProvider;

  public AutoCompleteSuggestionsPresenter_Factory(
      Provider<ResolveAddressRepository> resolveAddressRepositoryProvider) {
    this.resolveAddressRepositoryProvider = resolveAddressRepositoryProvider;
  }

  @Override
  public final AutoCompleteSuggestionsPresenter get() {
    // get delegates to provideInstance, so both paths build presenters the same way.
    return provideInstance(resolveAddressRepositoryProvider);
  }

  public static AutoCompleteSuggestionsPresenter provideInstance(
      Provider<ResolveAddressRepository> resolveAddressRepositoryProvider) {
    return new AutoCompleteSuggestionsPresenter(resolveAddressRepositoryProvider.get());
  }

  public static AutoCompleteSuggestionsPresenter_Factory create(
      Provider<ResolveAddressRepository> resolveAddressRepositoryProvider) {
    return new AutoCompleteSuggestionsPresenter_Factory(resolveAddressRepositoryProvider);
  }

  /**
   * Skips the provider and uses the given repository as it is.
   */
  public static AutoCompleteSuggestionsPresenter newAutoCompleteSuggestionsPresenter(
      ResolveAddressRepository resolveAddressRepository) {
    return new AutoCompleteSuggestionsPresenter(resolveAddressRepository);
  }
}
