/*
 * Builds MyAccountViewModel instances from thirteen Dagger providers. The constructor, or create,
 * keeps the providers. Each call to get pulls one value from every provider and passes them to
 * newInstance, which calls the view model constructor. newInstance can also be called directly by
 * code that already holds the thirteen dependencies and needs no providers. Nothing is cached
 * here, so every get returns a new view model.
 */
package com.taltelin.mobile.myaccount.ui;

import android.content.Context;

import com.taltelin.bedrock.telemetry.Telemeter;
import com.taltelin.mobile.accounts.service.AccountsServiceManager;
import com.taltelin.mobile.biometric.TaltelinBiometricManager;
import com.taltelin.mobile.communications.service.MobileCommunicationsService;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository;
import com.taltelin.mobile.customerprofile.service.CustomerProfileService;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.myaccount.action.MyAccountNavigationAction;
import com.taltelin.mobile.oauth.service.OAuthServiceManager;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, whose get is the single entry point for building the view model.
 * The static methods work without an instance.
 */
public final class MyAccountViewModel_Factory implements Factory<MyAccountViewModel> {
  /**
   * The providers are held, not their values. A dependency created or changed after this factory
   * is built is still picked up on the next get, subject to the provider's own scoping.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CustomerProfileService> customerProfileServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<OAuthServiceManager> oAuthServiceManagerProvider;

  private final Provider<AccountsServiceManager> accountsServiceManagerProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<CustomerProfileRepository> customerProfileRepositoryProvider;

  private final Provider<MobileCommunicationsService> mobileCommunicationsServiceProvider;

  private final Provider<Telemeter> telemeterProvider;

  private final Provider<TaltelinUserManagerComponent> userManagerComponentProvider;

  private final Provider<TaltelinBiometricManager> taltelinBiometricManagerProvider;

  private final Provider<MyAccountNavigationAction> myAccountActionProvider;

  /**
   * Only assigns the fields; no provider is queried here. The thirteen providers must be in the
   * same order as the view model's constructor parameters.
   */
  public MyAccountViewModel_Factory(Provider<Context> contextProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<OAuthServiceManager> oAuthServiceManagerProvider,
      Provider<AccountsServiceManager> accountsServiceManagerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<MobileCommunicationsService> mobileCommunicationsServiceProvider,
      Provider<Telemeter> telemeterProvider,
      Provider<TaltelinUserManagerComponent> userManagerComponentProvider,
      Provider<TaltelinBiometricManager> taltelinBiometricManagerProvider,
      Provider<MyAccountNavigationAction> myAccountActionProvider) {
    this.contextProvider = contextProvider;
    this.customerProfileServiceProvider = customerProfileServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.oAuthServiceManagerProvider = oAuthServiceManagerProvider;
    this.accountsServiceManagerProvider = accountsServiceManagerProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
    this.mobileCommunicationsServiceProvider = mobileCommunicationsServiceProvider;
    this.telemeterProvider = telemeterProvider;
    this.userManagerComponentProvider = userManagerComponentProvider;
    this.taltelinBiometricManagerProvider = taltelinBiometricManagerProvider;
    this.myAccountActionProvider = myAccountActionProvider;
  }

  @Override
  public MyAccountViewModel get() {
    // Java evaluates the arguments left to right. contextProvider is queried first and
    // myAccountActionProvider last, so provider side effects run in that order. If one get throws,
    // no view model is built and later providers are never called.
    return newInstance(contextProvider.get(), customerProfileServiceProvider.get(), userServiceProvider.get(), oAuthServiceManagerProvider.get(), accountsServiceManagerProvider.get(), configurationComponentProvider.get(), lafSelectorsProvider.get(), customerProfileRepositoryProvider.get(), mobileCommunicationsServiceProvider.get(), telemeterProvider.get(), userManagerComponentProvider.get(), taltelinBiometricManagerProvider.get(), myAccountActionProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same thirteen providers in the same order.
   */
  public static MyAccountViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<OAuthServiceManager> oAuthServiceManagerProvider,
      Provider<AccountsServiceManager> accountsServiceManagerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<MobileCommunicationsService> mobileCommunicationsServiceProvider,
      Provider<Telemeter> telemeterProvider,
      Provider<TaltelinUserManagerComponent> userManagerComponentProvider,
      Provider<TaltelinBiometricManager> taltelinBiometricManagerProvider,
      Provider<MyAccountNavigationAction> myAccountActionProvider) {
    return new MyAccountViewModel_Factory(contextProvider, customerProfileServiceProvider, userServiceProvider, oAuthServiceManagerProvider, accountsServiceManagerProvider, configurationComponentProvider, lafSelectorsProvider, customerProfileRepositoryProvider, mobileCommunicationsServiceProvider, telemeterProvider, userManagerComponentProvider, taltelinBiometricManagerProvider, myAccountActionProvider);
  }

  /**
   * The arguments map one to one, by position, onto MyAccountViewModel's constructor. All thirteen
   * parameter types are distinct, so a reordered call fails to compile rather than passing a value
   * to the wrong parameter.
   */
  public static MyAccountViewModel newInstance(Context context,
      CustomerProfileService customerProfileService, UserService userService,
      OAuthServiceManager oAuthServiceManager, AccountsServiceManager accountsServiceManager,
      ConfigurationComponent configurationComponent, LAFSelectors lafSelectors,
      CustomerProfileRepository customerProfileRepository,
      MobileCommunicationsService mobileCommunicationsService, Telemeter telemeter,
      TaltelinUserManagerComponent userManagerComponent,
      TaltelinBiometricManager taltelinBiometricManager, MyAccountNavigationAction myAccountAction) {
    // Creates a fresh view model on every call; no instance is reused between calls.
    return new MyAccountViewModel(context, customerProfileService, userService, oAuthServiceManager, accountsServiceManager, configurationComponent, lafSelectors, customerProfileRepository, mobileCommunicationsService, telemeter, userManagerComponent, taltelinBiometricManager, myAccountAction);
  }
}
