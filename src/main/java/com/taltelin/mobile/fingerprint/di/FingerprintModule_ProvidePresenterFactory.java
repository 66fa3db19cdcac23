/*
 * Factory for the presenter binding. get pulls a model from its provider on each call and passes
 * it to FingerprintModule.providePresenter through proxyProvidePresenter, which rejects a null
 * result. create wraps a provider, and the component calls proxyProvidePresenter directly with a
 * model it has built.
 */
package com.taltelin.mobile.fingerprint.di;

import com.taltelin.mobile.fingerprint.FingerprintSigninContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FingerprintModule_ProvidePresenterFactory implements Factory<FingerprintSigninContract.Presenter> {
  private final Provider<FingerprintSigninContract.Model> modelProvider;

  public FingerprintModule_ProvidePresenterFactory(
      Provider<FingerprintSigninContract.Model> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public FingerprintSigninContract.Presenter get() {
    return provideInstance(modelProvider);
  }

  public static FingerprintSigninContract.Presenter provideInstance(
      Provider<FingerprintSigninContract.Model> modelProvider) {
    return proxyProvidePresenter(modelProvider.get());
  }

  public static FingerprintModule_ProvidePresenterFactory create(
      Provider<FingerprintSigninContract.Model> modelProvider) {
    return new FingerprintModule_ProvidePresenterFactory(modelProvider);
  }

  public static FingerprintSigninContract.Presenter proxyProvidePresenter(
      FingerprintSigninContract.Model model) {
    // A null from providePresenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(FingerprintModule.providePresenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
