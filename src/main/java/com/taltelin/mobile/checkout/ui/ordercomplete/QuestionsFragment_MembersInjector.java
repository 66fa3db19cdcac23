/*
 * Fills a QuestionsFragment's injected fields under Dagger's MembersInjector contract. Both
 * providers are held from construction. Each injectMembers call pulls one value from each provider
 * and writes it into the fragment: first the child fragment injector, through DaggerFragment's own
 * injector, then the order-complete analytics wrapper.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.analytics.events.checkout.OrderCompleteAnalyticsWrapper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class QuestionsFragment_MembersInjector implements MembersInjector<QuestionsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<OrderCompleteAnalyticsWrapper> orderCompleteAnalyticsWrapperProvider;

  public QuestionsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<OrderCompleteAnalyticsWrapper> orderCompleteAnalyticsWrapperProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.orderCompleteAnalyticsWrapperProvider = orderCompleteAnalyticsWrapperProvider;
  }

  public static MembersInjector<QuestionsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<OrderCompleteAnalyticsWrapper> orderCompleteAnalyticsWrapperProvider) {
    return new QuestionsFragment_MembersInjector(childFragmentInjectorProvider, orderCompleteAnalyticsWrapperProvider);
  }

  @Override
  public void injectMembers(QuestionsFragment instance) {
    // Values are fetched from the providers on every call, so a provider that does not cache gives
    // each injected fragment its own instance.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectOrderCompleteAnalyticsWrapper(instance, orderCompleteAnalyticsWrapperProvider.get());
  }

  public static void injectOrderCompleteAnalyticsWrapper(QuestionsFragment instance,
      OrderCompleteAnalyticsWrapper orderCompleteAnalyticsWrapper) {
    // Writes the field directly, so QuestionsFragment must keep orderCompleteAnalyticsWrapper
    // non-private and visible to this package.
    instance.orderCompleteAnalyticsWrapper = orderCompleteAnalyticsWrapper;
  }
}
