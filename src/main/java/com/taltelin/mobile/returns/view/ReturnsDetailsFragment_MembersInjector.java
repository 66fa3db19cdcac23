/*
 * Fills the injectable fields of a ReturnsDetailsFragment: the dispatching injector declared on
 * the base fragment, then the view model factory and ReturnsAnalytics declared on the fragment.
 * The three providers are stored at construction; injectMembers resolves each once and assigns
 * them in that order, delegating the base field to BaseFragment's injector.
 */
package com.taltelin.mobile.returns.view;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.returns.analytics.ReturnsAnalytics;
import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ReturnsDetailsFragment_MembersInjector implements MembersInjector<ReturnsDetailsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ReturnsAnalytics> analyticsProvider;

  public ReturnsDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ReturnsAnalytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ReturnsDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ReturnsAnalytics> analyticsProvider) {
    // create only wraps the providers; no value is resolved until injectMembers runs.
    return new ReturnsDetailsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ReturnsDetailsFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Because each get happens per call, injecting two fragments asks every provider twice;
    // whether they share objects depends on how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.returns.view.ReturnsDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(ReturnsDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment, so the field must be non-private, and a later injectMembers call replaces
    // any earlier value.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.returns.view.ReturnsDetailsFragment.analytics")
  public static void injectAnalytics(ReturnsDetailsFragment instance, ReturnsAnalytics analytics) {
    instance.analytics = analytics;
  }
}
