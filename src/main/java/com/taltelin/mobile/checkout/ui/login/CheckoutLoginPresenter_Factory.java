/*
 * Dagger factory that builds CheckoutLoginPresenter from eight providers kept in one fixed order.
 * get() passes every provider to provideInstance, which calls get() on each and hands the values
 * to the presenter constructor in that same order. Each get() call therefore builds a new
 * presenter, while each dependency follows its own provider's scope. create() wraps the providers
 * in a factory that can be handed to Dagger as a Factory. newCheckoutLoginPresenter skips the
 * providers and calls the constructor with ready instances.
 */
package com.taltelin.mobile.checkout.ui.login;

import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.payment.CustomerProfileProvider;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * One field per constructor argument of CheckoutLoginPresenter, kept in the constructor's
 * parameter order.
 */
public final class CheckoutLoginPresenter_Factory implements Factory<CheckoutLoginPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<Flow> flowProvider;

  private final Provider<FingerprintSigninManager> fingerprintSigninManagerProvider;

  private final Provider<CustomerProfileProvider> profileProvider;

  private final Provider<TaltelinPreferencesManager> preferencesProvider;

  /**
   * Only stores the providers; no dependency is fetched until get() is called.
   */
  public CheckoutLoginPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<LoginService> loginServiceProvider, Provider<Flow> flowProvider,
      Provider<FingerprintSigninManager> fingerprintSigninManagerProvider,
      Provider<CustomerProfileProvider> profileProvider,
      Provider<TaltelinPreferencesManager> preferencesProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.bannerProvider = bannerProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.flowProvider = flowProvider;
    this.fingerprintSigninManagerProvider = fingerprintSigninManagerProvider;
    this.profileProvider = profileProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final CheckoutLoginPresenter get() {
    // Delegates to the static builder so construction logic exists in one place for both instance
    // and static callers.
    return provideInstance(taltelinContextProvider, bannerProvider, configurationComponentProvider, loginServiceProvider, flowProvider, fingerprintSigninManagerProvider, profileProvider, preferencesProvider);
  }

  public static CheckoutLoginPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<TaltelinBanner> bannerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<LoginService> loginServiceProvider, Provider<Flow> flowProvider,
      Provider<FingerprintSigninManager> fingerprintSigninManagerProvider,
      Provider<CustomerProfileProvider> profileProvider,
      Provider<TaltelinPreferencesManager> preferencesProvider) {
    // Each provider is asked for a value once per presenter, in argument order: context, banner,
    // configuration, login service, flow, fingerprint manager, profile provider, preferences.
    return new CheckoutLoginPresenter(taltelinContextProvider.get(), bannerProvider.get(), configurationComponentProvider.get(), loginServiceProvider.get(), flowProvider.get(), fingerprintSigninManagerProvider.get(), profileProvider.get(), preferencesProvider.get());
  }

  public static CheckoutLoginPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<TaltelinBanner> bannerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<LoginService> loginServiceProvider, Provider<Flow> flowProvider,
      Provider<FingerprintSigninManager> fingerprintSigninManagerProvider,
      Provider<CustomerProfileProvider> profileProvider,
      Provider<TaltelinPreferencesManager> preferencesProvider) {
    // Same as calling the constructor; nothing is resolved at creation time.
    return new CheckoutLoginPresenter_Factory(taltelinContextProvider, bannerProvider, configurationComponentProvider, loginServiceProvider, flowProvider, fingerprintSigninManagerProvider, profileProvider, preferencesProvider);
  }

  public static CheckoutLoginPresenter newCheckoutLoginPresenter(TaltelinContext taltelinContext,
      TaltelinBanner banner, ConfigurationComponent configurationComponent,
      LoginService loginService, Flow checkoutFlow, FingerprintSigninManager fingerprintSigninManager,
      CustomerProfileProvider profileProvider, TaltelinPreferencesManager preferencesManager) {
    // Takes concrete instances, so no provider lookups happen here.
    return new CheckoutLoginPresenter(taltelinContext, banner, configurationComponent, loginService, checkoutFlow, fingerprintSigninManager, profileProvider, preferencesManager);
  }
}
