/*
 * Fills the injectable fields of WeeklyCollectionActivity from four providers. The providers are
 * captured once, directly or through create, and each injectMembers call asks every provider for a
 * value, so the providers' own scoping decides whether activities share instances. The two
 * fragment injectors are set through the DaggerAppCompatActivity injector helpers. The view-model
 * factory and the results receiver are set through the static methods here, which can also be
 * called directly to set just one field.
 */
package com.taltelin.mobile.weeklyitems.activities;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.service.DetachableResultsReceiver;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class WeeklyCollectionActivity_MembersInjector implements MembersInjector<WeeklyCollectionActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DetachableResultsReceiver> detachableResultsReceiverProvider;

  public WeeklyCollectionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DetachableResultsReceiver> detachableResultsReceiverProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.detachableResultsReceiverProvider = detachableResultsReceiverProvider;
  }

  public static MembersInjector<WeeklyCollectionActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DetachableResultsReceiver> detachableResultsReceiverProvider) {
    return new WeeklyCollectionActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, viewModelFactoryProvider, detachableResultsReceiverProvider);
  }

  @Override
  public final void injectMembers(WeeklyCollectionActivity instance) {
    // Base-class fields are set first. Every get() happens at injection time, not at construction,
    // so a provider that fails throws only when an activity is actually injected.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDetachableResultsReceiver(instance, detachableResultsReceiverProvider.get());
  }

  /**
   * These static setters write the activity fields directly, so those fields must be visible from
   * this package rather than private.
   */
  public static void injectViewModelFactory(WeeklyCollectionActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDetachableResultsReceiver(WeeklyCollectionActivity instance,
      DetachableResultsReceiver detachableResultsReceiver) {
    instance.detachableResultsReceiver = detachableResultsReceiver;
  }
}
