/*
 * A Dagger factory that builds RewardsWebviewWebServiceAdapter from a context Provider and a
 * RewardsApi Provider. create wraps both providers in a factory, get resolves them through
 * provideInstance, and newRewardsWebviewWebServiceAdapter takes values that are already resolved.
 */
package com.taltelin.mobile.rewards.service.ws;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.rewards.service.RewardsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsWebviewWebServiceAdapter_Factory implements Factory<RewardsWebviewWebServiceAdapter> {
  private final Provider<TaltelinContext> taltelinContextProvider;
  private final Provider<RewardsApi> rewardsApiProvider;

  public RewardsWebviewWebServiceAdapter_Factory(Provider<TaltelinContext> taltelinContextProvider, Provider<RewardsApi> rewardsApiProvider) {  
    this.taltelinContextProvider = taltelinContextProvider;
    this.rewardsApiProvider = rewardsApiProvider;
  }

  @Override public RewardsWebviewWebServiceAdapter get() {  
    // Nothing is cached here, so each get call asks both providers again and returns a new
    // adapter.
    return provideInstance(taltelinContextProvider, rewardsApiProvider);
  }

  public static RewardsWebviewWebServiceAdapter provideInstance(Provider<TaltelinContext> taltelinContextProvider, Provider<RewardsApi> rewardsApiProvider) {  
    return new RewardsWebviewWebServiceAdapter(taltelinContextProvider.get(), rewardsApiProvider.get());
  }

  public static RewardsWebviewWebServiceAdapter_Factory create(Provider<TaltelinContext> taltelinContextProvider, Provider<RewardsApi> rewardsApiProvider) {  
    return new RewardsWebviewWebServiceAdapter_Factory(taltelinContextProvider, rewardsApiProvider);
  }

  public static RewardsWebviewWebServiceAdapter newRewardsWebviewWebServiceAdapter(TaltelinContext taltelinContext, RewardsApi rewardsApi) {  
    // Bypasses the providers entirely and builds the adapter from the values passed in.
    return new RewardsWebviewWebServiceAdapter(taltelinContext, rewardsApi);
  }
}
