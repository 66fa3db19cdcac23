/*
 * Builds CustomerProfileWebServiceAdapter instances for Dagger from three providers: the profile
 * API, an Android Context and a banner. get() pulls a value from each provider on every call and
 * hands them to newInstance, which calls the constructor directly. create wraps the providers in a
 * new factory, and newInstance can be called without any providers.
 */
package com.taltelin.mobile.customerprofile.service.ws;

import android.content.Context;

import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.customerprofile.service.CustomerProfileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerProfileWebServiceAdapter_Factory implements Factory<CustomerProfileWebServiceAdapter> {
  private final Provider<CustomerProfileApi> customerProfileApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  public CustomerProfileWebServiceAdapter_Factory(
      Provider<CustomerProfileApi> customerProfileApiProvider,
      Provider<Context> contextProvider, Provider<TaltelinBanner> bannerProvider) {
    this.customerProfileApiProvider = customerProfileApiProvider;
    this.contextProvider = contextProvider;
    this.bannerProvider = bannerProvider;
  }

  @Override
  public CustomerProfileWebServiceAdapter get() {
    // Providers are read in constructor order: API, then context, then banner. Nothing is cached
    // here, so whether two calls share an instance depends only on how the passed providers are
    // scoped.
    return newInstance(customerProfileApiProvider.get(), contextProvider.get(), bannerProvider.get());
  }

  public static CustomerProfileWebServiceAdapter_Factory create(
      Provider<CustomerProfileApi> customerProfileApiProvider,
      Provider<Context> contextProvider, Provider<TaltelinBanner> bannerProvider) {
    return new CustomerProfileWebServiceAdapter_Factory(customerProfileApiProvider, contextProvider, bannerProvider);
  }

  public static CustomerProfileWebServiceAdapter newInstance(CustomerProfileApi customerProfileApi,
      Context context, TaltelinBanner banner) {
    return new CustomerProfileWebServiceAdapter(customerProfileApi, context, banner);
  }
}
