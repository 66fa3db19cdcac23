/*
 * Fills a SupportLogFragment's injected fields from two providers. injectMembers first sets the
 * child fragment injector through the Dagger fragment injector, then sets the presenter. The
 * static injectPresenter writes the field directly from another class in the same package, so
 * presenter must stay non-private. create builds an injector from the two providers.
 */
package com.taltelin.mobile.settings.supportlog;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SupportLogFragment_MembersInjector
    implements MembersInjector<SupportLogFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SupportLogContract.SupportLogPresenter> presenterProvider;

  public SupportLogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SupportLogContract.SupportLogPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SupportLogFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SupportLogContract.SupportLogPresenter> presenterProvider) {
    return new SupportLogFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SupportLogFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // get() is called on each injection, so whether fragments share a presenter depends on how
    // that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SupportLogFragment instance, SupportLogContract.SupportLogPresenter presenter) {
    instance.presenter = presenter;
  }
}
