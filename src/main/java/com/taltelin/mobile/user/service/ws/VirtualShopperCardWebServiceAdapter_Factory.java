/*
 * Builds VirtualShopperCardWebServiceAdapter instances for Dagger from a TaltelinContext, a
 * RewardsApi and a ConfigurationComponent held as providers. Nothing is resolved when the factory
 * is constructed. get() hands all three providers to provideInstance, which calls each provider
 * and passes the results to a new adapter, so every get() yields a separate adapter. create builds
 * the factory from providers, and newVirtualShopperCardWebServiceAdapter builds an adapter from
 * values that are already resolved.
 */
package com.taltelin.mobile.user.service.ws;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.rewards.service.RewardsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtualShopperCardWebServiceAdapter_Factory implements Factory<VirtualShopperCardWebServiceAdapter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<RewardsApi> rewardsApiProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public VirtualShopperCardWebServiceAdapter_Factory(Provider<TaltelinContext> taltelinContextProvider, Provider<RewardsApi> rewardsApiProvider, Provider<ConfigurationComponent> configurationComponentProvider) {  
    this.taltelinContextProvider = taltelinContextProvider;
    this.rewardsApiProvider = rewardsApiProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  @Override
  public VirtualShopperCardWebServiceAdapter get() {  
    return provideInstance(taltelinContextProvider, rewardsApiProvider, configurationComponentProvider);
  }

  public static VirtualShopperCardWebServiceAdapter provideInstance(Provider<TaltelinContext> taltelinContextProvider, Provider<RewardsApi> rewardsApiProvider, Provider<ConfigurationComponent> configurationComponentProvider) {  
    // The provider get() calls run left to right in the constructor's parameter order: context,
    // rewards, configuration. If any provider throws, the adapter is never constructed.
    return new VirtualShopperCardWebServiceAdapter(taltelinContextProvider.get(), rewardsApiProvider.get(), configurationComponentProvider.get());
  }

  public static VirtualShopperCardWebServiceAdapter_Factory create(Provider<TaltelinContext> taltelinContextProvider, Provider<RewardsApi> rewardsApiProvider, Provider<ConfigurationComponent> configurationComponentProvider) {  
    // Static entry point that takes providers only and resolves no dependency here.
    return new VirtualShopperCardWebServiceAdapter_Factory(taltelinContextProvider, rewardsApiProvider, configurationComponentProvider);
  }

  public static VirtualShopperCardWebServiceAdapter newVirtualShopperCardWebServiceAdapter(TaltelinContext taltelinContext, RewardsApi rewardsApi, ConfigurationComponent configurationComponent) {  
    return new VirtualShopperCardWebServiceAdapter(taltelinContext, rewardsApi, configurationComponent);
  }
}
