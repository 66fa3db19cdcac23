/*
 * Fills the dependencies of a ReturnsReviewFragment through Dagger member injection. The three
 * providers are stored at construction and read only when injectMembers runs, so each injection
 * asks every provider for a value again; the provider's own scoping decides whether that value is
 * new or shared. injectMembers passes the android injector to the base-fragment injector, then
 * writes the view-model factory and the analytics object into the fragment's own fields through
 * the static setters.
 */
package com.taltelin.mobile.returns.view.review;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.returns.analytics.ReturnsAnalytics;
import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ReturnsReviewFragment_MembersInjector implements MembersInjector<ReturnsReviewFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ReturnsAnalytics> analyticsProvider;

  public ReturnsReviewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ReturnsAnalytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * create only wraps the providers and calls none of them, so no dependency is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<ReturnsReviewFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ReturnsAnalytics> analyticsProvider) {
    return new ReturnsReviewFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ReturnsReviewFragment instance) {
    // The inherited field is set first, then the fragment's own fields; if any provider throws,
    // the fields before it stay set and the rest stay unset.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The setter writes the field directly, so the field must be visible to this package and not
   * final; a null argument is stored as it is, with no check.
   */
  @InjectedFieldSignature("com.taltelin.mobile.returns.view.review.ReturnsReviewFragment.viewModelFactory")
  public static void injectViewModelFactory(ReturnsReviewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.returns.view.review.ReturnsReviewFragment.analytics")
  public static void injectAnalytics(ReturnsReviewFragment instance, ReturnsAnalytics analytics) {
    instance.analytics = analytics;
  }
}
