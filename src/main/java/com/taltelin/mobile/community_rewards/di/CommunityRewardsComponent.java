/*
 * Declares a scoped injection graph for the community rewards fragment and its host activity,
 * drawing shared objects such as the context from a NetworkComponent dependency.
 */
package com.taltelin.mobile.community_rewards.di;

import com.taltelin.mobile.community_rewards.ProfileCommunityRewardsFragment;
import com.taltelin.mobile.community_rewards.ProfileCommunityRewardsFragmentActivity;
import com.taltelin.mobile.http.NetworkComponent;

import dagger.Component;

@CommunityRewardsScope
@Component(dependencies = NetworkComponent.class, modules = CommunityRewardsModule.class)
public interface CommunityRewardsComponent {

  void inject(ProfileCommunityRewardsFragment profileCommunityRewardsFragment);
  void inject(ProfileCommunityRewardsFragmentActivity profileCommunityRewardsFragmentActivity);

  @Component.Builder
  interface Builder {
    /**
     * Required before build(), which otherwise throws IllegalStateException.
     */
    Builder networkComponent(NetworkComponent networkComponent);

    CommunityRewardsComponent build();
  }
}
