/*
 * Sets the three injectable fields of a PaymentReviewFragment: the android injector, a
 * ViewModelProvider.Factory and a TaltelinBanner. injectMembers pulls one value from each stored
 * provider and writes them in a fixed order. The android injector goes through
 * AbstractFragment_MembersInjector, and the other two fields go through static helpers in this
 * class. Those helpers can also be called on their own to set a single field.
 */
package com.taltelin.mobile.checkout.ui.orderreview.paymentsummaryreview;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PaymentReviewFragment_MembersInjector implements MembersInjector<PaymentReviewFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  public PaymentReviewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinBanner> bannerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.bannerProvider = bannerProvider;
  }

  public static MembersInjector<PaymentReviewFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinBanner> bannerProvider) {
    return new PaymentReviewFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, bannerProvider);
  }

  @Override
  public void injectMembers(PaymentReviewFragment instance) {
    // The order is android injector, then view model factory, then banner. No step reads a field
    // set by an earlier step, so the order only matters if the setters gain side effects.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // A fresh get on bannerProvider each time means the fragment receives whatever TaltelinBanner
    // the binding supplies at injection time.
    injectBanner(instance, bannerProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.checkout.ui.orderreview.paymentsummaryreview.PaymentReviewFragment.viewModelFactory")
  public static void injectViewModelFactory(PaymentReviewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.checkout.ui.orderreview.paymentsummaryreview.PaymentReviewFragment.banner")
  public static void injectBanner(PaymentReviewFragment instance, TaltelinBanner banner) {
    // This is a direct field write, so banner must be visible from this package in
    // PaymentReviewFragment.
    instance.banner = banner;
  }
}
