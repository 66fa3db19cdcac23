/*
 * Supplies InStoreCurrentStorePresenter objects by delegating to the InStoreModule's presenter
 * method with a TaltelinContext. The instance get() passes the stored module and provider to
 * provideInstance, which hands the resolved context to the proxy method; the proxy calls the
 * module and rejects a null result. create builds a factory from a module and provider.
 */
package com.taltelin.mobile.instore.dagger;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.instore.ui.presenter.InStoreCurrentStorePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InStoreModule_ProvideCurrentStorePresenter$app_dranotiaReleaseFactory
    implements Factory<InStoreCurrentStorePresenter> {
  private final InStoreModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public InStoreModule_ProvideCurrentStorePresenter$app_dranotiaReleaseFactory(
      InStoreModule module, Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public InStoreCurrentStorePresenter get() {
    return provideInstance(module, taltelinContextProvider);
  }

  public static InStoreCurrentStorePresenter provideInstance(
      InStoreModule module, Provider<TaltelinContext> taltelinContextProvider) {
    // The TaltelinContext is taken from the provider at the moment of each call, not at factory
    // creation.
    return proxyProvideCurrentStorePresenter$app_dranotiaRelease(module, taltelinContextProvider.get());
  }

  public static InStoreModule_ProvideCurrentStorePresenter$app_dranotiaReleaseFactory create(
      InStoreModule module, Provider<TaltelinContext> taltelinContextProvider) {
    return new InStoreModule_ProvideCurrentStorePresenter$app_dranotiaReleaseFactory(module, taltelinContextProvider);
  }

  /**
   * Lets callers that already hold a TaltelinContext skip the provider while keeping the null
   * check.
   */
  public static InStoreCurrentStorePresenter proxyProvideCurrentStorePresenter$app_dranotiaRelease(
      InStoreModule instance, TaltelinContext taltelinContext) {
    // A null from the module's method throws a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideCurrentStorePresenter$app_dranotiaRelease(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
