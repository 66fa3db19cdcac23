/*
 * Fills the injected fields of a RecipeBrowseAlternativesActivity for Dagger. It stores providers
 * for the support-library and framework fragment injectors. In injectMembers it asks each provider
 * for a value and passes it to the DaggerAppCompatActivity injector helpers. This injector sets
 * nothing beyond those two base-class fields.
 */
package com.taltelin.mobile.recipes.ui.activity;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class RecipeBrowseAlternativesActivity_MembersInjector implements
    MembersInjector<RecipeBrowseAlternativesActivity> {
  /**
   * Providers are held instead of values, and get() is called once per injectMembers call, so each
   * activity instance receives whatever the provider returns at that moment.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  public RecipeBrowseAlternativesActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  public static MembersInjector<RecipeBrowseAlternativesActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    return new RecipeBrowseAlternativesActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(RecipeBrowseAlternativesActivity instance) {
    // Support fragments get their dispatcher first and framework fragments second. These two
    // writes are the whole injection for this activity.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }
}
