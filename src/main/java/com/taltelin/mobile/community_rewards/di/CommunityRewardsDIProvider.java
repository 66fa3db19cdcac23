/*
 * Lazily builds one CommunityRewardsComponent on the first request and reuses it afterwards,
 * wiring in the network component held by NetworkComponentProvider.
 */
package com.taltelin.mobile.community_rewards.di;

import com.taltelin.mobile.http.NetworkComponentProvider;

/**
 * Singleton that provides access to a CommunityRewardsComponent.
 *
 */
public enum CommunityRewardsDIProvider {

  INSTANCE;

  private CommunityRewardsComponent component;

  public final CommunityRewardsComponent getComponent() {
    if (component == null) {
      // A null network component is rejected by the builder with a NullPointerException.
      component = DaggerCommunityRewardsComponent.builder()
              .networkComponent(NetworkComponentProvider.INSTANCE.getComponent())
              .build();
    }
    return component;
  }
}
