/*
 * Dagger factory for the presenter. It holds a model provider and builds a new presenter on every
 * get, pulling a fresh model each time. create wraps a provider, while
 * newFingerprintSigninPresenter takes a model directly.
 */
package com.taltelin.mobile.fingerprint;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FingerprintSigninPresenter_Factory implements Factory<FingerprintSigninPresenter> {
  private final Provider<FingerprintSigninContract.Model> modelProvider;

  public FingerprintSigninPresenter_Factory(Provider<FingerprintSigninContract.Model> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public FingerprintSigninPresenter get() {
    // No instance is cached, so two get calls yield two presenters with separate models.
    return provideInstance(modelProvider);
  }

  public static FingerprintSigninPresenter provideInstance(
      Provider<FingerprintSigninContract.Model> modelProvider) {
    return new FingerprintSigninPresenter(modelProvider.get());
  }

  public static FingerprintSigninPresenter_Factory create(
      Provider<FingerprintSigninContract.Model> modelProvider) {
    return new FingerprintSigninPresenter_Factory(modelProvider);
  }

  public static FingerprintSigninPresenter newFingerprintSigninPresenter(
      FingerprintSigninContract.Model model) {
    return new FingerprintSigninPresenter(model);
  }
}
