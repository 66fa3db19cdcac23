/*
 * Builds ModifyOrderPresenter instances for dependency injection. get() and provideInstance pull a
 * Flow and a ModifyCheckout from their providers and pass them to the constructor, so each get()
 * call yields a new presenter. create wraps the providers in a factory, and
 * newModifyOrderPresenter constructs a presenter from dependencies that are already resolved.
 */
package com.taltelin.mobile.modifyorder;

import com.taltelin.mobile.checkout.domain.Flow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyOrderPresenter_Factory implements Factory<ModifyOrderPresenter> {
  private final Provider<Flow> flowProvider;

  private final Provider<ModifyCheckout> modifyCheckoutProvider;

  public ModifyOrderPresenter_Factory(Provider<Flow> flowProvider,
      Provider<ModifyCheckout> modifyCheckoutProvider) {
    this.flowProvider = flowProvider;
    this.modifyCheckoutProvider = modifyCheckoutProvider;
  }

  @Override
  public ModifyOrderPresenter get() {
    return provideInstance(flowProvider, modifyCheckoutProvider);
  }

  public static ModifyOrderPresenter provideInstance(Provider<Flow> flowProvider,
      Provider<ModifyCheckout> modifyCheckoutProvider) {
    // The providers are resolved on every call, so whether Flow and ModifyCheckout are shared
    // objects depends on how those providers are scoped.
    return new ModifyOrderPresenter(flowProvider.get(), modifyCheckoutProvider.get());
  }

  public static ModifyOrderPresenter_Factory create(Provider<Flow> flowProvider,
      Provider<ModifyCheckout> modifyCheckoutProvider) {
    return new ModifyOrderPresenter_Factory(flowProvider, modifyCheckoutProvider);
  }

  public static ModifyOrderPresenter newModifyOrderPresenter(Flow flow,
      ModifyCheckout modifyCheckout) {
    return new ModifyOrderPresenter(flow, modifyCheckout);
  }
}
