/*
 * Builds MyAccountPresenter instances for Dagger from providers of its two dependencies. get reads
 * a fresh value from each provider and constructs a new presenter on every call, so this factory
 * caches nothing itself. create wraps a pair of providers in a factory, and newMyAccountPresenter
 * builds a presenter directly from ready dependencies without going through providers.
 */
package com.taltelin.mobile.myaccount;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAccountPresenter_Factory implements Factory<MyAccountPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<FingerprintSigninManager> fingerprintManagerProvider;

  public MyAccountPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<FingerprintSigninManager> fingerprintManagerProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.fingerprintManagerProvider = fingerprintManagerProvider;
  }

  @Override
  public MyAccountPresenter get() {
    return provideInstance(taltelinContextProvider, fingerprintManagerProvider);
  }

  public static MyAccountPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<FingerprintSigninManager> fingerprintManagerProvider) {
    // The providers are read in constructor-argument order, context first and then the fingerprint
    // manager, once per presenter.
    return new MyAccountPresenter(taltelinContextProvider.get(), fingerprintManagerProvider.get());
  }

  public static MyAccountPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<FingerprintSigninManager> fingerprintManagerProvider) {
    return new MyAccountPresenter_Factory(taltelinContextProvider, fingerprintManagerProvider);
  }

  public static MyAccountPresenter newMyAccountPresenter(TaltelinContext taltelinContext,
      FingerprintSigninManager fingerprintManager) {
    return new MyAccountPresenter(taltelinContext, fingerprintManager);
  }
}
