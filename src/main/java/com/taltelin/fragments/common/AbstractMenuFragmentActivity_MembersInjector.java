/*
 * Supplies an AbstractMenuFragmentActivity with two dispatching injectors, one for support-library
 * fragments and one for framework fragments, so that fragments it hosts can be injected. The
 * values are stored through the DaggerAppCompatActivity helpers, so the target must be a
 * DaggerAppCompatActivity. injectMembers reads each provider once per call and writes the fields;
 * the only state kept here is the two final providers.
 */
package com.taltelin.fragments.common;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AbstractMenuFragmentActivity_MembersInjector implements MembersInjector<AbstractMenuFragmentActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  public AbstractMenuFragmentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  public static MembersInjector<AbstractMenuFragmentActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    // The factory adds nothing over the constructor: both keep the providers as given without
    // calling them, so nothing is resolved until injectMembers runs.
    return new AbstractMenuFragmentActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public final void injectMembers(AbstractMenuFragmentActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }
}
