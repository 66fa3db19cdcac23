/*
 * Supplies CustomerProfileDatabaseHelper instances for Dagger by holding five providers
 * (repository, user manager component, profile API, context and banner) and resolving all of them
 * each time get() runs. The static newInstance does the actual construction, so get() and any
 * caller that already holds the five dependencies take the same path to the constructor. create is
 * the static entry point that pairs a set of providers with a new factory.
 */
package com.taltelin.mobile.customerprofile.util;

import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository;
import com.taltelin.mobile.customerprofile.service.CustomerProfileApi;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerProfileDatabaseHelper_Factory implements Factory<CustomerProfileDatabaseHelper> {
  private final Provider<CustomerProfileRepository> repoProvider;

  private final Provider<TaltelinUserManagerComponent> userManagerComponentProvider;

  private final Provider<CustomerProfileApi> customerProfileApiProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  public CustomerProfileDatabaseHelper_Factory(Provider<CustomerProfileRepository> repoProvider,
      Provider<TaltelinUserManagerComponent> userManagerComponentProvider,
      Provider<CustomerProfileApi> customerProfileApiProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<TaltelinBanner> bannerProvider) {
    this.repoProvider = repoProvider;
    this.userManagerComponentProvider = userManagerComponentProvider;
    this.customerProfileApiProvider = customerProfileApiProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.bannerProvider = bannerProvider;
  }

  @Override
  public CustomerProfileDatabaseHelper get() {
    // Each call resolves all five providers again and builds a new helper. The argument order must
    // match the helper's constructor: repository, user manager component, API, context, banner.
    return newInstance(repoProvider.get(), userManagerComponentProvider.get(), customerProfileApiProvider.get(), taltelinContextProvider.get(), bannerProvider.get());
  }

  public static CustomerProfileDatabaseHelper_Factory create(
      Provider<CustomerProfileRepository> repoProvider,
      Provider<TaltelinUserManagerComponent> userManagerComponentProvider,
      Provider<CustomerProfileApi> customerProfileApiProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<TaltelinBanner> bannerProvider) {
    return new CustomerProfileDatabaseHelper_Factory(repoProvider, userManagerComponentProvider, customerProfileApiProvider, taltelinContextProvider, bannerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a helper can be built without any providers.
   */
  public static CustomerProfileDatabaseHelper newInstance(
      CustomerProfileRepository repo, TaltelinUserManagerComponent userManagerComponent,
      CustomerProfileApi customerProfileApi, TaltelinContext context, TaltelinBanner banner) {
    return new CustomerProfileDatabaseHelper(repo, userManagerComponent, customerProfileApi, context, banner);
  }
}
