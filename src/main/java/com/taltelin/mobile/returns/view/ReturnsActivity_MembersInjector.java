/*
 * Fills the injectable fields of a ReturnsActivity after it exists, since the platform creates the
 * activity and not a constructor call here. Four providers are kept: the dispatching injector for
 * the base activity, plus a view model factory, ReturnsAnalytics and CuckooConfig for fields
 * declared on ReturnsActivity itself. injectMembers pulls one value from each and writes it
 * through a static setter per field.
 */
package com.taltelin.mobile.returns.view;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.cuckoo.CuckooConfig;
import com.taltelin.mobile.returns.analytics.ReturnsAnalytics;
import com.taltelin.mobile.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ReturnsActivity_MembersInjector implements MembersInjector<ReturnsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ReturnsAnalytics> analyticsProvider;

  private final Provider<CuckooConfig> cuckooConfigProvider;

  public ReturnsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ReturnsAnalytics> analyticsProvider,
      Provider<CuckooConfig> cuckooConfigProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.cuckooConfigProvider = cuckooConfigProvider;
  }

  public static MembersInjector<ReturnsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ReturnsAnalytics> analyticsProvider,
      Provider<CuckooConfig> cuckooConfigProvider) {
    // Returns the interface type, so callers depend only on MembersInjector and not on this class.
    return new ReturnsActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, analyticsProvider, cuckooConfigProvider);
  }

  @Override
  public void injectMembers(ReturnsActivity instance) {
    // The base-class field is written first, reusing BaseActivity's injector, so inherited state
    // is set before the subclass fields; each provider is asked once per injectMembers call.
    BaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectCuckooConfig(instance, cuckooConfigProvider.get());
  }

  /**
   * The annotation records the full name of the field this method writes.
   */
  @InjectedFieldSignature("com.taltelin.mobile.returns.view.ReturnsActivity.viewModelFactory")
  public static void injectViewModelFactory(ReturnsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain field write with no check; the assignment only compiles because the field is not
    // private in ReturnsActivity, and a repeated call overwrites the earlier value.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.returns.view.ReturnsActivity.analytics")
  public static void injectAnalytics(ReturnsActivity instance, ReturnsAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.taltelin.mobile.returns.view.ReturnsActivity.cuckooConfig")
  public static void injectCuckooConfig(ReturnsActivity instance, CuckooConfig cuckooConfig) {
    instance.cuckooConfig = cuckooConfig;
  }
}
