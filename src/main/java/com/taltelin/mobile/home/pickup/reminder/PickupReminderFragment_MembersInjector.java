/*
 * Dagger members injector for PickupReminderFragment. injectMembers first sets the child fragment
 * injector through DaggerFragment_MembersInjector. It then sets the analytics event factory and
 * the view model factory through this class's own static setters, taking one value from each
 * provider per call. Through the static setters, other code can set a single field without
 * building this class.
 */
package com.taltelin.mobile.home.pickup.reminder;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.analyticsmanager.purchaseHistory.PurchaseHistoryUsageAnalyticsEventFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PickupReminderFragment_MembersInjector implements MembersInjector<PickupReminderFragment> {
  /**
   * One provider per injected field, including the child fragment injector declared on the Dagger
   * fragment base.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PurchaseHistoryUsageAnalyticsEventFactory> eventFactoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PickupReminderFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseHistoryUsageAnalyticsEventFactory> eventFactoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.eventFactoryProvider = eventFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PickupReminderFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseHistoryUsageAnalyticsEventFactory> eventFactoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PickupReminderFragment_MembersInjector(childFragmentInjectorProvider, eventFactoryProvider, viewModelFactoryProvider);
  }

  @Override
  public final void injectMembers(PickupReminderFragment instance) {
    // The base-class field is set first, then this fragment's own fields.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectEventFactory(instance, eventFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's injected fields must stay visible to this package
   * and cannot be private.
   */
  public static void injectEventFactory(PickupReminderFragment instance,
      PurchaseHistoryUsageAnalyticsEventFactory eventFactory) {
    instance.eventFactory = eventFactory;
  }

  public static void injectViewModelFactory(PickupReminderFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
