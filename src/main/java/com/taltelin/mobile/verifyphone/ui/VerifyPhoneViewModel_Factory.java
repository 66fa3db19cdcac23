/*
 * Builds VerifyPhoneViewModel objects from four Dagger providers covering the user service,
 * customer profile service, customer profile repository and telemeter. get resolves each provider
 * and passes the results to newInstance, which calls the view model constructor; create is a
 * static route to the same factory.
 */
package com.taltelin.mobile.verifyphone.ui;

import com.taltelin.bedrock.telemetry.Telemeter;
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository;
import com.taltelin.mobile.customerprofile.service.CustomerProfileService;
import com.taltelin.mobile.user.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPhoneViewModel_Factory implements Factory<VerifyPhoneViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<CustomerProfileService> customerProfileServiceProvider;

  private final Provider<CustomerProfileRepository> customerProfileRepositoryProvider;

  private final Provider<Telemeter> telemeterProvider;

  public VerifyPhoneViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<Telemeter> telemeterProvider) {
    this.userServiceProvider = userServiceProvider;
    this.customerProfileServiceProvider = customerProfileServiceProvider;
    this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
    this.telemeterProvider = telemeterProvider;
  }

  /**
   * Every call constructs a fresh view model, since newInstance always uses new; any sharing must
   * come from the caller holding onto the result.
   */
  @Override
  public VerifyPhoneViewModel get() {
    // Providers are resolved left to right in constructor-parameter order, so if one throws, those
    // after it are never queried and no view model is built.
    return newInstance(userServiceProvider.get(), customerProfileServiceProvider.get(), customerProfileRepositoryProvider.get(), telemeterProvider.get());
  }

  public static VerifyPhoneViewModel_Factory create(Provider<UserService> userServiceProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<Telemeter> telemeterProvider) {
    return new VerifyPhoneViewModel_Factory(userServiceProvider, customerProfileServiceProvider, customerProfileRepositoryProvider, telemeterProvider);
  }

  /**
   * Takes ready values instead of providers, letting a caller build the view model without any
   * providers at all.
   */
  public static VerifyPhoneViewModel newInstance(UserService userService,
      CustomerProfileService customerProfileService,
      CustomerProfileRepository customerProfileRepository, Telemeter telemeter) {
    return new VerifyPhoneViewModel(userService, customerProfileService, customerProfileRepository, telemeter);
  }
}
