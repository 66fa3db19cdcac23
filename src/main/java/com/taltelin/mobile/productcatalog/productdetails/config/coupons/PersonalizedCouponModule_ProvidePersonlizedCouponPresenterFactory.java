/*
 * Wraps PersonalizedCouponModule's presenter method so callers can get a presenter from a factory
 * instance made by create or through the static provideInstance and proxy methods. Every route
 * ends in the proxy method, which calls the module once and rejects a null result with
 * NullPointerException.
 */
package com.taltelin.mobile.productcatalog.productdetails.config.coupons;

import com.taltelin.mobile.productcatalog.productdetails.ui.PersonalizedCouponViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalizedCouponModule_ProvidePersonlizedCouponPresenterFactory implements Factory<PersonalizedCouponViewContract.Presenter> {
  private final PersonalizedCouponModule module;

  public PersonalizedCouponModule_ProvidePersonlizedCouponPresenterFactory(
      PersonalizedCouponModule module) {
    this.module = module;
  }

  @Override
  public PersonalizedCouponViewContract.Presenter get() {
    // Nothing is cached, so each get asks the module again and receives a new presenter.
    return provideInstance(module);
  }

  public static PersonalizedCouponViewContract.Presenter provideInstance(PersonalizedCouponModule module) {
    return proxyProvidePersonlizedCouponPresenter(module);
  }

  public static PersonalizedCouponModule_ProvidePersonlizedCouponPresenterFactory create(
      PersonalizedCouponModule module) {
    return new PersonalizedCouponModule_ProvidePersonlizedCouponPresenterFactory(module);
  }

  public static PersonalizedCouponViewContract.Presenter proxyProvidePersonlizedCouponPresenter(PersonalizedCouponModule instance) {
    return Preconditions.checkNotNull(instance.providePersonlizedCouponPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
