/*
 * Sets the two @Inject fields of CouponsCardFragment, the push opt-in helper and the coupon
 * repository, by asking one provider for each value and assigning it straight to the fragment's
 * package-private fields.
 */
package com.taltelin.mobile.home.coupons;

import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.push.PushNotificationOnboardingDisplayHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsCardFragment_MembersInjector implements MembersInjector<CouponsCardFragment> {
  private final Provider<PushNotificationOnboardingDisplayHelper> mPushOnboardingDisplayHelperProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  public CouponsCardFragment_MembersInjector(
      Provider<PushNotificationOnboardingDisplayHelper> mPushOnboardingDisplayHelperProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    this.mPushOnboardingDisplayHelperProvider = mPushOnboardingDisplayHelperProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  /**
   * Factory that just calls the constructor with the same two providers.
   */
  public static MembersInjector<CouponsCardFragment> create(
      Provider<PushNotificationOnboardingDisplayHelper> mPushOnboardingDisplayHelperProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponsCardFragment_MembersInjector(mPushOnboardingDisplayHelperProvider, couponRepositoryProvider);
  }

  @Override
  public final void injectMembers(CouponsCardFragment instance) {
    // Each call asks both providers again; the static helpers below can also set one field on its
    // own.
    injectMPushOnboardingDisplayHelper(instance, mPushOnboardingDisplayHelperProvider.get());
    injectCouponRepository(instance, couponRepositoryProvider.get());
  }

  public static void injectMPushOnboardingDisplayHelper(CouponsCardFragment instance,
      PushNotificationOnboardingDisplayHelper mPushOnboardingDisplayHelper) {
    // Direct field assignment works only because the fragment field is not private and the
    // injector lives in the same package.
    instance.mPushOnboardingDisplayHelper = mPushOnboardingDisplayHelper;
  }

  public static void injectCouponRepository(CouponsCardFragment instance,
      CouponRepository couponRepository) {
    instance.couponRepository = couponRepository;
  }
}
