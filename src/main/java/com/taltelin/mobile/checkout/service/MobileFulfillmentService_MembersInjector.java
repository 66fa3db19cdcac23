/*
 * Sets the two injected fields of MobileFulfillmentService from providers: injectMembers takes one
 * value from each Provider and assigns clickListManager, then mobileFulfillmentHelper.
 */
package com.taltelin.mobile.checkout.service;

import com.taltelin.mobile.home.clicklist.ClickListManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileFulfillmentService_MembersInjector implements MembersInjector<MobileFulfillmentService> {
  private final Provider<ClickListManager> clickListManagerProvider;

  private final Provider<MobileFulfillmentHelper> mobileFulfillmentHelperProvider;

  public MobileFulfillmentService_MembersInjector(
      Provider<ClickListManager> clickListManagerProvider,
      Provider<MobileFulfillmentHelper> mobileFulfillmentHelperProvider) {
    this.clickListManagerProvider = clickListManagerProvider;
    this.mobileFulfillmentHelperProvider = mobileFulfillmentHelperProvider;
  }

  public static MembersInjector<MobileFulfillmentService> create(
      Provider<ClickListManager> clickListManagerProvider,
      Provider<MobileFulfillmentHelper> mobileFulfillmentHelperProvider) {
    return new MobileFulfillmentService_MembersInjector(clickListManagerProvider, mobileFulfillmentHelperProvider);
  }

  /**
   * Each call fetches values through Provider.get(), so whether the service shares instances with
   * other classes depends on how those bindings are scoped.
   */
  @Override
  public final void injectMembers(MobileFulfillmentService instance) {
    injectClickListManager(instance, clickListManagerProvider.get());
    injectMobileFulfillmentHelper(instance, mobileFulfillmentHelperProvider.get());
  }

  /**
   * The static setters write the package-private fields directly, which only works from within the
   * service's own package.
   */
  public static void injectClickListManager(
      MobileFulfillmentService instance, ClickListManager clickListManager) {
    instance.clickListManager = clickListManager;
  }

  public static void injectMobileFulfillmentHelper(
      MobileFulfillmentService instance, MobileFulfillmentHelper mobileFulfillmentHelper) {
    instance.mobileFulfillmentHelper = mobileFulfillmentHelper;
  }
}
