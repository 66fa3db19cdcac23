/*
 * Fills a SettingsFragment's injected fields from two providers: the child-fragment injector is
 * set through DaggerFragment_MembersInjector, then the presenter is assigned directly. The
 * providers are read again on every injectMembers call, so whether instances are shared depends on
 * their bindings.
 */
package com.taltelin.mobile.settings;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SettingsContract.Presenter> settingsPresenterProvider;

  public SettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SettingsContract.Presenter> settingsPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.settingsPresenterProvider = settingsPresenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SettingsContract.Presenter> settingsPresenterProvider) {
    return new SettingsFragment_MembersInjector(childFragmentInjectorProvider, settingsPresenterProvider);
  }

  @Override
  public final void injectMembers(SettingsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectSettingsPresenter(instance, settingsPresenterProvider.get());
  }

  /**
   * Static and public, so the presenter can be set without building this injector; it writes the
   * package-private field directly, which requires this class to share SettingsFragment's package.
   */
  public static void injectSettingsPresenter(SettingsFragment instance,
      SettingsContract.Presenter settingsPresenter) {
    instance.settingsPresenter = settingsPresenter;
  }
}
