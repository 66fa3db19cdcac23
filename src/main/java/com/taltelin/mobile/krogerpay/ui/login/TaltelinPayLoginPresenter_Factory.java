/*
 * Creates TaltelinPayLoginPresenter instances from eight dependencies: a context, login web
 * service, configuration component, banner, fingerprint sign-in manager, customer profile
 * provider, pay user and payment analytics wrapper. The providers are kept as fields, and get()
 * hands them to the static provideInstance, which resolves them and passes the values to the
 * presenter constructor. create builds the factory from providers, while
 * newTaltelinPayLoginPresenter skips providers when the caller already holds the values. Only
 * construction happens here, and the presenter gets no field injection after its constructor
 * returns.
 */
package com.taltelin.mobile.krogerpay.ui.login;

import com.taltelin.mobile.checkout.payment.CustomerProfileProvider;
import com.taltelin.mobile.checkout.payment.PaymentAnalyticsWrapper;
import com.taltelin.mobile.checkout.ui.login.LoginWebService;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.krogerpay.TaltelinPayUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a TaltelinPayLoginPresenter from eight providers. Each get() returns a new presenter and
 * asks each provider again, so whether dependencies are shared across presenters depends only on
 * how the providers were scoped.
 */
public final class TaltelinPayLoginPresenter_Factory implements Factory<TaltelinPayLoginPresenter> {
  /**
   * Fields are final and set only in the constructor. A null provider passed in fails only on the
   * first get(), not when the factory is built.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<LoginWebService> loginWebServiceProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<FingerprintSigninManager> fingerprintSignInManagerProvider;

  /**
   * profileProvider holds a Provider of CustomerProfileProvider, so its get() yields the profile
   * provider object itself, which the presenter receives as its sixth argument.
   */
  private final Provider<CustomerProfileProvider> profileProvider;

  private final Provider<TaltelinPayUser> taltelinPayUserProvider;

  private final Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider;

  /**
   * Takes providers in the same order as the presenter constructor's parameters and stores them
   * unchanged. No provider is called here, so dependencies are not resolved until get().
   */
  public TaltelinPayLoginPresenter_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<LoginWebService> loginWebServiceProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<FingerprintSigninManager> fingerprintSignInManagerProvider,
      Provider<CustomerProfileProvider> profileProvider,
      Provider<TaltelinPayUser> taltelinPayUserProvider,
      Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.loginWebServiceProvider = loginWebServiceProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.bannerProvider = bannerProvider;
    this.fingerprintSignInManagerProvider = fingerprintSignInManagerProvider;
    this.profileProvider = profileProvider;
    this.taltelinPayUserProvider = taltelinPayUserProvider;
    this.paymentAnalyticsWrapperProvider = paymentAnalyticsWrapperProvider;
  }

  @Override
  public TaltelinPayLoginPresenter get() {
    // Delegates to the static method, so get() and callers holding only providers share one
    // construction path.
    return provideInstance(
        taltelinContextProvider,
        loginWebServiceProvider,
        configurationComponentProvider,
        bannerProvider,
        fingerprintSignInManagerProvider,
        profileProvider,
        taltelinPayUserProvider,
        paymentAnalyticsWrapperProvider);
  }

  /**
   * The order of the get() calls matches the presenter constructor's parameter order. The two
   * CustomerProfileProvider and TaltelinPayUser arguments sit next to each other by type, so a swap
   * in a constructor change would still compile only if the types also matched; here they differ,
   * so the compiler catches it.
   */
  public static TaltelinPayLoginPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<LoginWebService> loginWebServiceProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<FingerprintSigninManager> fingerprintSignInManagerProvider,
      Provider<CustomerProfileProvider> profileProvider,
      Provider<TaltelinPayUser> taltelinPayUserProvider,
      Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider) {
    // Each provider's get() runs here once per presenter, in argument order. A provider that
    // throws stops construction, and the providers after it are not queried.
    return new TaltelinPayLoginPresenter(
        taltelinContextProvider.get(),
        loginWebServiceProvider.get(),
        configurationComponentProvider.get(),
        bannerProvider.get(),
        fingerprintSignInManagerProvider.get(),
        profileProvider.get(),
        taltelinPayUserProvider.get(),
        paymentAnalyticsWrapperProvider.get());
  }

  /**
   * Returns a new factory around the given providers, the same as calling the constructor, so two
   * calls give two distinct factories.
   */
  public static TaltelinPayLoginPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<LoginWebService> loginWebServiceProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<FingerprintSigninManager> fingerprintSignInManagerProvider,
      Provider<CustomerProfileProvider> profileProvider,
      Provider<TaltelinPayUser> taltelinPayUserProvider,
      Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider) {
    return new TaltelinPayLoginPresenter_Factory(
        taltelinContextProvider,
        loginWebServiceProvider,
        configurationComponentProvider,
        bannerProvider,
        fingerprintSignInManagerProvider,
        profileProvider,
        taltelinPayUserProvider,
        paymentAnalyticsWrapperProvider);
  }

  /**
   * Builds a presenter from already resolved values, bypassing providers. The caller decides
   * whether these objects are shared with other presenters.
   */
  public static TaltelinPayLoginPresenter newTaltelinPayLoginPresenter(
      TaltelinContext taltelinContext,
      LoginWebService loginWebService,
      ConfigurationComponent configurationComponent,
      TaltelinBanner banner,
      FingerprintSigninManager fingerprintSignInManager,
      CustomerProfileProvider profileProvider,
      TaltelinPayUser taltelinPayUser,
      PaymentAnalyticsWrapper paymentAnalyticsWrapper) {
    return new TaltelinPayLoginPresenter(
        taltelinContext,
        loginWebService,
        configurationComponent,
        banner,
        fingerprintSignInManager,
        profileProvider,
        taltelinPayUser,
        paymentAnalyticsWrapper);
  }
}
