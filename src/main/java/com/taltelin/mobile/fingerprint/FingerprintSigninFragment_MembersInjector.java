/*
 * Sets the presenter field of a FingerprintSigninFragment. injectMembers takes a value from the
 * provider on each call and hands it to injectPresenter, which writes the package-visible field
 * directly.
 */
package com.taltelin.mobile.fingerprint;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintSigninFragment_MembersInjector implements MembersInjector<FingerprintSigninFragment> {
  private final Provider<FingerprintSigninContract.Presenter> presenterProvider;

  public FingerprintSigninFragment_MembersInjector(Provider<FingerprintSigninContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FingerprintSigninFragment> create(
      Provider<FingerprintSigninContract.Presenter> presenterProvider) {
    return new FingerprintSigninFragment_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(FingerprintSigninFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field without a null check, so whatever the provider returns is stored as it is.
   */
  public static void injectPresenter(FingerprintSigninFragment instance,
      FingerprintSigninContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
