/*
 * Fills the injectable fields of a ReturnsResultFragment, which the platform instantiates, so its
 * dependencies arrive through fields and not a constructor. Three providers are kept: one for the
 * dispatching injector that belongs to the base fragment, and two for the fragment's own view
 * model factory and ReturnsAnalytics. injectMembers resolves each once and writes them base field
 * first.
 */
package com.taltelin.mobile.returns.view.result;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.returns.analytics.ReturnsAnalytics;
import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ReturnsResultFragment_MembersInjector implements MembersInjector<ReturnsResultFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ReturnsAnalytics> analyticsProvider;

  public ReturnsResultFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ReturnsAnalytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ReturnsResultFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ReturnsAnalytics> analyticsProvider) {
    // The providers are only stored; nothing is resolved until injectMembers is called.
    return new ReturnsResultFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ReturnsResultFragment instance) {
    // BaseFragment's injector writes the inherited field, so this class never assigns it directly.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The string names the exact field the method below assigns, including its package and class.
   */
  @InjectedFieldSignature("com.taltelin.mobile.returns.view.result.ReturnsResultFragment.viewModelFactory")
  public static void injectViewModelFactory(ReturnsResultFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.returns.view.result.ReturnsResultFragment.analytics")
  public static void injectAnalytics(ReturnsResultFragment instance, ReturnsAnalytics analytics) {
    // Also usable on its own, for example to set only the analytics field without resolving the
    // other providers.
    instance.analytics = analytics;
  }
}
