/*
 * Sets the presenter and coupon repository fields of a PersonalizedCouponView from two providers
 * through Dagger's MembersInjector; the constructor and create only keep the providers.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import com.taltelin.mobile.couponsreformation.repository.CouponRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injection for personalized coupon view.
 */
public final class PersonalizedCouponView_MembersInjector implements MembersInjector<PersonalizedCouponView> {
  private final Provider<PersonalizedCouponViewContract.Presenter> presenterProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  public PersonalizedCouponView_MembersInjector(
      Provider<PersonalizedCouponViewContract.Presenter> presenterProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  public static MembersInjector<PersonalizedCouponView> create(
      Provider<PersonalizedCouponViewContract.Presenter> presenterProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    return new PersonalizedCouponView_MembersInjector(presenterProvider, couponRepositoryProvider);
  }

  @Override
  public final void injectMembers(PersonalizedCouponView instance) {
    // Each call fetches from both providers, presenter first, so a view injected twice gets
    // whatever the providers hand out the second time.
    injectPresenter(instance, presenterProvider.get());
    injectCouponRepository(instance, couponRepositoryProvider.get());
  }

  /**
   * The static setters write the fields directly for callers that hold ready values; both fields
   * must be reachable from this package.
   */
  public static void injectPresenter(PersonalizedCouponView instance,
      PersonalizedCouponViewContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCouponRepository(PersonalizedCouponView instance,
      CouponRepository couponRepository) {
    instance.couponRepository = couponRepository;
  }
}
