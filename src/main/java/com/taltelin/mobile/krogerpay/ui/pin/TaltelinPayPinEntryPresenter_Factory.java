package com.taltelin.mobile.krogerpay.ui.pin;

import com.taltelin.mobile.checkout.payment.PaymentAnalyticsWrapper;
import com.taltelin.mobile.krogerpay.TaltelinPayUser;
import com.taltelin.mobile.krogerpay.service.Communications;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The presenter takes two dependencies through its constructor and receives TaltelinPayUser
 * afterward through a field. A presenter built by this factory is therefore complete only after
 * both steps.
 */
public final class TaltelinPayPinEntryPresenter_Factory implements Factory<TaltelinPayPinEntryPresenter> {
  private final Provider<Communications> communicationsProvider;

  private final Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider;

  private final Provider<TaltelinPayUser> taltelinPayUserProvider;

  public TaltelinPayPinEntryPresenter_Factory(
      Provider<Communications> communicationsProvider,
      Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider,
      Provider<TaltelinPayUser> taltelinPayUserProvider) {
    this.communicationsProvider = communicationsProvider;
    this.paymentAnalyticsWrapperProvider = paymentAnalyticsWrapperProvider;
    this.taltelinPayUserProvider = taltelinPayUserProvider;
  }

  @Override
  public TaltelinPayPinEntryPresenter get() {
    return provideInstance(communicationsProvider, paymentAnalyticsWrapperProvider, taltelinPayUserProvider);
  }

  public static TaltelinPayPinEntryPresenter provideInstance(
      Provider<Communications> communicationsProvider,
      Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider,
      Provider<TaltelinPayUser> taltelinPayUserProvider) {
    // The field cannot be set until the object exists, so construction must come before injection.
    TaltelinPayPinEntryPresenter instance = new TaltelinPayPinEntryPresenter(communicationsProvider.get(), paymentAnalyticsWrapperProvider.get());
    // Sets the taltelinPayUser field directly. Between this line and the one above, the field still
    // holds its default value.
    TaltelinPayPinEntryPresenter_MembersInjector.injectTaltelinPayUser(instance, taltelinPayUserProvider.get());
    return instance;
  }

  public static TaltelinPayPinEntryPresenter_Factory create(
      Provider<Communications> communicationsProvider,
      Provider<PaymentAnalyticsWrapper> paymentAnalyticsWrapperProvider,
      Provider<TaltelinPayUser> taltelinPayUserProvider) {
    return new TaltelinPayPinEntryPresenter_Factory(communicationsProvider, paymentAnalyticsWrapperProvider, taltelinPayUserProvider);
  }

  /**
   * Runs only the constructor. The returned presenter has no TaltelinPayUser until
   * injectTaltelinPayUser or a members injector sets it.
   */
  public static TaltelinPayPinEntryPresenter newTaltelinPayPinEntryPresenter(
      Communications communications, PaymentAnalyticsWrapper paymentAnalyticsWrapper) {
    return new TaltelinPayPinEntryPresenter(communications, paymentAnalyticsWrapper);
  }
}
