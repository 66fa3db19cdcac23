/*
 * Builds DescriptiveAttributesPickerPresenter from three providers: the context, the cart helper
 * and the configuration component. Each get() goes through provideInstance, which calls every
 * provider's get() once and constructs a new presenter, so the factory itself shares no instance.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DescriptiveAttributesPickerPresenter_Factory implements Factory<DescriptiveAttributesPickerPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public DescriptiveAttributesPickerPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  @Override
  public final DescriptiveAttributesPickerPresenter get() {
    // Delegates so that the static path and this instance method build the presenter the same way.
    return provideInstance(taltelinContextProvider, cartHelperProvider, configurationComponentProvider);
  }

  public static DescriptiveAttributesPickerPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new DescriptiveAttributesPickerPresenter(taltelinContextProvider.get(), cartHelperProvider.get(), configurationComponentProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static DescriptiveAttributesPickerPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new DescriptiveAttributesPickerPresenter_Factory(taltelinContextProvider, cartHelperProvider, configurationComponentProvider);
  }

  /**
   * Skips the providers for callers that already hold the three dependencies; the arguments reach
   * the constructor in the same order as in provideInstance.
   */
  public static DescriptiveAttributesPickerPresenter newDescriptiveAttributesPickerPresenter(
      TaltelinContext taltelinContext, CartHelper cartHelper,
      ConfigurationComponent configurationComponent) {
    return new DescriptiveAttributesPickerPresenter(taltelinContext, cartHelper, configurationComponent);
  }
}
