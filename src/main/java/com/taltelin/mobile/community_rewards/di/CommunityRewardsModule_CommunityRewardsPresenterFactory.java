/*
 * Creates community rewards presenters for the injection graph by pulling a TaltelinContext from a
 * provider and passing it to the module's provides method. get() and provideInstance resolve the
 * provider first. proxyCommunityRewardsPresenter takes a ready context, and the component calls it
 * directly.
 */
package com.taltelin.mobile.community_rewards.di;

import com.taltelin.mobile.community_rewards.CommunityRewardsPresenter;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunityRewardsModule_CommunityRewardsPresenterFactory implements Factory<CommunityRewardsPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public CommunityRewardsModule_CommunityRewardsPresenterFactory(
      Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CommunityRewardsPresenter get() {
    // Resolves the provider anew on each call, so every get() builds a new presenter.
    return provideInstance(taltelinContextProvider);
  }

  public static CommunityRewardsPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    return proxyCommunityRewardsPresenter(taltelinContextProvider.get());
  }

  public static CommunityRewardsModule_CommunityRewardsPresenterFactory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new CommunityRewardsModule_CommunityRewardsPresenterFactory(taltelinContextProvider);
  }

  public static CommunityRewardsPresenter proxyCommunityRewardsPresenter(TaltelinContext taltelinContext) {
    // A null presenter from the module fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(
        CommunityRewardsModule.communityRewardsPresenter(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
