/*
 * Sets an EnrichedProductViewHolder's presenter field from a Provider. injectMembers asks the
 * provider for a presenter on each call and passes it to injectPresenter, which assigns the field
 * directly. create and the static injectPresenter let callers build the injector or set the field
 * on its own.
 */
package com.taltelin.mobile.components.recyclerview;

import com.taltelin.mobile.components.recyclerview.contract.EnrichedProductViewHolderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrichedProductViewHolder_MembersInjector implements MembersInjector<EnrichedProductViewHolder> {
  private final Provider<EnrichedProductViewHolderContract.Presenter> presenterProvider;

  public EnrichedProductViewHolder_MembersInjector(
      Provider<EnrichedProductViewHolderContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnrichedProductViewHolder> create(
      Provider<EnrichedProductViewHolderContract.Presenter> presenterProvider) {
    return new EnrichedProductViewHolder_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(EnrichedProductViewHolder instance) {
    // Provider.get runs once per injection, so whether holders share a presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      EnrichedProductViewHolder instance, EnrichedProductViewHolderContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
