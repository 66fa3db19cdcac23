/*
 * Fills the fragment's @Inject presenter field for Dagger: each injectMembers call takes one
 * presenter from the provider and assigns it through the static injectPresenter.
 */
package com.taltelin.mobile.onboarding.nuro;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NuroDeliveryModalDialogFragment_MembersInjector implements MembersInjector<NuroDeliveryModalDialogFragment> {
  private final Provider<NuroDeliveryModalContract.Presenter> presenterProvider;

  public NuroDeliveryModalDialogFragment_MembersInjector(
      Provider<NuroDeliveryModalContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NuroDeliveryModalDialogFragment> create(
      Provider<NuroDeliveryModalContract.Presenter> presenterProvider) {
    return new NuroDeliveryModalDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(NuroDeliveryModalDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NuroDeliveryModalDialogFragment instance,
      NuroDeliveryModalContract.Presenter presenter) {
    // A direct field write, so presenter must stay non-private and in this package.
    instance.presenter = presenter;
  }
}
