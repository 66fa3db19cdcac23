/*
 * Tells the injector how to create the community rewards presenter from a TaltelinContext, and to
 * hand that type out wherever the contract's Presenter interface is requested.
 */
package com.taltelin.mobile.community_rewards.di;

import com.taltelin.mobile.community_rewards.CommunityRewardsContract;
import com.taltelin.mobile.community_rewards.CommunityRewardsPresenter;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class CommunityRewardsModule {

  /**
   * Unscoped, so each request builds a new presenter.
   */
  @Provides
  public static CommunityRewardsPresenter communityRewardsPresenter(final TaltelinContext taltelinContext) {
    return new CommunityRewardsPresenter(taltelinContext);
  }

  @Binds
  abstract CommunityRewardsContract.Presenter
  provideMyAccountPresenter(CommunityRewardsPresenter presenter);
}
