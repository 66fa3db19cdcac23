/*
 * Implements CommunityRewardsComponent by copying the NetworkComponent from its builder and
 * filling injected fields on demand. Each inject call builds fresh dispatching injectors from the
 * network component's injector and string maps. For the fragment it also builds a new presenter
 * from the network component's context, and nothing is cached between calls. The builder must
 * receive a non-null network component before build().
 */
package com.taltelin.mobile.community_rewards.di;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.community_rewards.CommunityRewardsPresenter;
import com.taltelin.mobile.community_rewards.ProfileCommunityRewardsFragment;
import com.taltelin.mobile.community_rewards.ProfileCommunityRewardsFragmentActivity;
import com.taltelin.mobile.community_rewards.ProfileCommunityRewardsFragment_MembersInjector;
import com.taltelin.mobile.http.NetworkComponent;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Map;

public final class DaggerCommunityRewardsComponent implements CommunityRewardsComponent {
  /**
   * The only state. It is set once in initialize and read by every getter below.
   */
  private NetworkComponent networkComponent;

  private DaggerCommunityRewardsComponent(Builder builder) {
    initialize(builder);
  }

  public static CommunityRewardsComponent.Builder builder() {
    return new Builder();
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // Pairs the support-fragment injector map with its string-keyed map. A null map from the
    // network component throws NullPointerException.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) Preconditions.checkNotNull(networkComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), (Map) Preconditions.checkNotNull(networkComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private CommunityRewardsPresenter getCommunityRewardsPresenter() {
    // Builds a new presenter per call from the network component's context, which must not be
    // null.
    return CommunityRewardsModule_CommunityRewardsPresenterFactory.proxyCommunityRewardsPresenter(Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment2() {
    // Same as the support variant, but for framework android.app.Fragment, using the network
    // component's fake fragment maps.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) Preconditions.checkNotNull(networkComponent.fakeFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), (Map) Preconditions.checkNotNull(networkComponent.fakeFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Copies the only builder field, which the builder has already checked for null.
    this.networkComponent = builder.networkComponent;}

  @Override
  public void inject(ProfileCommunityRewardsFragment profileCommunityRewardsFragment) {
    injectProfileCommunityRewardsFragment(profileCommunityRewardsFragment);
  }

  @Override
  public void inject(
      ProfileCommunityRewardsFragmentActivity profileCommunityRewardsFragmentActivity) {
    injectProfileCommunityRewardsFragmentActivity(profileCommunityRewardsFragmentActivity);
  }

  @SuppressWarnings("unchecked")
  private ProfileCommunityRewardsFragment injectProfileCommunityRewardsFragment(
      ProfileCommunityRewardsFragment instance) {
    // The child fragment injector is set before the presenter, and both are new objects on each
    // injection.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    ProfileCommunityRewardsFragment_MembersInjector.injectPresenter(instance, getCommunityRewardsPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private ProfileCommunityRewardsFragmentActivity injectProfileCommunityRewardsFragmentActivity(
      ProfileCommunityRewardsFragmentActivity instance) {
    // The activity gets both a support and a framework fragment injector, but no presenter.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    return instance;
  }

  private static final class Builder implements CommunityRewardsComponent.Builder {
    private NetworkComponent networkComponent;

    @Override
    public Builder networkComponent(NetworkComponent networkComponent) {
      // Rejects null immediately with NullPointerException, so build() can only ever see an unset
      // field.
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    @Override
    public CommunityRewardsComponent build() {
      // Covers the case where networkComponent(...) was never called.
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommunityRewardsComponent(this);
    }
  }
}
