package com.taltelin.mobile.giftcard.balance;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Sets the child fragment injector through the base injector first, then the presenter, on each
 * injected fragment.
 */
public final class GiftCardFormFragment_MembersInjector implements MembersInjector<GiftCardFormFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<GiftCardFormContract.Presenter> presenterProvider;

  public GiftCardFormFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<GiftCardFormContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GiftCardFormFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<GiftCardFormContract.Presenter> presenterProvider) {
    return new GiftCardFormFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(GiftCardFormFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GiftCardFormFragment instance, GiftCardFormContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
