/*
 * Fills a rewards fragment's child fragment injector and its presenter from two providers held
 * since construction. injectMembers asks both providers for a value, then hands the injector to
 * the base fragment injector and writes the presenter directly. injectPresenter is static, so it
 * can set the presenter on its own.
 */
package com.taltelin.mobile.community_rewards;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ProfileCommunityRewardsFragment_MembersInjector implements MembersInjector<ProfileCommunityRewardsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CommunityRewardsContract.Presenter> presenterProvider;

  public ProfileCommunityRewardsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CommunityRewardsContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileCommunityRewardsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CommunityRewardsContract.Presenter> presenterProvider) {
    return new ProfileCommunityRewardsFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(ProfileCommunityRewardsFragment instance) {
    // The child fragment injector is set before the presenter, in the order the members are
    // injected.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProfileCommunityRewardsFragment instance,
      CommunityRewardsContract.Presenter presenter) {
    // This direct write needs the fragment's presenter field to be visible within this package.
    instance.presenter = presenter;
  }
}
