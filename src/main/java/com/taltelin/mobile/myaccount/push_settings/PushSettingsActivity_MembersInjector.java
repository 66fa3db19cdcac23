/*
 * Fills the injectable fields of a PushSettingsActivity from three providers: the support and
 * framework fragment dispatchers go through the DaggerAppCompatActivity injector helpers, and the
 * presenter is assigned directly. The providers are stored at construction and are asked for
 * values only when injectMembers runs, so each injection call gets whatever the providers yield at
 * that moment.
 */
package com.taltelin.mobile.myaccount.push_settings;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PushSettingsActivity_MembersInjector implements MembersInjector<PushSettingsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PushSettingsPresenter> presenterProvider;

  public PushSettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PushSettingsPresenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PushSettingsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PushSettingsPresenter> presenterProvider) {
    return new PushSettingsActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(PushSettingsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    // The presenter is set last, after the base-class fragment injectors. The static
    // injectPresenter lets a caller set only this field without building the whole injector.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PushSettingsActivity instance, PushSettingsPresenter presenter) {
    // Assigns the activity's non-private presenter field directly; no setter or other activity
    // code runs.
    instance.presenter = presenter;
  }
}
