/*
 * Fills the activity's fragment injector fields from two providers held since construction. Each
 * injectMembers call asks both providers for a value and passes them to the base activity
 * injector, one for support fragments and one for framework fragments. create is a static factory
 * that gives the same result as the constructor.
 */
package com.taltelin.mobile.community_rewards;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ProfileCommunityRewardsFragmentActivity_MembersInjector implements MembersInjector<ProfileCommunityRewardsFragmentActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  public ProfileCommunityRewardsFragmentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  public static MembersInjector<ProfileCommunityRewardsFragmentActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    return new ProfileCommunityRewardsFragmentActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public final void injectMembers(ProfileCommunityRewardsFragmentActivity instance) {
    // Each provider is asked for a value on every injectMembers call, so each injected activity
    // receives whatever its provider returns at that moment.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }
}
