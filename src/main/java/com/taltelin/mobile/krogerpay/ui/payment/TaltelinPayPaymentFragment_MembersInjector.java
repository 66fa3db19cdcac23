/*
 * Fills the dependency fields of a TaltelinPayPaymentFragment after the object already exists,
 * following Dagger's MembersInjector contract. The three providers are captured at construction,
 * either directly or through create, and are not read until injectMembers runs. injectMembers then
 * pulls one value from each provider and writes it to the fragment in a fixed order. The inherited
 * injector field is written first, and the two fields this fragment declares come after it.
 */
package com.taltelin.mobile.krogerpay.ui.payment;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TaltelinPayPaymentFragment_MembersInjector implements MembersInjector<TaltelinPayPaymentFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CrashlyticsConfigComponent> crashlyticsConfigComponentProvider;

  /**
   * Only stores the providers and calls none of them, so building this injector builds no
   * dependency.
   */
  public TaltelinPayPaymentFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CrashlyticsConfigComponent> crashlyticsConfigComponentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.crashlyticsConfigComponentProvider = crashlyticsConfigComponentProvider;
  }

  public static MembersInjector<TaltelinPayPaymentFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CrashlyticsConfigComponent> crashlyticsConfigComponentProvider) {
    return new TaltelinPayPaymentFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, crashlyticsConfigComponentProvider);
  }

  @Override
  public void injectMembers(TaltelinPayPaymentFragment instance) {
    // The base fragment's own helper sets the inherited injector field, and it runs before the
    // fragment's own fields are written.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCrashlyticsConfigComponent(instance, crashlyticsConfigComponentProvider.get());
  }

  /**
   * This setter is static, so a caller can set this one field without building an injector. The
   * direct assignment requires the field to be non-private and visible from this package.
   */
  @InjectedFieldSignature("com.taltelin.mobile.krogerpay.ui.payment.TaltelinPayPaymentFragment.viewModelFactory")
  public static void injectViewModelFactory(TaltelinPayPaymentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.krogerpay.ui.payment.TaltelinPayPaymentFragment.crashlyticsConfigComponent")
  public static void injectCrashlyticsConfigComponent(TaltelinPayPaymentFragment instance,
      CrashlyticsConfigComponent crashlyticsConfigComponent) {
    // Neither setter checks its argument, so a null from a provider is stored unchanged.
    instance.crashlyticsConfigComponent = crashlyticsConfigComponent;
  }
}
