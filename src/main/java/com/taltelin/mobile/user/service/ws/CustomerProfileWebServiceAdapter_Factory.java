/*
 * Builds CustomerProfileWebServiceAdapter instances for Dagger from a RewardsApi and a
 * CustomerProfileApi supplied through providers. The factory keeps both providers and does not
 * resolve them until get() is called. get() delegates to provideInstance, so each get() constructs
 * a fresh adapter. create wraps providers in a factory, while newCustomerProfileWebServiceAdapter
 * skips providers when the dependencies are already in hand.
 */
package com.taltelin.mobile.user.service.ws;

import com.taltelin.mobile.customerprofile.service.CustomerProfileApi;
import com.taltelin.mobile.rewards.service.RewardsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerProfileWebServiceAdapter_Factory implements Factory<CustomerProfileWebServiceAdapter> {
  private final Provider<RewardsApi> rewardsApiProvider;

  private final Provider<CustomerProfileApi> customerProfileApiProvider;

  public CustomerProfileWebServiceAdapter_Factory(Provider<RewardsApi> rewardsApiProvider, Provider<CustomerProfileApi> customerProfileApiProvider) {  
    this.rewardsApiProvider = rewardsApiProvider;
    this.customerProfileApiProvider = customerProfileApiProvider;
  }

  @Override
  public CustomerProfileWebServiceAdapter get() {  
    return provideInstance(rewardsApiProvider, customerProfileApiProvider);
  }

  public static CustomerProfileWebServiceAdapter provideInstance(Provider<RewardsApi> rewardsApiProvider, Provider<CustomerProfileApi> customerProfileApiProvider) {  
    // Providers are resolved in constructor argument order, rewards first, at the moment of the
    // call rather than when the factory is built.
    return new CustomerProfileWebServiceAdapter(rewardsApiProvider.get(), customerProfileApiProvider.get());
  }

  public static CustomerProfileWebServiceAdapter_Factory create(Provider<RewardsApi> rewardsApiProvider, Provider<CustomerProfileApi> customerProfileApiProvider) {  
    return new CustomerProfileWebServiceAdapter_Factory(rewardsApiProvider, customerProfileApiProvider);
  }

  public static CustomerProfileWebServiceAdapter newCustomerProfileWebServiceAdapter(RewardsApi rewardsApi, CustomerProfileApi customerProfileApi) {  
    return new CustomerProfileWebServiceAdapter(rewardsApi, customerProfileApi);
  }
}
