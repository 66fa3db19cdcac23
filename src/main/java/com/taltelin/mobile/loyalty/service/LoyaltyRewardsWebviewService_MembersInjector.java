/*
 * Sets the web service adapter field on a LoyaltyRewardsWebviewService that already exists,
 * because Android constructs the service itself and constructor injection cannot be used. The
 * provider handed to the constructor or to create is asked for an adapter on every injectMembers
 * call. The static method lets a caller assign a ready adapter directly. Injection has to happen
 * before the service handles an intent, since onHandleIntent reads this field.
 */
package com.taltelin.mobile.loyalty.service;

import com.taltelin.mobile.rewards.service.ws.RewardsWebviewWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyRewardsWebviewService_MembersInjector implements MembersInjector<LoyaltyRewardsWebviewService> {
  private final Provider<RewardsWebviewWebServiceAdapter> rewardsWebviewWebServiceAdapterProvider;

  public LoyaltyRewardsWebviewService_MembersInjector(Provider<RewardsWebviewWebServiceAdapter> rewardsWebviewWebServiceAdapterProvider) {
    this.rewardsWebviewWebServiceAdapterProvider = rewardsWebviewWebServiceAdapterProvider;
  }

  public static MembersInjector<LoyaltyRewardsWebviewService> create(Provider<RewardsWebviewWebServiceAdapter> rewardsWebviewWebServiceAdapterProvider) {
    return new LoyaltyRewardsWebviewService_MembersInjector(rewardsWebviewWebServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(LoyaltyRewardsWebviewService instance) {
    // A new get call is made for each injected instance, so the provider's own scope decides
    // whether services share one adapter.
    injectRewardsWebviewWebServiceAdapter(instance, rewardsWebviewWebServiceAdapterProvider.get());
  }

  public static void injectRewardsWebviewWebServiceAdapter(LoyaltyRewardsWebviewService instance, RewardsWebviewWebServiceAdapter rewardsWebviewWebServiceAdapter) {
    // Assigns the package-private field directly, which only works because this class sits in the
    // service's package.
    instance.rewardsWebviewWebServiceAdapter = rewardsWebviewWebServiceAdapter;
  }
}
