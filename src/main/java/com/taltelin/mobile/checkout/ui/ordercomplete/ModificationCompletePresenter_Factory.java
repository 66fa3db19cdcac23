/*
 * Builds ModificationCompletePresenter instances for Dagger from one Provider per constructor
 * dependency. get() hands the stored providers to provideInstance, which resolves every provider
 * and passes the results to the presenter constructor in a fixed order. create() wraps a set of
 * providers in a new factory, and newModificationCompletePresenter builds from values that are
 * already resolved. The factory holds only its final providers, so every get() call constructs a
 * new presenter; whether the dependencies themselves are shared depends on the providers it was
 * given.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import com.taltelin.mobile.analytics.events.checkout.OrderCompleteAnalyticsWrapper;
import com.taltelin.mobile.analytics.events.purchasehistory.ModifyOrderAnalyticsWrapper;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.release_modification.ReleaseModification;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.modifyorder.ModifyCheckout;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModificationCompletePresenter_Factory implements Factory<ModificationCompletePresenter> {
  /**
   * Providers are stored unresolved, so no dependency is created until get() or provideInstance
   * runs.
   */
  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<Flow> flowProvider;

  private final Provider<ModifyCheckout> modificationProvider;

  private final Provider<ReleaseModification> releaseModificationProvider;

  private final Provider<ModifyOrderAnalyticsWrapper> modifyOrderAnalyticsWrapperProvider;

  private final Provider<OrderCompleteAnalyticsWrapper> orderCompleteAnalyticsWrapperProvider;

  /**
   * The parameter order here matches create() and provideInstance, so changing the presenter's
   * dependencies means updating all three signatures together.
   */
  public ModificationCompletePresenter_Factory(Provider<CartHelper> cartHelperProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<Flow> flowProvider,
      Provider<ModifyCheckout> modificationProvider,
      Provider<ReleaseModification> releaseModificationProvider,
      Provider<ModifyOrderAnalyticsWrapper> modifyOrderAnalyticsWrapperProvider,
      Provider<OrderCompleteAnalyticsWrapper> orderCompleteAnalyticsWrapperProvider) {
    this.cartHelperProvider = cartHelperProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.flowProvider = flowProvider;
    this.modificationProvider = modificationProvider;
    this.releaseModificationProvider = releaseModificationProvider;
    this.modifyOrderAnalyticsWrapperProvider = modifyOrderAnalyticsWrapperProvider;
    this.orderCompleteAnalyticsWrapperProvider = orderCompleteAnalyticsWrapperProvider;
  }

  @Override
  public ModificationCompletePresenter get() {
    // Routes through the static path so that instance and static construction share one argument
    // order.
    return provideInstance(cartHelperProvider, taltelinContextProvider, flowProvider, modificationProvider, releaseModificationProvider, modifyOrderAnalyticsWrapperProvider, orderCompleteAnalyticsWrapperProvider);
  }

  public static ModificationCompletePresenter provideInstance(
      Provider<CartHelper> cartHelperProvider, Provider<TaltelinContext> taltelinContextProvider,
      Provider<Flow> flowProvider, Provider<ModifyCheckout> modificationProvider,
      Provider<ReleaseModification> releaseModificationProvider,
      Provider<ModifyOrderAnalyticsWrapper> modifyOrderAnalyticsWrapperProvider,
      Provider<OrderCompleteAnalyticsWrapper> orderCompleteAnalyticsWrapperProvider) {
    // Java evaluates these get() calls left to right, so each dependency is requested in
    // constructor-parameter order; a provider that throws stops construction before later
    // providers are asked.
    return new ModificationCompletePresenter(cartHelperProvider.get(), taltelinContextProvider.get(), flowProvider.get(), modificationProvider.get(), releaseModificationProvider.get(), modifyOrderAnalyticsWrapperProvider.get(), orderCompleteAnalyticsWrapperProvider.get());
  }

  /**
   * Equivalent to calling the constructor, kept as a static entry point for generated component
   * code.
   */
  public static ModificationCompletePresenter_Factory create(
      Provider<CartHelper> cartHelperProvider, Provider<TaltelinContext> taltelinContextProvider,
      Provider<Flow> flowProvider, Provider<ModifyCheckout> modificationProvider,
      Provider<ReleaseModification> releaseModificationProvider,
      Provider<ModifyOrderAnalyticsWrapper> modifyOrderAnalyticsWrapperProvider,
      Provider<OrderCompleteAnalyticsWrapper> orderCompleteAnalyticsWrapperProvider) {
    return new ModificationCompletePresenter_Factory(cartHelperProvider, taltelinContextProvider, flowProvider, modificationProvider, releaseModificationProvider, modifyOrderAnalyticsWrapperProvider, orderCompleteAnalyticsWrapperProvider);
  }

  /**
   * Skips providers entirely; callers must supply every dependency themselves, already built.
   */
  public static ModificationCompletePresenter newModificationCompletePresenter(
      CartHelper cartHelper, TaltelinContext taltelinContext, Flow flow,
      ModifyCheckout modification, ReleaseModification releaseModification,
      ModifyOrderAnalyticsWrapper modifyOrderAnalyticsWrapper,
      OrderCompleteAnalyticsWrapper orderCompleteAnalyticsWrapper) {
    return new ModificationCompletePresenter(cartHelper, taltelinContext, flow, modification, releaseModification, modifyOrderAnalyticsWrapper, orderCompleteAnalyticsWrapper);
  }
}
